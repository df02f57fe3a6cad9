/*
 * Static helpers for dp-to-pixel conversion, timestamp and duration text, and format checks for
 * card numbers and payment accounts.
 */
package com.calsaTo.widget;

import android.content.res.Resources;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 控件相关工具：dp 转 px、时间显示与账号校验
 */
public class Utils {

	private static final Pattern BANK_NUMBER = Pattern.compile("^\\d{12,19}$");
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static int dpToPx(float dp, Resources resources) {
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				resources.getDisplayMetrics());
		return (int) px;
	}

	/**
	 * 时间戳（毫秒）转为 MM-dd HH:mm（前两位为月，第 4、5 位为日）
	 */
	public static String formatTime(long timeInMillis) {
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// callers.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(timeInMillis));
	}

	/**
	 * 时长（毫秒）转为 x天x小时x分
	 */
	public static String timeToDate(long duration) {
		if (duration < 0) {
			duration = 0;
		}
		// Works in whole minutes: 90,061,000 ms is 1501 minutes, giving 1天1小时1分. Hours appear
		// whenever days do, so 1440 minutes gives 1天0小时0分. Negative input gives 0分.
		long minutes = duration / (60 * 1000L);
		long days = minutes / (24 * 60);
		long hours = (minutes % (24 * 60)) / 60;
		long mins = minutes % 60;
		StringBuilder sb = new StringBuilder();
		if (days > 0) {
			sb.append(days).append("天");
		}
		if (days > 0 || hours > 0) {
			sb.append(hours).append("小时");
		}
		sb.append(mins).append("分");
		return sb.toString();
	}

	/**
	 * 银行卡号：12 到 19 位数字
	 */
	public static boolean checkBankNumber(String bankNumber) {
		// Surrounding whitespace is trimmed before matching, and null is rejected.
		return bankNumber != null && BANK_NUMBER.matcher(bankNumber.trim()).matches();
	}

	/**
	 * 支付宝账号：手机号或邮箱
	 */
	public static boolean checkAlipay(String account) {
		if (account == null) {
			return false;
		}
		String a = account.trim();
		// Accepts an 11-digit number starting with 1, or an address whose domain has at least one
		// dot.
		return MOBILE.matcher(a).matches() || EMAIL.matcher(a).matches();
	}
}
