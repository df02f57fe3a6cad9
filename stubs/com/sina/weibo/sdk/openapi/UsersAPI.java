// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户接口（替身）：show(uid) 在主线程回调 users/show 的 JSON，昵称由 uid 生成，头像指向应用服务器的
 * 替身（系统属性 chinesehome.backend）画的图片；没有 access_token 时回调 onWeiboException。
 */
public class UsersAPI {
    private final Oauth2AccessToken mAccessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public void show(long uid, final RequestListener listener) {
        final JSONObject user = new JSONObject();
        try {
            user.put("id", uid);
            user.put("idstr", String.valueOf(uid));
            user.put("screen_name", "微博用户" + uid % 100000);
            user.put("avatar_large", System.getProperty("chinesehome.backend", "http://127.0.0.1/")
                    + "img/180x180/weibo_" + uid + ".png");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Nothing is fetched; the real UsersAPI requests users/show from the Weibo server with the
        // token, so its fields and failure causes differ.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAccessToken == null || TextUtils.isEmpty(mAccessToken.getToken())) {
                    listener.onWeiboException(new WeiboException());
                } else {
                    listener.onComplete(user.toString());
                }
            }
        });
    }
}
