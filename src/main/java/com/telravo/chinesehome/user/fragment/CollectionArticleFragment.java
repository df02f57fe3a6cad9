/*
 * Lists the user's collected articles using the paging of BaseListFragmentPro, loaded lazily and
 * without a toolbar. The ICollectManager operations (edit mode, select all or none, delete,
 * counts) all go to the adapter. When the adapter reports that a delete has finished, the refresh
 * indicator is shown and the list reloads through onPullToRefresh.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.home.bean.Artical;
import com.telravo.chinesehome.library.domain.home.bean.ArticalWrap;
import com.telravo.chinesehome.user.adapter.CollectionArticleAdapter;
import com.telravo.chinesehome.user.interfaces.ICallBackAfterDeleteFinish;
import com.telravo.chinesehome.user.interfaces.ICollectManager;

import io.reactivex.Observable;

/**
 * description: 收藏的Artical Fragment
 */
public class CollectionArticleFragment extends BaseListFragmentPro<Artical, ArticalWrap, CollectionArticleAdapter> implements ICollectManager {

    /**
     * This is created lazily in getMainContentAdapter, and every ICollectManager method here uses
     * it directly, so those methods assume the base class has already asked for the adapter.
     */
    private CollectionArticleAdapter mAdapter;


    @Override
    protected void initRecyclerView(View rootView) {
        super.initRecyclerView(rootView);
        // This relies on super.initRecyclerView having attached a layout manager to mRecyclerView.
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        if (mAdapter == null) {
            mAdapter = new CollectionArticleAdapter();
            mAdapter.setCallBackAfterDeleteFinish(new ICallBackAfterDeleteFinish() {
                @Override
                public void refresh() {
                    // The spinner is turned on by hand because the reload is started in code, not
                    // by a pull gesture.
                    mSwipeRefreshLayout.setRefreshing(true);
                    onPullToRefresh();
                }
            });
        }
        return mAdapter;
    }

    @Override
    protected boolean needLazyLoad() {
        return true;
    }

    @Override
    protected Observable<ArticalWrap> getMainContentObservable(int topage) {
        // The page number comes from the base class; the string "10" and the trailing 10 are fixed
        // for this list, while the goods and shop lists pass "8" and "7".
        return ApiServiceFactory.create(UserApiService.class).getUserCollectionArticalList(UserManager.getAppUserId(mContext), "10", topage, 10);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    public void startManger() {
        mAdapter.setbEditState(true);
    }

    @Override
    public void stopManager() {
        mAdapter.setbEditState(false);
    }

    @Override
    public void selectAll() {
        mAdapter.selectAll(true);
    }

    @Override
    public void unSelectAll() {
        mAdapter.selectAll(false);
    }

    @Override
    public void delete() {
        mAdapter.delete(mContext);
    }

    @Override
    public int getCurrentSelectCount() {
        return mAdapter.getSelectCount();
    }

    @Override
    public int getTotalCount() {
        // mTotalCount comes from the base list class; it does not depend on the adapter's
        // selection.
        return mTotalCount;
    }
}
