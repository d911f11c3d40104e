package com.velroto.smartsms.algorithm.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String工具集
 * 
 */
public class StringUtils {

	/**
	 * Returns true if the string is null or 0-length.
	 * 
	 * @param str
	 *            the string to be examined
	 * @return true if str is null or zero length
	 */
	public static boolean isEmpty(CharSequence str) {
		if (str == null || str.length() == 0)
			return true;
		else
			return false;
	}

	/**
	 * Returns true if a string is not null and not 0-length
	 */
	public static boolean isNotEmpty(CharSequence str){
		if (str==null || str.length()<=0)
			return false;
		else
			return true;
	}

	/**
	 * Returns true if the string is composed of isDigit chars.
	 */
	public static boolean isDigitsOnly(CharSequence str) {
		int len;

		if (str == null || (len = str.length()) == 0)
			return false;
		for (int i = 0; i < len; i++) {
			// Character.isDigit also accepts non-ASCII digits such as full-width ones.
			if (!Character.isDigit(str.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * Returns the length that the specified CharSequence would have if spaces
	 * and control characters were trimmed from the beginning and end. Like
	 * {@link String#trim()}, but off a CharSequence instead of a String.
	 */
	public static int getTrimmedLength(CharSequence s) {
		int len = s.length();

		int start = 0;
		// Any char up to ' ' counts as blank, as in String.trim: "  ab\n" gives 2.
		while (start < len && s.charAt(start) <= ' ') {
			start++;
		}

		int end = len;
		while (end > start && s.charAt(end - 1) <= ' ') {
			end--;
		}

		return end - start;
	}

	/**
	 * 正则分组提出内容，Group是分组位置
	 */
	public static String groupByRegex(String target,String regex,int group) {
		// Unlike RegexUtil, the regex is not trimmed; only the first match is read.
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(target);
		String result = null;
		if(m.find()){
			if (group<=m.groupCount()){
				result = m.group(group);
			}
		}
		return result;
	}
	
	public static String querySmsToName(String smsContent){
		if (smsContent==null || smsContent.trim().equals(""))
			return null;
		// Keeps the last 【…】 or […] tag of 2–16 ASCII word characters or commas, brackets
		// stripped: "【Bank】 hi [AB]" gives "AB".
		Pattern p = Pattern.compile("(\\【)([\\w,]{2,16})(\\】)|(\\[)([\\w,]{2,16})(\\])");
		Matcher m = p.matcher(smsContent);
		String name = null;
		while (m.find()) {
			name = m.group();
		}
		if (name!=null && name.length()>2) name = name.substring(1,name.length()-1);
		return name;
	}

	/**
	 * 替换
	 */
	public static String replaceByBracket(String baseData,String key,String value){
		// key is read as a regex and value as a replacement string, so "$" and "\" in value are
		// special.
		return baseData.replaceAll("\\{"+key+"\\}",value);
	}

	public static void main(String[] args) {
		System.out.println(StringUtils.replaceByBracket("https://www.trainquery.example/o2o/trainquery/index.php?apikey={apikey}&train_no={TRAIN}", "TRAIN", "sample"));
	}
}
