/*
 * Retrofit interface for the goods endpoints. Each method sends every argument as a URL query
 * parameter to a GoodApiConstant path and returns an Observable of the parsed wrapper. The two
 * list calls take identical paging arguments (city, user, category_id, goodType, topage, pagesize)
 * but hit different paths. The two reservation calls take the same city, goods series and user ids
 * and return a BaseBeanWrap.
 */
package com.telravo.chinesehome.library.data.good.api;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.domain.express.bean.AppointWrap;
import com.telravo.chinesehome.library.domain.express.bean.ExpressAppointWrap;
import com.telravo.chinesehome.library.domain.good.bean.AppointGoodWrap;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodApiService {

    //爆品
    @GET(GoodApiConstant.JB_HOME_GOODS_LIST)
    public Observable<ExpressAppointWrap> getJbHomeGoodsList(@Query("city_id") String city_id, @Query("user_id") String user_id);
    //爆品
    @POST(GoodApiConstant.GET_EXPLOSION_GOOD_LIST)
    public Observable<AppointWrap> getExplosionGoodList(@Query("city_id") String city_id, @Query("user_id") String user_id,
                                                        @Query("category_id") String category_id, @Query("goodType") int goodType,
                                                        @Query("topage") int topage, @Query("pagesize") int pagesize);

    /**
     * Posts a reservation to the EXPLOSION path; the argument order (city, series, user) matches
     * appoint below, which differs only in its path.
     */
    @POST(GoodApiConstant.EXPLOSION)
    public Observable<BaseBeanWrap> explision(@Query("city_id") String city_id, @Query("goods_series_id") String goods_series_id, @Query("user_id") String user_id);

    //预约商品列表
    @POST(GoodApiConstant.GET_APPOINT_GOOD_LIST)
    public Observable<AppointWrap> getAppointGoodList(@Query("city_id") String city_id, @Query("user_id") String user_id,
                                                      @Query("category_id") String category_id, @Query("goodType") int goodType,
                                                      @Query("topage") int topage, @Query("pagesize") int pagesize);
    /**
     * Reserves a goods series through the goods_reserve path and returns the generic BaseBeanWrap
     * result.
     */
    @POST(GoodApiConstant.APPOINT)
    public Observable<BaseBeanWrap> appoint(@Query("city_id") String city_id, @Query("goods_series_id") String goods_series_id, @Query("user_id") String user_id);

    //预约商品详情
    @POST(GoodApiConstant.GET_APPOINT_GOOD_DETAIL)
    public Observable<AppointGoodWrap> getAppointGoodDetail(@Query("goods_series_id") String goods_series_id, @Query("user_id") String user_id);

}
