// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * 微博分享接口，由 WeiboShareSDK 创建。
 */
public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    /** 通过微博客户端分享。 */
    boolean sendRequest(Activity activity, BaseRequest request);

    /** 没有客户端时经网页授权后分享。 */
    boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                        WeiboAuthListener listener);
}
