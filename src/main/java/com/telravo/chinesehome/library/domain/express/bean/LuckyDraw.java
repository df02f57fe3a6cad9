/*
 * Describes one order that can enter a lucky draw: its order number, its money amounts, its draw
 * status and the award won. Status and award type are bare ints, interpreted by the callers.
 */
package com.telravo.chinesehome.library.domain.express.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 一笔可抽奖的订单。status：0 已抽奖未领取，1、3 已领取，2 未抽奖，-1 重抽；award_type 1 为现金奖。
 */
public class LuckyDraw extends BaseBean {
    private String order_num;
    /**
     * The money values are doubles, so sums and displays can show binary rounding. Format them
     * before showing them.
     */
    private double earnest;
    private double full_pay_money;
    /**
     * Defaults to 0 when absent, and 0 is also a real state in the class comment. A missing status
     * is therefore indistinguishable from "drawn, not claimed".
     */
    private int status;
    /**
     * Defaults to 0, which does not equal the cash value 1. An unset award is never treated as
     * cash by a check against 1.
     */
    private int award_type;
    private String award_name;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public double getEarnest() {
        return earnest;
    }

    public void setEarnest(double earnest) {
        this.earnest = earnest;
    }

    public double getFull_pay_money() {
        return full_pay_money;
    }

    public void setFull_pay_money(double full_pay_money) {
        this.full_pay_money = full_pay_money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAward_type() {
        return award_type;
    }

    public void setAward_type(int award_type) {
        this.award_type = award_type;
    }

    public String getAward_name() {
        return award_name;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }
}
