/*
 * Four searches, each returning an RxJava Observable of its own wrap type. The case-and-picture
 * search also takes sort and orgCode, and searchTips takes type, user_id and to_page instead of a
 * key.
 */
package com.telravo.chinesehome.library.domain.search.usecase;

import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiaryWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;
import com.telravo.chinesehome.library.domain.search.bean.SearchTipWrap;

import io.reactivex.Observable;

public interface IFeedSearch {
    Observable<FeedWrap> searchDecorateCaseAndPicture(String key,String sort, int page, String orgCode);

    Observable<TopicWrap> searchTopic(String key, int page);

    Observable<HouseDiaryWrap> searchHouseDiary(String key, int page);

    Observable<SearchTipWrap> searchTips(String type, String user_id, int to_page);
}
