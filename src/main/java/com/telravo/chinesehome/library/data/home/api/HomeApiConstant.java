/*
 * Relative URL paths for the home, inspiration and content-collection endpoints, used as Retrofit
 * annotation values in HomeApiService.
 */
package com.telravo.chinesehome.library.data.home.api;

public final class HomeApiConstant {

    /**
     * Same path as GET_HME_BANNER_V2_0; HomeApiService calls it through two methods to parse the
     * response into two different wrapper types.
     */
    public static final String HOME_BANNER = "/hxjb/advertisement/v1.0/get_banners_by_position.do";
    /**
     * This path already carries city_id=1, so a city_id query added by Retrofit is appended as a
     * second city_id parameter.
     */
    public static final String HOME_OPERATE = "/hxjb/home/v3/auth_recommend?city_id=1";
    public static final String HOME_CONFIG_V3 = "/hxjb/ad/v3/home";
    public static final String EXPRESS_CONFIG_V3 = "/hxjb/ad/v3/jb";

    //首页推荐列表地址
    public static final String HOME_RECOMMEND_FEED_LIST = "/hxjb/home/v3/auth_recommend";

    //灵感推荐列表地址
    public static final String INSPIRATION_RECOMMEND_FEED_LIST = "/hxjb/inspiration/v3/auth_recommend";

    //根据位置获取 banner
    public static final String GET_HME_BANNER_V2_0 = "/hxjb/advertisement/v1.0/get_banners_by_position.do";

    /**
     * Takes the clicked item's id as its only query parameter.
     */
    public static final String UPDATE_CLICK_COUNT = "/hxjb/ad/v3/updateClickCount";

    //获取专投详情数据
    public static final String GET_SPECIAL_TOPIC_COLLECTION = "/hxjb/collection/v3/detail";

    //获取文章详情
    public static final String GET_ARTICLE_DETAIL = "/hxjb/collection/v3/article/detail";

    //获取活动列表
    public static final String HM_ACTIVITY_LIST = "/hxjb/collection/v3/activity/list";

    //获取案例列表
    public static final String CASE_LIST = "/hxjb/collection/v3/case/list";

    //更新文章或专投分享数量
    public static final String ARTICAL_SHARE_COUNT = "/hxjb/collection/v3/article/repost";

    //更新案例分享数量
    public static final String SHARE_COUNT = "/hxjb/inspiration/v3/case/share_count/update";

    //更新专投分享数量
    public static final String TOPIC_SHARE_COUNT = "/hxjb/inspiration/v3/theme/share_count/update";

}
