// Stand-in for the Tencent QQ Open SDK (open_sdk jar, not served by any registry, needs the QQ app): the members this app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * QQ 互联入口（替身）。login() 像用户在 QQ 里点了同意：在主线程回调 IUiListener.onComplete，
 * 带 openid（由 APP_ID 和流水号生成）和新的 access_token，并存入 {@link #getQQToken()}，供 UserInfo 使用。
 * 最近一次 login 的 scope 保存在 {@link #sLastLoginScope}，便于测试查看。
 */
public class Tencent {

    /** The scope of the last login() call. */
    public static volatile String sLastLoginScope;

    /** Running number of the logins answered. */
    private static int sLoginCount;

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * No QQ app or web page is opened: a made-up openid and access token are filled in at once and
     * onComplete is posted, whereas the real SDK reports the result only after the user answers.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        sLastLoginScope = scope;
        mToken.setOpenId(String.format("%08X%08X", mToken.getAppId().hashCode(), ++sLoginCount));
        mToken.setAccessToken(UUID.randomUUID().toString().replace("-", "").toUpperCase());
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", mToken.getOpenId());
            response.put("access_token", mToken.getAccessToken());
            response.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(response);
                }
            });
        }
        return 0;
    }

    public QQToken getQQToken() {
        return mToken;
    }

    /** 授权页面返回结果，须在 Activity.onActivityResult 中调用；login 不经授权页面，这里没有结果。 */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
