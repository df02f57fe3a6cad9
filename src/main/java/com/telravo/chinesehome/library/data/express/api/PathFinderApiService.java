/*
 * Declares the navigation data call: a GET for POI data (roads, merchants, barriers and more) with
 * city_id and session query parameters, returned as the PoiArrayWrap that ExpressPoiRepository
 * loads and parses.
 */
package com.telravo.chinesehome.library.data.express.api;

import com.telravo.chinesehome.library.domain.express.pathfinder.PoiArrayWrap;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface PathFinderApiService {

    /**
     * 获得poi数据信息,包含的数据有路，商户，止步栏等
     *
     * @param cityId
     * @param session
     * @return
     */
    @Headers("Domain-Name: path_finder_domain")
    @GET("/hxjb-navigation-sys/select/poi")
    Observable<PoiArrayWrap> getPoiList(@Query("city_id") String cityId, @Query("session") String session);

}
