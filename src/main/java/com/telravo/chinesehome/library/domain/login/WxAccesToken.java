/*
 * Holds the openid, nickname and avatar URL taken from a WeChat login, as plain strings with
 * accessors.
 */
package com.telravo.chinesehome.library.domain.login;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 微信登录拿到的用户信息，绑定手机号时带上。
 */
public class WxAccesToken extends BaseBean {
    /**
     * Null until set. Code that passes this on, for example to bind an account, has to check it
     * first.
     */
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
