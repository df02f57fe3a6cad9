/*
 * Plain payment-start response bean. Its fields keep snake_case names, so the accessors follow
 * them (getIs_need_pay, getNotify_url). It only stores values and enforces none of the rules in
 * its doc comment.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

/**
 * 发起支付的返回：is_need_pay 0 表示无需支付（直接成功），1 表示要去支付；
 * 去支付时需要金额、支付结果通知地址和支付流水号，三者缺一不能支付。
 */
public class PaymentInfoMap extends BaseInfoMap {
    /**
     * An int defaults to 0 when never set, so an unfilled object reads as needing no payment.
     */
    private int is_need_pay;
    /**
     * Kept as a string, so callers must parse it before doing any arithmetic.
     */
    private String amount;
    private String notify_url;
    private String serial_number;

    public int getIs_need_pay() {
        return is_need_pay;
    }

    public void setIs_need_pay(int is_need_pay) {
        this.is_need_pay = is_need_pay;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }
}
