/*
 * Confirmation screen shown after a cash withdrawal request: it sets the header title, shows the
 * message passed in the starting intent's "tip_msg" extra, and closes itself when the user taps
 * either its button or the back control.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;

public class WithDrawSuccessActivity extends BasesActivity {
	private TextView apply_cash_black_tip_msg;
	private TextView ll_apply_cash_tv;
	private String tip_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_cash_success);
		TextView tv = (TextView) findViewById(R.id.ll_title);
		tv.setText("申请提现");
		initView();
	}

	private void initView() {
		apply_cash_black_tip_msg = (TextView) findViewById(R.id.apply_cash_black_tip_msg);
		ll_apply_cash_tv = (TextView) findViewById(R.id.ll_apply_cash_tv);
		Intent intent = getIntent();
		// getStringExtra returns null when the caller left out this extra, so the message view
		// then receives null text.
		tip_msg = intent.getStringExtra("tip_msg");
		apply_cash_black_tip_msg.setText(tip_msg);
		this.ll_apply_cash_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void goBack(View v) {
		finish();
	}

}
