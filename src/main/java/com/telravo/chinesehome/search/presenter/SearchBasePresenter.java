/*
 * Supplies search-tip suggestions to the search view as an Observable. fetchTips builds three tips
 * by appending 1, 2 and 3 to the keyword.
 */
package com.telravo.chinesehome.search.presenter;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.BasePresenterImpl;
import com.telravo.chinesehome.library.data.search.repository.SearchRepository;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchBasePresenter extends BasePresenterImpl<SearchContract.ISearchView> implements SearchContract.ISearchBasePresenter {

    private SearchRepository mSearchRepository = new SearchRepository();

    @Override
    public Observable<List<String>> fetchTips(String keyword) {
        // Placeholder tips derived from the keyword
        List<String> result = new ArrayList<>();
        result.add(keyword + "1");
        result.add(keyword + "2");
        result.add(keyword + "3");
        // A single-character keyword delays the emission by 3 seconds, and longer keywords emit at
        // once. keyword must not be null, since its length is read.
        return keyword.length() == 1 ? Observable.just(result).delay(3, TimeUnit.SECONDS) : Observable.just(result);
    }

}
