/*
 * Holds a logged-in user's profile: ids, names, contact details, a city id, score, vip and
 * dynamic_code strings, and a nested UserBankInfo holding the payout account. Everything is plain
 * get/set state with no checks.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A string user id, the same text form as UserPassword's userid, so the two compare by string
     * equality.
     */
    private String user_id;
    private String username;
    private String truename;
    /**
     * Stored and serialized exactly as set. This class does no hashing or masking.
     */
    private String password;
    private String mobile;
    private String email;
    private String homeaddress;
    private String cityid;
    /**
     * Held as text here, while IntegralInfo keeps score as a double. Parse it before doing any
     * arithmetic.
     */
    private String score;
    /**
     * A string flag, so a check must compare the exact text. A null value matches nothing.
     */
    private String vip;
    private String dynamic_code;
    /**
     * Java serialization of a User also writes this nested object. That works because UserBankInfo
     * implements Serializable, and a non-serializable type here would make writing fail.
     */
    private UserBankInfo trade_account;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHomeaddress() {
        return homeaddress;
    }

    public void setHomeaddress(String homeaddress) {
        this.homeaddress = homeaddress;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getDynamic_code() {
        return dynamic_code;
    }

    public void setDynamic_code(String dynamic_code) {
        this.dynamic_code = dynamic_code;
    }

    public UserBankInfo getTrade_account() {
        return trade_account;
    }

    public void setTrade_account(UserBankInfo trade_account) {
        this.trade_account = trade_account;
    }
}
