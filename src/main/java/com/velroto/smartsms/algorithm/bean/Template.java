/*
 * Carries one message and its template, first as parsed from JSON and then as the filtered result,
 * whose maps keep only matched services and orders.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.HashMap;

public class Template {
	public int status;
	public String errorMessage;
	public String content;
	public String phone;
	public String name;
	/**
	 * Keyed by id; when the parser puts a second entry with the same id, it replaces the first.
	 */
	public HashMap<Integer,Service> allService = new HashMap<Integer,Service>();
	public HashMap<Integer,Order> allOrder = new HashMap<Integer,Order>();
	public MatchRule matchRule;
	@Override
	public String toString() {
		return "Template [status=" + status + ", errorMessage=" + errorMessage
				+ ", content=" + content + ", phone=" + phone + ", name="
				+ name + ", allService=" + allService + ", allOrder="
				+ allOrder + ", matchRule=" + matchRule + "]";
	}
	

}
