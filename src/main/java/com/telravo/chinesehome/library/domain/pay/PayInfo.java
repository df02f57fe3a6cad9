/*
 * Mutable bean for one payment record: order id, paid amount, creation time, status, elapsed time
 * since creation and a notify URL. Each field has a plain getter and setter, and none of them
 * validates its value.
 */
package com.telravo.chinesehome.library.domain.pay;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class PayInfo extends BaseBean {
    private int orderId;
    /**
     * Stored as a double, so amounts carry binary floating-point rounding, and no rounding or
     * scale is applied here.
     */
    private double paidMoney;
    private String createTime;
    /**
     * This is the only snake_case field, so its accessors are getOrder_status and setOrder_status
     * rather than camelCase names.
     */
    private int order_status;
    private int timeAfterOrderCreate;
    private String prerogativeAliPayNotifyUrl;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public double getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(double paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getTimeAfterOrderCreate() {
        return timeAfterOrderCreate;
    }

    public void setTimeAfterOrderCreate(int timeAfterOrderCreate) {
        this.timeAfterOrderCreate = timeAfterOrderCreate;
    }

    public String getPrerogativeAliPayNotifyUrl() {
        return prerogativeAliPayNotifyUrl;
    }

    public void setPrerogativeAliPayNotifyUrl(String prerogativeAliPayNotifyUrl) {
        this.prerogativeAliPayNotifyUrl = prerogativeAliPayNotifyUrl;
    }
}
