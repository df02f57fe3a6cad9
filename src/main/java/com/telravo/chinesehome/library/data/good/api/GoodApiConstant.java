/*
 * Relative URL paths for the goods endpoints, used by the GoodApiService annotations; the first
 * three serve the hot-goods list and reservation, the rest serve the reservation goods list,
 * reservation and series detail.
 */
package com.telravo.chinesehome.library.data.good.api;

public class GoodApiConstant {
    public static final String GET_EXPLOSION_GOOD_LIST = "/hxjb/goods/v3/list";
    public static final String EXPLOSION = "/hxjb/reserve/v2.0/bp_reserve";
    public static final String JB_HOME_GOODS_LIST = "/hxjb/goods/v3/jb_home_goods_list";

    //预约
    public static final String GET_APPOINT_GOOD_LIST = "/hxjb/product/v2.0/list.do";
    public static final String APPOINT = "/hxjb/reserve/v2.0/goods_reserve";
    //预约商品详情
    public static final String GET_APPOINT_GOOD_DETAIL = "/hxjb/product/v2.0/goods_series_detail.do";
}
