/*
 * One service entry from the template's service list, copied to the JSON output; data may hold
 * {name} placeholders.
 */
package com.velroto.smartsms.algorithm.bean;

public class Service {
	public int id;
	public  int correlation;
	/**
	 * Set to true once a placeholder value has been written into data.
	 */
	public boolean ifOutPut;
	public  String title;
	public  String data;
	public  String action;
	public  String type;
	public  String packageName;
	public  String category;
	
	@Override
	public String toString() {
		return "Service [id=" + id + ", correlation=" + correlation
				+ ", ifOutPut=" + ifOutPut + ", title=" + title + ", data="
				+ data + ", action=" + action + ", type=" + type
				+ ", packageName=" + packageName + ", category=" + category
				+ "]";
	}
	
}
