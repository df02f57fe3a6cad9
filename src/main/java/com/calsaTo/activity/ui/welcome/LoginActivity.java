/*
 * Signs a user in with phone number and password and links to the register and password-reset
 * screens. On start it reads the saved city; with one it loads the position "2" banner, without
 * one it opens CityLocationActivity instead. Login and banner replies are parsed in Volley
 * callbacks and posted to the Handler as what 0 and 1, which applies them. A successful login
 * stores the user, the header ids and bank info, sets the push alias, runs any pending
 * HmUtil.callBack once and closes the screen.
 */
package com.calsaTo.activity.ui.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.base.CommonResult;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.HeaderInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.home.entity.Adentity;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.model.zoe.entity.UserBankInfo;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 登录，注册，忘记密码
 */
public class LoginActivity extends BasesActivity {
	private EditText mUserIdEditText, mPwdEditText;
	private ImageView mAdvertise;
	private Button mLoginBtn, mRegisterBtn;
	private TextView Forgepwd;
	private String city_id=null;
	private String position="2";
	private CityInfo cityInfo=null;
	private Adentity logadverist=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loginctivity);
		initView();
		cityInfo=SharedPreferencesUtils.readSharedPreferencesCity(getAppContext() );
		// The banner request needs city_id, so it is skipped when no city has been saved.
		if(cityInfo!=null){
			city_id=cityInfo.getCity_id();
			getBanner();
		}else{
			// The "type" extra "1" is passed unchanged; this activity stays underneath and does
			// not fetch its banner on this create.
			Intent i=new Intent(this,CityLocationActivity.class);
			i.putExtra("type", "1");
			startActivity(i);
		}
		
	}

	private void initView() {
		mAdvertise=(ImageView)findViewById(R.id.login_adv_iv);
		mUserIdEditText = (EditText) findViewById(R.id.etAccount);
		mPwdEditText = (EditText) findViewById(R.id.etPassword);
		mLoginBtn = (Button) findViewById(R.id.login_btn);
		mLoginBtn.setOnClickListener(mLoginClickListener);
		mRegisterBtn = (Button) findViewById(R.id.btn_log_reg);
		mRegisterBtn.setOnClickListener(mRegisterClickListener);
		Forgepwd=(TextView)findViewById(R.id.ForgetPwd);
		Forgepwd.setOnClickListener(ForgepwdClickListene);
	}

	private View.OnClickListener mLoginClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (mUserIdEditText != null && mPwdEditText != null) {
				String mobile = mUserIdEditText.getText().toString();
				String password = mPwdEditText.getText().toString();
				// Only emptiness is checked here; format and credential errors come back from the
				// server.
				if (!"".equals(mobile) && !"".equals(password)) {
					Loging(mobile, password);
				} else {
					toastShortMsg(getString(R.string.msg_isempty));
				}
			}
		}
	};
	
	private View.OnClickListener ForgepwdClickListene = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(LoginActivity.this,FindPwdActivity.class);
			startActivity(intent);
		}
	};

	private View.OnClickListener mRegisterClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
			startActivity(intent);
		}
	};

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:				
				ResultES<List<User>> loginResults = (ResultES<List<User>>) msg.obj;
				// Both "flag" and "reason" must be present in the info map; flag "1" with at least
				// one user counts as success, while e.g. flag "0" shows the reason and leaves the
				// screen open.
				String flag=loginResults.getInfoMap().get("flag").toString();
				String success=loginResults.getInfoMap().get("reason").toString();
				if("1".equals(flag)&&loginResults.getResultList().size()>0){               	
	            	toastShortMsg(getString(R.string.msg_login_success));
	            	setinfo(loginResults.getResultList().get(0));
	            	//把登录前的请求下完
            			if(HmUtil.callBack!=null){
            				// The pending callback is run once and then cleared so a later login
            				// does not repeat it.
            				HmUtil.callBack.OnCallBack();
            				HmUtil.callBack=null;
            			}
					finish();
				}else{
					toastShortMsg(success);
				}				
				break;
			case 1:			
				CommonResult<Adentity> results = (CommonResult<Adentity>) msg.obj;
                if(results.getResultList().size()>0){
                	logadverist=results.getResultList().get(0);
                	HmUtil.displayImage(mThis, mAdvertise, logadverist.getBanner_img());
                }
                break;				
			}
			// Every message also passes through handleErrorMsg, including successful login and
			// banner results.
			handleErrorMsg(msg);
		};
	};

	private void setinfo(User user){
		HmUtil.saveUser(mThis, user);
		// Read, updated with user id and dynamic code, then written back, so the other stored
		// header values are kept.
		HeaderInfo hInfo = SharedPreferencesUtils.readSharedPreferencesheaderInfo(getApplicationContext());
	    hInfo.setUserid(user.getUser_id());
	    hInfo.setDynamic_code(user.getDynamic_code());
	    SharedPreferencesUtils.writeSharedPreferencesheaderInfo(getApplicationContext(),hInfo);
	    UserBankInfo mUserBankInfo=user.getTrade_account();
		// The bank account info from the login reply is saved separately from the user.
		DBUtil.saveObject(mThis, mUserBankInfo);
	    /*
         * 设置推送到的别名
         */
       String jpuserid=user.getUser_id();
	   // The push alias is the user id; the callback result is ignored.
	   JPushInterface.setAlias(this, jpuserid, new TagAliasCallback() {			
			@Override
			public void gotResult(int arg0, String arg1, Set<String> arg2) {
			}
		});
	}
	
	private void getBanner(){
		Map<String ,String> params = new HashMap<>();
		params.put("city_id",city_id);
	    params.put("position",position);
	    // The full URL with parameters is the cache key, so each city and position pair is cached
	    // separately.
	    final String url = HmUtil.getPostUrl("http://api.homeexpo.example/app/advertisement/v1.0/get_banners_by_position.do", params);
	    String cacheJson = mCache.getAsString(url);
	    // The cached banner is shown first and the network request is still sent, which can
	    // display the image twice.
	    if (!TextUtils.isEmpty(cacheJson)) {
	       if(AppVolley.isRequestSuccess(cacheJson)){
	    	   setBannerinfo(cacheJson);
	       }
	    }
	    StringRequest getlogBanner=AppVolley.httpPost(mThis,"http://api.homeexpo.example/app/advertisement/v1.0/get_banners_by_position.do", params, new Response.Listener<String>() { 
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
	        @Override
	        public void onErrorResponse(VolleyError volleyError) {
	        	
	        }
	    });
	    mQueue.add(getlogBanner);
	}

	private void setBannerinfo(String info){
		Gson gson = new Gson();
	    Type objectType = HmUtil.type(CommonResult.class, Adentity.class);
	    CommonResult<Adentity> commonResult = gson.fromJson(info, objectType);		
		// what 1 selects the banner branch of handler.
		Message msg = handler.obtainMessage(1);
		msg.obj = commonResult;
		msg.sendToTarget();
	}
	
	private void Loging(String mobile, final String password) {
		Map<String, String> map = new HashMap<>();
		map.put("mobile", mobile);
		map.put("password", password);
		// The dialog is removed in both listeners before any message is shown.
		showDialog();
		StringRequest getconfig = AppVolley.httpPost(mThis,"https://api.homeexpo.example/app/user/account/v1.0/user_login.do", map, new Response.Listener<String>() { 
	    	@Override  
	        public void onResponse(String response) { 
	    		dismissDialog();
	           if(AppVolley.isRequestSuccess(response)){
	        	// A TypeToken keeps the nested generic type, so the reply parses into ResultES
	        	// holding a List of User.
	        	Type t=new TypeToken<ResultES<List<User>>>() {}.getType();
           		ResultES<List<User>> results=GsonTools.jsonToBeans(response,t);
           		Message msg = handler.obtainMessage(0);
				msg.obj = results;
				msg.sendToTarget();             		
	           }else{
	        	   // The server's own error text is shown; the dialog is already gone.
	        	   toastShortMsg(AppVolley.Requesterror(response));
	           }
           
	        }
           
	    }, new Response.ErrorListener() {
	        @Override
	        public void onErrorResponse(VolleyError eror) {
	        	dismissDialog();
	        	// On any network error the user sees a fixed message and can retry with the same
	        	// input.
	        	toastShortMsg("网络异常，获取数据失败");
	        }
	    });
	      mQueue.add(getconfig);
	}
}
