/*
 * Retrofit contract for the lookup lists that feed brand hall filtering: supplier categories, sort
 * options and the areas of one city. All three calls are GETs returning RxJava Observables, and
 * only the area call takes an argument, city_id, sent as a query parameter.
 */
package com.telravo.chinesehome.library.data.category.brand.api;

import com.telravo.chinesehome.library.base.bean.sort.SortTypeWrap;
import com.telravo.chinesehome.library.domain.brand.bean.AreaWrap;
import com.telravo.chinesehome.library.domain.category.brand.bean.BrandCategoryItemWrap;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BrandCategoryApiService {

    /**
     * 品牌馆 筛选分类接口
     */
    @GET(BrandCategoryApiConstant.BRAND_FILTER_CATEGORY)
    Observable<BrandCategoryItemWrap> getBrandCategoryList();

    /**
     * 获取排序条件
     */
    @GET(BrandCategoryApiConstant.GET_SORT_TYPE)
    Observable<SortTypeWrap> getSortType();

    /**
     * 获取城市区域列表
     */
    @GET(BrandCategoryApiConstant.GET_CITY_AREA)
    Observable<AreaWrap> getCityAreaList(@Query("city_id") String city_id);
}
