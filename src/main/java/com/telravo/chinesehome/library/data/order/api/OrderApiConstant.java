/*
 * Holds the base address and the relative paths for the order, payment and prerogative coupon
 * endpoints.
 */
package com.telravo.chinesehome.library.data.order.api;

public class OrderApiConstant {

    public static final String BASE_URL_FOR_ORDER = "https://api.home-expo.example/";
    /**
     * 獲取購物返利金的可用優惠券類表
     */
    public static final String GET_PAY_COUPON_LIST = "/hxjb/prerogative/v1/my_prerogative_coupon_orders.do";
    /**
     * GET_DOPOSIT_ORDER_LIST uses the same prerogative v1 prefix as GET_PAY_COUPON_LIST.
     */
    public static final String GET_DOPOSIT_ORDER_LIST = "/hxjb/prerogative/v1/my_prerogative_good_orders.do";
    public static final String GET_MINE_ORDER_LIST = "/order//orders-centre/union/v2.1/list";
    public static final String GET_MYPAY_COUPON_LIST  = " /hxjb/user/coupon/v1/get_user_prerogative_coupon.do";

    public static final String PAYMENT = "/order//v1.0/payment.do";
    public static final String ORDER_MODIFY = "/order//specialsale/v1.75/order_modify.do";
    /**
     * 取消訂單
     */
    public static final String CANCEL_ORDER = "/order//order/v1.0/cancel";
    /**
     * Order detail paths are split by order kind, one for building material orders and one for
     * decoration orders, both under orders-centre v2.1.
     */
    public static final String GET_ORDER_BUILDING_MATERIAL_DETAIL = "/order/orders-centre/jc/v2.1/detail";
    public static final String GET_ORDER_DECORATE_DETAIL = "/order/orders-centre/zx/v2.1/detail";
}
