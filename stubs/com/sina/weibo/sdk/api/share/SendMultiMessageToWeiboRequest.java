// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * 分享多类型消息到微博的请求。
 */
public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
