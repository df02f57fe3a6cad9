// Stand-in for the old WeChat SDK com.tencent.mm.sdk (libammsdk; not served by any registry, needs the WeChat app): the members this app calls.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;

/**
 * 微信授权登录。
 */
public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        /** 授权范围，如 "snsapi_userinfo"。 */
        public String scope;
        /** 原样带回的状态串，用来对应请求。 */
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    /** 授权结果：同意时 code 用来换取 access_token。 */
    public static class Resp extends BaseResp {
        /** 响应类型在 Bundle 中的键（授权登录为 1）。 */
        public static final String COMMAND_TYPE = "_wxapi_command_type";

        public String code;
        public String state;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            errCode = bundle.getInt("_wxapi_baseresp_errcode");
            code = bundle.getString("_wxapi_sendauth_resp_token");
            state = bundle.getString("_wxapi_sendauth_resp_state");
        }

        public void toBundle(Bundle bundle) {
            bundle.putInt(COMMAND_TYPE, 1);
            bundle.putInt("_wxapi_baseresp_errcode", errCode);
            bundle.putString("_wxapi_sendauth_resp_token", code);
            bundle.putString("_wxapi_sendauth_resp_state", state);
        }
    }
}
