/*
 * Shows a house's head section and its FeedImage content in a vlayout list for editing, with no
 * toolbar, no refresh, no load-more and no fetch of its own. The host pushes data in through
 * setContetData once the adapters exist. It can also jump the list to an item with
 * navigateListByPhrase.
 */
package com.telravo.chinesehome.release.fragment;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.blankj.utilcode.util.LogUtils;
import com.telravo.chinesehome.inspiration.adapter.HouseContentAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImage;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUsecaseDetail;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDetailsWrap;
import com.telravo.chinesehome.release.adapter.EditHouseContentAdapter;
import com.telravo.chinesehome.release.adapter.EditHouseHeadAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:编辑房屋详情页Fragment
 */
public class EditHouseDetailsFragment extends BaseNormalVlayoutFragment<FeedImage, HouseDetailsWrap, HouseContentAdapter> {

    private EditHouseContentAdapter mEditHouseContentAdapter;

    private EditHouseHeadAdapter mEditHouseHeadAdapter;

    /**
     * Header adapters handed to the base fragment; getHeaderAdapterList appends to this list.
     */
    List<DelegateAdapter.Adapter> headerAdapterList = new ArrayList<>();

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pull-to-refresh is turned off because content arrives only through setContetData.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Created lazily so every call returns the same adapter instance, the one setContetData
        // later fills.
        if (mEditHouseContentAdapter == null) {
            mEditHouseContentAdapter = new EditHouseContentAdapter();
        }
        return mEditHouseContentAdapter;
    }

    public void navigateListByPhrase(int index) {
        LogUtils.e("当前指定第" + index + "个");
        // Puts the item at the given adapter position at the top of the list with zero offset.
        mVirtualLayoutManager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        // The field keeps the adapter just added, and setContetData updates that one.
        mEditHouseHeadAdapter = new EditHouseHeadAdapter();
        headerAdapterList.add(mEditHouseHeadAdapter);
        return headerAdapterList;
    }

    @Override
    protected Observable<HouseDetailsWrap> getMainContentObservable(int topage) {
        // No observable is supplied, so the base fragment has nothing to fetch.
        return null;
    }


    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected boolean needLoadMore() {
        return false;
    }

    public void setContetData(FeedUsecaseDetail headdata, List<FeedImage> feedimageList) {

        // Needs getHeaderAdapterList and getMainContentAdapter to have run first, otherwise these
        // adapter fields are null.
        mEditHouseHeadAdapter.update(headdata);
        mEditHouseHeadAdapter.notifyDataSetChanged();

        // The content adapter also gets the head detail before its item list is replaced.
        mEditHouseContentAdapter.setmFeedUsecaseDetail(headdata);
        mEditHouseContentAdapter.updateDataList(feedimageList);
    }
}
