/*
 * Describes one order template: a regex run over the message and the titled groups that receive
 * its results, which the parser fills and the rule step then writes values into.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;

public class Order {
	public int id;
	public String category;
	public String targe_regex;
	/**
	 * Values are assigned by list position, not by groupIndex.
	 */
	public ArrayList<Group> format_result = new ArrayList<Group>();
	public boolean ifOutPut;
	
	public void addGroup(int groupIndex,String title){
		Group group = new Group();
		group.groupIndex = groupIndex;
		group.title = title;
		this.format_result.add(group);
	}

	public class Group{
		public int groupIndex;
		public String title;
		public String value;
		@Override
		public String toString() {
			return "Group [groupIndex=" + groupIndex + ", title=" + title
					+ ", value=" + value + "]";
		}
	}

	@Override
	public String toString() {
		return "Order [id=" + id + ", category=" + category + ", targe_regex="
				+ targe_regex + ", format_result=" + format_result
				+ ", ifOutPut=" + ifOutPut + "]";
	}


	
	


}
