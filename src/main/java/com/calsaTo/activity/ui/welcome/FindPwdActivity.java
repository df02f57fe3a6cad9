/*
 * Lets a user reset a forgotten password by phone: one button requests an SMS code, another
 * validates the form and posts the new password together with that code. Field rules are declared
 * as annotations and checked by the Validator built in initvatilidate, whose success callback
 * copies the inputs into the String fields that Dofindpassword then sends. A banner for position
 * "4" is also loaded, first from mCache and then from the network, and handed to the Handler as a
 * parsed result. The screen closes after a successful reset or when find_login_btn is pressed.
 */
package com.calsaTo.activity.ui.welcome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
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

/**
 * 描述：找回密码
 */

public class FindPwdActivity extends BasesActivity  {
	
	/**
	 * A leading 1, one or more digits from 3 to 8, then exactly nine digits; "13812345678" matches
	 * with [3-8]+ taking "3", so eleven digits is the shortest match and longer input passes when
	 * every digit before the final nine is between 3 and 8.
	 */
	@Regex(order = 2, pattern = "^[1][3-8]+\\d{9}$", message = "格式错误")
	@Required(order = 1)
	private EditText etMobile;
	
	/**
	 * Six to sixteen ASCII letters or digits; the confirmation field carries the same rule, and
	 * equality of the two is checked separately in onSuccess.
	 */
	@Regex(order = 2, pattern = "^[A-Za-z0-9]{6,16}$", message = "格式错误")
	@Required(order = 1)
	private EditText etPassword;
	
	@Regex(order = 2, pattern = "^[A-Za-z0-9]{6,16}$", message = "格式错误")
	@Required(order = 1)
	private EditText etComfirmPw;
	
	/**
	 * The code is only required to be non-empty; it has no format rule.
	 */
	@Required(order = 1)
	private EditText etYanZhengMa;
	/**
	 * Copied from the EditTexts at click or validation time; getValidate and Dofindpassword read
	 * these fields, not the views.
	 */
	private String mobile, password, verification_code, comfirmPwd;
	private ImageView findpwd_iv; 

	private Button findbtn, find_login_btn, getFValidate;
	private Validator validator;
	private Adentity findpwdadverist=null;
	private String city_id=null;
	/**
	 * Sent as the banner slot for this screen; LoginActivity asks for slot "2" from the same
	 * endpoint.
	 */
	private String position="4";
	private String opera_type="2";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		initview();
		initvatilidate();
		// Must be read before getBanner, which puts it in the request parameters.
		city_id=HmUtil.getCityId(mThis);
		getBanner();
		find_login_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getFValidate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mobile = etMobile.getText().toString();
				// This button does not go through the Validator, so the mobile rule is repeated
				// here; mobile must be assigned first because getValidate reads the field.
				if (!"".equals(mobile) && mobile.matches("^[1][3-8]+\\d{9}$")) {
					getValidate();
				} else {
					etMobile.setError("请输入正确的手机格式");
				}
			}
		});

		findbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The outcome arrives through the listener set in initvatilidate, not as a return
				// value.
				validator.validate();
			}
		});
	}

	private void initview() {
		etPassword = (EditText) findViewById(R.id.find_pawd_et);
		etComfirmPw = (EditText) findViewById(R.id.find_pawdt_et);
		etMobile = (EditText) findViewById(R.id.find_phone_et);
		etYanZhengMa=(EditText)findViewById(R.id.find_yanzma_et);
		findpwd_iv=(ImageView)findViewById(R.id.findpwd_adv_iv);
		findbtn = (Button) findViewById(R.id.find_submit_btn);
		find_login_btn = (Button) findViewById(R.id.find_log_btn);
		getFValidate = (Button) findViewById(R.id.find_verifyb_btn);
	}

	private void initvatilidate() {
		validator = new Validator(this);
		validator.setValidationListener(new Validator.ValidationListener() {
			@Override
			public void preValidation() {

			}

			@Override
			public void onSuccess() {
				mobile = etMobile.getText().toString();
				password = etPassword.getText().toString();
				comfirmPwd = etComfirmPw.getText().toString();
				verification_code=etYanZhengMa.getText().toString();
				// Runs only after both passwords passed their own rules, so a mismatch is the only
				// case left to report.
				if (comfirmPwd.equals(password)) {
					
					Dofindpassword();
					
				} else {
					etComfirmPw.setError("两输入的密码不一样");
				}
				
			}

			@Override
			public void onFailure(View failedView, Rule<?> failedRule) {
				String message = failedRule.getFailureMessage();
				// EditText failures are shown inline with focus moved to the field; any other view
				// gets a toast instead.
				if (failedView instanceof EditText) {
					failedView.requestFocus();
					((EditText) failedView).setError(message);
				} else {
					Toast.makeText(FindPwdActivity.this, message,
							Toast.LENGTH_SHORT).show();
				}
				
			}

			@Override
			public void onValidationCancelled() {

			}
		});
	}
	
	private void getBanner(){
		Map<String ,String> params = new HashMap<>();
		params.put("city_id",city_id);
	    params.put("position",position);
	    // The full URL with parameters is the cache key, so each city and position pair gets its
	    // own entry.
	    final String url = HmUtil.getPostUrl("http://api.homeexpo.example/app/advertisement/v1.0/get_banners_by_position.do", params);
	    String cacheJson = mCache.getAsString(url);
	    // A cached reply is shown at once, but the network request below is still sent, so the
	    // image can be set twice.
	    if (!TextUtils.isEmpty(cacheJson)) {
	       if(AppVolley.isRequestSuccess(cacheJson)){
	    	   setBannerinfo(cacheJson);
	       }
	    }
	    StringRequest getfindBanner=AppVolley.httpPost(mThis,"http://api.homeexpo.example/app/advertisement/v1.0/get_banners_by_position.do", params, new Response.Listener<String>() { 
	    	@Override  
	        public void onResponse(String response) { 
	    		if(AppVolley.isRequestSuccess(response)){
	    			// Only successful replies are cached, for 1440 * 60 = 86400 (one day when
	    			// counted in seconds).
	    			mCache.put(url,response,1440 * 60);
	    			setBannerinfo(response);
	    		}
	        }
	    }, new Response.ErrorListener() {
	        // Network failures are ignored; whatever banner came from the cache stays.
	        @Override
	        public void onErrorResponse(VolleyError volleyError) {
	        	
	        }
	    });
	    mQueue.add(getfindBanner);
	}

	private void setBannerinfo(String info){
		Gson gson = new Gson();
	    Type objectType = HmUtil.type(CommonResult.class, Adentity.class);
	    CommonResult<Adentity> commonResult = gson.fromJson(info, objectType);		
		// what 2 selects the banner branch of handler.
		Message msg = handler.obtainMessage(2);
		msg.obj = commonResult;
		msg.sendToTarget();
	}
	
	/*
	 * 获取验证码
	 */
	
	 private void getValidate(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("opera_type", opera_type);
	    StringRequest getfindvalidate=AppVolley.httpPost(mThis,"http://api.homeexpo.example/app/message/v1.0/get_verification_code.do", params, new Response.Listener<String>() { 
	    	@Override  
	        public void onResponse(String response) { 
	    		if(AppVolley.isRequestSuccess(response)){
		    		toastShortMsg("验证码已经发送,请查看手机！");
		    		// Runs for 60000 ms with a tick every 1000 ms, keeping the button disabled
		    		// until it ends; it starts only after the server confirms the send.
		    		MyCount tt = new MyCount(60 * 1000, 1 * 1000);
			        tt.start();
	    		}else{
	    			toastShortMsg(AppVolley.Requesterror(response));
	    		}
	        }
	    }, new Response.ErrorListener() {
	        @Override
	        public void onErrorResponse(VolleyError volleyError) {
	        	
	        }
	    });
	    mQueue.add(getfindvalidate);
}
	private void Dofindpassword(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("new_password", password);
		params.put("verification_code", verification_code);
		// The dialog is dismissed by both listeners, so it stays up exactly until a reply or error
		// arrives.
		showDialog();
	    StringRequest findpassword=AppVolley.httpPost(mThis,"https://api.homeexpo.example/app/user/account/v1.0/forgot_password.do", params, new Response.Listener<String>() { 
	    	@Override  
	        public void onResponse(String response) { 
	    		dismissDialog();
	    		if(AppVolley.isRequestSuccess(response)){
		    		toastShortMsg("密码找回成功！请登录");
		    		finish();
	    		}else{
	    			toastShortMsg(AppVolley.Requesterror(response));
	    		}
	        }
	    }, new Response.ErrorListener() {
	        @Override
	        public void onErrorResponse(VolleyError volleyError) {
	        	// A network error only removes the dialog; no message is shown and the form stays
	        	// as filled in.
	        	dismissDialog();
	        }
	    });
	    mQueue.add(findpassword);
}
	
	
	/**
	 * Disables the code button while counting down and restores its label and enabled state at the
	 * end.
	 */
	class MyCount extends CountDownTimer {

	    public MyCount(long millisInFuture, long countDownInterval) {
	      super(millisInFuture, countDownInterval);
	    }

	    @Override
	    public void onTick(long millisUntilFinished) {
	      getFValidate.setEnabled(false);
	      // Integer division truncates: 59500 ms left shows 59.
	      getFValidate.setText("重新获取(" + millisUntilFinished / 1000 + ")秒");
	    }

	    @Override
	    public void onFinish() {
	      getFValidate.setEnabled(true);
	      getFValidate.setText("获取验证码");
	    }
	  }

	
	/**
	 * Created with no Looper argument, so it handles messages on the thread that constructs the
	 * activity; only what 2 has a branch here.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
            case 2:			
				CommonResult<Adentity> results = (CommonResult<Adentity>) msg.obj;
                // An empty list leaves the image untouched; otherwise only the first entry is
                // displayed.
                if(results.getResultList().size()>0){
                	findpwdadverist=results.getResultList().get(0);
                	HmUtil.displayImage(mThis,findpwd_iv, findpwdadverist.getBanner_img());
                }
                break;	
			}
			// Every message, whatever its what, also passes through handleErrorMsg and
			// dismissDialog.
			handleErrorMsg(msg);
			dismissDialog();
		};
	};



	}
