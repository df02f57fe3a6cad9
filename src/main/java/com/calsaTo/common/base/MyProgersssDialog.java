/*
 * Loading dialog whose content is built in code in onCreate. It is a rounded, semi-transparent
 * dark panel holding a spinner and a white message. The window background is made transparent so
 * only the panel shows. setMsg may be called before or after the dialog is created.
 */
package com.calsaTo.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹框：转圈加提示文字（默认“加载中...”）
 */
public class MyProgersssDialog extends Dialog {

	private TextView mMsgView;
	private String mMsg = "加载中...";

	public MyProgersssDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		int padding = dp(16);
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.setPadding(padding, padding, padding, padding);
		GradientDrawable bg = new GradientDrawable();
		// ARGB color: alpha 0xcc gives mostly opaque black behind white text.
		bg.setColor(0xcc000000);
		bg.setCornerRadius(dp(8));
		root.setBackgroundDrawable(bg);
		root.addView(new ProgressBar(getContext()));
		mMsgView = new TextView(getContext());
		mMsgView.setTextColor(Color.WHITE);
		mMsgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mMsgView.setPadding(0, dp(8), 0, 0);
		mMsgView.setText(mMsg);
		root.addView(mMsgView);
		setContentView(root);
		if (getWindow() != null) {
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
	}

	/**
	 * 设置提示文字
	 */
	public void setMsg(String msg) {
		// The text is kept in mMsg so that a message set before onCreate is applied when the
		// TextView is built.
		mMsg = msg;
		if (mMsgView != null) {
			mMsgView.setText(msg);
		}
	}

	/**
	 * Converts dp to pixels with the display density. For example, 16 dp at density 2.0 gives 32
	 * px.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getContext().getResources().getDisplayMetrics());
	}
}
