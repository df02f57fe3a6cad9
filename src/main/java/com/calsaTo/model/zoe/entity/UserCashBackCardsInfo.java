/*
 * Holds one cashback card as strings: its number, a period count, a claim time and an end time.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;

/**
 * 返现卡：get_time、end_time 为时间戳（秒）字符串，number 为期数
 */
public class UserCashBackCardsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String card_no;
    /**
     * The period count is a string, so it must be parsed before comparing. As text, "10" sorts
     * before "9".
     */
    private String number;
    /**
     * These times are seconds as text. Multiply by 1000 before comparing with a millisecond clock:
     * "1500" becomes 1500000 ms.
     */
    private String get_time;
    private String end_time;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
