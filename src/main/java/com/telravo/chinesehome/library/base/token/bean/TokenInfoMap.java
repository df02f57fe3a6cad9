/*
 * Bean holding one access_token string, null until set, next to whatever BaseInfoMap already
 * holds; the getter and setter keep the field's underscore name.
 */
package com.telravo.chinesehome.library.base.token.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

/**
 * Answer to the token request: the access token sent with every later request.
 */
public class TokenInfoMap extends BaseInfoMap {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
