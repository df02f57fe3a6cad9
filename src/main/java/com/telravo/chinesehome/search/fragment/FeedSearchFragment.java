/*
 * Shows search results for decoration cases and pictures in a two-column staggered grid. A caller
 * passes a keyword through setSearchKeyword, which reloads from page 1. getMainContentObservable
 * then builds each page's request from that keyword, the selected city and the current user id. No
 * request is built until a non-empty keyword arrives.
 */
package com.telravo.chinesehome.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.telravo.chinesehome.inspiration.adapter.InspirationFilterListAdapterPro;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.widget.view.recylerview.StaggeredViewItemDecoration;
import com.telravo.chinesehome.library.data.search.api.SearchApiService;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;

import io.reactivex.Observable;

public class FeedSearchFragment extends BaseListFragmentPro<Feed, FeedWrap, InspirationFilterListAdapterPro> {

    private InspirationFilterListAdapterPro feedSearchAdapter;
    private String mSearchKeyword;
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        // Lazy creation keeps a single adapter instance, configured with title-as-content, across
        // repeated calls.
        if (feedSearchAdapter==null){
            feedSearchAdapter = new InspirationFilterListAdapterPro();
            feedSearchAdapter.setSetTitleAsContent(true);
        }
        return feedSearchAdapter;
    }

    @Override
    protected void initRecyclerView(View view) {
        // The base setup runs first so the recycler view and loading view exist before they are
        // changed here.
        super.initRecyclerView(view);
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
        mRecyclerView.addItemDecoration(new StaggeredViewItemDecoration());
        mLoadingView.setLoadEmptyTips("暂无相关内容，换个词试试吧。");
    }


    @Override
    protected Observable<FeedWrap> getMainContentObservable(int topage) {
        Observable<FeedWrap> observable = null;
        // With no keyword, the pull-to-refresh indicator is stopped and null is returned instead
        // of a request.
        if (TextUtils.isEmpty(mSearchKeyword)) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Pages are requested ten items at a time.
            observable = ApiServiceFactory.create(SearchApiService.class).searchDecorateCaseAndPicture(CityManager.getSelectedCityId(), mSearchKeyword, topage, 10, UserManager.getUserIdStr());
        }
        return observable;
    }

    @Override protected boolean needToolbar() {
        return false;
    }

    public void setSearchKeyword(String searchKeyword) {
        // A repeat of the current keyword, or an empty one, is ignored, so only a real change
        // triggers a page-1 reload.
        if(!searchKeyword.equals(mSearchKeyword) && !TextUtils.isEmpty(searchKeyword)) {
            mSearchKeyword = searchKeyword;
            fetchData(1,true);
        }
    }

}
