// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * 创建 IWeiboShareAPI（替身）。这里没有微博客户端，也打不开网页授权：
 * isWeiboAppInstalled() 为 false；经客户端的分享返回 false；经网页授权的分享会在主线程回调
 * WeiboAuthListener.onCancel()（视为用户取消）。最近一次请求保存在 {@link #sLastRequest}。
 */
public final class WeiboShareSDK {
    private static final String TAG = "WeiboShareSDK";

    /** The last request passed to any IWeiboShareAPI.sendRequest. */
    public static volatile BaseRequest sLastRequest;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new StandInWeiboShareAPI(appKey);
    }

    private static final class StandInWeiboShareAPI implements IWeiboShareAPI {
        private final String mAppKey;

        StandInWeiboShareAPI(String appKey) {
            mAppKey = appKey;
        }

        @Override
        public boolean registerApp() {
            Log.i(TAG, "registerApp " + mAppKey + ": Weibo is not installed");
            return false;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            // Always false here; the real API checks whether the Weibo client is installed on the
            // device.
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            sLastRequest = request;
            Log.i(TAG, "sendRequest: Weibo is not installed, nothing sent");
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                                   final WeiboAuthListener listener) {
            sLastRequest = request;
            Log.i(TAG, "sendRequest via web auth: no web sign-in here, reported as cancelled");
            // Reports a cancel instead of opening the web sign-in and share page that the real SDK
            // shows when no client is installed.
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel();
                    }
                });
            }
            return false;
        }
    }
}
