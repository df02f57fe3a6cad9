/*
 * Extends BaseListInfoMap with summary values for one user: counters, a score, profile text and a
 * nested User. Each accessor only stores or returns its field. Nothing keeps user_info in step
 * with the flat id, nickname and head url; each is set on its own. UserMessageWrap uses this class
 * as the info part of its list.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class UserMessageInfoMap extends BaseListInfoMap {
    /**
     * These counters default to 0 when unset and change only through their setters.
     */
    private int available_coupon;
    private int mito;
    private int house;
    private String id;
    private int wait_buyer_comment;
    /**
     * A long, unlike the int counters, so values beyond the int range fit.
     */
    private long score;
    /**
     * Null until setUser_info runs.
     */
    private User user_info;
    private int wait_buyer_pay;
    private String user_head_url;
    /**
     * Kept as a String rather than a boolean; this class does not interpret it, and it is null
     * when unset.
     */
    private String unread_msg_exist;
    private String user_nickname;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public String getUnread_msg_exist() {
        return unread_msg_exist;
    }

    public void setUnread_msg_exist(String unread_msg_exist) {
        this.unread_msg_exist = unread_msg_exist;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMito() {
        return mito;
    }

    public void setMito(int mito) {
        this.mito = mito;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public int getAvailable_coupon() {
        return available_coupon;
    }

    public void setAvailable_coupon(int available_coupon) {
        this.available_coupon = available_coupon;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getWait_buyer_comment() {
        return wait_buyer_comment;
    }

    public void setWait_buyer_comment(int wait_buyer_comment) {
        this.wait_buyer_comment = wait_buyer_comment;
    }

    public int getWait_buyer_pay() {
        return wait_buyer_pay;
    }

    public void setWait_buyer_pay(int wait_buyer_pay) {
        this.wait_buyer_pay = wait_buyer_pay;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }
}
