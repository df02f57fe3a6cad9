/*
 * Retrofit GET endpoints for the express screen: a coupon user count returned as a BaseStringWrap,
 * and a paged goods list returned as an AppointWrap. Each parameter is sent under the name in its
 * @Query annotation, so pageSize goes out as pagesize while topage keeps its name. The paths are
 * relative, so Retrofit resolves them against the base URL of the instance that creates the
 * service.
 */
package com.telravo.chinesehome.library.data.express.api;

import com.telravo.chinesehome.library.base.bean.BaseStringWrap;
import com.telravo.chinesehome.library.domain.express.bean.AppointWrap;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExpressApiService {

    /**
     * 获取优惠券使用人数
     *
     * @param cityId
     * @return
     */
    @GET(ExpressApiConstant.GET_NEW_TICKET_USER)
    Observable<BaseStringWrap> getNewTicketUser(@Query("city_id") String cityId);

    /**
     * 获取推荐的商品列表
     *
     * @param cityId
     * @param typeId
     * @param userId
     * @param topage
     * @param pageSize
     * @return
     */
    @GET(ExpressApiConstant.GET_RECOMMEND_GOOD_LIST)
    Observable<AppointWrap> getGoodList(@Query("city_id") String cityId,
                                        @Query("type_id") int typeId,
                                        @Query("user_id") String userId,
                                        @Query("topage") int topage,
                                        @Query("pagesize") int pageSize);


}
