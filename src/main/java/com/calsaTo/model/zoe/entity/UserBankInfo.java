/*
 * Holds one payout account (an account number, a bank or wallet label and a payee) with an int id.
 * Through the xUtils @Table annotation it maps to the named database table, so changing that name
 * points reads and writes at a different table and leaves earlier rows unread. The class is
 * Serializable, so it can also travel inside a serialized User.
 */
package com.calsaTo.model.zoe.entity;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 用户的提现账户（银行卡或支付宝），存入数据库，只保留一条
 */
@Table(name = "hxjb_userbankinfo_table")
public class UserBankInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 数据库主键
     */
    private int id;
    private String account;// 账号
    /**
     * One free-text field covers both bank names and the wallet label, so code that tells them
     * apart must compare the exact text.
     */
    private String biz_platform;// 开户银行或“支付宝”
    private String payee;// 收款人

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBiz_platform() {
        return biz_platform;
    }

    public void setBiz_platform(String biz_platform) {
        this.biz_platform = biz_platform;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }
}
