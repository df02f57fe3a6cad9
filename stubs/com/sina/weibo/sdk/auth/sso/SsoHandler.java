// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

/**
 * 微博登录授权（替身）。authorize() 像用户在微博里点了同意：在主线程回调 WeiboAuthListener.onComplete，
 * Bundle 中有 uid（由 AppKey 和流水号生成）、新的 access_token 和 expires_in。
 * 最近一次授权请求的 AuthInfo 保存在 {@link #sLastAuthInfo}，便于测试查看。
 */
public class SsoHandler {
    /** The AuthInfo of the last authorize() call. */
    public static volatile AuthInfo sLastAuthInfo;

    /** Running number of the sign-ins answered. */
    private static int sAuthCount;

    private final Activity mActivity;
    private final AuthInfo mAuthInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        mActivity = activity;
        mAuthInfo = authInfo;
    }

    /** 发起授权：客户端 SSO，不行则网页授权。 */
    public void authorize(final WeiboAuthListener listener) {
        sLastAuthInfo = mAuthInfo;
        final Bundle values = new Bundle();
        values.putString("uid", String.valueOf(5000000000L + (mAuthInfo.getAppKey().hashCode() & 0xffff) * 10000L + ++sAuthCount));
        values.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", "157679999");
        // Answers at once with made-up values; the real handler opens the Weibo client or a web
        // sign-in page and reports the user's choice.
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(values);
                }
            });
        }
    }

    /** 授权页面返回结果，须在 Activity.onActivityResult 中调用；authorize 不经授权页面，这里没有结果。 */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
