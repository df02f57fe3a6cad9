/*
 * Static string helpers: a blank test that also treats the literal text null as empty, a decimal
 * number check, and timestamp formatting.
 */
package com.calsaTo.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串操作工具包
 */
public class StringUtils {

	/**
	 * Digits with an optional fraction, and no sign or leading dot: "12.50" matches, while "-1"
	 * and ".5" do not.
	 */
	private final static Pattern NUMBER = Pattern.compile("^[0-9]+(\\.[0-9]+)?$");

	/**
	 * 判断给定字符串是否空白串：null、""、只有空白，或为 "null"
	 */
	public static boolean isEmpty(String input) {
		// Case-insensitive, so "NULL" is also empty.
		if (input == null || "".equals(input) || "null".equalsIgnoreCase(input)) {
			return true;
		}
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			// Only these four whitespace characters count as blank; other Unicode spaces do not.
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	/**
	 * 是否为数字（整数或小数，如金额）
	 */
	public static boolean isNumber(String input) {
		return input != null && NUMBER.matcher(input.trim()).matches();
	}

	/**
	 * 按格式显示时间
	 *
	 * @param format 日期格式，如 yyyy-MM-dd
	 * @param time   时间戳
	 * @param unit   0：time 为毫秒；其他：time 为秒
	 */
	public static String formatTime(String format, long time, int unit) {
		// Any unit other than 0 means seconds: 1500 with unit 1 becomes 1500000 ms.
		long millis = unit == 0 ? time : time * 1000L;
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
	}
}
