/*
 * Shows a list of home feed items with no toolbar, and leaves all loading to the bound presenter.
 * The base list fragment calls fetchData, which always asks the presenter for page 1 as a refresh,
 * whatever page was requested. The feed adapter is created once and then reused.
 */
package com.telravo.chinesehome.user.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telravo.chinesehome.home.adapter.HomeQuickFeedAdapter;
import com.telravo.chinesehome.home.presenter.HomeTabContract;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragment;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeed;

public class PersonalAllWholeHouseFragment extends BaseListFragment<HomeFeed, HomeTabContract.IHomeListBasePresenter> implements HomeTabContract.IHomeView {
    private HomeQuickFeedAdapter homeFeedAdapter;


    @Override
    public void setPresenter(HomeTabContract.IHomeListBasePresenter presenter) {
        this.mPresenter = presenter;
        // setPresenter has to run before fetchData, because fetchData dereferences mPresenter.
        mPresenter.bindView(this);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }


    @Override
    public void fetchData(int toPage, boolean isPullToRefresh) {
        super.fetchData(toPage, isPullToRefresh);
        mPresenter.loadContent(1, true);
    }

    @Override
    protected BaseQuickAdapter getMainContentAdapter() {
        // Built on the first call with no initial data, so every later call hands the base class
        // the same adapter instance.
        if (homeFeedAdapter == null) {
            homeFeedAdapter = new HomeQuickFeedAdapter(null);
        }
        return homeFeedAdapter;
    }
}
