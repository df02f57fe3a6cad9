/*
 * Extends the list infoMap with an order number and an error code taken from the order and payment
 * response.
 */
package com.telravo.chinesehome.library.domain.pay;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 下单/支付接口的 infoMap：orderNum 为生成的订单号，errorCode "2" 表示库存不足等下单失败。
 */
public class PayInfoMap extends BaseListInfoMap {
    private String orderNum;
    /**
     * This is a String code, so compare it with "2".equals(...) rather than with a number. It may
     * be null when the response omits it.
     */
    private String errorCode;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
