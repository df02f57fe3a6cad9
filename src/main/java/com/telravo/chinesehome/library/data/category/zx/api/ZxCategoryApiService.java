/*
 * Retrofit interface with a single POST to the absolute category URL; the city id is sent as the
 * city_id query parameter and the reply arrives as a ZxCategoryWrap.
 */
package com.telravo.chinesehome.library.data.category.zx.api;

import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryWrap;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ZxCategoryApiService {

    @POST(ZxCategoryApiConstant.ZX_CATEGORY)
    Observable<ZxCategoryWrap> getZxCategory(@Query("city_id") String cityId);
}
