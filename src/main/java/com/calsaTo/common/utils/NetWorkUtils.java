/*
 * Checks connectivity through ConnectivityManager and, when offline, shows a dialog that offers
 * the wireless settings screen. CheckNetwork and CheckNetworkNoCancel both run the check in
 * CheckNetworkNoDialog first. They differ only in whether the dialog can be dismissed, or whose
 * second button closes the activity.
 */
package com.calsaTo.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 网络检查：没有网络时弹框提示去设置
 */
public class NetWorkUtils {

	/**
	 * 是否有可用网络，不提示
	 */
	public static boolean CheckNetworkNoDialog(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated as offline.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A network that exists but is still connecting counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * 没有网络时弹框：可去设置或取消
	 */
	public static boolean CheckNetwork(Activity activity) {
		if (CheckNetworkNoDialog(activity)) {
			return true;
		}
		showDialog(activity, true);
		// Returns false right after showing the dialog; it does not wait for the user's choice.
		return false;
	}

	/**
	 * 没有网络时弹框：只能去设置或关闭当前页面
	 */
	public static boolean CheckNetworkNoCancel(Activity activity) {
		if (CheckNetworkNoDialog(activity)) {
			return true;
		}
		showDialog(activity, false);
		return false;
	}

	private static void showDialog(final Activity activity, boolean cancelable) {
		// No dialog is shown for an activity that is already finishing.
		if (activity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("网络状态提示");
		builder.setMessage("当前网络不可用，是否设置网络？");
		builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The settings screen opens on top, and the current activity stays.
				activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
		});
		if (cancelable) {
			builder.setNegativeButton("取消", null);
		} else {
			// Back and outside taps cannot dismiss it, so the user must pick a button.
			builder.setCancelable(false);
			builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Closing leaves the current page, the only way out besides opening settings.
					activity.finish();
				}
			});
		}
		builder.show();
	}
}
