/*
 * Static helpers that format second or millisecond timestamps with the China locale, check text
 * against a whitelist of allowed characters, and read the screen and status bar sizes.
 */
package com.calsaTo.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 时间戳转换、屏幕尺寸与文本检查
 */
public class Utils {

	/** 留言允许的字符：中英文、数字、常用标点与空白 */
	private static final Pattern LEGAL_TEXT = Pattern.compile(
			"^[\\u4e00-\\u9fa5a-zA-Z0-9\\s,.!?;:'\"()\\-_，。！？；：、“”‘’（）《》…~@#%&*+=/]*$");

	/**
	 * 时间戳（秒）字符串转为 yyyy-MM-dd HH:mm:ss
	 */
	public static String TimeStamp2Date(String timestampString) {
		// Seconds are scaled to milliseconds. An unparsable string becomes 0, which formats as the
		// epoch start in the device time zone.
		return format("yyyy-MM-dd HH:mm:ss", seconds(timestampString) * 1000L);
	}

	/**
	 * 时间戳（秒）字符串转为 yyyy-MM-dd HH:mm
	 */
	public static String TimeStamp2DateTime(String timestampString) {
		// Same conversion as TimeStamp2Date, without the seconds field.
		return format("yyyy-MM-dd HH:mm", seconds(timestampString) * 1000L);
	}

	/**
	 * 时间戳（毫秒）转为 yyyy.MM.dd
	 */
	public static String TimeStamp2DateFormat(long timeInMillis) {
		return format("yyyy.MM.dd", timeInMillis);
	}

	/**
	 * 当前时间戳（秒）
	 */
	public static long getSysTimesTamp() {
		// Integer division drops the milliseconds.
		return System.currentTimeMillis() / 1000L;
	}

	/**
	 * 文本中没有表情等非法字符时为 true
	 */
	public static boolean checkText(String text) {
		// Null passes. Otherwise every character must be in the whitelist, so a single emoji fails
		// the whole text.
		return text == null || LEGAL_TEXT.matcher(text).matches();
	}

	public static int getwidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static int getheight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	/**
	 * 状态栏高度（像素），取不到时为 0
	 */
	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
				"android");
		// The name is looked up among Android system resources, and a missing id gives 0.
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	private static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Falls back to the resource display metrics when there is no window service.
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(dm);
		} else {
			dm = context.getResources().getDisplayMetrics();
		}
		return dm;
	}

	private static long seconds(String timestampString) {
		try {
			// Null, blank and non-numeric input all give 0 through the catch.
			return Long.parseLong(timestampString.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static String format(String pattern, long millis) {
		// A new SimpleDateFormat per call avoids sharing a formatter, which is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}
}
