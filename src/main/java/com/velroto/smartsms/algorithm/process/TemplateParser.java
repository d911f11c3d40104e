/*
 * Builds a Template from the message, the phone number and a template JSON object. tmplateParser
 * fills the services, then the order templates, then the match rules, printing the time of each
 * step to standard output. Missing keys fall back to org.json's opt defaults: 0 for ints, an empty
 * string for strings, null for arrays and objects. An absent or empty list leaves the Template's
 * own empty collection in place.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.MatchRule;
import com.velroto.smartsms.algorithm.bean.Order;
import com.velroto.smartsms.algorithm.bean.OrderRule;
import com.velroto.smartsms.algorithm.bean.Service;
import com.velroto.smartsms.algorithm.bean.ServiceRule;
import com.velroto.smartsms.algorithm.bean.Template;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateParser {
	public static Template tmplateParser(String telNum, String messageTxt,
			JSONObject templateTxt) {
		Template template = new Template();
		// Only the printed timings use start; they do not affect the result.
		long start = System.currentTimeMillis();
		System.out.println("new:" + (System.currentTimeMillis() - start)
				+ templateTxt.toString());
		template.content = messageTxt;
		template.phone = telNum;
		template.name = templateTxt.optString("name");
		start = System.currentTimeMillis();
		processService(template, templateTxt);
		System.out.println("service:" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		processOrder(template, templateTxt);
		System.out.println("order:" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		processMatchRule(template, templateTxt);
		System.out.println("Rule:" + (System.currentTimeMillis() - start));
		return template;
	}

	/**
	 * Services are keyed by id, so a later entry with the same id replaces an earlier one, and an
	 * entry without an id gets key 0.
	 */
	private static void processService(Template template, JSONObject jb) {
		JSONArray jaService;
		HashMap<Integer, Service> allService;
		JSONObject jbService;
		Service service;
		jaService = jb.optJSONArray("service_list");
		allService = new HashMap<Integer, Service>();

		// Returning here keeps Template's initial empty map rather than the new one.
		if (jaService == null || jaService.length() == 0)
			return;
		for (int i = 0; i < jaService.length(); i++) {
			service = new Service();
			jbService = jaService.optJSONObject(i);
			// Elements that are not JSON objects are skipped.
			if (jbService != null) {
				service.id = jbService.optInt("id");
				service.title = jbService.optString("title");
				service.data = jbService.optString("data");
				service.action = jbService.optString("action");
				service.type = jbService.optString("type");
				service.correlation = jbService.optInt("correlation");
				// The JSON key "package" maps to packageName, as package is a Java keyword.
				service.packageName = jbService.optString("package");
				service.category = jbService.optString("category");
				allService.put(service.id, service);
			}

		}
		template.allService = allService;
	}

	private static void processOrder(Template template, JSONObject jb) {
		HashMap<Integer, Order> allOrder;
		JSONArray jaOrder;
		JSONObject jbOrder;
		Order order;
		JSONArray jaFormatResult;
		JSONObject jbGroup;

		allOrder = new HashMap<Integer, Order>();
		jaOrder = jb.optJSONArray("order_template_list");
		if (jaOrder == null || jaOrder.length() == 0)
			return;
		for (int i = 0; i < jaOrder.length(); i++) {
			jbOrder = jaOrder.optJSONObject(i);
			if (jbOrder != null) {
				order = new Order();
				order.id = jbOrder.optInt("id");
				order.category = jbOrder.optString("category");
				// The JSON key target_regex is stored in targe_regex.
				order.targe_regex = jbOrder.optString("target_regex");
				jaFormatResult = jbOrder.optJSONArray("format_result");
				if (jaFormatResult != null) {
					// Groups keep their JSON order, which is the order regex results are later
					// assigned in.
					for (int j = 0; j < jaFormatResult.length(); j++) {
						jbGroup = jaFormatResult.optJSONObject(j);
						order.addGroup(jbGroup.optInt("group_index"),
								jbGroup.optString("title"));
					}
				}
				// As with services, a repeated id replaces the earlier order.
				allOrder.put(order.id, order);
			}
		}
		template.allOrder = allOrder;
	}

	/**
	 * Both rule lists are parsed from match_rule; template.matchRule is set whether or not
	 * match_rule exists, which TemplateOperationImpl relies on.
	 */
	private static void processMatchRule(Template template, JSONObject jb) {
		JSONObject jbMatchRule;
		MatchRule matchRule;

		matchRule = new MatchRule();
		jbMatchRule = jb.optJSONObject("match_rule");
		// Without match_rule, template.matchRule keeps MatchRule's empty lists.
		if (jbMatchRule != null) {
			processMatchRuleService(matchRule,
					jbMatchRule.optJSONArray("service_rules"), template);
			processMatchRuleOrder(matchRule,
					jbMatchRule.optJSONArray("order_rules"));
		}
		template.matchRule = matchRule;
	}

	private static void processMatchRuleOrder(MatchRule matchRule,
			JSONArray jaOrder) {
		ArrayList<OrderRule> allOrderRule;
		JSONObject jbOrder;
		OrderRule orderRule;

		// A missing or empty order_rules array leaves MatchRule's initial empty list.
		if (jaOrder == null || jaOrder.length() == 0)
			return;
		allOrderRule = new ArrayList<OrderRule>();
		for (int i = 0; i < jaOrder.length(); i++) {
			jbOrder = jaOrder.optJSONObject(i);
			orderRule = new OrderRule();
			orderRule.id = jbOrder.optInt("id");
			// operator is stored as read; an operator other than "|" or "&" makes the trigger pass
			// later.
			orderRule.operator = jbOrder.optString("operator");
			orderRule.trigger = jbOrder.optJSONArray("trigger");
			// Order template ids stay a raw JSONArray; TemplateOperationImpl looks each element up
			// as a map key.
			orderRule.order_template_id = jbOrder
					.optJSONArray("order_template_id");
			allOrderRule.add(orderRule);
		}
		matchRule.allOrderRule = allOrderRule;
	}

	private static void processMatchRuleService(MatchRule matchRule,
			JSONArray jaService, Template template) {
		ArrayList<ServiceRule> allServiceRule;
		ServiceRule serviceRule;
		JSONObject jbService;
		JSONArray jaPlaceHolder;
		JSONObject jbRegex;
		JSONObject jbDefaultOption;
		JSONArray jaDefaultPlaceHolder;
		JSONObject jbValue;

		if (jaService == null || jaService.length() == 0)
			return;
		allServiceRule = new ArrayList<ServiceRule>();
		for (int i = 0; i < jaService.length(); i++) {
			jbService = jaService.optJSONObject(i);
			serviceRule = new ServiceRule();
			serviceRule.id = jbService.optInt("id");
			serviceRule.trigger = jbService.optJSONArray("trigger");
			serviceRule.operator = jbService.optString("operator");
			// service_id names the service a capture is written into; it is 0 if absent.
			serviceRule.service_id = jbService.optInt("service_id");
			// Each placeholder entry pairs a name with a regex whose capture fills that name.
			jaPlaceHolder = jbService.optJSONArray("placeholder");
			if (jaPlaceHolder != null) {
				for (int j = 0; j < jaPlaceHolder.length(); j++) {
					jbRegex = jaPlaceHolder.optJSONObject(j);
					serviceRule.addRegex(jbRegex.optString("name"),
							jbRegex.optString("regex"));
				}
			}
			jbDefaultOption = jbService.optJSONObject("default_option");
			// A rule is kept with or without a default option; only the latter gets a
			// DefaultOption object.
			if (jbDefaultOption == null) {

				allServiceRule.add(serviceRule);
			} else {
				serviceRule.newDefaultOption();
				serviceRule.defaultOption.service_id = jbDefaultOption
						.optInt("service_id");
				jaDefaultPlaceHolder = jbDefaultOption
						.optJSONArray("placeholder");
				if (jaDefaultPlaceHolder != null) {
					for (int k = 0; k < jaDefaultPlaceHolder.length(); k++) {
						// Default values are fixed strings written when the trigger fails or a
						// placeholder regex captures nothing.
						jbValue = jaDefaultPlaceHolder.optJSONObject(k);
						serviceRule.defaultOption.addValue(
								jbValue.optString("name"),
								jbValue.optString("value"));
					}
				}
				allServiceRule.add(serviceRule);
			}
		}
		matchRule.allServiceRule = allServiceRule;
	}
}
