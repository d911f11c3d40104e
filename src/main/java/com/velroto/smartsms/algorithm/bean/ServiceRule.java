/*
 * One service rule: when its trigger passes, each placeholder regex is run on the message and a
 * capture is written into the service named by service_id; otherwise the default option's service
 * is filled with fixed values.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;

import org.json.JSONArray;

public class ServiceRule {
	public int id;
	public int service_id;
	public JSONArray trigger;
	public String operator;
	/**
	 * Kept in JSON order; each entry is applied separately.
	 */
	public ArrayList<Regex> placeHolder = new ArrayList<Regex>();
	/**
	 * Stays null unless the rule JSON has a default_option; newDefaultOption must be called before
	 * addValue.
	 */
	public DefaultOption defaultOption;
	
	public void newDefaultOption(){
		this.defaultOption = new DefaultOption();
	}
	
	public void addRegex(String name,String reg){
		Regex mRegex = new Regex();
		mRegex.name = name;
		mRegex.regex = reg;
		this.placeHolder.add(mRegex);
	}
	
	public class Regex{
		public String name;
		public String regex;
		@Override
		public String toString() {
			return "Regex [name=" + name + ", regex=" + regex + "]";
		}
		
	}
	public class DefaultOption{
		/**
		 * Id of the fallback service, which may differ from the rule's own service_id.
		 */
		public int service_id;
		public ArrayList<Value> allValue = new ArrayList<Value>();
		
		public void addValue(String name,String value){
			Value mValue = new Value();
			mValue.name = name;
			mValue.value = value;
			this.allValue.add(mValue);
		}
		
		@Override
		public String toString() {
			return "DefaultOption [service_id=" + service_id + ", allValue="
					+ allValue + "]";
		}
		
	}
	public class Value{
		public String name;
		public String value;
		
		@Override
		public String toString() {
			return "Value [name=" + name + ", value=" + value + "]";
		}
		
	}
	@Override
	public String toString() {
		return "ServiceRule [id=" + id + ", service_id=" + service_id
				+ ", trigger=" + trigger + ", operator=" + operator
				+ ", placeHolder=" + placeHolder + ", defaultOption="
				+ defaultOption + "]";
	}
	
	
}
