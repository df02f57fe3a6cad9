/*
 * Serializable value object for three strings from a QQ login. It is filled either through the
 * three-argument constructor or through the no-argument constructor plus setters, and it has no
 * logic beyond the getters and setters.
 */
package com.telravo.chinesehome.event.release.user;

import java.io.Serializable;

/**
 * QQ登录授权成功后拿到的用户信息(openid、昵称、头像),未绑定手机号时经 PARTIES_LOGIN 带到绑定手机号页
 */
public class QqLoginEvent implements Serializable {

    /**
     * Fixed at 1 so a serialized instance still reads back, as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String openid;
    private String nickname;
    private String headimgurl;

    public QqLoginEvent() {
    }

    /**
     * Arguments go in the order openid, nickname, head image url. All three are plain strings, so
     * swapping two compiles without warning.
     */
    public QqLoginEvent(String openid, String nickname, String headimgurl) {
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
