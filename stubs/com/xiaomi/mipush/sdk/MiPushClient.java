// Stand-in for the Xiaomi MiPush SDK (not served by any registry, needs the push service): the members this app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

/**
 * 小米推送客户端（替身）。这里连不上推送服务：只记下注册的 appId，不会下发 regId 或消息。
 */
public class MiPushClient {
    private static final String TAG = "MiPushClient";

    /** The appId of the last registerPush, or null after unregisterPush. */
    public static volatile String sRegisteredAppId;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        sRegisteredAppId = appId;
        Log.i(TAG, "registerPush " + appId + ": no push service, no regId will arrive");
    }

    public static void unregisterPush(Context context) {
        sRegisteredAppId = null;
        Log.i(TAG, "unregisterPush");
    }
}
