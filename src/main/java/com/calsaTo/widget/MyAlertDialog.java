/*
 * Builds a rounded dialog in code with an optional title, an optional message and up to two
 * side-by-side buttons. builder() must be called first, because it creates the dialog and every
 * view that the setters change; each setter then returns this so calls can be chained. Which
 * buttons show is decided only in show(), and a dialog with no buttons gets a default confirm
 * button.
 */
package com.calsaTo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 仿 iOS 的提示框：标题、内容与左右两个按钮，点击按钮后先执行回调再关闭。
 * 用法：new MyAlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()
 */
public class MyAlertDialog {

	private final Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private LinearLayout lLayout_btn;
	private TextView btn_neg;
	private TextView btn_pos;
	private boolean showNegBtn = false;
	private boolean showPosBtn = false;

	public MyAlertDialog(Context context) {
		this.context = context;
	}

	public MyAlertDialog builder() {
		int padding = dp(16);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(dp(8));
		// The window background is made transparent below, so these rounded corners are what
		// shows.
		root.setBackgroundDrawable(bg);
		root.setMinimumWidth(dp(270));

		txt_title = new TextView(context);
		txt_title.setGravity(Gravity.CENTER);
		txt_title.setTextColor(Color.BLACK);
		txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txt_title.setPadding(padding, padding, padding, 0);
		txt_title.setVisibility(View.GONE);
		root.addView(txt_title);

		txt_msg = new TextView(context);
		txt_msg.setGravity(Gravity.CENTER);
		txt_msg.setTextColor(0xff333333);
		txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		txt_msg.setPadding(padding, padding, padding, padding);
		txt_msg.setVisibility(View.GONE);
		root.addView(txt_msg);

		View line = new View(context);
		line.setBackgroundColor(0xffdddddd);
		root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

		lLayout_btn = new LinearLayout(context);
		lLayout_btn.setOrientation(LinearLayout.HORIZONTAL);
		btn_neg = createButton();
		btn_pos = createButton();
		// Both buttons have weight 1 and split the row equally; when one is GONE, the other takes
		// the full width.
		lLayout_btn.addView(btn_neg, new LinearLayout.LayoutParams(0, dp(44), 1));
		lLayout_btn.addView(btn_pos, new LinearLayout.LayoutParams(0, dp(44), 1));
		root.addView(lLayout_btn);

		dialog = new Dialog(context);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		return this;
	}

	private TextView createButton() {
		TextView btn = new TextView(context);
		btn.setGravity(Gravity.CENTER);
		btn.setTextColor(0xff037bff);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		btn.setVisibility(View.GONE);
		return btn;
	}

	public MyAlertDialog setTitle(String title) {
		// A null or empty title shows placeholder text, and calling the setter is what makes the
		// title visible.
		txt_title.setText(title == null || title.length() == 0 ? "标题" : title);
		txt_title.setVisibility(View.VISIBLE);
		return this;
	}

	public MyAlertDialog setMsg(String msg) {
		txt_msg.setText(msg == null || msg.length() == 0 ? "内容" : msg);
		txt_msg.setVisibility(View.VISIBLE);
		return this;
	}

	public MyAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		showPosBtn = true;
		btn_pos.setText(text == null || text.length() == 0 ? "确定" : text);
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller's listener runs before the dialog closes; a null listener just closes
				// it.
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		showNegBtn = true;
		btn_neg.setText(text == null || text.length() == 0 ? "取消" : text);
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	public void show() {
		// A dialog with no buttons would have no way to close by tapping, so a confirm button that
		// only closes it is added.
		if (!showPosBtn && !showNegBtn) {
			setPositiveButton("确定", null);
		}
		// Visibility is applied here rather than in the setters, so buttons stay GONE until show()
		// is called.
		btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
		btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
		dialog.show();
	}

	private int dp(int value) {
		// The cast truncates, so fractional pixel values are rounded toward zero.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}
}
