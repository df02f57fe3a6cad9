/*
 * Single-field bean that stores the deduction amount as the string it is given, with no parsing or
 * formatting. Callers convert it before display or arithmetic.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 订单上使用的订金抵扣活动，earnest_worth_amount 为抵扣金额。
 */
public class PrivilegeEearnest extends BaseBean {
    private String earnest_worth_amount;

    public String getEarnest_worth_amount() {
        return earnest_worth_amount;
    }

    public void setEarnest_worth_amount(String earnest_worth_amount) {
        this.earnest_worth_amount = earnest_worth_amount;
    }
}
