/*
 * Describes one booking with a decoration company: its ids, shop info, city, reservation number,
 * status, comment flag and creation time.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 预约的装修公司。status 为预约状态，comment_flag 0 未评论，1 已评论；create_time 为毫秒时间戳。
 */
public class DecorateAppoint extends BaseBean {
    /**
     * This is the booking's own id, separate from shop_id below.
     */
    private int id;
    /**
     * An int that defaults to 0 when the data omits it.
     */
    private int shop_id;
    private String shop_name;
    private String shop_logo;
    private int city_id;
    /**
     * Kept as a String, so leading zeros or letters survive.
     */
    private String reserve_number;
    /**
     * This int code is interpreted only by callers. It defaults to 0.
     */
    private int status;
    /**
     * Defaults to 0 when absent, so a missing flag reads as "not commented".
     */
    private int comment_flag;
    /**
     * This is a millisecond long. An unset value of 0 formats as the epoch.
     */
    private long create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getReserve_number() {
        return reserve_number;
    }

    public void setReserve_number(String reserve_number) {
        this.reserve_number = reserve_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getComment_flag() {
        return comment_flag;
    }

    public void setComment_flag(int comment_flag) {
        this.comment_flag = comment_flag;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
