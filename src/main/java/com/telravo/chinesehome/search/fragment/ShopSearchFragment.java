/*
 * Lists shop search results in a single vertical column. The keyword set through setSearchKeyword
 * drives getMainContentObservable, which asks for pages of 10 filtered by the selected city and by
 * a mode derived from the simple-shop flag.
 */
package com.telravo.chinesehome.search.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.data.search.api.SearchApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Shop;
import com.telravo.chinesehome.library.domain.brand.bean.ShopWrap;
import com.telravo.chinesehome.search.adapter.ShopSearchAdapter;

import io.reactivex.Observable;

/**
 * 品牌搜索
 */
public class ShopSearchFragment extends BaseListFragmentPro<Shop, ShopWrap, ShopSearchAdapter> {

    private ShopSearchAdapter feedSearchAdapter;
    private String mSearchKeyword;
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        // The adapter is built on the first call and the same instance is returned afterwards.
        if (feedSearchAdapter==null){
            feedSearchAdapter = new ShopSearchAdapter();
        }
        return feedSearchAdapter;
    }

    @Override
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        // Applied after the base setup, once the layout manager from getLayoutManager is attached.
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
        mLoadingView.setLoadEmptyTips("暂无相关内容，换个词试试吧。");
    }


    @Override
    protected Observable<ShopWrap> getMainContentObservable(int topage) {
        Observable<ShopWrap> observable = null;
        if (TextUtils.isEmpty(mSearchKeyword)) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // The mode is 1 when the city uses simple shops and 2 otherwise, the same flag
            // ShopSearchAdapter reads to pick a detail screen.
            observable = ApiServiceFactory.create(SearchApiService.class).searchShop(CityManager.getSelectedCityId(), CityManager.getInstance().isSimpleShop() ? 1 : 2, mSearchKeyword, topage, 10);
        }
        return observable;
    }

    @Override protected boolean needToolbar() {
        return false;
    }

    public void setSearchKeyword(String searchKeyword) {
        // Only equality with the stored keyword is checked, so an empty keyword is still stored
        // and triggers a page-1 reload. getMainContentObservable then stops the refresh indicator
        // and builds no request.
        if(!searchKeyword.equals(mSearchKeyword)) {
            mSearchKeyword = searchKeyword;
            fetchData(1,true);
        }
    }

}
