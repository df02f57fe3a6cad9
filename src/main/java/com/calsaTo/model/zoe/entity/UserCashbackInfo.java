/*
 * Holds one cashback or subsidy record as strings: a business name, an amount, a creation time and
 * the smemo text.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;

/**
 * 返现/补贴记录：create_time 为时间戳（秒）字符串
 */
public class UserCashbackInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String biz_name;
    /**
     * The amount stays as received, so it must be parsed before summing. For example, "5.00" and
     * "3.50" give 8.50.
     */
    private String cash_money;
    /**
     * Seconds as text, so multiply by 1000 before using it with millisecond time APIs.
     */
    private String create_time;
    /**
     * Free text that is shown or stored as given. It may be null when the record has no note.
     */
    private String smemo;

    public String getBiz_name() {
        return biz_name;
    }

    public void setBiz_name(String biz_name) {
        this.biz_name = biz_name;
    }

    public String getCash_money() {
        return cash_money;
    }

    public void setCash_money(String cash_money) {
        this.cash_money = cash_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSmemo() {
        return smemo;
    }

    public void setSmemo(String smemo) {
        this.smemo = smemo;
    }
}
