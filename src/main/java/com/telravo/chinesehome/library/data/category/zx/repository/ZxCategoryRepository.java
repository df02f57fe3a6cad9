/*
 * Implements IZxCategoryUseCase by calling the category endpoint through a Retrofit service made
 * by ApiServiceFactory.
 */
package com.telravo.chinesehome.library.data.category.zx.repository;

import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.category.zx.api.ZxCategoryApiService;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryWrap;
import com.telravo.chinesehome.library.domain.category.zx.usecase.IZxCategoryUseCase;

import io.reactivex.Observable;

public class ZxCategoryRepository implements IZxCategoryUseCase {
    @Override
    public Observable<ZxCategoryWrap> fetch() {
        // A service is made on every fetch, and the city id is always the fixed "1", not a
        // selected city; the returned Observable is passed through as it is.
        return ApiServiceFactory.create(ZxCategoryApiService.class)
                .getZxCategory("1");
    }
}
