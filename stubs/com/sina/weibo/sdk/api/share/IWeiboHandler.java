// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.api.share;

/**
 * 微博回调接口。
 */
public interface IWeiboHandler {

    /** 接收分享结果。 */
    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
