/*
 * Serializable value object for three strings from a Weibo login. It has the same field names and
 * constructors as QqLoginEvent and is filled either through the three-argument constructor or
 * through setters.
 */
package com.telravo.chinesehome.event.release.user;

import java.io.Serializable;

/**
 * 微博登录授权成功后拿到的用户信息(uid、昵称、头像),未绑定手机号时经 PARTIES_LOGIN 带到绑定手机号页
 */
public class WeiboLoginEvent implements Serializable {

    /**
     * Fixed at 1 so a serialized instance still reads back, as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String openid;
    private String nickname;
    private String headimgurl;

    public WeiboLoginEvent() {
    }

    /**
     * Arguments go in the order openid, nickname, head image url. All three are plain strings, so
     * swapping two compiles without warning.
     */
    public WeiboLoginEvent(String openid, String nickname, String headimgurl) {
        this.openid = openid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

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
