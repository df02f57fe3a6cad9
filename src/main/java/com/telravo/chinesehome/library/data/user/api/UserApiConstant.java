/*
 * Endpoint paths for the user-facing Retrofit services: login by password, code or partner account
 * with phone binding, profile and password changes, feedback, coupons and cash tickets, addresses,
 * lottery, version check, publishing pictures and house diaries, the user's posts, favorites and
 * reservations, comments, and message-center actions. Most entries are relative paths resolved
 * against the host root of the base URL. The lottery list and detail entries and the WeChat token
 * URL are absolute and replace the base URL. The /payonline entries keep the base host but use a
 * different path root than /hxjb.
 */
package com.telravo.chinesehome.library.data.user.api;

public class UserApiConstant {
    /**
     * This value also prefixes GET_WXACCEESS_TOKEN. Both are compile-time constants, so the
     * concatenated value can still be used inside a Retrofit annotation.
     */
    public static final String BASE_WX_GET_ACCESS_TOKEN = "https://api.weixin.qq.com/";
    public static final String GET_WXACCEESS_TOKEN = BASE_WX_GET_ACCESS_TOKEN+"/sns/oauth2/access_token";

    public static final String USER_GET_VERIFICATION_CODE = "/hxjb/message/v1.0/get_verification_code.do";//用户获取验证码
    /**
     * The login paths mix the versions v1.0, v2.0 and v3 under the same account prefix, so each
     * constant has to be updated on its own when the server changes a version.
     */
    public static final String USER_LOGIN_BY_PASS = "/hxjb/user/account/v1.0/user_login.do";//用户登录
    public static final String USER_LOGIN_RESET_PASS = "/hxjb/user/account/v1.0/forgot_password.do";//重置密码
    public static final String USER_LOGIN_REGISTER = "/hxjb/user/account/v3/regist";  // 注册
    public static final String USER_LOGIN_BY_MOBIL_AND_CODE = "/hxjb/user/account/v2.0/user_login_bycode.do";//验证码登录
    public static final String USER_CHANGEUSERNAME = "/hxjb/user/account/v1.0/modify_user_info.do";//修改用户昵称
    public static final String USER_CHANGEPWD = "/hxjb/user/info/v3/reset_password";//修改密码
    public static final String USER_FEEDBACK = "/hxjb/feedback/v1.0/user_feedback.do";//用户反馈
    public static final String REFRESH_USER_MESSAGE="/hxjb/user/message/v1.0/refresh_user_message.do"; // 获取用户最新消息数量

    public static final String GET_COUPON_LIST ="/hxjb/coupon/v2.0/get_category_coupon.do";
    /**
     * Partner login and its phone-binding step share one prefix, with BINDING_MOBILE nested under
     * the partner_login path.
     */
    public static final String PARTNE_LOGIN="/hxjb/user/account/v3/partner_login";
    public static final String BINDING_MOBILE="/hxjb/user/account/v3/partner_login/bind_mobile";

    //提交我要预约
    public static final String ZX_CONFIRM_MEASURE = "/hxjb/reserve/v2.1/zx_confirm_measure";
    /**
     * Measure and contract confirmations sit side by side under the v2.1 reserve prefix, as does
     * GET_USER_APPOINT_DECORATECOM_LIST further down.
     */
    public static final String ZX_CONFIRM_CONTRACT = "/hxjb/reserve/v2.1/zx_confirm_contract";

    /**
     * Coupon paths are split between the coupon service (category list, get_a_coupon, brand list)
     * and the per-user coupon service used here. Cash tickets use the separate /user/ticket
     * prefix.
     */
    public static final String USER_GETMYCOUPONLIST ="/hxjb/user/coupon/v2.0/get_user_category_coupon.do";//用户优惠券列表
    public static final String USER_GETCOUPONT="/hxjb/coupon/v1.0/get_a_coupon.do";//用户领取优惠券
    public static final String GET_USER_HAVING_TICKET="/hxjb/user/ticket/v2.0/get_user_tickets.do"; //获取用户的现金券信息

    public static final String BRAND_COUPON_LIST = "/hxjb/coupon/v3/list";
    public static final String GET_USER_TICKET="/hxjb/user/ticket/v2.0/get_ticket.do";//用户领取现金券
    public static final String CHECK_USER_GETTICKET="/hxjb/user/ticket/v2.0/check_user_get_ticket.do";//用户领取现金券之前检查

    /**
     * One endpoint covers both adding and editing an address; reading the address list uses
     * GET_MYADDRESS_LIST instead.
     */
    public static final String USER_ADDOREDIT_MYADDRESS ="/hxjb/user/address/v1.0/update_delivery_address.do";//用户新增地址


    /**
     * Starting a draw and reading the user's drawn codes use different prefixes: drawaward and
     * drawaward/user.
     */
    public static final String START_LOTTERY = "/hxjb/drawaward/v1.0/go";
    public static final String GET_LOTTERY_CODES = "/hxjb/drawaward/user/v1.0/draw_codes";//已抽中卡券列表

    public static final String CHECK_APPVERSION = "/hxjb/version/v1.0/check_appversion.do";

    /**
     * 美图
     */
    public static final String RELEASE_BEAUTIFUL_PIC = "/hxjb/publish/v3/mito";

    /**
     * 美日记
     */

    public static final String RELEASE_HOUSE_DIARY = "/hxjb/publish/v3/house/create";
    // 保存房屋图片
    public static final String SAVE_ZX_HOUSE_IMAGES = "/hxjb/publish/v3/house_image/save";
    // 修改美日记
    public static final String UPDATE_HOUSE_DIARY = "/hxjb/publish/v3/house/update";
    //发布美日记
    public static final String RELEASE_HOUSE_INFO = "/hxjb/publish/v3/house/publish";
    //最新的草稿
    public static final String GET_LATEST_HOUSE_DRAFT = "/hxjb/publish/v3/latest_house_draft";
    //查询房屋图片
    public static final String GET_HOUSE_IMAGE_LIST = "/hxjb/publish/v3/house_image_list";
    //删除已上传的房屋图片
    public static final String DELETE_HOUSE_IMAGE = "/hxjb/publish/v3/house_image/del";


    /**
     * 我的发布
     */
    public static final String GET_USER_HOUSE_DIARY = "/hxjb/user/info/v3/publish/list";

    /**
     * 我的地址
     */
    public static final String GET_MYADDRESS_LIST = "/hxjb/user/address/v1.0/query_delivery_address.do";




    /**
     * 我的预约列表
     */
    public static final String GET_USER_APPOINT_GOODS_LIST = "/hxjb/user/info/v3/reserve/goods_list";
    /**
     * 我的收藏
     */
    public static final String GET_USER_COLLECTION_LIST = "/hxjb/user/info/v3/collect/list";
    /**
     * 美图案例删除，美图删除
     */
    public static final String SAVE_DEL_SELECT = "/hxjb/user/info/v3/case/del";

    /**
     * This list uses the v2.1 reserve path, while the jc and activity lists below and the goods
     * list above use the v3 user/info/reserve path.
     */
    public static final String GET_USER_APPOINT_DECORATECOM_LIST = "/hxjb/user/reserve/v2.1/zx_reserve_list";
    public static final String GET_USER_APPOINT_JC_LIST = "/hxjb/user/info/v3/reserve/jc_list";
    public static final String GET_MY_SHOPACTIVITY = "/hxjb/user/info/v3/reserve/activity_list"; // 活动预约
    /**
     * Both comment paths are v2.1, unlike the v3 comment search in SearchApiConstant.
     */
    public static final String SAVE_COMMENTS = "/hxjb/comment/v2.1/save"; // 评价保存
    public static final String GET_ORDER_COMMENTS = "/hxjb/comment/v2.1/detail"; // 获取关联的评论信息

    public static final String GET_TOPIC_LIST = "/hxjb/inspiration/v3/themeing_list";


    /**
     * This path lives under user/info, while the rest of the message center uses the user_msg v3
     * prefix.
     */
    public static final String GET_USER_MESSAGE_INFO = "/hxjb/user/info/v3/msg/list";
    public static final String GET_USER_MESSAGE_HOME_LIST ="/hxjb//user_msg/v3/center"; // 获取消息的最上层列表

    public static final String GET_USER_MESSAGE_LIST ="/hxjb/user_msg/v3/list"; // 获取消息的二级列表
    public static final String GET_USER_MSG_CONTENT="/hxjb/user_msg/v3/content"; // 消息内容
    /**
     * Marking as read and deleting each have a default path plus a push_msg variant for system
     * messages. Marking as read also has an all_msg variant, while deleting has none.
     */
    public static final String MARK_MESSAGE_READ = "/hxjb/user_msg/v3/mark_as_read";
    public static final String MARK_SYSTEM_MESSAGE_READ = "/hxjb/user_msg/v3/mark_as_read/push_msg";
    public static final String MARK_ALL_MESSAGE_READ = "/hxjb/user_msg/v3/mark_as_read/all_msg";
    public static final String DELETE_MESSAGE = "/hxjb/user_msg/v3/del";
    public static final String DELETE_SYSTEM_MESSAGE = "/hxjb/user_msg/v3/del/push_msg";


    /**
     * 抽奖列表
     */
    public static final String GET_LUCKDRAW_LIST ="https://api.backend.example//order/lottery/v1.0/get_lottery_order_list.do";
    /**
     * 抽奖详细
     */
    public static final String GET_LUCKDRAW_DATEILS ="https://api.backend.example//order/lottery/v1.0/shake_lottery.do";

    /**
     * 获取单个订单信息
     */
    public static final String GET_PAYORDER_INFO = "/payonline/prerogative/order/v1.0/getInfoByOrderNum";
    /**
     * 获取微信支付订单
     */
    public static final String GET_PAIDWATER = "/payonline/prerogative/order/v1.0/wx/unifiedorder";
    /**
     * 申请退款
     */
    public static final String PREROGATIVE_REFUND="/payonline/prerogative/order/v1.0/applyRefund";

    /**
     * 取消订单
     */
    public static final String CANEL_DOPOSIT_ORDER = "/payonline/prerogative/order/v1.0/close";

    /**
     * 生成订单
     */
    public static final String GET_CREATE_COUPON = "/payonline/prerogative/order/v1.0/create";

    /**
     * 订单详情
     */
    public static final String GET_DOPOSIT_ORDER_DETAIL = "/hxjb/prerogative/v1/prerogative_order_detail.do";

}
