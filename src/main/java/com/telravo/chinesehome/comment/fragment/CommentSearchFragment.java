/*
 * Lists comment search results for a keyword in the selected city, twenty per page, without its
 * own toolbar. The empty-state hint starts as a prompt to search and switches to a no-results
 * message once a first page has loaded.
 */
package com.telravo.chinesehome.comment.fragment;

import android.view.View;

import com.telravo.chinesehome.comment.adapter.CommentSearchAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.data.search.api.SearchApiService;
import com.telravo.chinesehome.library.domain.commnet.SearchComment;
import com.telravo.chinesehome.library.domain.commnet.SearchCommentTipWrap;

import io.reactivex.Observable;

/**
 * 评论搜索结果列表
 */

public class CommentSearchFragment extends BaseNormalVlayoutFragment<SearchComment, SearchCommentTipWrap, CommentSearchAdapter> {
    private CommentSearchAdapter commentSearchAdapter;
    /**
     * Starts empty, so the first setKeyword call with a non-empty value always triggers a fetch.
     */
    private String keyword = "";


    /**
     * Refetches page one only when the keyword changes; setting "sofa" twice in a row, for
     * example, does nothing the second time.
     */
    public void setKeyword(String keywords) {
        if (!keyword.equals(keywords)) {
            keyword = keywords;
            fetchData(1, true);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mLoadingView.setLoadEmptyTips("搜一搜找到你想要的内容");
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (commentSearchAdapter == null) {
            commentSearchAdapter = new CommentSearchAdapter();
        }
        return commentSearchAdapter;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected void loadPageOneSuccess(SearchCommentTipWrap data) {
        super.loadPageOneSuccess(data);
        // Set after the first page loads, so a later empty result shows this message instead of
        // the search prompt.
        mLoadingView.setLoadEmptyTips("暂无此品牌的晒单");
    }

    @Override
    protected Observable<SearchCommentTipWrap> getMainContentObservable(int topage) {
        // The request asks for the given page with 20 items.
        return ApiServiceFactory.create(SearchApiService.class).searchComment(CityManager.getSelectedCityId(), keyword, topage, 20);
    }
}
