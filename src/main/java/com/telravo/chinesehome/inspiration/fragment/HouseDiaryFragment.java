/*
 * Shows a paged list of house diaries, 10 per page. The list is fetched from InspitationApiService
 * using the design style, house type and sort from an IFilterSelection, plus the id of a space
 * category. The host injects both through the IFilterFragment setters. They must be set before the
 * first load, because getMainContentObservable and getCacheKey dereference them. Loading waits for
 * lazy load or refresh, and a scroll listener posts HomeTabbarEvent to hide the home tab bar while
 * scrolling down and show it again when scrolling up.
 */
package com.telravo.chinesehome.inspiration.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telravo.chinesehome.inspiration.adapter.HouseDiaryAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.HomeTabbarEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiaryWrap;
import com.telravo.chinesehome.universal.interfaces.IFilterFragment;
import com.telravo.chinesehome.universal.interfaces.IFilterSelection;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 户型日记
 */

public class HouseDiaryFragment extends BaseNormalVlayoutFragment<HouseDiary, HouseDiaryWrap, HouseDiaryAdapter> implements IFilterFragment {
    private HouseDiaryAdapter houseDiaryAdapter;
    private IFilterSelection filterSelection;
    private ZxCategoryItem zxCategoryItem;

    @Override
    public void setFilterSelection(IFilterSelection filterSelection) {
        this.filterSelection = filterSelection;
    }

    @Override
    public ZxCategoryItem getSpaceZxCategoryItem() {
        return zxCategoryItem;
    }

    @Override
    public void setSpaceZxCategoryItem(ZxCategoryItem spaceZxCategoryItem) {
        this.zxCategoryItem = spaceZxCategoryItem;
    }


    @Override
    public void refresh() {
        // Reloads from page 1.
        fetchData(1, true);
    }

    /**
     * bShow records the tab bar state last posted; totalDy sums only the scrolling that would flip
     * it.
     */
    boolean  bShow = true;
    int totalDy = 0;
    @Override
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        // setOnScrollListener keeps a single listener, replacing any set before.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The threshold is checked before this event's dy is added. With the bar shown and
                // dy 10 twice, totalDy reaches 20, and the hide event is posted on the next
                // callback; then the sum restarts at 0.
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

                // Scrolling back against the pending direction is ignored rather than subtracted.
                if ((bShow && dy > 0) || (!bShow && dy < 0))
                    totalDy += dy;
            }
        });
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (houseDiaryAdapter == null) {
            houseDiaryAdapter = new HouseDiaryAdapter();

        }

        return houseDiaryAdapter;
    }

    @Override
    protected Observable<HouseDiaryWrap> getMainContentObservable(int topage) {
        return ApiServiceFactory.create(InspitationApiService.class)
                .getHouseDiary(filterSelection.getDesignStyleId(),
                        filterSelection.getHouseTypeId(),
                        filterSelection.getSortType(), "" + zxCategoryItem.getCategory_id(), topage, 10);
    }

    @Override
    protected String getCacheKey() {
        // Space and city ids are appended so each combination keeps its own cache entry.
        return super.getCacheKey() + "space_id=" + zxCategoryItem.getCategory_id() + "city_id=" + CityManager.getSelectedCityId();
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected boolean needLazyLoad() {
        return true;
    }
}
