// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博开放接口的请求回调：成功时是接口返回的 JSON 文本。
 */
public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
