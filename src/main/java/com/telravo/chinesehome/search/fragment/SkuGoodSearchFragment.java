/*
 * Lists product search results in a two-column grid rendered by SkuGoodSearchAdapter. A keyword
 * given to setSearchKeyword reloads page 1. Each page request carries the selected city, a 1-or-2
 * mode from the simple-shop flag, the keyword and a page size of 10.
 */
package com.telravo.chinesehome.search.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.data.search.api.SearchApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Product;
import com.telravo.chinesehome.library.domain.brand.bean.ProductWrap;
import com.telravo.chinesehome.search.adapter.SkuGoodSearchAdapter;

import io.reactivex.Observable;

/**
 * SKU商品搜索
 */
public class SkuGoodSearchFragment extends BaseListFragmentPro<Product, ProductWrap, SkuGoodSearchAdapter> {

    private SkuGoodSearchAdapter mSkuGoodSearchAdapter;
    private String mSearchKeyword;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two spans, so products appear two per row.
        return new GridLayoutManager(mContext,2);
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        // The adapter is built once and returned on every later call.
        if (mSkuGoodSearchAdapter ==null){
            mSkuGoodSearchAdapter = new SkuGoodSearchAdapter();
        }
        return mSkuGoodSearchAdapter;
    }

    @Override
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
        // Runs after the base setup so the layout manager and loading view already exist.
        mLoadingView.setLoadEmptyTips("暂无相关内容，换个词试试吧。");
    }


    @Override
    protected Observable<ProductWrap> getMainContentObservable(int topage) {
        Observable<ProductWrap> observable = null;
        // An empty keyword stops the refresh indicator and returns null in place of a request.
        if (TextUtils.isEmpty(mSearchKeyword)) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            observable = ApiServiceFactory.create(SearchApiService.class).searchSkuGood(CityManager.getSelectedCityId(), CityManager.getInstance().isSimpleShop() ? 1 : 2, mSearchKeyword, topage, 10);
        }
        return observable;
    }

    @Override protected boolean needToolbar() {
        return false;
    }

    public void setSearchKeyword(String searchKeyword) {
        // An empty keyword passes this check because only equality with the stored one is tested;
        // the empty check in getMainContentObservable then handles it.
        if(!searchKeyword.equals(mSearchKeyword)) {
            mSearchKeyword = searchKeyword;
            fetchData(1,true);
        }
    }

}
