/*
 * Serialises the filtered Template into the JSON response string: a status, the raw content, name
 * and tel, then a service_list and a formated_order object when there is anything to show. A
 * JSONException is printed and the partly built object is still returned.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Order;
import com.velroto.smartsms.algorithm.bean.Service;
import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.util.Parameter;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateToJSON {

	public static String templateToJSON(Template template) {
		JSONObject jbResult = new JSONObject();

		try {
			// Status 404 when neither a service nor an order matched, 0 otherwise.
			if (template.allOrder.size() == 0
					&& template.allService.size() == 0)
				jbResult.put("status", 404);
			else
				jbResult.put("status", 0);
			jbResult.put("rawcontent", template.content);
			jbResult.put("name", template.name);
			jbResult.put("tel", template.phone);
			TemplateToJSON.extractService(template, jbResult);
			TemplateToJSON.extractOrder(template, jbResult);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jbResult.toString();
	}

	private static void extractService(Template template, JSONObject jbResult) throws JSONException {
		JSONArray jaService;
		JSONObject jbService;
		Service service;
		if (template.allService.size() == 0)
			return;
		jaService = new JSONArray();
		// HashMap iteration order, so service_list order is not fixed by id or input order.
		Iterator<Map.Entry<Integer, Service>> iterator = template.allService
				.entrySet().iterator();
		while (iterator.hasNext()) {
			service = iterator.next().getValue();
			jbService = new JSONObject();
			jbService.put("id", service.id);
			jbService.put("title", service.title);
			jbService.put("data", TemplateToJSON.alterServiceData(
					service.data));
			jbService.put("action", service.action);
			jbService.put("type", service.type);
			jbService.put("correlation", service.correlation);
			jbService.put("package", service.packageName);
			jbService.put("category", service.category);
			jaService.put(jbService);
		}
		jbResult.put("service_list", jaService);
	}

	private static void extractOrder(Template template, JSONObject jbResult)
			throws JSONException {
		JSONObject jbOrder;
		Order order;
		JSONObject jbGroup;
		
		if (template.allOrder.size() == 0)
			return;
		// One shared object: only one order is written, the first iterated whose format_result is
		// non-null.
		jbOrder = new JSONObject();
		Iterator<Map.Entry<Integer, Order>> iterator = template.allOrder
				.entrySet().iterator();
		while (iterator.hasNext()) {
			order = iterator.next().getValue();
			// id and category are put before the null check, so a skipped entry's values are
			// overwritten by the next.
			jbOrder.put("id", order.id);
			jbOrder.put("category", order.category);
			jbGroup = new JSONObject();
			System.out.println(order.toString());
			if (order.format_result != null) {
				for (Order.Group group : order.format_result) {
					// For titles listed in SPLIT_FIELD, matches of each
					// COMMON_SPACE_CHARACTER entry, used as a regex, become SPACE_CHARACTER.
					for (String splitSpace : Parameter.SPLIT_FIELD) {
						if (group.title.equals(splitSpace)) {
							for (String space : Parameter.COMMON_SPACE_CHARACTER)
								group.value = group.value.replaceAll(space,
										Parameter.SPACE_CHARACTER);
						}
					}
					// Groups sharing a title are joined with SPACE_CHARACTER; for example values
					// "12" and "30" under one title become "12", SPACE_CHARACTER, "30". An empty
					// stored value counts as absent and is replaced.
					if (jbGroup.optString(group.title).equals("")) {
						jbGroup.put(group.title, group.value);
					} else {
						String value = jbGroup.optString(group.title) + Parameter.SPACE_CHARACTER
								+ group.value;
						jbGroup.put(group.title, value);
					}
				}
				jbOrder.put("order", jbGroup);
				break;
			}
		}
		jbResult.put("formated_order", jbOrder);
	}
	
	/**
	 * Example: "q={query}&k={apikey}" becomes "q=&k={apikey}"; the lazy match stops at the first
	 * closing brace.
	 */
	private static String alterServiceData(String data){
		if (data == null || data.equals(""))
			return data;
		// Every {name} in data is stripped, except {apikey}.
		return data.replaceAll("\\{(?!apikey\\})[\\s\\S]*?\\}", "");
	}
}
