// Stand-in for the Tencent QQ Open SDK (open_sdk jar, not served by any registry, needs the QQ app): the members this app calls.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ 用户信息接口（替身）：getUserInfo 在主线程回调，昵称由 openid 生成，头像指向应用服务器的替身
 * （系统属性 chinesehome.backend）画的图片；没有登录凭证时回调 onError。
 */
public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    /**
     * Builds the reply locally from the stored openid and makes no network call, unlike the real
     * SDK, which asks the QQ server for the user's profile.
     */
    public void getUserInfo(final IUiListener listener) {
        final String openId = mToken.getOpenId();
        final JSONObject info = new JSONObject();
        try {
            info.put("ret", 0);
            info.put("nickname", "QQ用户" + (openId == null ? "" : openId.substring(openId.length() - 4)));
            info.put("figureurl_qq_2", System.getProperty("chinesehome.backend", "http://127.0.0.1/")
                    + "img/100x100/qq_" + openId + ".png");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openId == null || mToken.getAccessToken() == null) {
                    listener.onError(new UiError(100030, "access token is invalid", null));
                } else {
                    listener.onComplete(info);
                }
            }
        });
    }
}
