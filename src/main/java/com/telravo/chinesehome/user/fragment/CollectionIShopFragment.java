/*
 * Lists the user's collected shops in a single column using the paging of BaseListFragmentPro,
 * without a toolbar. The ICollectManager operations all go to the adapter. After the adapter
 * finishes a delete, its callback shows the refresh indicator and reloads through onPullToRefresh.
 * Unlike the article and goods lists, it does not override initRecyclerView, so the measurement
 * cache is left as the base class sets it.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Shop;
import com.telravo.chinesehome.library.domain.brand.bean.ShopWrap;
import com.telravo.chinesehome.user.adapter.CollectionIShopAdapter;
import com.telravo.chinesehome.user.interfaces.ICallBackAfterDeleteFinish;
import com.telravo.chinesehome.user.interfaces.ICollectManager;

import io.reactivex.Observable;

/**
 * description: 收藏的店铺
 */
public class CollectionIShopFragment extends BaseListFragmentPro<Shop, ShopWrap, CollectionIShopAdapter> implements ICollectManager {

    /**
     * This is created lazily in getMainContentAdapter; the ICollectManager methods below use it
     * directly and assume it already exists.
     */
    private CollectionIShopAdapter mCollectionIShopAdapter;


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected CollectionIShopAdapter getMainContentAdapter() {
        if (mCollectionIShopAdapter == null) {
            mCollectionIShopAdapter = new CollectionIShopAdapter();
            mCollectionIShopAdapter.setCallBackAfterDeleteFinish(new ICallBackAfterDeleteFinish() {
                @Override
                public void refresh() {
                    // The refresh indicator is set by hand because this reload is started in code
                    // after a delete.
                    mSwipeRefreshLayout.setRefreshing(true);
                    onPullToRefresh();
                }
            });
        }

        return mCollectionIShopAdapter;
    }

    @Override
    protected Observable<ShopWrap> getMainContentObservable(int topage) {
        // The string "7" is fixed for shops; the page number comes from the base class, and the
        // trailing 10 matches the other collection lists.
        return ApiServiceFactory.create(UserApiService.class).getUserCollectionShopList(UserManager.getAppUserId(mContext), "7", topage, 10);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    public void startManger() {
        mCollectionIShopAdapter.setbEditState(true);
    }

    @Override
    public void stopManager() {
        mCollectionIShopAdapter.setbEditState(false);
    }

    @Override
    public void selectAll() {
        mCollectionIShopAdapter.selectAll(true);
    }

    @Override
    public void unSelectAll() {
        mCollectionIShopAdapter.selectAll(false);
    }

    @Override
    public void delete() {
        mCollectionIShopAdapter.delete(mContext);
    }

    @Override
    public int getCurrentSelectCount() {
        return mCollectionIShopAdapter.getSelectCount();
    }

    @Override
    public int getTotalCount() {
        // This reports the base list's mTotalCount, not the size of the adapter's selection.
        return mTotalCount;
    }
}
