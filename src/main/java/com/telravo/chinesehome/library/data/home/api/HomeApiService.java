/*
 * Retrofit interface for the home page, the inspiration feed and the content collections. Every
 * method builds its request from a HomeApiConstant path plus query parameters and returns an
 * Observable of the parsed wrapper; no method sends a body. Some endpoints are declared twice with
 * different response types: the banner path parses as HomeOperateWrap or BannerWrap, and the
 * recommend-feed path as HomeFeedWrap or FeedWrap. getActivityList is the one call that takes its
 * city and area ids as ints.
 */
package com.telravo.chinesehome.library.data.home.api;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.domain.category.operate.bean.ExpressOperateWrap;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperateWrap;
import com.telravo.chinesehome.library.domain.home.bean.ArticleDetailWrap;
import com.telravo.chinesehome.library.domain.home.bean.BannerWrap;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.library.domain.home.bean.HmActivityWrap;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeedWrap;
import com.telravo.chinesehome.library.domain.home.bean.SpecialTopicWrap;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeApiService {

    /**
     * Shares its path and query names with getBanner below; only the wrapper the JSON is parsed
     * into differs, so a change to the banner response format affects both.
     */
    @POST(HomeApiConstant.HOME_BANNER)
    public Observable<HomeOperateWrap> getHomeBanners(@Query("city_id") String city_id, @Query("position") String position);

    @POST(HomeApiConstant.GET_HME_BANNER_V2_0)
    Observable<BannerWrap> getBanner(@Query("city_id") String city_id, @Query("position") String position);

    /**
     * The constant path already holds city_id=1, and Retrofit appends this city_id after it, so
     * the request carries both values.
     */
    @GET(HomeApiConstant.HOME_OPERATE)
    public Observable<BaseBeanListWrap> getHomeOperate(@Query("city_id") String city_id);

    /**
     * Home configuration for a given app version and city, parsed into the same HomeOperateWrap as
     * getHomeBanners.
     */
    @GET(HomeApiConstant.HOME_CONFIG_V3)
    public Observable<HomeOperateWrap> getHomeConfigV3(@Query("app_version") String app_version, @Query("city_id") String city_id);

    /**
     * Takes the same query parameters as getHomeConfigV3 but uses a different path and returns an
     * ExpressOperateWrap.
     */
    @GET(HomeApiConstant.EXPRESS_CONFIG_V3)
    public Observable<ExpressOperateWrap> getExpressConfig(@Query("app_version") String app_version, @Query("city_id") String city_id);

    //首页推荐列表
    @GET(HomeApiConstant.HOME_RECOMMEND_FEED_LIST)
    public Observable<HomeFeedWrap> getHomeRecommendFeedList(@Query("city_id") String city_id, @Query("pageIndex") int pageIndex,
                                                             @Query("pageSize") int pageSize, @Query("top_position") int top_position,
                                                             @Query("user_id") String user_id);

    //首页推荐列表，返回 FeedWrap
    @GET(HomeApiConstant.HOME_RECOMMEND_FEED_LIST)
    public Observable<FeedWrap> getHomeRecommendFeedList2(@Query("city_id") String city_id, @Query("pageIndex") int pageIndex,
                                                          @Query("pageSize") int pageSize, @Query("top_position") int top_position,
                                                          @Query("user_id") String user_id);

    /**
     * 灵感列表
     */
    @GET(HomeApiConstant.INSPIRATION_RECOMMEND_FEED_LIST)
    public Observable<FeedWrap> getRecommendFeedList(@Query("city_id") String city_id, @Query("design_style_id") String design_style_id,
                                                     @Query("house_type_id") String house_type_id, @Query("sort_type") int sort_type,
                                                     @Query("space_id") String spaceId, @Query("user_id") String user_id,
                                                     @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //更新点击接口
    @POST(HomeApiConstant.UPDATE_CLICK_COUNT)
    Observable<BaseBeanListWrap> updateClickCount(@Query("id") String id);

    //获取专投数据
    @GET(HomeApiConstant.GET_SPECIAL_TOPIC_COLLECTION)
    Observable<SpecialTopicWrap> getSpecialTopicCollection(@Query("id") String id);

    //获取文章详情
    @GET(HomeApiConstant.GET_ARTICLE_DETAIL)
    Observable<ArticleDetailWrap> getArticleDetail(@Query("id") String article_id, @Query("user_id") String user_id);

    //获取活动列表
    @GET(HomeApiConstant.HM_ACTIVITY_LIST)
    Observable<HmActivityWrap> getActivityList(@Query("app_version") String app_version,
                                               @Query("area_id") int area_id,
                                               @Query("city_id") int city_id,
                                               @Query("topage") int topage,
                                               @Query("pagesize") int pagesize);

    //获取案例列表
    @GET(HomeApiConstant.CASE_LIST)
    Observable<FeedWrap> getCaseList(@Query("city_id") String city_id, @Query("design_style_id") String design_style_id,
                                     @Query("house_type_id") String house_type_id, @Query("sort_type") int sort_type,
                                     @Query("space_id") String spaceId, @Query("user_id") String user_id,
                                     @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Sends the article or topic id under the query name id and returns the generic
     * BaseBeanListWrap.
     */
    @POST(HomeApiConstant.ARTICAL_SHARE_COUNT)
    Observable<BaseBeanListWrap> articleShareCount(@Query("id") String article_id);

    /**
     * Case share counter; the Java parameter case_id is sent as the query id, like every other
     * counter call here.
     */
    @POST(HomeApiConstant.SHARE_COUNT)
    Observable<BaseBeanListWrap> shareCount(@Query("id") String case_id);

    /**
     * Topic share counter on the inspiration theme path; the parameter is named case_id, but
     * whatever id the caller passes is sent as id.
     */
    @POST(HomeApiConstant.TOPIC_SHARE_COUNT)
    Observable<BaseBeanListWrap> topicShareCount(@Query("id") String case_id);

}
