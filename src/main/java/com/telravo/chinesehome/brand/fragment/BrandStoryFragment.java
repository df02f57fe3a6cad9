/*
 * Shows a fixed set of story images without a network request. setData wraps each URL in a
 * StoryInfo, and doExtraHttpRequest hands that list to the adapter, or shows the empty state when
 * there is none. Loading is lazy, there is no toolbar and swipe refresh is off.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.View;

import com.telravo.chinesehome.brand.adapter.ShopStroyAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.domain.brand.bean.StoryInfo;
import com.telravo.chinesehome.library.domain.brand.bean.StoryInfoWrap;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class BrandStoryFragment extends BaseNormalVlayoutFragment<StoryInfo, StoryInfoWrap, ShopStroyAdapter> {
    private ShopStroyAdapter shopStroyAdapter;
    private List<StoryInfo> storyInfos;

    /**
     * Null or empty input leaves storyInfos as it was, so an earlier non-empty list is kept.
     */
    public void setData(List<String> data) {
        if (data != null && data.size() > 0) {
            storyInfos = new ArrayList<>();
            for (String url : data) {
                StoryInfo info = new StoryInfo();
                info.setUrl(url);
                storyInfos.add(info);
            }
        }
    }

    @Override
    protected void doExtraHttpRequest() {
        super.doExtraHttpRequest();
        // Uses the adapter created by getMainContentAdapter, so that method must have run before
        // this one.
        if (storyInfos != null && storyInfos.size() > 0) {
            shopStroyAdapter.setDataList(storyInfos);
        } else {
            showDataEmpty();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The list comes only from setData, so there is nothing for a pull gesture to reload.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (shopStroyAdapter == null) {
            shopStroyAdapter = new ShopStroyAdapter();
        }

        return shopStroyAdapter;
    }

    @Override
    protected boolean needLazyLoad() {
        return true;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected Observable<StoryInfoWrap> getMainContentObservable(int topage) {
        return null;
    }

}
