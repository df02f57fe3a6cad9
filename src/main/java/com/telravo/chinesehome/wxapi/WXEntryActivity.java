/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand the incoming intent to
 * IWXAPI.handleIntent, which calls onReq or onResp, and the page finishes when the intent is not
 * one the SDK handles. Only a successful SendAuth response goes further. Its code is exchanged on
 * an IO thread, and the resulting token is posted as an event on the main thread. Every path ends
 * with finish.
 */
package com.telravo.chinesehome.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信回调页: 微信把授权登录的结果(SendAuth.Resp)交给本页。
 * 同意时用 code 换 access_token 和用户信息(getWxAcceessToken),把 WxAccesToken 以事件交给登录页
 * 做合作方登录(类型 1 微信),然后关闭; 拒绝或取消时提示后关闭。
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        if (!mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the newest intent when the page is reused.
        setIntent(intent);
        if (!mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses other than an authorization response close the page without further action.
        if (!(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        // Any error code other than ERR_OK, including the user denying access, shows the cancel
        // toast.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            HmUtil.showToast("已取消微信登录");
            finish();
            return;
        }
        new UserRepository().getWxAcceessToken(WX_APP_ID, WX_APP_SECRET, ((SendAuth.Resp) resp).code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    // A token with no openid is treated as a failure, so the login page never
                    // receives an event it cannot use for partner login.
                    if (TextUtils.isEmpty(token.getOpenid())) {
                        HmUtil.showToast("微信登录失败");
                    } else {
                        HmUtil.sendEvent(token);
                    }
                    finish();
                }, throwable -> {
                    HmUtil.showToast("微信登录失败");
                    finish();
                });
    }
}
