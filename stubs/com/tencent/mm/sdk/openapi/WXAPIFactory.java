// Stand-in for the old WeChat SDK com.tencent.mm.sdk (libammsdk; not served by any registry, needs the WeChat app): the members this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 创建 IWXAPI（替身）。这里没有安装微信：isWXAppInstalled() 为 false，registerApp / sendReq
 * 都返回 false（与真实 SDK 在未安装微信时一致），不会回调 onResp。
 * 最近一次 sendReq 的请求保存在 {@link #sLastReq}，便于测试查看。
 */
public final class WXAPIFactory {
    private static final String TAG = "WXAPIFactory";

    /** The last request passed to any IWXAPI.sendReq. */
    public static volatile BaseReq sLastReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(appId);
    }

    private static final class StandInWXAPI implements IWXAPI {
        private String mAppId;

        StandInWXAPI(String appId) {
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            Log.i(TAG, "registerApp " + appId + ": WeChat is not installed");
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            sLastReq = req;
            Log.i(TAG, "sendReq type=" + (req == null ? "null" : String.valueOf(req.getType()))
                    + " appId=" + mAppId + ": WeChat is not installed, nothing sent");
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        /** Only intents from WeChat carry a response; none can arrive here. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
