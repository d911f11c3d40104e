/*
 * Holds a template's parsed service and order rules; both lists start empty, so absent rules mean
 * nothing matches.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;

public class MatchRule {
	 public ArrayList<ServiceRule> allServiceRule = new ArrayList<ServiceRule>();
	 public ArrayList<OrderRule> allOrderRule = new ArrayList<OrderRule>();
	@Override
	public String toString() {
		return "MatchRule [allServiceRule=" + allServiceRule
				+ ", allOrderRule=" + allOrderRule + "]";
	}
}
