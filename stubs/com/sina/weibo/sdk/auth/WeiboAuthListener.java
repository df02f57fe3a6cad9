// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博授权结果回调。
 */
public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
