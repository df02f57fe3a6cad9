/*
 * Shows the feeds of one topic in a two-column staggered grid, loaded ten per page from the topic
 * feed API for the selected city and current user, sorted by sorttype and filtered by theme_id.
 * Callers set both values with setloadtype before the first request, because every page request
 * reads them. The base list fragment is asked for lazy loading and a first-load spinner, with
 * caching turned off. A ReleaseEvent forces a refresh from the first page, and the empty state is
 * mirrored on the loading view.
 */
package com.telravo.chinesehome.inspiration.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.telravo.chinesehome.inspiration.adapter.InspirationFilterListAdapterPro;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.event.ReleaseEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.recylerview.StaggeredViewItemDecoration;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;

import io.reactivex.Observable;

public class TopicDetailsFragment extends BaseListFragmentPro<Feed, FeedWrap, InspirationFilterListAdapterPro> {

    private int theme_id;
    /**
     * Stays 1 unless setloadtype is called; theme_id stays 0 in that case.
     */
    private int sorttype = 1;

    /**
     * The sort type comes first and the theme id second, the reverse of the field order. Values
     * set after a fetch only affect later page requests, and returning this lets the call chain
     * onto the constructor.
     */
    public TopicDetailsFragment setloadtype(int sorttype, int theme_ids) {
        this.theme_id = theme_ids;
        this.sorttype = sorttype;
        return this;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected boolean needLazyLoad() {
        return true;
    }

    @Override
    protected boolean needShowLoadingwWhenFirstIn() {
        return true;
    }

    @Override
    protected void initRecyclerView(View rootView) {
        super.initRecyclerView(rootView);
        // Turns off the staggered layout manager's measurement cache, so items are measured again
        // on each layout rather than reusing cached sizes.
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
        mRecyclerView.addItemDecoration(new StaggeredViewItemDecoration());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }


    @Override
    protected boolean needregEvent() {
        return true;
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event != null && event instanceof ReleaseEvent) {
            forcePullToRefresh();
        }
    }

    private InspirationFilterListAdapterPro inspirationFilterListAdapter;

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        // Built once and reused, so repeated calls from the base class share one adapter and its
        // data.
        if (inspirationFilterListAdapter == null) {
            inspirationFilterListAdapter = new InspirationFilterListAdapterPro();
            inspirationFilterListAdapter.setSetTitleAsContent(true);
        }
        return inspirationFilterListAdapter;
    }

    @Override
    protected Observable<FeedWrap> getMainContentObservable(int toPage) {


        // The page size is fixed at 10, and toPage is passed through unchanged from the base list
        // fragment.
        return ApiServiceFactory.create(InspitationApiService.class).getTopiceFeedList(HmUtil.getSelectedCityId(),
                sorttype, theme_id, UserManager.getUserIdStr(mContext), toPage, 10);
    }

    @Override
    protected CachePloy getCachePloy() {
        return CachePloy.NONE_CACHE;
    }

    @Override
    public void showDataEmpty() {
        super.showDataEmpty();
        mLoadingView.showLoadEmptyRecyclerView();
    }

    @Override
    public void hideDateEmpty() {
        super.hideDateEmpty();
        mLoadingView.hideLoadEmptyRecyclerView();
    }
}
