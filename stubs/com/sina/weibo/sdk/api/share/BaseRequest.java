// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.api.share;

/**
 * 发给微博的请求基类。
 */
public abstract class BaseRequest {
    public String transaction;
}
