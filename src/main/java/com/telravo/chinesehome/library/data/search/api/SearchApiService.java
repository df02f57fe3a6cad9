/*
 * Retrofit GET declarations for the app's search features: suggestion lists for brands and
 * inspiration, and paged results for shops, goods, comments, case-and-picture feeds, house diaries
 * and topics. Each method maps its arguments one to one onto query parameters. Each returns an
 * Observable that sends the request only when subscribed. SearchRepository calls four of these
 * methods with a fixed page size. The brand suggestion, shop and goods calls also filter by an
 * integer shop_type_id.
 */
package com.telravo.chinesehome.library.data.search.api;

import com.telravo.chinesehome.library.domain.brand.bean.ProductWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopWrap;
import com.telravo.chinesehome.library.domain.commnet.SearchCommentTipWrap;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiaryWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;
import com.telravo.chinesehome.library.domain.search.bean.SearchTipWrap;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paging uses the keys pageIndex and pageSize for every search except searchComment, which sends
 * the same two values under the lowercase keys topage and pagesize. searchHouseDiary and
 * searchTopic send no city_id, and searchDecorateCaseAndPicture also sends user_id. A null String
 * argument drops that key from the URL, while int arguments are always sent.
 */
public interface SearchApiService {

    /**
     * Brand suggestions carry no paging keys, unlike inspirationSearchTips. For example, city_id
     * "1", shop_type_id 2 and condition "sofa" become the query string
     * city_id=1&shop_type_id=2&condition=sofa, with each value URL-encoded.
     */
    @GET(SearchApiConstant.BRAND_SEARCH_TIPS)
    Observable<SearchTipWrap> brandSearchTips(
            @Query("city_id") String city_id,
            @Query("shop_type_id") int shop_type_id,
            @Query("condition") String condition);

    /**
     * params city_id
     * params param 搜索的内容
     * params pageIndex;
     * params pageSize;
     */
    @GET(SearchApiConstant.INSPIRATION_SEARCH_TIPS)
    Observable<SearchTipWrap> inspirationSearchTips(
                                              @Query("city_id") String city_id,
                                              @Query("param") String param,
                                              @Query("pageIndex") int toPage,
                                              @Query("pageSize") int pageSize);

    /**
     * @param city_id
     * @param condition 查询条件
     * @param toPage    页码
     * @param pageSize  pageSize
     */
    @GET(SearchApiConstant.SEARCH_SHOP)
    Observable<ShopWrap> searchShop(
            @Query("city_id") String city_id,
            @Query("shop_type_id") int shop_type_id,
            @Query("condition") String condition,
            @Query("pageIndex") int toPage,
            @Query("pageSize") int pageSize
    );


    /**
     * @param city_id
     * @param condition 查询条件
     * @param toPage    页码
     * @param pageSize  pageSize
     */
    @GET(SearchApiConstant.SEARCH_SKU_GOOD)
    Observable<ProductWrap> searchSkuGood(
            @Query("city_id") String city_id,
            @Query("shop_type_id") int shop_type_id,
            @Query("condition") String condition,
            @Query("pageIndex") int toPage,
            @Query("pageSize") int pageSize
    );

    /**
     * 评论搜索
     * @param city_id
     * @param condition
     * @param toPage
     * @param pageSize
     */
    @GET(SearchApiConstant.SEARCH_COMMENT)
    Observable<SearchCommentTipWrap> searchComment(
            @Query("city_id") String city_id,
            @Query("condition") String condition,
            @Query("topage") int toPage,
            @Query("pagesize") int pageSize
    );

    /**
     * 搜索装修案例和美图
     * city_id
     * condition
     * toPage
     * pageSize
     * user_id
     *
     */
    @GET(SearchApiConstant.SEARCH_DECORATE_CASE_AND_PICTURE)
    Observable<FeedWrap> searchDecorateCaseAndPicture(
            @Query("city_id") String city_id,
            @Query("condition") String condition,
            @Query("pageIndex") int toPage,
            @Query("pageSize") int pageSize,
            @Query("user_id") String user_id
    );

    /**
     * 搜索美日记
     * condition
     * pageIndex
     * pageSize
     */
    @GET(SearchApiConstant.SEARCH_HOUSE_DIARY)
    Observable<HouseDiaryWrap> searchHouseDiary(
            @Query("condition") String condition,
            @Query("pageIndex") int toPage,
            @Query("pageSize") int pageSize
    );

    /**
     * 搜索话题
     * condition
     * pageIndex
     * pageSize
     */
    @GET(SearchApiConstant.SEARCH_TOPIC)
    Observable<TopicWrap> searchTopic(
            @Query("condition") String condition,
            @Query("pageIndex") int toPage,
            @Query("pageSize") int pageSize
    );
}
