/*
 * Thin wrapper over Android logging: debug output depends on the IS_ERR switch, error output
 * always goes through.
 */
package com.calsaTo.util;

import android.util.Log;

/**
 * 日志工具：IS_ERR 为 true 时输出调试日志（含请求地址与参数）
 */
public class LogUtil {

	/** 是否输出调试日志 */
	public static boolean IS_ERR = false;

	public static void d(String tag, String msg) {
		if (IS_ERR) {
			// String.valueOf turns a null message into "null".
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
