/*
 * Runs a phone-number registration screen. The send-code button checks the mobile number, posts a
 * verification-code request, and on success locks itself behind a 60-second countdown. The submit
 * button is gated by the agreement checkbox. It validates the two password fields through their
 * annotations and, if they also match, posts the registration form. On create it also loads a
 * banner for the stored city, first from the cache and then from the network, decodes it with Gson
 * and passes it through a Handler message that shows the first item's image. The mobile, password
 * and code fields are copied from the inputs just before the request methods read them, so that
 * copy must come first.
 */
package com.calsaTo.activity.ui.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.common.saripaar.Rule;
import com.calsaTo.common.saripaar.Validator;
import com.calsaTo.common.saripaar.annotation.Regex;
import com.calsaTo.common.saripaar.annotation.Required;
import com.calsaTo.model.base.CommonResult;
import com.calsaTo.model.home.entity.Adentity;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BasesActivity implements View.OnClickListener {

	/**
	 * The mobile and code inputs carry no validation annotations, so the Validator does not check
	 * them. The mobile number is checked only by the regex in onClick before a code is requested.
	 */
	private EditText etMobile;

	/**
	 * Rules run in their order values, Required first and then Regex. The pattern accepts 6 to 16
	 * ASCII letters or digits, so "abc123" passes, while "abc12" (5 characters) and "abc_123"
	 * (underscore) fail.
	 */
	@Required(order = 1)
	@Regex(order = 2, pattern = "^[A-Za-z0-9]{6,16}$", message = "格式错误")
	private EditText etPassword;

	@Required(order = 1)
	@Regex(order = 2, pattern = "^[A-Za-z0-9]{6,16}$", message = "格式错误")
	private EditText etComfirmPw;

	private EditText etYanZhengMa;
	private Button register, getValidate, mLoginBtn;
	private ImageView register_iv;
	private String mobile, password, comfirmPwd, verification_code;
	private CheckBox checkbox_reg;
	private TextView text_agreement;

	private Validator validator;
	private Adentity regadverist = null;
	private String city_id = null;
	/**
	 * Sent as opera_type with every verification-code request.
	 */
	private String opera_type = "1";
	/**
	 * Mirrors the agreement checkbox and starts true, so submit works until the box is unchecked.
	 */
	private Boolean ischeck = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ininview();
		initVlidate();
		// Read before getBanner because the banner parameters and the agreement page URL both use
		// city_id.
		city_id = HmUtil.getCityId(mThis);
		getBanner();
	}

	private void ininview() {
		text_agreement = (TextView) findViewById(R.id.text_useragr);
		register_iv = (ImageView) findViewById(R.id.register_adv_iv);
		etPassword = (EditText) findViewById(R.id.reg_pawd_et);
		etComfirmPw = (EditText) findViewById(R.id.reg_pawdt_et);
		etMobile = (EditText) findViewById(R.id.regist_phone_et);
		etYanZhengMa = (EditText) findViewById(R.id.register_yanzhengma);
		register = (Button) findViewById(R.id.reg_submit_btn);
		getValidate = (Button) findViewById(R.id.reg_verifyb_btn);
		mLoginBtn = (Button) findViewById(R.id.reg_log_btn);
		checkbox_reg = (CheckBox) findViewById(R.id.reg_checbox);
		text_agreement.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
		getValidate.setOnClickListener(this);
		register.setOnClickListener(this);
		checkbox_reg
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							ischeck = true;
						} else {
							ischeck = false;
						}

					}
				});
	}

	private void initVlidate() {
		validator = new Validator(this);
		validator.setValidationListener(new Validator.ValidationListener() {

			@Override
			public void preValidation() {

			}

			@Override
			public void onValidationCancelled() {

			}

			@Override
			public void onSuccess() {

				// These fields must be filled here, because doRegister builds its parameters from
				// them rather than from the inputs.
				mobile = etMobile.getText().toString();
				password = etPassword.getText().toString();
				comfirmPwd = etComfirmPw.getText().toString();
				verification_code = etYanZhengMa.getText().toString();
				// This check runs only after both passwords pass their own rules. Two valid but
				// different passwords set an error on the confirm field, and no request is sent.
				if (comfirmPwd.equals(password)) {
					doRegister();
				} else {
					etComfirmPw.setError("两次输入的密码不一样");

				}
			}

			@Override
			public void onFailure(View failedView, Rule<?> failedRule) {
				String message = failedRule.getFailureMessage();

				// Input fields get focus and an inline error; any other failing view falls back to
				// a short toast.
				if (failedView instanceof EditText) {
					failedView.requestFocus();
					((EditText) failedView).setError(message);
				} else {
					Toast.makeText(RegisterActivity.this, message,
							Toast.LENGTH_SHORT).show();

				}
			}

		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reg_log_btn:
			finish();
			break;
		case R.id.reg_verifyb_btn:
			mobile = etMobile.getText().toString();
			// The pattern needs a 1, then one or more digits from 3 to 8, then exactly nine
			// digits. "13812345678" matches as 1, 3 and nine digits, and because of the plus a
			// longer string such as "133312345678" also matches.
			if ("".equals(mobile) || !mobile.matches("^[1][3-8]+\\d{9}$")) {
				showTip(mThis, "请输入正确手机号码");
			} else {
				getvalidates();
			}
			break;
		case R.id.text_useragr:
			// Opens the agreement page in WebViewActivity, passing a title and a URL that carries
			// the current city_id as extras.
			Intent i = new Intent(this, WebViewActivity.class);
			String sitegame = "http://wap.homeexpo.example/app/p.do?cid="
					+ city_id + "&code=yhxy";
			i.putExtra("ExhibitioActivity", "服务协议");
			i.putExtra("Exh_url", sitegame);
			startActivity(i);
			break;
		case R.id.reg_submit_btn:
			// Validation, and so registration, runs only while the agreement box is checked.
			if (ischeck) {
				validator.validate();
			} else {
				showTip(mThis, "请先阅读服务协议");
			}
			break;
		}
	}

	private void getBanner() {
		final String url;
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_id", city_id);
		params.put("position", "3");
		url = HmUtil.getPostUrl("http://api.homeexpo.example/hxjb/advertisement/v1.0/get_banners_by_position.do",
				params);
		// The cache key is the full URL with its parameters, so a stored banner shows at once. The
		// network request below is still sent and overwrites it when it succeeds.
		String advJson = mCache.getAsString(url);
		if (!TextUtils.isEmpty(advJson)) {
			if (AppVolley.isRequestSuccess(advJson)) {
				setBannerinfo(advJson);
			}
		}
		StringRequest getBanner = AppVolley.httpPost(mThis,
				"http://api.homeexpo.example/hxjb/advertisement/v1.0/get_banners_by_position.do", params,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String jsonData) {
				if (AppVolley.isRequestSuccess(jsonData)) {
					// cached for one day
					mCache.put(url, jsonData, 86400);
					setBannerinfo(jsonData);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}
		});
		mQueue.add(getBanner);


	}

	private void setBannerinfo(String info) {
		Gson gson = new Gson();
		// Builds the parameterized type CommonResult<Adentity> so that Gson can fill the generic
		// result list.
		Type objectType = HmUtil.type(CommonResult.class, Adentity.class);
		CommonResult<Adentity> commonResult = gson.fromJson(info, objectType);
		// Message code 2 is handled by the handler below, which casts obj back to
		// CommonResult<Adentity>.
		Message msg = handler.obtainMessage(2);
		msg.obj = commonResult;
		msg.sendToTarget();
	}

	private void getvalidates() {
		Map<String, String> params = new HashMap<String, String>();

		params.put("mobile", mobile);
		params.put("opera_type", opera_type);

		StringRequest getvalidate = AppVolley.httpPost(mThis,
				"http://api.homeexpo.example/hxjb/message/v1.0/get_verification_code.do", params,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String jsonData) {
				if (AppVolley.isRequestSuccess(jsonData)) {
					toastShortMsg("验证码已经发送,请查看手机！");
					// Counts down 60,000 ms in 1,000 ms ticks; each tick keeps the button disabled
					// until onFinish re-enables it.
					MyCount mc = new MyCount(1000 * 60, 1000);
					mc.start();
				} else {
					toastShortMsg(AppVolley.Requesterror(jsonData));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}
		});
		mQueue.add(getvalidate);
	}

	private void doRegister() {
		Map<String, String> params = new HashMap<String, String>();

		params.put("city_id", city_id);
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("verification_code", verification_code);

		// The dialog is dismissed in both the response and the error listener, so it closes
		// however the request ends.
		showDialog();
		StringRequest register = AppVolley.httpPost(mThis,
				"https://api.homeexpo.example/hxjb/user/account/v1.0/user_register.do", params,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String jsonData) {
						dismissDialog();
						if (AppVolley.isRequestSuccess(jsonData)) {
							toastShortMsg("注册成功！请登录");
							// After a successful registration, finishing returns the user to the
							// previous screen to log in.
							finish();
						} else {
							toastShortMsg(AppVolley.Requesterror(jsonData));
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				dismissDialog();
			}
		});
		mQueue.add(register);
	}

	/**
	 * Drives the send-code button's cooldown label and enabled state.
	 */
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getValidate.setEnabled(false);
			// Integer division truncates, so 45,300 ms remaining shows 45.
			getValidate.setText("重新获取(" + (millisUntilFinished / 1000) + ")秒");
		}

		@Override
		public void onFinish() {
			getValidate.setEnabled(true);
			getValidate.setText("获取验证码");
		}

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				@SuppressWarnings("unchecked")
				CommonResult<Adentity> results = (CommonResult<Adentity>) msg.obj;
				// Only the first banner is used; an empty list leaves the image unchanged.
				if (results.getResultList().size() > 0) {
					regadverist = results.getResultList().get(0);
					HmUtil.displayImage(mThis, register_iv,
							regadverist.getBanner_img());
				}
				break;
			default:
				break;
			}
			// Runs for every message, including code 2, after the switch.
			handleErrorMsg(msg);
		}
	};
}
