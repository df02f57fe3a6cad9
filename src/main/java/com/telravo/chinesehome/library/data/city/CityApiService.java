/*
 * Retrofit interface with one parameterless POST whose reply is parsed into a CityWrap holding the
 * city list.
 */
package com.telravo.chinesehome.library.data.city;

import com.telravo.chinesehome.library.base.city.bean.CityWrap;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface CityApiService {

    @POST(CityApiConstant.GET_CITY_LSIT)
    Observable<CityWrap> getCityList();
}
