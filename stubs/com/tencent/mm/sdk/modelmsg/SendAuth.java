// Stand-in for the old WeChat SDK com.tencent.mm.sdk (libammsdk; not served by any registry, needs the WeChat app): the members this app calls.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.openapi.BaseReq;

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
}
