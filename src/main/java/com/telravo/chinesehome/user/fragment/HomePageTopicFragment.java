/*
 * Shows one user's topic feeds in a two-column vertical staggered grid, loaded lazily with a
 * loading view on first entry and pages fetched through UserApiService. After page one returns,
 * with rows or empty, it posts a HomePageEvent of type 1 holding the total record count. In
 * selection mode, picked feeds go into mSelectMap under a key that joins the feed id and image id,
 * and the map is handed back to the adapter after each change. Toggling the checkboxes and
 * select-all is left to the adapter.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.telravo.chinesehome.inspiration.adapter.InspirationFilterListAdapterPro;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.event.HomePageEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.recylerview.StaggeredViewItemDecoration;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.user.adapter.HomePageTopicAdapter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomePageTopicFragment extends BaseListFragmentPro<Feed, FeedWrap, InspirationFilterListAdapterPro> {


    /**
     * Built once by getMainContentAdapter; the selection methods use it directly, so they need it
     * to exist first.
     */
    private HomePageTopicAdapter mHomePageTopicAdapter;
    private String user_id;
    private String user_nickname;
    private String user_head_url;

    /**
     * Must run before the adapter is built, since nickname and head url reach it only at creation;
     * user_id is used on each request.
     */
    public HomePageTopicFragment setUserid(String userid, String user_nickname, String user_head_url) {
        this.user_id = userid;
        this.user_nickname = user_nickname;
        this.user_head_url = user_head_url;
        return this;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    Map<String, Feed> mSelectMap = new HashMap<>();

    @Override
    protected boolean needLazyLoad() {
        return true;
    }

    @Override
    protected boolean needShowLoadingwWhenFirstIn() {
        return true;
    }

    @Override
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        // Turns off the layout manager's measurement cache so items are measured again instead of
        // reusing cached sizes.
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
        mRecyclerView.addItemDecoration(new StaggeredViewItemDecoration());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two spans laid out vertically.
        return new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
    }


    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        if (mHomePageTopicAdapter == null) {
            mHomePageTopicAdapter = new HomePageTopicAdapter();
            mHomePageTopicAdapter.setUser_nickname(user_nickname, user_head_url);
            mHomePageTopicAdapter.setShowSelectCheckBox(false);
            // Starts with checkboxes hidden and shares mSelectMap with the adapter, so selections
            // made before any toggle land in the adapter's map.
            mHomePageTopicAdapter.setSelectMap(mSelectMap);
        }
        return mHomePageTopicAdapter;
    }

    @Override
    protected void loadPageOneSuccess(FeedWrap data) {
        super.loadPageOneSuccess(data);
        HomePageEvent event = new HomePageEvent();
        // Type 1 here, where the diary fragment uses 2, with the total count from the response's
        // info map.
        event.type_id=1;
        event.numbers=data.getInfoMap().getTotalRecords();
        HmUtil.sendEvent(event);

    }

    @Override
    protected void loadPageOneEmpty(FeedWrap data) {
        super.loadPageOneEmpty(data);
        HomePageEvent event = new HomePageEvent();
        event.type_id=1;
        // Posted for an empty first page too, so the count is sent even when there are no rows.
        event.numbers=data.getInfoMap().getTotalRecords();
        HmUtil.sendEvent(event);
    }

    @Override
    protected Observable<FeedWrap> getMainContentObservable(int topage) {
        // Sends user_id and the page asked for, with fixed arguments 4 and 10.
        return ApiServiceFactory.create(UserApiService.class).getUserTopicDiary(
                4,
                user_id,
                topage, 10);
    }


    @Override
    protected CachePloy getCachePloy() {
        // Returns FORCE_UPDAE as the cache policy for this list.
        return CachePloy.FORCE_UPDAE;
    }


    public void setAdapterShowSelectAllView() {
        mHomePageTopicAdapter.setShowSelectCheckBox(true);
    }


    public void setUnSelect(Feed item) {
        // The key joins id and image id as text, so id 12 with image id 3 gives "123"; setSelect
        // and selectSelectItem build it the same way.
        if (mSelectMap.containsKey(item.getId() + "" + item.getImage_id())) {
            mSelectMap.remove(item.getId() + "" + item.getImage_id());
        }
        mHomePageTopicAdapter.setSelectMap(mSelectMap);
    }

    public void setSelect(Feed item) {
        mSelectMap.put(item.getId() + "" + item.getImage_id(), item);
        mHomePageTopicAdapter.setSelectMap(mSelectMap);
    }

    public void setAdapterHideSelectAllView() {
        mHomePageTopicAdapter.setShowSelectCheckBox(false);
    }


    /**
     * Only the adapter changes; mSelectMap is left as it was.
     */
    public void SelectAll() {
        mHomePageTopicAdapter.selectAll(true);
    }

    public void UnSelectAll() {
        mHomePageTopicAdapter.selectAll(false);
        // Empties mSelectMap and hands the adapter a fresh map, so a later setSelect starts
        // from no entries.
        mSelectMap.clear();
        // After this the adapter holds a separate empty map until the next setSelect, setUnSelect
        // or selectSelectItem passes mSelectMap back.
        mHomePageTopicAdapter.setSelectMap(new HashMap<String, Feed>());
    }

    public void selectSelectItem(Feed item) {
        mSelectMap.put(item.getId() + "" + item.getImage_id(), item);
        mHomePageTopicAdapter.setSelectMap(mSelectMap);
    }

    public void setAdapterNotifyDataSetChanged() {
        mHomePageTopicAdapter.notifyDataSetChanged();
    }


    /**
     * Returns the adapter's current map, which may be the empty one from UnSelectAll rather than
     * mSelectMap.
     */
    public Map<String, Feed> getMtoSelectMap() {
        return mHomePageTopicAdapter.getmSelectMap();
    }
}
