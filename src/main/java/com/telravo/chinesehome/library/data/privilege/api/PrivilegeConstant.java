package com.telravo.chinesehome.library.data.privilege.api;

/**
 * 特权 静态常量参数类
 */
public class PrivilegeConstant {

    /**
     * 获取特权商品列表
     * supplier_id，city_id，user_id，topage，pagesize
     */
    public static final String GET_PRIVILEGE_GOOGS_LIST= "/hxjb/prerogative/v1/prerogative_goods_list.do";

    /**
     * 获取特权券列表
     * city_id，category_id
     */
    public static final String GET_PRIVILEGE_COUPONS_LIST= "/hxjb/coupon/v1/get_prerogative_coupon";

    /**
     * 获取特权商品详情信息
     * prerogative_id，user_id
     */
    public static final String GET_PRIVILEGE_GOOGS_DETAILS= "/hxjb/prerogative/v1/prerogative_good_detail.do";

    /**
     * 获取特权券详情信息
     * prerogative_id
     */
    public static final String GET_PRIVILEGE_COUPON_DETAILS= "/hxjb/prerogative/v1/prerogative_coupon_detail.do";

    /**
     * 获取特权省钱说明
     * prerogative_id
     */
    public static final String GET_PRIVILEGE_MONEY_DETAILS= " /hxjb/prerogative/v1/get_save_money_instructions.do";
}
