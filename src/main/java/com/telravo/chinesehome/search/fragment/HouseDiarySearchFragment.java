/*
 * Searches house diaries by keyword and shows them in a vlayout-based list without a toolbar.
 * setSearchKeyword stores a new non-empty keyword and reloads page 1, and getMainContentObservable
 * turns the stored keyword and page into a request. Unlike the city-aware searches, this one sends
 * only the keyword, the page and a page size of 10.
 */
package com.telravo.chinesehome.search.fragment;

import android.text.TextUtils;
import android.view.View;

import com.telravo.chinesehome.inspiration.adapter.HouseDiaryAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.search.api.SearchApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiaryWrap;

import io.reactivex.Observable;

public class HouseDiarySearchFragment extends BaseNormalVlayoutFragment<HouseDiary, HouseDiaryWrap, HouseDiaryAdapter> {

    private String mSearchKeyword;
    private HouseDiaryAdapter houseDiaryAdapter;

    @Override protected boolean needToolbar() {
        return false;
    }

    @Override public void initView(View view) {
        super.initView(view);
        // Runs after the base initView so the loading view is already set up when the empty-result
        // message is applied.
        mLoadingView.setLoadEmptyTips("暂无相关内容，换个词试试吧。");
    }

    public void setSearchKeyword(final String searchKeyword) {
        if (!searchKeyword.equals(mSearchKeyword) && !TextUtils.isEmpty(searchKeyword)) {
            mSearchKeyword = searchKeyword;
            fetchData(1, true);
        }
    }

    @Override protected BaseVLayoutAdapter getMainContentAdapter() {
        // One HouseDiaryAdapter is made on the first call and reused after that.
        if (houseDiaryAdapter == null) {
            houseDiaryAdapter = new HouseDiaryAdapter();
        }
        return houseDiaryAdapter;
    }

    @Override protected Observable<HouseDiaryWrap> getMainContentObservable(final int topage) {
        Observable<HouseDiaryWrap> observable = null;
        // An empty keyword stops the refresh indicator and yields null rather than a request.
        if (TextUtils.isEmpty(mSearchKeyword)) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            observable = ApiServiceFactory.create(SearchApiService.class)
                    .searchHouseDiary(mSearchKeyword, topage, 10);
        }
        return observable;
    }
}
