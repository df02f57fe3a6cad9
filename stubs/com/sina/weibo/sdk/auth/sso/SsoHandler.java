// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * 微博登录授权（替身）。这里没有微博客户端，也打不开网页授权：authorize() 在主线程回调
 * WeiboAuthListener.onCancel()（视为用户取消），从不报告授权成功。
 * 最近一次授权请求的 AuthInfo 保存在 {@link #sLastAuthInfo}，便于测试查看。
 */
public class SsoHandler {
    private static final String TAG = "SsoHandler";

    /** The AuthInfo of the last authorize() call. */
    public static volatile AuthInfo sLastAuthInfo;

    private final Activity mActivity;
    private final AuthInfo mAuthInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        mActivity = activity;
        mAuthInfo = authInfo;
    }

    /** 发起授权：客户端 SSO，不行则网页授权。 */
    public void authorize(final WeiboAuthListener listener) {
        sLastAuthInfo = mAuthInfo;
        Log.i(TAG, "authorize: Weibo is not installed and there is no web sign-in here, reported as cancelled");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
    }

    /** 授权页面返回结果，须在 Activity.onActivityResult 中调用；这里没有授权页面，不会有结果。 */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
