/*
 * Implements IHomeOperate by creating a HomeApiService through ApiServiceFactory and returning the
 * home list call as an Observable. It holds no state of its own.
 */
package com.telravo.chinesehome.library.data.home.repository;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.global.usecase.IHomeOperate;

import io.reactivex.Observable;

/**
 * Can be created with no arguments, and every call goes straight to the network service.
 */
public class HomeOperateRepository implements IHomeOperate {

    /**
     * 获取新版首页列表
     */
    @Override
    public Observable<BaseBeanListWrap> getHomeOperate() {
        // Builds the service through ApiServiceFactory on every call and requests the home list
        // with the fixed argument "1"; callers receive the Retrofit Observable unsubscribed.
        return ApiServiceFactory.create(HomeApiService.class).getHomeOperate("1");
    }

}
