/*
 * Shows the user's collected goods in a two-column grid using the paging of BaseListFragmentPro,
 * without a toolbar. The ICollectManager operations all go to the adapter. After the adapter
 * finishes a delete, its callback turns on the refresh indicator and reloads through
 * onPullToRefresh. As a StaggeredViewItemDecoration.IngoreSpanCallback, it reports no position as
 * ignored.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.widget.view.recylerview.StaggeredViewItemDecoration;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Product;
import com.telravo.chinesehome.library.domain.brand.bean.ProductWrap;
import com.telravo.chinesehome.user.adapter.CollectionIGoodsAdapter;
import com.telravo.chinesehome.user.interfaces.ICallBackAfterDeleteFinish;
import com.telravo.chinesehome.user.interfaces.ICollectManager;

import io.reactivex.Observable;

/**
 * description: 我收藏的商品
 */
public class CollectionIGoodsFragment extends BaseListFragmentPro<Product, ProductWrap, CollectionIGoodsAdapter> implements ICollectManager,StaggeredViewItemDecoration.IngoreSpanCallback {

    /**
     * This is created lazily in getMainContentAdapter; the ICollectManager methods use it directly
     * and assume it already exists.
     */
    private CollectionIGoodsAdapter mCollectionIGoodsAdapter;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, so a page of 10 products fills five rows.
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    protected void initRecyclerView(View rootView) {
        super.initRecyclerView(rootView);
        // This relies on super.initRecyclerView having attached the grid layout manager to
        // mRecyclerView.
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
    }

    @Override
    protected CollectionIGoodsAdapter getMainContentAdapter() {
        if (mCollectionIGoodsAdapter == null) {
            mCollectionIGoodsAdapter = new CollectionIGoodsAdapter();
            mCollectionIGoodsAdapter.setCallBackAfterDeleteFinish(new ICallBackAfterDeleteFinish() {
                @Override
                public void refresh() {
                    // The refresh indicator is set by hand because this reload is started in code
                    // after a delete, not by a pull gesture.
                    mSwipeRefreshLayout.setRefreshing(true);
                    onPullToRefresh();
                }
            });
        }

        return mCollectionIGoodsAdapter;
    }

    @Override
    protected Observable<ProductWrap> getMainContentObservable(int topage) {
        // The string "8" is fixed for goods, compared with "10" for articles and "7" for shops.
        return ApiServiceFactory.create(UserApiService.class).getUserCollectionGoodsList(UserManager.getAppUserId(mContext), "8", topage, 10);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    public void startManger() {
        mCollectionIGoodsAdapter.setbEditState(true);
    }

    @Override
    public void stopManager() {
        mCollectionIGoodsAdapter.setbEditState(false);
    }

    @Override
    public void selectAll() {
        mCollectionIGoodsAdapter.selectAll(true);
    }

    @Override
    public void unSelectAll() {
        mCollectionIGoodsAdapter.selectAll(false);
    }

    @Override
    public void delete() {
        mCollectionIGoodsAdapter.delete(mContext);
    }

    @Override
    public int getCurrentSelectCount() {
        // This counts only the selection the adapter currently holds; getTotalCount reports the
        // base list's total instead.
        return mCollectionIGoodsAdapter.getSelectCount();
    }

    @Override
    public int getTotalCount() {
        return mTotalCount;
    }

    @Override
    public boolean needIgnore(int position) {
        // Returning false for every position means the item decoration treats each cell the same
        // way.
        return false;
    }
}
