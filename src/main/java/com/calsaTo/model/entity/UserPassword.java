/*
 * Keeps one saved login as plain strings: the account name, the password, an access token, the
 * user id and the macaddress value.
 */
package com.calsaTo.model.entity;

import java.io.Serializable;

/**
 * 本地保存的登录账号信息
 */
public class UserPassword implements Serializable {

    private static final long serialVersionUID = 1L;

    private String username;
    /**
     * Stored exactly as set. This class does no hashing or encoding, so the value set is the value
     * read back and serialized.
     */
    private String password;
    /**
     * The underscore stays in the getter and setter names, so bean-based mapping and callers use
     * the property name access_token.
     */
    private String access_token;
    private String userid;
    /**
     * An opaque string kept alongside the login; nothing here reads or checks its format.
     */
    private String macaddress;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMacaddress() {
        return macaddress;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }
}
