package com.velroto.smartsms.algorithm.util;

/**
 * 规则处理流程常用的变量
 */

public class Parameter {

	/**
	 * 用于替换字符
	 */
	public static String SPACE_CHARACTER = ",";

	/**
	 * 空字符预处理
	 */
	public static String[] COMMON_SPACE_CHARACTER = { "、", "，", ",", "~", "/" };

	/**
	 * 需要拆离的字段
	 */
	public static String[] SPLIT_FIELD = { "passengers", "seats",
			"ticket_numbers" };
}
