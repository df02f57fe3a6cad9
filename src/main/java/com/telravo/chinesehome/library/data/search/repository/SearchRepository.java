/*
 * Implements IFeedSearch by forwarding each keyword search to SearchApiService and always asking
 * for 10 results per page. It returns the Observable without subscribing, so the caller chooses
 * the threads and triggers the request.
 */
package com.telravo.chinesehome.library.data.search.repository;

import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.search.api.SearchApiService;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiaryWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;
import com.telravo.chinesehome.library.domain.search.bean.SearchTipWrap;
import com.telravo.chinesehome.library.domain.search.usecase.IFeedSearch;

import io.reactivex.Observable;

public class SearchRepository implements IFeedSearch {


    @Override
    public Observable<SearchTipWrap> searchTips(String city_id, String keyword, int toPage) {
        // keyword is sent under the param key; toPage 3 sends pageIndex=3 together with
        // pageSize=10.
        return ApiServiceFactory.create(SearchApiService.class).inspirationSearchTips(city_id, keyword, toPage, 10);
    }

    @Override
    public Observable<FeedWrap> searchDecorateCaseAndPicture(String city_id, String keyword, int toPage, String user_id) {
        // user_id goes last, after the fixed page size, matching the parameter order of the
        // interface method.
        return ApiServiceFactory.create(SearchApiService.class).searchDecorateCaseAndPicture(city_id, keyword, toPage, 10,user_id);

    }

    @Override
    public Observable<HouseDiaryWrap> searchHouseDiary(String keyword, int toPage) {
        // No city is passed here or in searchTopic, because those API methods take no city
        // argument.
        return ApiServiceFactory.create(SearchApiService.class).searchHouseDiary(keyword, toPage, 10);

    }

    @Override
    public Observable<TopicWrap> searchTopic(String keyword, int toPage) {
        return ApiServiceFactory.create(SearchApiService.class).searchTopic(keyword, toPage, 10);
    }

}
