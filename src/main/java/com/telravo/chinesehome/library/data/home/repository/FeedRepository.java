/*
 * Loads pages of the inspiration recommend feed: fetch fills in the selected city and the current
 * user from the shared managers and forwards the filters to HomeApiService.getRecommendFeedList.
 */
package com.telravo.chinesehome.library.data.home.repository;

import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.library.domain.home.usecase.IFeedListUseCase;

import io.reactivex.Observable;

public class FeedRepository implements IFeedListUseCase {

    public Observable<FeedWrap> fetch(int toPage, String desiginStyleId, String houseTypeId, String spaceId, int sort_type, int top_position) {
        // The arguments are reordered to the service's order (spaceId goes after sort_type), the
        // city id becomes a string by concatenation, and the page size is fixed at 10.
        return ApiServiceFactory.create(HomeApiService.class).getRecommendFeedList("" + CityManager.getInstance().getSelectedCity().getId(),
                desiginStyleId, houseTypeId, sort_type, spaceId, UserManager.getUserIdStr(null), toPage, 10);
    }

}
