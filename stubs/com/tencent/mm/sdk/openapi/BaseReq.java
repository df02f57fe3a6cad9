// Stand-in for the old WeChat SDK com.tencent.mm.sdk (libammsdk; not served by any registry, needs the WeChat app): the members this app calls.
package com.tencent.mm.sdk.openapi;

/**
 * 请求基类：transaction 用来把响应对应到请求。
 */
public abstract class BaseReq {
    public String transaction;

    /** 请求类型，如 1 授权登录、2 发送消息。 */
    public abstract int getType();
}
