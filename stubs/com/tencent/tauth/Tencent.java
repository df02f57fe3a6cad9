// Stand-in for the Tencent QQ Open SDK (open_sdk jar, not served by any registry, needs the QQ app): the members this app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * QQ 互联入口（替身）。这里没有安装 QQ，也打不开网页授权：login() 在主线程回调
 * IUiListener.onCancel()（视为用户取消），从不报告登录成功；isSessionValid() 始终为 false。
 * 最近一次 login 的 scope 保存在 {@link #sLastLoginScope}，便于测试查看。
 */
public class Tencent {
    private static final String TAG = "Tencent";

    /** The scope of the last login() call. */
    public static volatile String sLastLoginScope;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        sLastLoginScope = scope;
        Log.i(TAG, "login appId=" + mAppId + " scope=" + scope + ": QQ is not installed, reported as cancelled");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
        return 0;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout(Context context) {
    }

    /** 授权页面返回结果，须在 Activity.onActivityResult 中调用；这里没有授权页面，不会有结果。 */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
