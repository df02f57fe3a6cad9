// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.api;

/**
 * 微博文本消息。
 */
public class TextObject {
    public String text;
}
