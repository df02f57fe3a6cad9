/*
 * Shows a single, non-paged list of activities fetched through the HomeOperateManager singleton,
 * under a fixed toolbar title with the right image hidden.
 */
package com.telravo.chinesehome.home.fragment;

import android.view.View;

import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.home.adapter.HmActivityListAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.home.bean.HmActivityWrap;

import io.reactivex.Observable;

public class HmActivityListFragment extends BaseNormalVlayoutFragment<HomeOperate, HmActivityWrap, HmActivityListAdapter> {

    private HmActivityListAdapter hmActivityListAdapter;

    @Override
    protected void initToolbar(View view) {
        super.initToolbar(view);
        mToolBar.setMainTitle("活动列表");
        mToolBar.getRightImage().setVisibility(View.GONE);
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {

        // The adapter is created on the first call and reused on every later one.
        if (hmActivityListAdapter == null) {
            hmActivityListAdapter = new HmActivityListAdapter();
        }

        return hmActivityListAdapter;
    }

    @Override
    protected Observable getMainContentObservable(int topage) {
        // The page number is ignored and the same request is returned for every page; needLoadMore
        // returns false, so paging is off.
        return HomeOperateManager.getInstance().getActvitiyList();
    }


    @Override
    protected boolean needLoadMore() {
        return false;
    }
}
