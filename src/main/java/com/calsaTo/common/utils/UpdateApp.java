/*
 * Asks the server for the latest app version on a background thread, then handles the answer on
 * the main thread. A newer version with a download link sets the stored update flag and shows a
 * dialog that cannot be dismissed. The dialog opens the link or, from the launch screen, moves on
 * to MenuActivity. Any other outcome clears the flag and can show a toast for failure or for being
 * up to date. mContext and the singleton are shared state.
 */
package com.calsaTo.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.calsaTo.activity.AppException;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.service.impl.AppClient;
import com.calsaTo.activity.ui.welcome.MenuActivity;
import com.calsaTo.model.constant.ResultJson;

import java.util.List;
import java.util.Map;

/**
 * 应用更新检查：向服务器查询最新版本，有新版本时弹框提示下载
 * （type 1 为启动页检查，选择“以后再说”后进入主页；type 2 为设置页手动检查）
 */
public class UpdateApp {

	/**
	 * Sent with every version query, together with APP_NAME and the current version.
	 */
	private static final String CLIENT_TYPE = "a";
	private static final String APP_NAME = "calsato";

	/**
	 * Created lazily by getUpdateApp without locking.
	 */
	private static UpdateApp updateApp;

	private Context mContext;
	/**
	 * Bound to the main looper, so results posted from the worker thread can touch the UI.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public UpdateApp() {
	}

	public UpdateApp(Context context) {
		this.mContext = context;
	}

	public static UpdateApp getUpdateApp() {
		if (updateApp == null) {
			updateApp = new UpdateApp();
		}
		return updateApp;
	}

	/**
	 * 检查更新
	 *
	 * @param context   当前界面
	 * @param isShowMsg 没有新版本或检查失败时是否提示
	 * @param type      1 启动页，2 设置页
	 */
	public void checkAppUpdate(final Context context, final boolean isShowMsg, final int type) {
		// Overwritten on each call; onCheckResult works from its own context parameter.
		mContext = context;
		// Without the app's own application class there is no client to query, so the flag is
		// cleared and nothing is fetched.
		if (!(context.getApplicationContext() instanceof AppContext)) {
			// 不在本应用环境中（没有 AppContext），不检查
			SharedPreferencesUtils.removeSharedPreferencesUpdate(context);
			return;
		}
		final AppContext appContext = (AppContext) context.getApplicationContext();
		final String curVersion = appContext.getPackageInfo().versionName;
		// Network work runs off the main thread, and the result is then posted to mHandler.
		new Thread() {
			@Override
			public void run() {
				ResultJson result = null;
				try {
					result = AppClient.checkVersionEs(appContext, CLIENT_TYPE, curVersion,
							APP_NAME, ResultJson.class);
				} catch (AppException e) {
					result = null;
				}
				final ResultJson finalResult = result;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						onCheckResult(context, finalResult, curVersion, isShowMsg, type);
					}
				});
			}
		}.start();
	}

	private void onCheckResult(final Context context, ResultJson result, String curVersion,
			boolean isShowMsg, final int type) {
		Map<String, Object> version = null;
		// Only a flag whose text is "1" counts, whether it was parsed as a string or as an
		// integer.
		if (result != null && result.getInfoMap() != null
				&& "1".equals(String.valueOf(result.getInfoMap().get("flag")))) {
			List<Object> list = result.getResultList();
			// Only the first list entry is read, and only when it is a map.
			if (list != null && list.size() > 0 && list.get(0) instanceof Map) {
				version = (Map<String, Object>) list.get(0);
			}
		}
		String newVersion = version == null ? null : valueOf(version.get("app_version"));
		final String downloadUrl = version == null ? null : valueOf(version.get("download_url"));
		// Needs both fields and a strictly higher version: 1.6.2 against 1.6.1 is newer, 1.6
		// against 1.6.0 is not.
		boolean hasNew = !TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(downloadUrl)
				&& compareVersion(newVersion, curVersion) > 0;
		if (!hasNew) {
			SharedPreferencesUtils.removeSharedPreferencesUpdate(context);
			if (isShowMsg) {
				// A null result shows the failure text; every other no-update case says the app is
				// current.
				Toast.makeText(context, result == null ? "检查更新失败" : "当前已经是最新版本",
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		// The flag stays "1" until a dialog button clears it or a later check finds nothing new.
		SharedPreferencesUtils.writeSharedPreferencesUpdate(context, "1");
		// No dialog for an activity that is finishing or destroyed; the stored flag is still set.
		// isDestroyed exists only from API 17, so older versions check finishing alone.
		if (context instanceof Activity && (((Activity) context).isFinishing()
				|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
						&& ((Activity) context).isDestroyed()))) {
			return;
		}
		String desc = valueOf(version.get("update_content"));
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("发现新版本 " + newVersion);
		builder.setMessage(TextUtils.isEmpty(desc) ? "是否立即更新？" : desc);
		// Back cannot dismiss it, so one of the two buttons always runs and clears the flag.
		builder.setCancelable(false);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferencesUtils.removeSharedPreferencesUpdate(context);
				// The download link opens in whichever app handles ACTION_VIEW for that URL.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
				context.startActivity(intent);
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferencesUtils.removeSharedPreferencesUpdate(context);
				// From the launch screen (type 1) the user goes on to MenuActivity with extra
				// fragment 1, and the launch screen finishes. From settings the dialog just
				// closes.
				if (type == 1 && context instanceof Activity) {
					Intent intent = new Intent(context, MenuActivity.class);
					intent.putExtra("fragment", 1);
					context.startActivity(intent);
					((Activity) context).finish();
				}
			}
		});
		builder.show();
	}

	/**
	 * Null stays null instead of becoming the text "null", so the isEmpty checks treat a missing
	 * field as absent.
	 */
	private static String valueOf(Object obj) {
		return obj == null ? null : obj.toString();
	}

	/**
	 * 比较版本号（如 1.6.2 与 1.6.1）：大于 0 表示 v1 较新
	 */
	private static int compareVersion(String v1, String v2) {
		// Compares dot-separated parts as numbers, padding the shorter version with zeros: "1.10"
		// against "1.9" gives 10 - 9 = 1.
		String[] a = v1.split("\\.");
		// A null current version becomes [""], which parses to 0, so it compares as all zeros.
		String[] b = (v2 == null ? "" : v2).split("\\.");
		int n = Math.max(a.length, b.length);
		for (int i = 0; i < n; i++) {
			int x = i < a.length ? toInt(a[i]) : 0;
			int y = i < b.length ? toInt(b[i]) : 0;
			if (x != y) {
				// Returns the difference of the first unequal part, so callers use only its sign.
				return x - y;
			}
		}
		return 0;
	}

	private static int toInt(String s) {
		try {
			// Non-numeric parts such as "2beta" count as 0.
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
