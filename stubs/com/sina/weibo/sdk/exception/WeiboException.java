// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.exception;

/**
 * 微博 SDK 异常。
 */
public class WeiboException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
