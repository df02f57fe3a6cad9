/*
 * Shows the logged-in user's profile: name and phone, first delivery address and withdrawal
 * account, each row opening a screen to change it. onCreate binds the views, fills name and phone
 * from the stored user, then starts two async loads. The address load runs on a background thread
 * and posts its result to `handler`. The account load uses a Volley request whose callback caches
 * the account through DBUtil and redraws the row. `onEvent` lets other screens close this one or
 * make it re-read the cached account.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.sale.AddressActivity;
import com.calsaTo.common.utils.AddressXMLTool;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.common.utils.StringUtils;
import com.calsaTo.model.base.CloseActivityEvent;
import com.calsaTo.model.base.ReloadBankEvent;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.sale.entity.Address;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.model.zoe.entity.UserBankInfo;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人资料界面
 *
 */
public class MyProfileActivity extends BasesActivity implements View.OnClickListener {



    private RelativeLayout mrl_mypro_turename;    //修改姓名
    private RelativeLayout mrl_mypro_address; //修改地址

    private TextView tv_profile_name;//姓名
    private TextView tv_profile_accout;//电话
    private TextView tv_profile_address_str; //地址

    private TextView tv_profile_bank_account;
    private RelativeLayout my_profile_bank_account;

    /**
     * Stored user read in setinfo. `truename`, `mobile` and `user_id` are copied from it, and
     * `user_id` is later used by the address load.
     */
    private User loginUserInfo = null;

    private String truename = null;
    private String mobile = null;
    private String user_id = null;

    /**
     * Withdrawal account, set by the network callback or re-read from DBUtil on ReloadBankEvent.
     * It stays null when no account has been found, and onClick relies on that to pick the add
     * screen.
     */
    private UserBankInfo mUserBankInfo = null;//提现账号信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofile);

        //设置头部标题
        setHeaderTitle("个人资料");

        // Order matters: views must be bound before setinfo writes to them, and setinfo must run
        // before GetAddress because it fills `user_id`.
        initview();
        //设置获取人信息
        setinfo();

        GetAddress();//获取送货地址

        //获取提现账号
        getBankInfo();

    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null) {
            if (object instanceof CloseActivityEvent) {
                this.finish();
            } else if (object instanceof ReloadBankEvent) {
                // Re-reads the account from the local store instead of the network, so it shows
                // whatever DBUtil last saved.
                mUserBankInfo = (UserBankInfo) DBUtil.getSingleObject(this, UserBankInfo.class);
                setBankInfo();
            }
        }
    }


    //设置个人信息
    private void setinfo() {

        loginUserInfo = HmUtil.getUser(mThis);


        // A missing user or user id is treated as logged out and ends the session instead of
        // filling the views.
        if (loginUserInfo != null && loginUserInfo.getUser_id() != null) {

            truename = loginUserInfo.getTruename();
            mobile = loginUserInfo.getMobile();
            user_id = loginUserInfo.getUser_id();

            // Names longer than 6 characters keep the first 6 plus "...", e.g. an 8-character name
            // shows its first 6 characters followed by "...".
            if (!TextUtils.isEmpty(truename) && truename.length() > 6) {
                truename = truename.substring(0, 6) + "...";
            }
            tv_profile_name.setText(truename);
            tv_profile_accout.setText(mobile);

        } else {
            HmUtil.quitLogin(mThis);
        }
    }


    protected void onResume() {
        super.onResume();
    }


    // 获取用户账户
    private void getBankInfo() {

        // The user id comes from HmUtil directly rather than from `user_id`, so this request does
        // not depend on setinfo having run.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", HmUtil.getUserId(mThis));

        StringRequest getconfig = AppVolley.httpPost(mThis,
                "https://api.shop.example/hxjb/user/cash-back/v1.0/get_trade_account.do", map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String jsonString) {
                        // Three outcomes: success parses the body as a list of accounts, a
                        // login-required reply ends the session, and any other reply is shown as a
                        // toast.
                        if (AppVolley.isRequestSuccess(jsonString)) {

                            Type t = new TypeToken<ResultES<List<UserBankInfo>>>() {
                            }.getType();
                            ResultES<List<UserBankInfo>> result = (ResultES<List<UserBankInfo>>) GsonTools.jsonToBeans(jsonString, t);

                            // Only the first account is kept and saved. With an empty list the
                            // field keeps its earlier value and setBankInfo shows the placeholder.
                            if (result.getResultList().size() > 0) {

                                mUserBankInfo = result.getResultList().get(0);
                                // Saving to DBUtil is what lets MyProfileBankAccountActivity and
                                // the ReloadBankEvent path read the account without another
                                // request.
                                DBUtil.saveSingleObject(mThis, mUserBankInfo);
                            }

                            setBankInfo();

                        } else if (AppVolley.isNeedLogin(jsonString)) {
                            HmUtil.quitLogin(mThis);
                        } else {
                            toastShortMsg(AppVolley.Requesterror(jsonString));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError eror) {
                        toastShortMsg("提现账号获取数据失败");
                    }
                });

        // The request runs asynchronously; the row keeps its layout text until the callback fires.
        mQueue.add(getconfig);
    }


    /*****************
     * 获取送货地址用
     ***********************/
    private void GetAddress() {
        // The address list is fetched on a plain thread, and views may only be touched from the
        // main thread, so the result travels back as message 0 to `handler`; failures go through
        // sendErrorMsg instead.
        showDialog();
        new Thread() {
            public void run() {
                try {
                    AppContext ac = getAppContext();
                    ResultES<List<Address>> results = ac.getAddressList(user_id);
                    Message msg = handler.obtainMessage(0);
                    msg.obj = results;
                    msg.sendToTarget();
                } catch (AppException e) {
                    sendErrorMsg(handler, e);
                }
            }
        }.start();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The address is shown only when the reply's info map has flag "1" and the
                    // list is not empty; the first address is used. Province, city and district
                    // values are turned into a readable string through AddressXMLTool, and the
                    // street part is appended.
                    ResultES<List<Address>> results = (ResultES<List<Address>>) msg.obj;
                    String flag = HmUtil.getStr(results.getInfoMap().get("flag"));
                    if ("1".equals(flag) && results.getResultList().size() > 0) {
                        Address mAdress = results.getResultList().get(0);
                        String addressStr = AddressXMLTool.getStrFromAddressXML(mThis,
                                mAdress.getProvince(),
                                mAdress.getCity(),
                                mAdress.getDistrict()) + mAdress.getAddress();

                        if (addressStr.length() > 12) {
                            addressStr = addressStr.substring(0, 13) + "...";
                        }
                        tv_profile_address_str.setText(addressStr);
                    }

                    break;
            }
            // handleErrorMsg runs for every message, including a successful message 0, after the
            // switch.
            handleErrorMsg(msg);
        }


    };


    private void setBankInfo() {

        // An account counts as set only when the object exists and its account string is not
        // empty; otherwise "未设置" is shown.
        if (mUserBankInfo != null && !StringUtils.isEmpty(mUserBankInfo.getAccount())) {
            tv_profile_bank_account.setText(mUserBankInfo.getAccount());
        } else {
            tv_profile_bank_account.setText("未设置");
        }
    }


    public void initview() {
        tv_profile_accout = (TextView) findViewById(R.id.tv_profile_accout);
        tv_profile_name = (TextView) findViewById(R.id.tv_profile_names);
        mrl_mypro_turename = (RelativeLayout) findViewById(R.id.my_profile_turenamerl);//修改名称的跳转
        mrl_mypro_address = (RelativeLayout) findViewById(R.id.my_profileaddress_rl);//管理地址的跳转

        tv_profile_bank_account = (TextView) findViewById(R.id.tv_profile_bank_account);//获取账户,如果未添加提示(未添加)

        //联系方式地址
        tv_profile_address_str = (TextView) findViewById(R.id.tv_profile_address_str);

        /*********提现账号***********/
        my_profile_bank_account = (RelativeLayout) findViewById(R.id.my_profile_bank_account);


        mrl_mypro_turename.setOnClickListener(this);
        mrl_mypro_address.setOnClickListener(this);
        my_profile_bank_account.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent prointent = new Intent();//创建一个页面传递的对象
        // Only the name screen is started for a result (request code 1), which onActivityResult
        // matches to update the name.
        if (id == R.id.my_profile_turenamerl) {//修改

            prointent.setClass(MyProfileActivity.this, ModifiedDataActivity.class);
            this.startActivityForResult(prointent, 1);

        } else if (id == R.id.my_profileaddress_rl) {  //送货地址

            prointent.setClass(MyProfileActivity.this, AddressActivity.class);
            prointent.putExtra("fromType", 0);
            startActivity(prointent);

        } else if (id == R.id.my_profile_bank_account) { //提现账号

            // With no account loaded yet (request pending, failed or empty), the click opens the
            // add screen with fromType 1 instead of the account detail screen.
            if (mUserBankInfo != null) {
                prointent.setClass(this, MyProfileBankAccountActivity.class);
                startActivity(prointent);
            } else {
                prointent.setClass(this, MyProfileBankAccountAddActivity.class);
                prointent.putExtra("fromType", 1);
                startActivity(prointent);
            }
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires both request code 1 and result code 1. It then reads "newname" from `data` and
        // shortens it with the same 6-character rule as setinfo.
        if (requestCode == 1 && resultCode == 1) {//从姓名页面返回的数据
            String name = data.getStringExtra("newname");
            if (!TextUtils.isEmpty(name) && name.length() > 6) {
                name = name.substring(0, 6) + "...";
            }
            tv_profile_name.setText(name);
        }

    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onStart() {
        super.onStart();
    }


}
