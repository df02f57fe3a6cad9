/*
 * Payment confirmation screen that shows an amount and a payment serial number. These come from
 * the launching Intent, or are fetched on a background thread when only an order number was given.
 * The fetched reply comes back through handler on the main thread, which stores the fields and
 * updates the labels. Pressing confirm needs a serial number and then only reports that the chosen
 * client was not found, so no payment is made here.
 */
package com.calsaTo.activity.ui.sale;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppClient;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.HmUtil;
import com.telravo.chinesehome.R;

import java.util.Map;

/**
 * 确认支付页。两种打开方式：
 * 下单后带着 amount、serial_number、notify_url（confrimfromid 为 1）；
 * 从订单列表/详情去支付时只带 order_number，先向服务器取支付信息（payment.do）。
 * 选择支付宝或微信后拉起支付客户端；这里没有可用的支付客户端，支付按未完成处理并提示，订单保持未支付。
 */
public class SaleConfirmActivity extends BasesActivity implements View.OnClickListener {

	private static final int MSG_PAYMENT = 0;

	private TextView tv_pay_amount;
	private TextView tv_pay_serial;
	private RadioButton rb_pay_alipay;
	private RadioButton rb_pay_weixin;
	private Button btn_pay_confirm;

	/**
	 * Filled from Intent extras in onCreate and overwritten by the server reply in handler; an
	 * empty serial_number is what marks the payment info as missing.
	 */
	private String order_number;
	private String amount;
	private String serial_number;
	private String notify_url;

	private final Handler handler = new Handler() {
		// Runs on the main thread, so it can update the views that the background fetch thread
		// must not touch.
		public void handleMessage(Message msg) {
			if (msg.what == MSG_PAYMENT) {
				ResultJson result = (ResultJson) msg.obj;
				Map<String, Object> infoMap = result == null ? null : result.getInfoMap();
				// Success needs the reply's flag to read "1". Any other value, a missing info map
				// or a null result falls to the failure toast, which uses the server's reason when
				// it has one.
				if (infoMap != null && "1".equals(HmUtil.getStr(infoMap.get("flag")))) {
					amount = HmUtil.getStr(infoMap.get("amount"));
					serial_number = HmUtil.getStr(infoMap.get("serial_number"));
					notify_url = HmUtil.getStr(infoMap.get("notify_url"));
					showPayInfo();
				} else {
					String reason = infoMap == null ? "" : HmUtil.getStr(infoMap.get("reason"));
					toastShortMsg(TextUtils.isEmpty(reason) ? "获取支付信息失败" : reason);
				}
			}
			// Every message, MSG_PAYMENT as well as those posted by sendErrorMsg, is also passed
			// to the base class's handleErrorMsg.
			handleErrorMsg(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_pay_confirm);
		setHeaderTitle("确认支付");
		tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
		tv_pay_serial = (TextView) findViewById(R.id.tv_pay_serial);
		rb_pay_alipay = (RadioButton) findViewById(R.id.rb_pay_alipay);
		rb_pay_weixin = (RadioButton) findViewById(R.id.rb_pay_weixin);
		btn_pay_confirm = (Button) findViewById(R.id.btn_pay_confirm);
		btn_pay_confirm.setOnClickListener(this);

		Intent intent = getIntent();
		order_number = intent.getStringExtra("order_number");
		amount = intent.getStringExtra("amount");
		serial_number = intent.getStringExtra("serial_number");
		notify_url = intent.getStringExtra("notify_url");
		// Fetch only when there is no serial number but there is an order number; otherwise the
		// extras are shown as they are, empty fields included.
		if (TextUtils.isEmpty(serial_number) && !TextUtils.isEmpty(order_number)) {
			getPayment();
		} else {
			showPayInfo();
		}
	}

	private void showPayInfo() {
		// Prefixes the amount with the fullwidth yuan sign.
		tv_pay_amount.setText("\uffe5" + HmUtil.getStr(amount));
		tv_pay_serial.setText("支付流水号：" + HmUtil.getStr(serial_number));
	}

	/**
	 * 按订单号取支付信息
	 */
	private void getPayment() {
		// The request needs an AppContext. If the application is some other class, the fetch is
		// skipped with a failure toast before any dialog is shown.
		if (!(getApplication() instanceof AppContext)) {
			toastShortMsg("获取支付信息失败");
			return;
		}
		showDialog();
		// The user is read on the main thread; with no user, an empty dynamic code is sent.
		final User user = HmUtil.getUser(mThis);
		new Thread() {
			public void run() {
				try {
					ResultJson result = AppClient.getpayment(getAppContext(),
							HmUtil.getUserId(mThis), order_number,
							user == null ? "" : user.getDynamic_code());
					// Only the result object crosses back to the main thread, inside a message for
					// handler.
					Message msg = handler.obtainMessage(MSG_PAYMENT);
					msg.obj = result;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_pay_confirm) {
			// Confirmation is refused until a serial number exists, whether from the Intent or
			// from the fetch.
			if (TextUtils.isEmpty(serial_number)) {
				toastShortMsg("支付信息有误");
				return;
			}
			// Weixin when its button is checked, otherwise Alipay, so Alipay is also the choice
			// when neither is checked.
			String client = rb_pay_weixin.isChecked() ? "微信" : "支付宝";
			// 没有可用的支付客户端，支付未完成，订单保持未支付
			toastShortMsg("未检测到" + client + "客户端，支付未完成");
		}
	}
}
