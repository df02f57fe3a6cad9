/*
 * Base screen that builds itself in a fixed order from subclass hooks. It reads the launching
 * intent, then creates the progress dialog, the disk cache and a Volley request queue. It then
 * inflates the layout, injects annotated views, puts the subclass fragment into the container,
 * starts data loading and sets the title bar. Subclasses supply the fragment and may override the
 * intent parser and the title. The request queue is stopped when the activity is destroyed.
 */
package com.calsaTo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.telravo.chinesehome.R;
import com.calsaTo.common.base.MyProgersssDialog;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.interfaces.ILoadPage;
import com.telravo.chinesehome.library.base.cache.ACache;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public abstract class FragmentActivityBase extends FragmentActivity implements
		ILoadPage {
	protected Context mThis;

	protected MyProgersssDialog progressDialog;
	@ViewInject(R.id.container_view)
	View container_view;
	protected RequestQueue mQueue;
	protected ACache mCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before mThis and the other fields are assigned, so an override of parseIntent must
		// not rely on them.
		parseIntent(this.getIntent());
		mThis = this;
		progressDialog = new MyProgersssDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);// 点击其他地方不会消失
		mCache = ACache.get(this);
		mQueue = Volley.newRequestQueue(this.mThis);
		// The layout must be set before ViewUtils.inject, which looks up the annotated views in
		// it, and before initView, whose transaction targets container_view.
		setContentView(getInflateLayout());
		ViewUtils.inject(this);
		initView(null);
		accessData();
		setTitle(this.getActTitle(), "", true, null);
	}

	protected void parseIntent(Intent intent) {

	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			// Stopping halts the queue's dispatchers, so requests still pending are not handled
			// after the activity is gone.
			mQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * Serializes a result with JsonUtils; a null result is reported by throwing the AppException
	 * built by AppException.xml instead of returning a string.
	 */
	public static String getResultObjectStr(Object result) throws AppException {
		if (result == null) {
			throw AppException.xml(null);
		} else {
			return JsonUtils.toStr(result);
		}
	}

	protected int getInflaterLayout() {
		return R.layout.activity_list_default_layout;
	}

	@Override
	public void initView(View view) {
		Fragment fragment = this.getFragmentListBase();
		// When the subclass returns null, no transaction runs and the container stays as inflated.
		if (fragment != null) {
			FragmentManager fm = this.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fragmentTransaction.replace(R.id.container_view, fragment);
			fragmentTransaction.commit();
		}
	}

	protected abstract Fragment getFragmentListBase();

	protected String getActTitle() {
		return "";
	}

	protected void setTitle(String title, String right, boolean isback,
			View.OnClickListener onClick) {
		// The title text and btn_index are optional and are skipped when the layout lacks them.
		TextView ll_title = (TextView) this.findViewById(R.id.ll_title);
		if (ll_title != null) {
			ll_title.setText(title);
		}
		View btn_index = this.findViewById(R.id.btn_index);
		if (btn_index != null && isback) {
			btn_index.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

		// back_image is used without a null check in both branches, so the layout must contain it.
		// With isback false it is hidden; with isback true both it and btn_index close the screen.
		if (!isback) {
			View backbtn = this.findViewById(R.id.back_image);
			backbtn.setVisibility(View.GONE);
		} else {
			View.OnClickListener backfinish = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			};
			View backbtn = this.findViewById(R.id.back_image);
			backbtn.setOnClickListener(backfinish);
		}
	}
}
