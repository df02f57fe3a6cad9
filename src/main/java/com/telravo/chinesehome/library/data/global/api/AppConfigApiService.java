/*
 * Retrofit interface for the home-config endpoint: getAppConfig posts with city_id as a query
 * parameter and emits the parsed CategoryWrap.
 */
package com.telravo.chinesehome.library.data.global.api;

import com.telravo.chinesehome.library.base.config.bean.CategoryWrap;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppConfigApiService {
    @POST(AppConfigApiConstant.GET_APP_HOME_CONFIG)
    public Observable<CategoryWrap> getAppConfig(@Query("city_id") String city_id);
}
