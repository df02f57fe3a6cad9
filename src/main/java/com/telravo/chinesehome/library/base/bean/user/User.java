/*
 * Holds identity, contact, profile, score, login type and diary fields as plain values with
 * accessors. Nothing is validated, so empty strings and nulls pass through. getNickName is a
 * second reader of user_nickname.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 登录用户. Comes from the login / register answers and is kept on disk by UserManager, so every
 * local change (name, head image, released case) is saved by logging in again with the changed
 * object. An empty user_id means nobody is logged in.
 */
public class User extends BaseBean {

    /**
     * Fixed so a copy stored with Java serialization still reads back after compatible field
     * changes; changing it makes older stored copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept as text and null until set, so test for an empty value with a null-safe check.
     */
    private String user_id;
    private String mobile;
    private String email;
    private String sex;
    // 用户名
    private String user_name;
    // 昵称
    private String user_nickname;
    // 真实姓名
    private String truename;
    // 头像
    private String user_head_url;
    private String homeaddress;
    // 积分
    private long score;
    private String dynamic_code;
    /**
     * How the user logged in: "password", "mobilecode" or a third-party login.
     */
    private String logintype;
    /**
     * Whether the user has a released (or started) whole-house diary, and its case id.
     */
    private boolean realsed;
    /**
     * Independent of realsed; nothing here keeps the two in step, so set both when the diary state
     * changes.
     */
    private String case_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    /**
     * Same value as {@link #getUser_nickname()}.
     */
    public String getNickName() {
        // Reads user_nickname directly, so setUser_nickname changes what both getters return;
        // there is no matching setter.
        return user_nickname;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public String getHomeaddress() {
        return homeaddress;
    }

    public void setHomeaddress(String homeaddress) {
        this.homeaddress = homeaddress;
    }

    /**
     * Long score, 0 until set, so a zero does not prove the server sent a value.
     */
    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getDynamic_code() {
        return dynamic_code;
    }

    public void setDynamic_code(String dynamic_code) {
        this.dynamic_code = dynamic_code;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public boolean isRealsed() {
        // False until set, so a user object without this field reads as having no diary.
        return realsed;
    }

    public void setRealsed(boolean realsed) {
        this.realsed = realsed;
    }

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }
}
