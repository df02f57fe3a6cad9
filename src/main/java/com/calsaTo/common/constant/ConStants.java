/*
 * Gathers the server base addresses and the full request URLs the app calls, as string constants
 * built by joining a base with a path. Five bases split the traffic: general user, product, coupon
 * and activity calls; account calls; cart and order calls; static web pages; and a map lookup.
 * Callers use the entries in the nested URLS class as written, and several of those entries
 * resolve to the very same string. Because every value is a compile-time constant, its text is
 * copied into each class that reads it.
 */
package com.calsaTo.common.constant;

/**
 * Since each field is a static final String formed from literals, javac inlines the value into the
 * classes that use it, so after a base changes every caller must be recompiled or it keeps the old
 * text.
 */
public class ConStants
{
    /**
     * Base for most URLS entries: user profile, messages, scores, addresses, coupons, tickets,
     * products, configuration, activities and cash-back calls all start with it.
     */
    public static final String HXJBSERVER = "https://api.homefair.example/hxjb";//客户

    /**
     * Same text as HXJBSERVER, but only GEREGISTER, LOGIN, GERFINDPASSWORD and GETCHANAGEPASSWORD
     * build on it, so editing it moves just those four account calls; GETVERIFICATION uses
     * HXJBSERVER instead.
     */
    public static final String HXJBSERVERS = "https://api.homefair.example/hxjb";

    /**
     * Base for the cart, payment, order-list, lottery, sharing and cancel-order entries, whose
     * paths fall under several families such as cart, specialsale, uniform, non-uniform, lottery,
     * orders-centre and order; changing it moves all of them at once.
     */
    public static final String HXJBORDERSERVER = "https://api.homefair.example/order";//订单

    /**
     * Prefixed only to the static rule and FAQ pages: MONEY_GO_HOME_ACT_REGULAR,
     * RETURN_MONEY_NORMAL_QUESTION, SUPER_BRAND_ACT_REGULAR and MONEY_HOME_ACTIVITY_RULES.
     * GET_SINGLE_PAGE, GET_GOODINFO_DATA and GET_HELP_DATA write out the same host as full
     * literals, so editing this constant does not move them. MONEY_HOME_ACTIVITY_RULES and
     * MONEY_GO_HOME_ACT_REGULAR resolve to the same page. For city 12 the caller of
     * SUPER_BRAND_ACT_REGULAR appends "12.html", giving a page ending in activity_rule_12.html.
     */
    public static final String HXJBSERVERWAP = "http://wap.homefair.example";//接口

    /**
     * Used by GETCITYIDBYLATLNG alone, so it serves only the lookup from coordinates to a city id.
     */
    public static final String HXJBSERVERMSV = "http://api.homefair.example/msv";//接口

    /**
     * A complete endpoint rather than a base; URLS.UPLOAD_GOOD_BITMAP points at this same string,
     * so both upload names hit one address.
     */
    public static final String UPLOAD_IMAGE = "http://api.homefair.example/file/v1.0/uploadImage";// 上传图片
    
    
    /* 推荐返现 */
    public static final String MONEY_GO_HOME_ACT_REGULAR = HXJBSERVERWAP
            + "/static_source/zxf/hdgz.jsp";

    /** 返现常见问题Url */
    public static final String RETURN_MONEY_NORMAL_QUESTION = HXJBSERVERWAP + "/static_source/zxf/cjwt.jsp";

    /** 超值品牌活动规则的URL(省去城市id==需要拼接上城市ID.html) */
    public static final String SUPER_BRAND_ACT_REGULAR = HXJBSERVERWAP
            + "/static_source/activity_rule_";

    /**
     * A non-static inner class, but its fields are compile-time constants, which Java allows
     * there, so callers read them as ConStants.URLS.NAME without any instance. Some entries share
     * a value: GETHOMEADV with GETINDEXADENTITY, and ADDTICKETSBYUSERIDCITYID with ADDTICKETS,
     * each pair resolving to one endpoint. The three page entries at the top end in "?", so query
     * pairs are appended right after it. CANCELORDER has no ".do" suffix, unlike its neighbours,
     * so it must be used exactly as written.
     */
    public class URLS
    {

        /**
         * 获取wap2.0详情
         */
        public static final String GET_SINGLE_PAGE = "http://wap.homefair.example/app/p.do?";

        /**
         * 获取产品详情
         */
        public static final String GET_GOODINFO_DATA = "http://wap.homefair.example/app/goodInfo.do?";
        
        /**
         * 获取帮助
         */
        public static final String GET_HELP_DATA = "http://wap.homefair.example/app/help.do?";

        /**
         * Holds a short code, not an address, and unlike the entries around it no base is prefixed
         * to it.
         */
        public static final String GETFROMPRRV = "LEMK";

        /**
         * 用户注册接口
         */
        public static final String GEREGISTER = HXJBSERVERS
                + "/user/account/v1.0/user_register.do";

        /**
         * 用户登录接口
         */
        public static final String LOGIN = HXJBSERVERS
                + "/user/account/v1.0/user_login.do";

        /**
         * 获取注册的验证码
         */
        public static final String GETVERIFICATION = HXJBSERVER
                + "/message/v1.0/get_verification_code.do";

        /**
         * 找回密码
         */
        public static final String GERFINDPASSWORD = HXJBSERVERS
                + "/user/account/v1.0/forgot_password.do";

        /**
         * 获取开通的城市信息
         */
        public static final String GETOPENCITY = HXJBSERVER
                + "/city/v1.0/get_city_list.do";

        /**
         * 获取会员码的图片
         */
        public static final String GETMEMBERIMAGE = HXJBSERVER
                + "/code/v1.0/use_as_barcode.do";

        /**
         * 会员卡信息查询
         */
        public static final String GETMEMBERCARD = HXJBSERVER
                + "/user/card/v1.0/get_member_cards.do";

        /**
         * 获取首页广告
         */
        public static final String GETHOMEADV = HXJBSERVER
                + "/advertisement/v1.0/get_banners_by_position.do";

        /**
         * 获取首页图片
         */
        public static final String GETINDEXADENTITY = HXJBSERVER
                + "/advertisement/v1.0/get_banners_by_position.do";

        /**
         * 获取首页的产品信息
         */
        public static final String GETHOMEGOOD = HXJBSERVER
                + "/product/v1.0/get_home_products.do";

        /**
         * 获取场馆地图
         */
        public static final String GETRESULTSITEMAPS = HXJBSERVER
                + "/config/v1.0/get_venue_plane_graph.do";

        /**
         * 获取帮助的列表信息
         */
        public static final String GETHELPLIST = HXJBSERVER
                + "/help-info/v1.0/get_help_infomation.do";

        /**
         * 问题反馈
         */
        public static final String ADDFEEDBACK = HXJBSERVER
                + "/feedback/v1.0/user_feedback.do";

        /**
         * 获取优惠劵列表
         */
        public static final String GETCOUPONLIST = HXJBSERVER
                + "/coupon/v1.0/get_coupon_by_city.do";

        /**
         * 根据经纬度获取城市ID
         */
        public static final String GETCITYIDBYLATLNG = HXJBSERVERMSV
                + "/rest/v1/map/getcityinfobyxy.do";

        /**
         * 修改用户信息
         */
        public static final String EDITUSERPROFILE = HXJBSERVER
                + "/user/account/v1.0/modify_user_info.do";

        /**
         * 重置密码
         */
        public static final String GETCHANAGEPASSWORD = HXJBSERVERS
                + "/user/account/v1.0/reset_password.do";

        /**
         * 获取商品信息
         */
        public static final String GETSALEGOODLIST = HXJBSERVER
                + "/product/v1.0/get_special_sale_list.do";

        /**
         * 获取商品的详细信息
         */
        public static final String GETSALEGOODDETA = HXJBSERVER
                + "/product/v1.0/get_products_by_series.do";

        /**
         * 刷新用户消息
         */
        public static final String GETCARTGOODSNUMBER = HXJBSERVER
                + "/user/message/v1.0/refresh_user_message.do";

        /**
         * 获取通知
         */
        public static final String GETNOTICELIST = HXJBSERVER
                + "/user/message/v1.0/get_user_messages.do";

        /**
         * 获取积分列表
         */
        public static final String GETINTEGRAL = HXJBSERVER
                + "/user/score/v1.0/user_score_usage_record.do";

        /**
         * 地址添加或者修改
         */
        public static final String ADDEDITADDRESS = HXJBSERVER
                + "/user/address/v1.0/update_delivery_address.do";

        /**
         * 地址信息查询
         */
        public static final String GETADDRESS = HXJBSERVER
                + "/user/address/v1.0/query_delivery_address.do";

        /**
         * 获取优惠劵列表
         */
        public static final String GETGOODSCOUPON = HXJBSERVER
                + "/user/coupon/v1.0/get_user_coupon.do";

        /**
         * 添加到手机的购物车
         */
        public static final String ADDGOODSHOPCARD = HXJBORDERSERVER
                + "/cart/v1.0/add_to_cart.do";

        /**
         * 获取购物车里的商品信息
         */
        public static final String GETSHOPCARDLIST = HXJBORDERSERVER
                + "/cart/v1.0/get_cart_items.do";

        /**
         * 去结算 获取支付方式
         */
        public static final String GETPAYMENT = HXJBORDERSERVER
                + "/v1.0/payment.do";

        /**
         * 超值品牌活动相关 获取超值品牌列表
         */
        public static final String BRAND_LIST = HXJBSERVER
                + "/activity/v1.0/brand_list.do";

        /**
         * 超值品牌详情-gallery部分
         */
        public static final String ACTIVITY_BRAND_DETAIL = HXJBSERVER
                + "/activity/money-home/v1.0/activity_brand_detail.do";

        /**
         * 超值品牌商品列表
         */
        public static final String SUPER_BRAND_GOODS_LIST = HXJBSERVER
                + "/activity/v1.0/goods_list.do";

        /**
         * 超值品牌，商品详情
         */
        public static final String ACTIVITY_SUPPLIER_GOODS = HXJBSERVER
                + "/activity/v1.0/activity_supplier_goods.do";

        /**
         * 优惠劵领取
         */
        public static final String ADDCOUPONBYUSERID = HXJBSERVER
                + "/coupon/v1.0/get_a_coupon.do";

        /**
         * 保存订单
         */
        public static final String ADDSALEORDERS = HXJBORDERSERVER
                + "/specialsale/v1.0/save_order.do";

        /**
         * 订单列表，获取销售订单
         */
        public static final String GETMYSALEORDER = HXJBORDERSERVER
                + "/specialsale/v1.0/my_order_list.do";

        /**
         * 订单列表，获取非定制订单
         */
        public static final String GETSITEORDER = HXJBORDERSERVER
                + "/non-uniform/v1.0/my_order_list.do";

        /**
         * 订单列表，获取定制订单
         */
        public static final String GETMYUNIFYORDER = HXJBORDERSERVER
                + "/uniform/v1.0/my_order_list.do";

        /**
         * 订单列表，获取抽奖列表
         */
        public static final String GETLUCKDOAWLIST = HXJBORDERSERVER
                + "/orders-centre/v1.0/my_order_list.do";

        /**
         * 订单列表，获取奖券列表
         */
        public static final String GETCHOUJIANLIST = HXJBORDERSERVER
                + "/lottery/v1.0/get_lottery_order_list.do";

        /**
         * 摇奖
         */
        public static final String LOTTERYJIAN = HXJBORDERSERVER
                + "/lottery/v1.0/shake_lottery.do";

        /**
         * 获取优惠券
         */
        public static final String GETTICKETLIST = HXJBSERVER
                + "/user/ticket/v1.0/get_user_tickets.do";

        /**
         * 获取优惠券
         */
        public static final String ADDTICKETSBYUSERIDCITYID = HXJBSERVER
                + "/user/ticket/v1.0/get_ticket.do";

        /**
         * 兑换优惠券
         */
        public static final String ADDTICKETS = HXJBSERVER
                + "/user/ticket/v1.0/get_ticket.do";

        /**
         * 获取补现金列表
         */
        public static final String GETMYCASHBLACK = HXJBSERVER;

        /**
         * 版本
         */
        public static final String CHECKVERSIONES = HXJBSERVER
                + "/version/v1.0/check_appversion.do";

        /**
         * 获取返现金额规则
         */
        public static final String MONEY_HOME_ACTIVITY_RULES = HXJBSERVERWAP + "/static_source/zxf/hdgz.jsp";
        /**
         * 9 获取提现渠道
         */
        public static final String BANKLIST = HXJBSERVER
                + "/user/cash-back/v1.0/bank_list.do";
        /**
         * 10 提现
         */
        public static final String APPLYCASH = HXJBSERVER
                + "/user/cash-back/v1.0/withdraw_deposit.do";
        /**
         * 11 获取提现详情
         */
        public static final String GETCASHBACKDETAIL = HXJBSERVER
                + "/user/cash-back/v1.0/detail.do";

        /********************************** 返现送礼品 ****************************************/

        /**
         * 1 查询是否有参加活动的资格
         */
        public static final String MONEY_GO_HOME_LIST = HXJBSERVER
                + "/activity/money-home/v1.0/brand_list.do";

        /**
         * 3. 商家返现活动 品类列表
         */
        public static final String MONEY_GO_HOME_CATEGORY_CONFIG = HXJBSERVER
                + "/activity/money-home/v1.0/category_config.do";

        /**
         * 4. 输入办卡信息
         */
        public static final String MONEY_HOME_GET_CARD = HXJBSERVER
                + "/activity/money-home/v1.0/get_card.do";
        /**
         * 6.返现活动 “订单录入”操作
         */
        public static final String ORDER_ENTRY = HXJBSERVER
                + "/activity/money-home/v1.0/order_entry.do";

        /**
         * 7.返现活动申请返现操作
         */
        public static final String APPLY_COMMIT = HXJBSERVER
                + "/activity/money-home/v1.0/apply_commit.do";

        /**
         * 8. 根据申请码查询网点列表
         */
        public static final String POI_BY_CARD = HXJBSERVER
                + "/activity/money-home/v1.0/query_poi_by_card.do";

        /**
         * 7. 供应商活动POI列表接口
         */
        public static final String SUPPLIER_ACTIVITY_POI = HXJBSERVER
                + "/activity/v1.0/supplier_activity_poi.do";

        /**
         * 8.返现活动申请返现操作 申请返现规则
         */
        public static final String APPLY_CASH_BACK = HXJBSERVER
                + "/activity/money-home/v1.0/apply_cash_back.do";

        /**
         * 9. 返现送礼服 复选框被选中后的点击事件
         */
        public static final String EDIT_TRADE_ACCOUNT = HXJBSERVER
                + "";

        /**
         * 10. 点击绑定银行卡
         */
        public static final String GETUSERBANKACCOUNT = HXJBSERVER
                + "";

        /**
         * 11. 保存当前的交易账号
         */
        public static final String SAVE_TRADE_ACCOUNT = HXJBSERVER
                + "/user/cash-back/v1.0/save_trade_account.do";

        /**
         * 12. 获取交易的账号
         */
        public static final String GET_TRADE_ACCOUNT = HXJBSERVER
                + "/user/cash-back/v1.0/get_trade_account.do";

        /**
         * 13. 取消申请
         */
        public static final String CANCEL_CASH_BACK = HXJBSERVER
                + "/activity/money-home/v1.0/cancel_apply.do";
        /**
         * 14. 返现详情
         */
        public static final String CASHBACK_DATILS = HXJBSERVER
                + "/activity/money-home/v1.0/cash_back_detail.do";

        /**
         * 15. 删除申请的订单
         */
        public static final String DELETE_OEDERS = HXJBSERVER
                + "/activity/money-home/v1.0/del_apply_order.do";
        
        /**
         * 17. 晒单奖 / 订单 分享接口
         */
        public static final String SHARE_ORDER = HXJBORDERSERVER
                + "/v1.0/share_order.do";

        /**
         * 18. 产品分享获得积分接口
         */
        public static final String SHARE_GOODS = HXJBORDERSERVER
                + "/v1.0/share_goods.do";

        /**
         * 1. 提交用户投诉接口
         */
        public static final String COMPLAIN_RIGHTS = HXJBSERVER
                + "/activity/money-home/v1.0/user_complaint.do";

        /**
         * 获取配置信息接口
         */
        public static final String GETAPPCONFIG = HXJBSERVER
                + "/config/v1.0/get_app_config.do";

        /** 取消订单 */
        public static final String CANCELORDER = HXJBORDERSERVER
                + "/order/v1.0/cancel";

        /** 从购物车移除商品 */
        public static final String REMOVESHOPCARD = HXJBORDERSERVER
                + "/cart/v1.0/remove_item_from_cart.do";

        /** 上传商品图片 */
        public static final String UPLOAD_GOOD_BITMAP = UPLOAD_IMAGE;

    }

}
