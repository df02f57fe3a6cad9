// Stand-in for the old WeChat SDK com.tencent.mm.sdk (libammsdk; not served by any registry, needs the WeChat app): the members this app calls.
package com.tencent.mm.sdk.openapi;

/**
 * 响应基类：errCode 取 {@link ErrCode} 中的值。
 */
public abstract class BaseResp {
    public int errCode;

    /** 错误码。 */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
