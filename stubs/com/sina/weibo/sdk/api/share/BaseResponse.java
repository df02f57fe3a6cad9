// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.api.share;

/**
 * 微博返回的响应：errCode 0 成功、1 取消、2 失败。
 */
public abstract class BaseResponse {
    public int errCode;
    public String errMsg;
}
