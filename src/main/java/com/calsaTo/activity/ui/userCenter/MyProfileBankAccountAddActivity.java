/*
 * Lets the user add or edit a withdrawal account (bank card, Alipay or WeChat). onCreate reads an
 * optional existing UserBankInfo and a from_type from the intent, fills the form, then fetches the
 * bank list into bankInfoListConfig, which both the bank picker and the save button read. Saving
 * validates the form, turns the chosen bank name into a bank code and account type, checks the
 * entered account against the locally stored account, and posts it. On success the returned
 * account replaces the stored one and a ReloadBankEvent is posted so other screens can refresh.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.base.CouPonDialog;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.common.utils.NetWorkUtils;
import com.calsaTo.model.base.BankInfo;
import com.calsaTo.model.base.ReloadBankEvent;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.zoe.entity.UserBankInfo;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;
import com.calsaTo.widget.Utils;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * @ClassName: MyProfileBankAccountAddActivity
 * 添加或者修改提现账号页面
 */
public class MyProfileBankAccountAddActivity extends BasesActivity{
    /**
     * 标题
     */
    private TextView ll_title;
    /**
     * 开户人名称输入框
     */
    private EditText bank_account_user_names;
    /**
     * 银行卡账号输入框
     */
    private EditText bank_account_zh;
    /**
     * 银行卡开户行名称下拉列表
     */
    private TextView bank_account_blank_name;
    /**
     * 保存银行卡账号按钮
     */
    private Button blank_account_add_btn;
    /**
     * 银行列表
     */
    private List<BankInfo> bankInfoListConfig = new ArrayList<>();

    /**
     * 返现账号
     */
    private UserBankInfo mUserBankInfo = null;

    /**
     * 提交过去的银行Code
     */
    private String bank_code = "";

    /**
     * 提交过去的账号类型
     */
    private String account_type = "2";

    /**
     * 来源
     */
    private String fromType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_bank_account_add);
        Intent intent = getIntent();
        // The extra may be absent, leaving mUserBankInfo null, which initView treats as add mode
        // instead of edit mode.
        mUserBankInfo = (UserBankInfo) intent.getSerializableExtra("mUserBankInfo");
        fromType = intent.getStringExtra("from_type");
        initView();
        // The list loads asynchronously, so until it arrives the save button fails its two-entry
        // check and the picker only refetches.
        getBankList();
    }

    /**获取银行信息**/
    private void getBankList(){
        // Both listeners dismiss this progress dialog, on success, server failure or network
        // error.
        showDialog();
        Map<String,String> map = new HashMap<>();
        map.put("user_id", HmUtil.getUserId(mThis));
        // The user id is the only parameter sent for the bank list.
        StringRequest getBankList = AppVolley.httpPost(mThis,"https://api.homefair.example/app/user/cash-back/v1.0/bank_list.do",map,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                List<BankInfo> bankInfoList = new ArrayList<>();
                if (AppVolley.isRequestSuccess(response)) {
                    ResultJson res = JsonUtils.fromJson(new ByteArrayInputStream(response.getBytes()), ResultJson.class);
                    try {
                        // An empty parsed list leaves the previous bankInfoListConfig untouched,
                        // so a successful but empty reply keeps the old choices instead of
                        // clearing them.
                        bankInfoList = JsonUtils.fromJson(getResultObjectStr(res.getResultList()), new TypeReference<List<BankInfo>>() {});
                        if(bankInfoList.size() > 0){
                            if(bankInfoListConfig.size() > 0){
                                bankInfoListConfig.clear();
                            }
                            bankInfoListConfig.addAll(bankInfoList);
                        }
                    } catch (AppException e) {
                        // A parse failure is only logged: no toast is shown and the old list
                        // stays.
                        e.printStackTrace();
                    }
                }else {
                    // The server answered but reported failure, so the list is left as it was.
                    toastShortMsg("获取银行信息失败，请重试！");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError eror) {
                toastShortMsg("网络连接失败，请检查网络设置");
                dismissDialog();
            }
        }) ;
        mQueue.add(getBankList);
    }

    /**初始化视图**/
    private void initView(){
        ll_title = (TextView) findViewById(R.id.ll_title);
        bank_account_user_names = (EditText) findViewById(R.id.bank_account_user_names);
        bank_account_zh = (EditText) findViewById(R.id.bank_account_zh);
        blank_account_add_btn = (Button) findViewById(R.id.bank_account_save_btn);
        bank_account_blank_name = (TextView) findViewById(R.id.bank_account_blank_name);
        // Edit mode shows the stored platform name in the bank field, and the save handler later
        // matches this text against the loaded bank names.
        if (mUserBankInfo != null) {
            ll_title.setText("修改提现账号");
            bank_account_user_names.setText(mUserBankInfo.getPayee());
            bank_account_zh.setText(mUserBankInfo.getAccount());
            bank_account_blank_name.setText(mUserBankInfo.getBiz_platform());
        } else {
            ll_title.setText("添加提现账号");
        }

        bank_account_zh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A masked account such as 6222****1234 has '*' after index 0 and is cleared
                    // on focus, so the user types a full number instead of resubmitting the mask;
                    // text starting with '*' is left as is.
                    if (bank_account_zh.getText().toString().indexOf("*") > 0) {
                        bank_account_zh.setText("");
                    }
                }
            }
        });

        blank_account_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before any field validation.
                if (!NetWorkUtils.CheckNetworkNoDialog(mThis)) {
                    toastShortMsg("网络连接失败，请检查网络设置");
                } else {
                    String bankName = bank_account_blank_name.getText().toString();//银行名称，非Code
                    String trueName = bank_account_user_names.getText().toString();//开户姓名
                    String bankAcount = bank_account_zh.getText().toString();//银行卡卡号
                    // Checks run in order and only the first failing one shows its message; the
                    // 10-character limit counts UTF-16 chars, not bytes.
                    if (trueName.length() < 1) {
                        toastMsg("请输入姓名");
                    }else if(trueName.length() > 10) {
                        toastMsg("姓名不能超过10位");
                    }else if ("未选择".equals(bankName)) {
                        toastMsg("请选择开户银行");
                    } else if (bankAcount.length() < 1) {
                        toastMsg("请输入银行卡账号");
                    } else if (bankInfoListConfig.size() < 2) {
                        toastMsg("获取银行信息失败，请重试！");
                        // The list is refetched, but the user must tap save again once it arrives.
                        getBankList();
                    }else{
                        // Index 0 is never used as a match or default; the loop starts at 1 and
                        // the fallback is element 1, so saving waits until at least two banks are
                        // loaded.
                        bank_code = bankInfoListConfig.get(1).getBank_code();
                        // Every entry from 1 on is compared; if several share the name the last
                        // one wins, and with no match the code of element 1 stays.
                        for (int i = 1; i < bankInfoListConfig.size(); i++) {
                            if (bankName.equals(bankInfoListConfig.get(i).getBank_name())) {
                                bank_code = bankInfoListConfig.get(i).getBank_code();
                            }
                        }
                        //设置账号类型 1:支付宝  2:银行卡  3:微信
                        if ("支付宝".equals(bankName)) {
                            account_type = "1";
                        } else if("微信".equals(bankName)){
                            account_type = "3";
                        }else {
                            account_type = "2";
                        }
                        saveBankAcount(bank_code, trueName, bankAcount,account_type,bankName);
                    }
                }
            }
        });

        bank_account_blank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only with a loaded list; it gets the field, its current text
                // and the list. Otherwise the list is refetched and the user taps again.
                if(bankInfoListConfig != null && bankInfoListConfig.size()>0 ){
                    CouPonDialog.showSelectBlank(mThis, "选择银行",bank_account_blank_name, bank_account_blank_name.getText().toString(),bankInfoListConfig);
                }else{
                    getBankList();
                }
            }
        });
    }

    @Override
    public void goBack(View view) {
        finish();
    }

    /**
     *  保存账号
     * @param bank_code 银行编码
     * @param trueName 姓名
     * @param bankAcount 银行卡
     * @param account_type 1:支付宝  2:银行卡  3:微信
     * @param bankName 银行名称
     */
    private void saveBankAcount(String bank_code, String trueName, String bankAcount, String account_type, String bankName) {
        showDialog();
        // The value sent as opera_type is 2 only when from_type is "4" and is 1 in every other
        // case, including a null from_type.
        String updateType = "1";
        if ("4".equals(fromType)) {
            updateType = "2";
        }
        Map<String,String> map = new HashMap<>();
        map.put("user_id", HmUtil.getUserId(mThis));
        map.put("payee", trueName);
        // The account stored in the local database, not the intent extra, decides which checks run
        // below, and this line replaces mUserBankInfo with it.
        mUserBankInfo = (UserBankInfo) DBUtil.getSingleObject(this, UserBankInfo.class);
        if (mUserBankInfo != null) {
            // A changed account is validated by its type and sent; an unchanged account skips the
            // account parameter entirely.
            if (!mUserBankInfo.getAccount().equals(bankAcount)) {
                if ("2".equals(account_type)) {
                    if (!Utils.checkBankNumber(bankAcount)) {
                        toastMsg("输入的银行卡账号不正确");
                        dismissDialog();
                        return;
                    }
                    map.put("account",bankAcount);
                }
                if ("1".equals(account_type)) {
                    if (!Utils.checkAlipay(bankAcount)) {
                        toastMsg("支付宝账号必须为手机号码或邮箱地址");
                        dismissDialog();
                        return;
                    }
                    map.put("account",bankAcount);
                }
                // WeChat accounts are sent without a format check.
                if ("3".equals(account_type)) {
                    map.put("account",bankAcount);
                }
            } else {
                // With the same account text but a type switch, e.g. stored platform 微信 and now
                // 支付宝, the text must still pass the Alipay format check.
                if ("1".equals(account_type) && !"支付宝".equals(mUserBankInfo.getBiz_platform())) {
                    if (!Utils.checkAlipay(bankAcount)) {
                        toastMsg("支付宝账号必须为手机号码或邮箱地址");
                        dismissDialog();
                        return;
                    }
                }
                // Switching from 支付宝 to a bank card with unchanged text requires a valid bank
                // number.
                if ("2".equals(account_type) && "支付宝".equals(mUserBankInfo.getBiz_platform())) {
                    if (!Utils.checkBankNumber(bankAcount)) {
                        toastMsg("输入的银行卡账号不正确");
                        dismissDialog();
                        return;
                    }
                }
            }
        }else{
            // With no stored account, bank card and Alipay entries are validated, and the account
            // is always sent.
            if ("2".equals(account_type)) {
                if (!Utils.checkBankNumber(bankAcount)) {
                    toastMsg("输入的银行卡账号不正确");
                    dismissDialog();
                    return;
                }
            }
            if ("1".equals(account_type)) {
                if (!Utils.checkAlipay(bankAcount)) {
                    toastMsg("支付宝账号必须为手机号码或邮箱地址");
                    dismissDialog();
                    return;
                }
            }
            map.put("account",bankAcount);
        }
        // These three parameters go out on every path that reaches this point.
        map.put("opera_type",updateType);
        map.put("bank_code",bank_code);
        map.put("account_type",account_type);

        StringRequest bankSave =  AppVolley.httpPost(mThis, "https://api.homefair.example/app/user/cash-back/v1.0/save_trade_account.do", map , new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                Type t = new TypeToken<ResultES<List<UserBankInfo>>>() {
                }.getType();
                // The body is parsed before the success check so the failure branch can read the
                // reason from the info map.
                ResultES<List<UserBankInfo>> result = GsonTools.jsonToBeans(response, t);
                if (AppVolley.isRequestSuccess(response)) {
                    // The first returned element is taken as the saved account.
                    UserBankInfo mUserBankInfoReturn = result.getResultList().get(0);
                    // Deleting all before saving keeps exactly one stored account, which the next
                    // save reads back at its start.
                    DBUtil.deleteAll(mThis, UserBankInfo.class);
                    DBUtil.saveSingleObject(mThis, mUserBankInfoReturn);
                    toastShortMsg("保存成功");
                    HmUtil.postEvent(new ReloadBankEvent());
                    // 跳转入口
                    if("3".equals(fromType)){
                        Intent i = new Intent(MyProfileBankAccountAddActivity.this,MyRestoreMoneyActivity.class);
                        startActivity(i);
                        finish();
                    }
                    finish();
                } else if(AppVolley.isNeedLogin(response)){
                    // A response that needs login logs the user out instead of showing a message.
                    HmUtil.quitLogin(mThis);
                }else{
                    toastShortMsg(result.getInfoMap().get("reason").toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError eror) {
                // 保存失败
                toastMsg("请求超时! ");
                dismissDialog();
            }
        }) ;
        mQueue.add(bankSave);
    }
}
