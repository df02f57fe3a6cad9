// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.api;

/**
 * 微博多类型消息（文本 + 图片）。
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
