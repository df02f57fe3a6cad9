// Stand-in for the Sina Weibo SDK 3.1 (not served by any registry, needs native libs and the Weibo app): the members this app calls.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * 微博 OAuth2 访问令牌。
 */
public class Oauth2AccessToken {
    private String mToken = "";

    public String getToken() {
        return mToken;
    }

    /** 从授权回调的 Bundle（键 "access_token"）读出令牌；bundle 为 null 时返回 null。 */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Oauth2AccessToken token = new Oauth2AccessToken();
        // Reads only the token; the real parser also reads uid and expires_in.
        String value = bundle.getString("access_token");
        token.mToken = value == null ? "" : value;
        return token;
    }
}
