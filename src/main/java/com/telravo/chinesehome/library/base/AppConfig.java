package com.telravo.chinesehome.library.base;

import com.telravo.chinesehome.library.base.manager.CityManager;

/**
 * App-wide keys, startUI operation codes and paging defaults shared across screens.
 */
public class AppConfig {

    // 数据缓存key
    public static final String DISK_CACHE_KEY = "_hm_disk_cache_key";

    /**
     * startUI 启动 ui 传递的参数类型
     */
    public interface OperateType {
        /**
         * The codes are not in order and some values are skipped, so a new code must be checked
         * against every value already used here.
         */
        int TYPE_APPOINT_GOOD_DETAIL = 1;   // 指定商品详情
        int TYPE_WEB_VIEW = 2;  // 跳转到H5页面
        int TYPE_PUBLISH_COMMENT = 8;   // 发布点评

        int TYPE_GET_TICKET = 24;   // 即可领取预约入场
        int TYPE_TICKET_LIST = 22;   // tab 之一 ， 门票列表
        int TYPE_TICKET_LIST_2 = 25; // 商家提供的门票列表
        int TYPE_LUCKY_DRAW = 21; // 抽奖活动：抽奖
        int TYPE_MINE_TICKET = 20;    // 我的抽奖活动门票列表
        int TYPE_VISIT_EXPRESS = 23; // 预约 展馆 专线 ;
        int TYPE_VISIT_EXPRESS_2 = 27; // 预约 展馆 专线 第二个入口;
        /**
         * A list of this type opens TYPE_APPOINT_GOOD_DETAIL, so the two codes must stay distinct.
         */
        int TYPE_APPOINT_GOOD_LIST = 26; // 指定的商品列表 ; 再跳转到 {@link #TYPE_APPOINT_GOOD_DETAIL} 对应的界面
        int TYPE_EXPRESS = 30; // 预约专线

        // 门户中心
        int TYPE_ACTIVITY_LIST = 31;    // 展馆活动
        int TYPE_FEED_LIST = 32;    // 展馆使用案例
        int TYPE_HOUSE_DIARY_LIST = 33; // 为您点评的装修心得

        //  博客中心的走入嘉宾
        int TYPE_COMMENT_WRAP = 34;
        //  博客中心的家装指南
        int TYPE_CONTENT_WRAP = 35;
        // 专属服务
        int TYPE_EXPOSITION_GOOD_LIST = 36;
        // 惊喜优惠 中的优惠券
        int TYPE_COUPON_LIST = 37;
        // 汇美商品，跳转订单支付页面
        int TYPE_ORDER_PAYMENT  = 38;

        //声色周边 列表
        int TYPE_DECORATE_SHOP = 39;
        // 商品详情
        int TYPE_SKU_GOOD_DETAIL = 40;
        // 正式 话题
        int TYPE_TOPIC_DETAIL = 41;


        //  材料馆  列表
        int TYPE_MATERIAL_SHOP = 42;
        // 爆款详情
        int TYPE_EXPLOSION_GOOD_DETAIL = 43;
        // 高端定制、私人顾问、品牌合作 of 汇美专享
        int TYPE_PRIVILEGE_GOOD_ALBUM_LIST = 44;
        // 商家活动列表
        int TYPE_MERCHANT_ACTIVITY_LIST = 45;
        // 话题列表
        int TYPE_TOPIC_LIST = 46;


        //  我的装修  --  用户订单
        int TYPE_USER_ORDER_LIST = 47;

    }


    // 图片案例界面传递 案例 ID
    public static final String FEED_SHOW_PICTURE_CASE_ID = "FEED_SHOW_PICTURE_CASE_ID";

    //图片案例的 flag
    public static final String FEED_SHOW_PICTURE_DETAIL_FLAG = "FEED_SHOW_PICTURE_DETAIL_FLAG";

    // 用户案例的 flag
    public static final String FEED_USE_CASE_DETAIL_FLAG = "FEED_USE_CASE_DETAIL_FLAG";
    // 案例类型 ID
    public static final String FEED_TYPE_ID = "FEED_TYPE_ID";

    //是否是app第一次启动
    public static final String IS_APP_FIRST_LAUNCH = "IS_APP_FIRST_LAUNCH";

    // 默认的page size
    public static final int DEFAULT_PAGE_SIZE = 10;

    //启动界面
    public static final String SPLASH_FLAG = "SPLASH_FLAG";

    // 默认的加载提示
    public static final String DEFAULT_LOADING_TIP = "加载中...";
    // 默认的评论数量
    public static final int DEFAULT_COMMENT_PAGE_SIZE = 5;
    // 获取缓存key，按当前城市区分
    public static String getCacheKey(Class cls) {
        // The selected city id is part of the key, so each city gets its own cache entry and
        // changing city never reads another city's data.
        return cls.getCanonicalName() + DISK_CACHE_KEY + ";" + "city_id" + CityManager.getSelectedCityId();
    }

    // 店铺列表的page size
    public static final int SHOP_PAGE_SIZE = 30;

}
