/*
 * Pages through the home recommend feed for the currently selected city and user, returning the
 * raw HomeFeedWrap for each page.
 */
package com.telravo.chinesehome.library.data.home.repository;

import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.base.IBaseListUseCaseWithPage;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeedWrap;

import io.reactivex.Observable;

/**
 * 首页 feed 列表
 */
public class HomeFeedRepository implements IBaseListUseCaseWithPage<HomeFeedWrap> {

    @Override
    public Observable<HomeFeedWrap> fetch(int page) {
        // The fixed arguments are page size 10 and top_position 1, and only the page number
        // varies; for example, fetch(2) requests pageIndex=2 with pageSize=10.
        return ApiServiceFactory.create(HomeApiService.class).getHomeRecommendFeedList("" + CityManager.getInstance().getSelectedCity().getId(),
                page, 10,
                1, UserManager.getUserIdStr(null));
    }

}
