/*
 * Shows a paged feed of recommendations, 10 per page, from HomeApiService.getRecommendFeedList.
 * The feed is filtered by the selected city, the current user, and the style, house type and sort
 * of a FeedListFragment.FilterSelection. The selection must be set before the first load, since
 * getMainContentObservable dereferences it. The toolbar is hidden, and a scroll listener posts
 * HomeTabbarEvent to hide the home tab bar on downward scrolling and show it on upward scrolling.
 */
package com.telravo.chinesehome.inspiration.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telravo.chinesehome.inspiration.adapter.InspirationFilterListAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.HomeTabbarEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class InspirationFilterListFragment extends BaseNormalVlayoutFragment<Feed, FeedWrap, InspirationFilterListAdapter> {
    private InspirationFilterListAdapter inspirationFilterListAdapter;
    /**
     * Typed as FeedListFragment's selection interface, not the FilterSelection nested below.
     */
    private FeedListFragment.FilterSelection filterSelection;

    public FeedListFragment.FilterSelection getFilterSelection() {
        return filterSelection;
    }

    public void setFilterSelection(FeedListFragment.FilterSelection filterSelection) {
        this.filterSelection = filterSelection;
    }

    /**
     * bShow is the tab bar state last posted; totalDy sums scrolling toward the opposite state.
     */
    boolean  bShow = true;
    int totalDy = 0;

    @Override
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with the bar shown and dy 8 each time: totalDy becomes 8, then 16. The
                // third callback sees 16 > 15, posts the hide event and resets to 0; that
                // callback's dy is not counted.
                if (totalDy > 15 && bShow) {
                    bShow = false;
                    totalDy = 0;
                    EventBus.getDefault().post(new HomeTabbarEvent(false));
                }
                if (totalDy < -15 && !bShow) {
                    bShow = true;
                    totalDy = 0;
                    EventBus.getDefault().post(new HomeTabbarEvent(true));
                }

                if ((bShow && dy > 0) || (!bShow && dy < 0))
                    totalDy += dy;
            }
        });
    }

    @Override
    protected void initToolbar(View view) {
        super.initToolbar(view);
        mToolBar.setVisibility(View.GONE);
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (inspirationFilterListAdapter == null) {
            inspirationFilterListAdapter = new InspirationFilterListAdapter();

        }

        return inspirationFilterListAdapter;
    }

    @Override
    protected Observable<FeedWrap> getMainContentObservable(int topage) {
        // The space-id argument is sent as an empty string, while the page size is fixed at 10.
        return ApiServiceFactory.create(HomeApiService.class)
                .getRecommendFeedList("" + CityManager.getInstance().getSelectedCity().id, filterSelection.getDesignStyleId(),
                        filterSelection.getHouseTypeId(),
                        filterSelection.getSortType(), "", UserManager.getUserIdStr(mContext), topage, 10);
    }

    /**
     * Filter values a host supplies: ids as strings and the sort type as an int.
     */
    public interface FilterSelection {
        String getSpaceId();

        String getDesignStyleId();

        String getHouseTypeId();

        int getSortType();
    }
}
