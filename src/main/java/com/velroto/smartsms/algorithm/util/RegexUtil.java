/*
 * Wraps java.util.regex for three lookups: one capture group, every group of the first match, or a
 * plain search; each call trims and compiles the pattern.
 */
package com.velroto.smartsms.algorithm.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

	/**
	 * @param content
	 *            被匹配的内容
	 * @param regex
	 *            正则表达式
	 * @param num
	 *            返回匹配到的第几个分组
	 */
	public static String regexToOne(String content, String regex, int num) {
		Pattern p = Pattern.compile(regex.trim());
		Matcher m = p.matcher(content);
		while (m.find()) {
			// groupCount is fixed by the pattern, so a too-large num fails every match and null is
			// returned.
			if (m.groupCount() >= num) {
				return m.group(num);
			}
		}
		return null;

	}

	public static ArrayList<String> regexToAll(String content, String regex) {

		ArrayList<String> al = new ArrayList<String>();
		Pattern p = Pattern.compile(regex.trim());
		Matcher m = p.matcher(content);
		if (m.find()) {
			// Skips group 0; a pattern without groups gives null, not an empty list.
			for (int i = 0; i < m.groupCount(); i++) {
				al.add(m.group(i + 1));
			}
		}
		if (al.size() == 0)
			return null;
		else
			return al;

	}

	public static boolean regexIfHave(String content, String regex) {

		Pattern p = Pattern.compile(regex.trim());
		Matcher m = p.matcher(content);
		return m.find();
	}
}
