/*
 * One order rule: if the trigger patterns pass under the operator, the listed order template ids
 * are tried in sequence.
 */
package com.velroto.smartsms.algorithm.bean;

import org.json.JSONArray;

public class OrderRule {
	public int id;
	public JSONArray trigger;
	public String operator;
	public JSONArray order_template_id;
	@Override
	public String toString() {
		return "OrderRule [id=" + id + ", trigger=" + trigger + ", operator="
				+ operator + ", order_template_id=" + order_template_id + "]";
	}
	
	
}
