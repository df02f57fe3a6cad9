/*
 * Shows short toasts and reads the app's own version name from the package manager.
 */
package com.calsaTo.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * 界面帮助类：提示与版本信息
 */
public class UIHelper {

	/**
	 * 弹出 Toast 消息
	 */
	public static void ToastMessage(Context cont, String msg) {
		// A null context or message just skips the toast.
		if (cont == null || msg == null) {
			return;
		}
		Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 当前版本名，取不到时为 ""
	 */
	public String getCurrentVersion(Context context) {
		try {
			// Flag 0 asks only for basic package info.
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// A missing version name and a failed lookup both give an empty string.
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
