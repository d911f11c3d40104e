/*
 * Runs SmartSMSBizImpl.process end to end on a small airline template and reparses each answer as
 * JSON to check status codes, the chosen service data and the extracted order fields. Service
 * rules fill placeholders from message regex groups and fall back to default_option when that
 * fails. Order rules join triggers with | or &, and a leading ! marks a word that must be absent.
 */
package com.velroto.smartsms.algorithm.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class SmartSMSBizImplTest {

	/**
	 * org.json accepts the single quotes, and each quadruple backslash becomes \\ in the Java
	 * string and then \ once JSON unescapes it, so the regex sees \w, \S or \d.
	 */
	private static final String TEMPLATE = "{'name':'Air',"
			+ "'service_list':[{'id':1,'data':'u?k={apikey}&no={NO}'},{'id':2,'data':'tel:1'}],"
			+ "'order_template_list':["
			+ "{'id':10,'category':'flight','target_regex':'航班(\\\\w+)，乘机人(\\\\S+?)。',"
			+ "'format_result':[{'group_index':1,'title':'flight_no'},{'group_index':2,'title':'passengers'}]},"
			+ "{'id':11,'category':'change','target_regex':'(退票|改签)成功',"
			+ "'format_result':[{'group_index':1,'title':'action'}]}],"
			+ "'match_rule':{'service_rules':[{'id':1,'trigger':['航班'],'operator':'|','service_id':1,"
			+ "'placeholder':[{'name':'NO','regex':'航班([A-Z]{2}\\\\d+)'}],'default_option':{'service_id':2}}],"
			+ "'order_rules':[{'id':1,'trigger':['航班','!取消'],'operator':'&','order_template_id':[10]},"
			+ "{'id':2,'trigger':['退票','改签'],'operator':'|','order_template_id':[11]}]}}";

	/**
	 * A null template is passed on as null so the 401 path can be reached; every answer is
	 * reparsed, so process must return JSON text even for errors.
	 */
	private JSONObject process(String telNum, String message, String template) {
		return new JSONObject(new SmartSMSBizImpl().process(telNum, message,
				template == null ? null : new JSONObject(template)));
	}

	private String serviceData(JSONObject answer) {
		JSONArray services = answer.getJSONArray("service_list");
		assertEquals(1, services.length());
		return services.getJSONObject(0).getString("data");
	}

	@Test
	public void servicesAndOrderForAMatchingMessage() {
		JSONObject answer = process("+8695530", "航班MU5101，乘机人张三、李四。", TEMPLATE);
		assertEquals(0, answer.getInt("status"));
		assertEquals("Air", answer.getString("name"));
		assertEquals("u?k={apikey}&no=MU5101", serviceData(answer));
		JSONObject order = answer.getJSONObject("formated_order");
		assertEquals(10, order.getInt("id"));
		assertEquals("MU5101", order.getJSONObject("order").getString("flight_no"));
		assertEquals("张三,李四", order.getJSONObject("order").getString("passengers"));
	}

	@Test
	public void defaultServiceWhenPlaceholderOrTriggerFails() {
		// 航班待定 fires the trigger, but the NO placeholder regex finds no flight code, and 你好 fires
		// no trigger at all; both cases fall back to service 2.
		assertEquals("tel:1", serviceData(process("95530", "航班待定", TEMPLATE)));
		assertEquals("tel:1", serviceData(process("95530", "你好", TEMPLATE)));
	}

	@Test
	public void orderRuleOperators() {
		// The & rule needs 航班 present and 取消 absent, so the cancelled message yields no order,
		// while rule 2 uses | so 改签 alone is enough.
		assertFalse(process("95530", "航班MU5101，乘机人张三。已取消", TEMPLATE).has("formated_order"));
		JSONObject order = process("95530", "改签成功", TEMPLATE).getJSONObject("formated_order");
		assertEquals("改签", order.getJSONObject("order").getString("action"));
	}

	@Test
	public void notFoundWhenNothingApplies() {
		// With no rules and no service_list, the answer is a 404 that echoes the message as
		// rawcontent.
		JSONObject answer = process("95530", "你好", "{'name':'Air','match_rule':{}}");
		assertEquals(404, answer.getInt("status"));
		assertEquals("你好", answer.getString("rawcontent"));
		assertFalse(answer.has("service_list"));
	}

	@Test
	public void templateWithoutMatchRuleAnswers404() {
		JSONObject answer = process("95588", "您的账户余额为100元",
				"{'name':'Bank','service_list':[{'id':1,'data':'tel:95588'}]}");
		assertEquals(404, answer.getInt("status"));
		assertEquals("95588", answer.getString("tel"));
	}

	@Test
	public void unfilledPlaceholdersAreStrippedButApikey() {
		// Adds an unmatched {DAY} to the data: it is replaced by nothing, while {apikey} stays as
		// written.
		String template = TEMPLATE.replace("{NO}'", "{NO}&day={DAY}'");
		assertEquals("u?k={apikey}&no=MU5101&day=", serviceData(process("95530", "航班MU5101", template)));
	}

	@Test
	public void everyListSeparatorBecomesComma() {
		JSONObject order = process("95530", "航班MU5101，乘机人王五/赵六~钱七，孙八。", TEMPLATE)
				.getJSONObject("formated_order");
		assertEquals("王五,赵六,钱七,孙八", order.getJSONObject("order").getString("passengers"));
	}

	@Test
	public void inputErrors() {
		// 400 is for an empty number or a null message, 401 for a null template, and 402 when the
		// number holds a non-digit.
		assertEquals(400, process("", "你好", TEMPLATE).getInt("status"));
		assertEquals(400, process("95530", null, TEMPLATE).getInt("status"));
		assertEquals(401, process("95530", "你好", null).getInt("status"));
		assertEquals(402, process("9553A", "你好", TEMPLATE).getInt("status"));
	}
}
