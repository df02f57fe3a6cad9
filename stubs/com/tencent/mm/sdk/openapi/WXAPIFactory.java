// Stand-in for the old WeChat SDK com.tencent.mm.sdk (libammsdk; not served by any registry, needs the WeChat app): the members this app calls.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * 创建 IWXAPI（替身）。微信视为已安装，授权登录时像用户点了同意：sendReq(SendAuth.Req) 在主线程把
 * 带 code 的 SendAuth.Resp 交给本应用的 <包名>.wxapi.WXEntryActivity（如同微信客户端），code 由 AppId
 * 和流水号生成；handleIntent 从该 Intent 取出响应回调 onResp。支付、分享请求不发送，返回 false。
 * 最近一次 sendReq 的请求保存在 {@link #sLastReq}，便于测试查看。
 */
public final class WXAPIFactory {
    private static final String TAG = "WXAPIFactory";

    /** The last request passed to any IWXAPI.sendReq. */
    public static volatile BaseReq sLastReq;

    /** Running number of the sign-ins answered. */
    private static int sAuthCount;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here; the real SDK uses it to check the installed WeChat app's
     * signature before sending anything to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context, appId);
    }

    private static final class StandInWXAPI implements IWXAPI {
        private final Context mContext;
        private String mAppId;

        StandInWXAPI(Context context, String appId) {
            mContext = context;
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Sign-in is answered inside this process and nothing reaches a WeChat app; payment
            // and share requests just return false, whereas the real SDK hands every request to
            // WeChat.
            sLastReq = req;
            if (!(req instanceof SendAuth.Req)) {
                Log.i(TAG, "sendReq type=" + (req == null ? "null" : String.valueOf(req.getType()))
                        + " appId=" + mAppId + ": only sign-in is answered here, nothing sent");
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = String.format("%08x%04d", String.valueOf(mAppId).hashCode(), ++sAuthCount);
            resp.state = ((SendAuth.Req) req).state;
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            final Intent intent = new Intent().setClassName(mContext, mContext.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtras(extras);
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mContext.startActivity(intent);
                }
            });
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true in this stub, unlike the real SDK, which checks whether the WeChat app
            // is installed on the device.
            return true;
        }

        /** The sign-in reply that sendReq put into the intent, handed to onResp. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || extras.getInt(SendAuth.Resp.COMMAND_TYPE) != 1) {
                return false;
            }
            handler.onResp(new SendAuth.Resp(extras));
            return true;
        }
    }
}
