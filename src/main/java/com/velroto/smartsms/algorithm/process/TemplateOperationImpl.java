/*
 * Applies a parsed template's service and order rules to its message text and builds a new
 * Template holding only what matched. templateOperation copies name, phone and content, then runs
 * service rules before order rules; both write into the mTemplate field, so an instance serves one
 * call at a time. Matched Service and Order objects are the input's own objects, filled in place
 * rather than copied, so the input template changes too.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.MatchRule;
import com.velroto.smartsms.algorithm.bean.Order;
import com.velroto.smartsms.algorithm.bean.OrderRule;
import com.velroto.smartsms.algorithm.bean.Service;
import com.velroto.smartsms.algorithm.bean.ServiceRule;
import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.util.RegexUtil;
import com.velroto.smartsms.algorithm.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class TemplateOperationImpl implements TemplateOperation {
	/**
	 * Result under construction; replaced at the start of each templateOperation call.
	 */
	private Template mTemplate;

	@Override
	public Template templateOperation(Template template) {
		MatchRule matchRule;
		// matchRule must be non-null. The parser sets it, with empty lists when match_rule is
		// absent.
		matchRule = template.matchRule;
		mTemplate = new Template();
		mTemplate.name = template.name;
		mTemplate.phone = template.phone;
		mTemplate.content = template.content;
		if (matchRule.allServiceRule != null
				&& matchRule.allServiceRule.size() > 0)
			serviceOperation(template);
		if (matchRule.allOrderRule != null && matchRule.allOrderRule.size() > 0)
			orderOperation(template);
		return mTemplate;
	}

	private void serviceOperation(Template template) {
		// Rules run in list order; a later rule putting the same service id replaces the map entry
		// with that same object.
		for (ServiceRule rule : template.matchRule.allServiceRule) {
			if (detectionTrigger(rule.trigger, rule.operator, template.content)) {
				ArrayList<ServiceRule.Regex> allRegex = rule.placeHolder;
				// With no placeholders the rule's service is added unchanged, if it exists.
				if (allRegex.size() == 0) {
					Service service = template.allService.get(rule.service_id);
					if (service != null)
						mTemplate.allService.put(service.id, service);
				} else {
					// Each placeholder is handled on its own: one regex can fill the rule's
					// service while another, capturing nothing, also adds the default service.
					for (ServiceRule.Regex regex : allRegex) {
						String value = RegexUtil.regexToOne(template.content,
								regex.regex, 1);
						// With no capture, the default service is added instead, if it exists, with
						// its default placeholder values filled.
						if (value == null) {
							if (rule.defaultOption != null) {
								Service service = template.allService
										.get(rule.defaultOption.service_id);
								if (service != null) {
									for (ServiceRule.Value defaultValue : rule.defaultOption.allValue)
										setServiceValue(template, service,
												defaultValue.name, defaultValue.value);
									mTemplate.allService.put(service.id,
											service);
								}
							}
						} else {
							Service service = template.allService
									.get(rule.service_id);
							setServiceValue(template, service, regex.name, value);
							if (service != null)
								mTemplate.allService.put(service.id, service);
						}
					}
				}

			} else {
				// Trigger failed: fall back to the default service when one is configured.
				if (rule.defaultOption != null) {
					Service service = template.allService
							.get(rule.defaultOption.service_id);
					if (service != null) {
						for (ServiceRule.Value defaultValue : rule.defaultOption.allValue)
							setServiceValue(template, service,
									defaultValue.name, defaultValue.value);
						mTemplate.allService.put(service.id, service);
					}
				}
			}
		}
	}

	private void orderOperation(Template template) {
		for (OrderRule orderRule : template.matchRule.allOrderRule) {
			if (detectionTrigger(orderRule.trigger, orderRule.operator,
					template.content)) {
				JSONArray orderTemplateIds = orderRule.order_template_id;
				// Ids are tried in order, and the first order whose groups get filled ends the
				// loop.
				for (int i = 0; i < orderTemplateIds.length(); i++) {
					// The raw JSON element is the map key, so only an element equal to an Integer
					// id finds an order.
					Order order = template.allOrder.get(orderTemplateIds.opt(i));
					if (order != null) {
						ArrayList<Order.Group> allGroup = order.format_result;
						ArrayList<String> regexToAll = RegexUtil.regexToAll(
								template.content, order.targe_regex);
						// Groups are filled only when the regex yields exactly as many results as
						// there are groups; for example two groups and three results leave the
						// order out.
						if (allGroup != null && allGroup.size() != 0
								&& regexToAll != null
								&& regexToAll.size() != 0
								&& allGroup.size() == regexToAll.size()) {
							for (int j = 0; j < allGroup.size(); j++) {
								allGroup.get(j).value = regexToAll.get(j);
							}
							mTemplate.allOrder.put(order.id, order);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * The placeholder called name in service.data is filled via StringUtils.replaceByBracket; a
	 * null service is ignored.
	 */
	private void setServiceValue(Template template, Service service,
			String name, String value) {
		if (service != null) {
			service.data = StringUtils.replaceByBracket(service.data, name,
					value);
			service.ifOutPut = true;
		}
	}

	/**
	 * A leading '!' or full-width '！' negates a sign. With "&", every plain sign must be found and
	 * no negated one; with "|", the first found sign decides at once, true if plain and false if
	 * negated. Blank signs are skipped; an empty trigger or any other operator gives true.
	 * Example: "|" with ["a", "!b"] on content "xyz" gives true, since the negated "b" is absent.
	 */
	private boolean detectionTrigger(JSONArray trigger, String operator,
			String content) {
		// for "|" a missing sign only records the result; the last one decides
		boolean ifok = true;
		for (int i = 0; i < trigger.length(); i++) {
			String sign = trigger.optString(i);
			if (sign.trim().equals(""))
				continue;
			boolean no = false;
			if (sign.charAt(0) == '!' || sign.charAt(0) == '！') {
				no = true;
				sign = sign.substring(1, sign.length());
			}
			if (operator.equals("|") && RegexUtil.regexIfHave(content, sign)) {
				if (no)
					return false;
				else
					return true;
			} else if (operator.equals("|")
					&& !RegexUtil.regexIfHave(content, sign)) {
				if (no)
					ifok = true;
				else
					ifok = false;
			} else if (operator.equals("&")
					&& RegexUtil.regexIfHave(content, sign)) {
				if (no)
					return false;
				else
					continue;
			} else if (operator.equals("&")
					&& !RegexUtil.regexIfHave(content, sign)) {
				if (no)
					continue;
				else
					return false;
			}
		}
		return ifok;
	}
}
