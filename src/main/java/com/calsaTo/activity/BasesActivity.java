/*
 * Base activity that sets up shared per-screen services and helpers. onCreate hides the title bar,
 * creates the progress dialog, registers with EventBus and AppManager, and opens an ACache and a
 * Volley queue. onStop cancels this activity's tagged requests, and onDestroy undoes the
 * registrations, stops the queue and dismisses the dialog. Between these it offers dialog, title,
 * toast, broadcast and JSON helpers, and it forwards resume and pause to JPush.
 */
package com.calsaTo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.service.impl.AppManager;
import com.calsaTo.common.base.MyProgersssDialog;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.model.entity.Result;
import com.calsaTo.model.sale.entity.Results;
import com.telravo.chinesehome.library.base.cache.ACache;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

public class BasesActivity extends Activity {

	private static List<Activity> appActivities = new LinkedList<Activity>();

	/**
	 * One receiver object is shared by every registerBroadcastReceiver call; onDestroy unregisters
	 * it only if it was ever created.
	 */
	private BaseActivityReceiver mReceiver;

	/** 弹框 */
	protected MyProgersssDialog progressDialog;
	LayoutInflater inflater;

	public final static int MSG_ERROR = -1;

	public String cityid;

	protected ACache mCache;
	protected RequestQueue mQueue;
	/**
	 * Set to this in onCreate and used as the Context for the cache, the Volley queue and subclass
	 * requests.
	 */
	protected Context mThis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);//requestWindowFeature必须在super.onCreate()
		super.onCreate(savedInstanceState);
		mThis = this;
		initProgressDialog();
		EventBus.getDefault().register(this);
		AppManager.getAppManager().addActivity(this);

		mCache = ACache.get(mThis);
		mQueue = Volley.newRequestQueue(mThis);
	}

	protected AppContext getAppContext() {
		AppContext ac = (AppContext) getApplication();
		return ac;
	}

	/**
	 * 显示弹出框
	 */
	public void showDialog() {
		if (!isFinishing()) {
			// A new dialog replaces the field on every call, so the previous one is dismissed
			// first.
			dismissDialog();
			initProgressDialog();
			progressDialog.show();
		}
	}

	/**
	 * 显示弹出框
	 */
	public void showDialogmsg(String strmsg) {
		if (!isFinishing()) {
			dismissDialog();
			initProgressDialog();
			progressDialog.setMsg(strmsg);
			progressDialog.show();
		}
	}

	/**
	 * 隐藏弹框
	 */
	public void dismissDialog() {

		// Any exception from dismiss is printed and swallowed, so this can be called from
		// onDestroy or from error paths without throwing.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void initProgressDialog() {
		progressDialog = new MyProgersssDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	// 公用头部里的返回功能
	public void goBack(View v) {
		finish();
	}

	// 基类接收消息的方法，子类可重写
	public void onEvent(Object event) {
	}

	/**
	 * 设置页面标题
	 * 
	 * @param title
	 *            内容.
	 */
	public void setHeaderTitles(String title) {
		TextView mHeaderContent = (TextView) findViewById(R.id.ll_titles);
		mHeaderContent.setText(title);

	}

	/**
	 * 设置页面标题
	 * 
	 * @param title
	 *            内容.
	 */
	public void setHeaderTitle(String title) {
		TextView mHeaderContent = (TextView) findViewById(R.id.ll_title);
		mHeaderContent.setText(title);

	}

	/**
	 * 设置右边标题
	 * 
	 * @param title
	 *            内容.
	 */
	public void setRighttvTitle(String title) {
		TextView mRightContent = (TextView) findViewById(R.id.ll_drow_title);
		mRightContent.setText(title);

	}

	// 隐藏左边按钮，只显示右边的图标
	public void hideLeftBtn() {
		Button mHeaderContent = (Button) findViewById(R.id.btn_index);
		mHeaderContent.setVisibility(View.INVISIBLE);
	}

	public void sendErrorMsg(Handler handler, AppException app) {
		Message msg = handler.obtainMessage(MSG_ERROR, app);
		handler.sendMessage(msg);
	}

	/**
	 * Toasts only MSG_ERROR messages, casting obj back to the AppException that sendErrorMsg
	 * attached; the dialog is dismissed for every message.
	 */
	public void handleErrorMsg(Message msg) {
		if (msg.what == MSG_ERROR) {
			AppException app = (AppException) msg.obj;
			app.makeToast(getApplicationContext());
		}
		dismissDialog();
	}

	/**
	 * 获取result对象的Json
	 * 
	 * @param result
	 * @return
	 * @throws AppException
	 */
	public static String getResultObjectStr(Result result) throws AppException {
		// A null Result becomes AppException.xml(null); otherwise only getResult() is serialised,
		// not the wrapper.
		if (result == null) {
			throw AppException.xml(null);
		}
		return JsonUtils.toStr(result.getResult());
	}

	/**
	 * 获取results对象的Json
	 * 
	 * @param results
	 * @return
	 * @throws AppException
	 */
	public static String getResultsObjectStr(Results results) throws AppException {
		// Same null rule as above; here only the list from getResultList is serialised.
		if (results == null) {
			throw AppException.xml(null);
		}
		return JsonUtils.toStr(results.getResultList());
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {// 基类销毁方法
		EventBus.getDefault().unregister(this);
		dismissDialog();
		AppManager.getAppManager().finishActivity(this);
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		mQueue.stop();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Volley's cancelAll with an object cancels only the queued requests tagged with that
		// object, so requests with any other tag keep running after the screen stops.
		mQueue.cancelAll(this);
	}

	private class BaseActivityReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			onBroadcastReceive(context, intent);
		}
	}

	/**
	 * Each call registers the same receiver again for another action; the single
	 * unregisterReceiver in onDestroy removes all of those registrations.
	 */
	protected void registerBroadcastReceiver(String action) {

		if (mReceiver == null) {
			mReceiver = new BaseActivityReceiver();
		}

		IntentFilter filter = new IntentFilter(action);
		registerReceiver(mReceiver, filter);

	}

	/**
	 * Every action registered through registerBroadcastReceiver lands here; this default only
	 * logs, so a subclass overrides it to act on the intent.
	 */
	protected void onBroadcastReceive(Context context, Intent intent) {
		Log.d(getClass().getName(), "onBroadcastReceive no implementatio!");
	}

	public void toastMsg(String msgStr) {

		Toast toast = Toast.makeText(getApplicationContext(), msgStr, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void toastShortMsg(String msgStr) {

		Toast toast = Toast.makeText(getApplicationContext(), msgStr, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Serialises the whole object; an argument whose static type is Result goes to the Result
	 * overload above instead.
	 */
	public static String getResultObjectStr(Object result) throws AppException {
		if (result == null) {
			throw AppException.xml(null);
		}
		return JsonUtils.toStr(result);
	}

	/**
	 * 簡單消息提示
	 */
	public static void showTip(Context mthis, String str) {
		// Looper.prepare throws when the thread already has a looper, so boo becomes false. In
		// that case the toast is shown and the method returns without running a loop.
		boolean boo = true;
		try {
			Looper.prepare();
		} catch (Exception e) {
			boo = false;
		}
		try {
			if (mthis != null) {
				Toast.makeText(mthis, str, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mthis, str, Toast.LENGTH_SHORT).show();
			}
			if (boo == false) {
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			// On a thread that had no looper, this blocks to dispatch the toast and returns when
			// that looper quits, once the toast's time is over.
			final Looper looper = Looper.myLooper();
			new Handler(looper).postDelayed(new Runnable() {
				@Override
				public void run() {
					looper.quit();
				}
			}, 3500);
			Looper.loop();
		} catch (Exception e) {

		}

	}


}
