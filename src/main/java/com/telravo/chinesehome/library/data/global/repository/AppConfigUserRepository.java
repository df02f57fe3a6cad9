/*
 * Implements the app-config use case over the network: getAppConfig obtains an AppConfigApiService
 * from ApiServiceFactory and hands back its Observable unchanged, so the request runs only when a
 * caller subscribes.
 */
package com.telravo.chinesehome.library.data.global.repository;

import com.telravo.chinesehome.library.base.config.bean.Category;
import com.telravo.chinesehome.library.base.config.bean.CategoryWrap;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.global.api.AppConfigApiService;
import com.telravo.chinesehome.library.domain.global.usecase.IAppConfigUseCase;

import io.reactivex.Observable;

import java.util.List;

public class AppConfigUserRepository implements IAppConfigUseCase {

    @Override
    public Observable<CategoryWrap> getAppConfig(String city_id) {
        // A service is created on each call, and the city id goes through untouched as the city_id
        // query.
        return ApiServiceFactory.create(AppConfigApiService.class).getAppConfig(city_id);
    }

    @Override
    public Observable<List<Category>> fetch() {
        return null;
    }
}
