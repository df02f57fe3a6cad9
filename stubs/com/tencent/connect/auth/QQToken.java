// Stand-in for the Tencent QQ Open SDK (open_sdk jar, not served by any registry, needs the QQ app): the members this app calls.
package com.tencent.connect.auth;

/**
 * QQ 登录凭证：APP_ID、openid 和 access_token（Tencent.login 成功后填入）。
 */
public class QQToken {
    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }
}
