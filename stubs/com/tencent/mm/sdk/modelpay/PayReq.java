// Stand-in for the old WeChat SDK com.tencent.mm.sdk (libammsdk; not served by any registry, needs the WeChat app): the members this app calls.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.openapi.BaseReq;

/**
 * 微信支付请求（交给 IWXAPI.sendReq）。
 */
public class PayReq extends BaseReq {
    /** 微信开放平台的应用 ID。 */
    public String appId;
    /** 原样带回的附加数据，这里放本地订单号。 */
    public String extData;

    @Override
    public int getType() {
        return 5;
    }
}
