/*
 * Shows topic search results through TopicSearchAdapter in a vlayout list without a toolbar.
 * setSearchKeyword accepts only a changed, non-empty keyword and reloads page 1.
 * getMainContentObservable then requests that keyword's topics ten at a time, with no city filter.
 */
package com.telravo.chinesehome.search.fragment;

import android.text.TextUtils;
import android.view.View;

import com.telravo.chinesehome.inspiration.adapter.TopicHomeAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.search.api.SearchApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;
import com.telravo.chinesehome.search.adapter.TopicSearchAdapter;

import io.reactivex.Observable;

public class TopicSearchFragment extends BaseNormalVlayoutFragment<Topic, TopicWrap, TopicHomeAdapter> {

    private String mSearchKeyword;
    private TopicSearchAdapter topicHomeAdapter;

    public void setSearchKeyword(String searchKeyword) {
        if (!searchKeyword.equals(mSearchKeyword) && !TextUtils.isEmpty(searchKeyword)) {
            mSearchKeyword = searchKeyword;
            fetchData(1, true);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Set after the base initView so the loading view exists; the message asks the user to try
        // a different word.
        mLoadingView.setLoadEmptyTips("暂无相关内容，换个词试试吧。");
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Created on the first call and reused for every later call.
        if (topicHomeAdapter == null) {
            topicHomeAdapter = new TopicSearchAdapter();
        }
        return topicHomeAdapter;
    }

    @Override
    protected Observable<TopicWrap> getMainContentObservable(int topage) {
        Observable<TopicWrap> observable = null;
        // Without a keyword, the refresh indicator is stopped and null is returned instead of a
        // request.
        if (TextUtils.isEmpty(mSearchKeyword)) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            observable = ApiServiceFactory.create(SearchApiService.class).searchTopic(mSearchKeyword, topage, 10);
        }
        return observable;
    }

}
