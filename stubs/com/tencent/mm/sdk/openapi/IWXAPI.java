// Stand-in for the old WeChat SDK com.tencent.mm.sdk (libammsdk; not served by any registry, needs the WeChat app): the members this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * 微信开放平台接口，由 WXAPIFactory 创建。
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean isWXAppInstalled();

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
