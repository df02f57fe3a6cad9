/*
 * Holds the status flag and reason text shared by every response info map, with named constants
 * for the success flag and the expired-token flag so callers compare against them instead of
 * literals.
 */
package com.telravo.chinesehome.library.base.bean;

import java.io.Serializable;

/**
 * The "infoMap" part of every response: the status flag and the reason text. Subclasses add the
 * fields of their own response.
 */
public class BaseInfoMap implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 请求成功
     */
    public static final String FLAG_SUCCESS = "1";

    /**
     * access_token 失效, 需要重新获取
     */
    public static final String FLAG_TOKEN_EXPIRED = "-1";

    /**
     * "1" means success; "-1" means the access token sent with the request is no longer valid.
     */
    private String flag;
    private String reason;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * True when the server refused the request because of an invalid or expired token.
     */
    public boolean isTokenExpired() {
        // equals is called on the constant, so a missing flag returns false instead of throwing.
        return FLAG_TOKEN_EXPIRED.equals(flag);
    }
}
