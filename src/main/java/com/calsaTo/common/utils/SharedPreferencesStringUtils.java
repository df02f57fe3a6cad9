/*
 * A single blank-string test, where text that is only whitespace counts as blank.
 */
package com.calsaTo.common.utils;

/**
 * 本地存储读写用到的字符串判断
 */
public class SharedPreferencesStringUtils {

	/**
	 * null、空串或只有空白时为 true
	 */
	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}
}
