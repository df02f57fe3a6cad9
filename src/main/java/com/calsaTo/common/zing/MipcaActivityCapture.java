/*
 * Builds a black full-screen page in code with a title, a notice that no camera is available, and
 * a back button that finishes the activity. The result is set to RESULT_CANCELED at creation, so a
 * caller waiting on this page receives no scan data.
 */
package com.calsaTo.common.zing;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 二维码扫描页。摄像头是设备，这里没有可用的摄像头：页面提示无法扫描，
 * 不返回任何扫描结果（结果为 RESULT_CANCELED），点返回关闭
 */
public class MipcaActivityCapture extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before any content is set; asking for a window feature after setContentView
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 24 dp converted to pixels, used as the outer padding and the spacing around the notice.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
				getResources().getDisplayMetrics());
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.setBackgroundColor(Color.BLACK);
		root.setPadding(padding, padding, padding, padding);

		TextView title = new TextView(this);
		title.setText("扫一扫");
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		title.setGravity(Gravity.CENTER);
		root.addView(title);

		TextView tip = new TextView(this);
		tip.setText("未检测到可用的摄像头，无法扫描二维码");
		tip.setTextColor(0xffcccccc);
		tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tip.setGravity(Gravity.CENTER);
		tip.setPadding(0, padding, 0, padding);
		root.addView(tip);

		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(back);

		setContentView(root);
		// Set at creation so every exit, the back button or system back, returns canceled.
		setResult(RESULT_CANCELED);
	}
}
