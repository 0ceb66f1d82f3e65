/*
 * Two null-tolerant string helpers: a blank test and a whitespace stripper.
 */
package com.gartezo.easyweb.util;

/**
 * 字符串处理工具类
 */
public class StringUtil {

	/**
	 * 判断字符串是否为空：null、""或只含空白字符
	 * @param str
	 * @return boolean
	 */
	public static boolean isNull(String str) {
		// trim drops characters up to U+0020, so " \t\n" counts as blank.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 去掉字符串中的空格、制表符和换行符，null返回""
	 * @param str
	 * @return String
	 */
	public static String replaceBlank(String str) {
		if (str == null) {
			return "";
		}
		// \s covers space, tab, newline, vertical tab, form feed and carriage return, so "
		// a\tb\r\n" becomes "ab".
		return str.replaceAll("\\s", "");
	}
}
