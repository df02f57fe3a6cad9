/*
 * Holds one order record tied to an award: order number, id, type and status, payment amounts, and
 * the award's type and name, each copied through a plain getter and setter. With no
 * serialVersionUID declared, serialization derives the version from the class structure, so adding
 * or removing members changes it.
 */
package com.calsaTo.model.home.entity;

import java.io.Serializable;

public class LuckDoawity implements Serializable {

    /**
     * full_pay_money and earnest are boxed Doubles that stay null until set, so unboxing either
     * into a double before its setter has run throws a NullPointerException.
     */
    private Double full_pay_money;
    private String order_num;
    private Double earnest;
    /**
     * Unlike the two Double amounts, paid_money is a String, so it must be parsed before it can be
     * compared with or added to them.
     */
    private String paid_money;
    private String order_status;
    private String order_type;
    private String order_id;
    /**
     * award_type and status are primitive ints, so they read 0 when never set, unlike the nullable
     * fields around them.
     */
    private int award_type;
    private String award_name;
    private int status;

    public Double getFull_pay_money() {
        return full_pay_money;
    }

    public void setFull_pay_money(Double full_pay_money) {
        this.full_pay_money = full_pay_money;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public Double getEarnest() {
        return earnest;
    }

    public void setEarnest(Double earnest) {
        this.earnest = earnest;
    }

    public String getPaid_money() {
        return paid_money;
    }

    public void setPaid_money(String paid_money) {
        this.paid_money = paid_money;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
