package com.telravo.chinesehome.library.data.inspiration.api;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.CheckWordWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUseCaseDetailWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiaryWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.ReverseWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.ShowPictureDetailWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicHeadWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopiceDetailsWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserCommentWrap;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InspitationApiService {

    /**
     * 获取案例详情 (同时获取未登陆用户收藏，点赞状态)
     *
     * @param case_id 纪录ID
     * @param type_id 表类型，目前 6 单品大图 5 家装案例 7 家装日记 9 文章
     * @param user_id 用户ID
     * @return Observable<FeedUseCaseDetailWrap>
     */
    @GET("/hxjb/inspiration/v3/case_detail")
    public Observable<FeedUseCaseDetailWrap> caseDetail(
            @Query("is_edit") int is_edit,//是否编辑状态
            @Query("id") String case_id,//案例ID
            @Query("type_id") int type_id,//类型id
            @Query("user_id") String user_id
    );

    /**
     * 案例留言列表
     *
     * @param source_id
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("/hxjb/comment/v3/article_mito_house_comment")
    public Observable<UserCommentWrap> getCaseCommentList(
            @Query("source_id") String source_id,
            @Query("type_id") int type_id,
            @Query("user_id") String user_id,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * 房间留言列表
     *
     * @param house_id
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("/hxjb/comment/v3/article_mito_house_comment")
    public Observable<UserCommentWrap> getFeedUserComent(
            @Query("source_id") String house_id,
            @Query("type_id") int type_id,
            @Query("user_id") String user_id,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * 获取单品大图详情
     *
     * @param type_id 表类型，目前 6 单品大图 5 家装案例 7 家装日记 9 文章
     */
    @POST("/hxjb/inspiration/v3/singlehouse_mito_detail")
    public Observable<ShowPictureDetailWrap> getSingleHouseDetail(
            @Query("id") String id,
            @Query("case_id") String case_id,//案例ID
            @Query("type_id") int type_id,//类型id
            @Query("user_id") String user_id
    );

    /**
     * The text to check travels in the URL query, so long content is bounded by URL length limits
     * and is encoded by Retrofit.
     */
    @GET("/youzan/sensitive/checkWord")
    public Observable<CheckWordWrap> checkWord(
            @Query("content") String content
    );

    /**
     * 預約
     *
     * @param from_sys
     * @param reserve_type 预约类型
     * @param user_id      用户ID
     * @param shop_id      品牌或者商铺ID
     * @param city_id      城市ID
     * @return
     */
    @POST("/hxjb/reserve/v2.1/zx_reserve")
    public Observable<ReverseWrap> feedReserve(
            @Query("from_sys") String from_sys,
            @Query("reserve_type") String reserve_type,
            @Query("user_id") String user_id,
            @Query("shop_id") String shop_id,
            @Query("city_id") String city_id

    );

    /**
     * 发送留言或评论
     * @param city_id 城市ID
     * @param content 留言内容
     * @param source_id 源ID
     * @param type_id 类型
     * @param user_id 发送者的ID
     * @return
     */
    @POST("/hxjb/comment/v3/save")
    public Observable<BaseBeanWrap> saveComment(
            @Query("city_id") String city_id,
            @Query("content") String content,
            @Query("source_id") String source_id,
            @Query("type_id") int type_id,
            @Query("user_id") String user_id
    );

    /**
     *
     * @param id  评论的id
     * @param content 回复内容
     * @param user_id 楼主的用户id
     * @return
     */
    @POST("/hxjb/comment/v3/landloard_reply")
    public Observable<BaseBeanWrap> authorReply(
            @Query("comment_id") int id,
            @Query("content") String content,
            @Query("user_id") String user_id
    );


    /**
     * 获取最新的专题家装日记和装修案例列表
     *
     * @return
     */
    @GET("/hxjb/inspiration/v3/theme")
    public Observable<TopicHeadWrap> getTopicNow();

    /**
     * 获取历史的专题
     *
     * @return
     */
    @POST("/hxjb/inspiration/v3/themed")
    public Observable<TopicWrap> getTopichistory(
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * 获取專題頁面
     *
     * @return
     */
    @POST("/hxjb/inspiration/v3/theme_detail")
    public Observable<TopiceDetailsWrap> getTopiceDetails(
            @Query("id") int id,
            @Query("user_id") String user_id
    );

    /**
     * 获取某个專題的相关列表
     */
    @GET("/hxjb/inspiration/v3/theme_mito_house")
    public Observable<FeedWrap> getTopiceFeedList(
            @Query("city_id") String city_id,
            @Query("sort_type") int sort_type,
            @Query("theme_id") int theme_id,
            @Query("user_id") String user_id,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * 獲取已有的主題
     *
     * @param condition
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @POST("/hxjb/inspiration/v3/topic_search")
    public Observable<TopicWrap> getTopicSearch(
            @Query("condition") String condition,
            @Query("pageIndex") String pageIndex,
            @Query("pageSize") String pageSize
    );

    /**
     * 获取家装日记
     *
     * @param pageIndex   页数
     * @param pageSize    一页的个数
     * @param design_style_id 风格id
     * @param space_id         空间id
     * @param house_type_id        户型id
     * @param sort_type   排序方式
     * @return
     */
    @GET("/hxjb/inspiration/v3/house_filter")
    public Observable<HouseDiaryWrap> getHouseDiary(
            @Query("design_style_id") String design_style_id,
            @Query("house_type_id") String house_type_id,
            @Query("sort_type") int sort_type,
            @Query("space_id") String space_id,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

}
