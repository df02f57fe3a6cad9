/*
 * Shows recommended feeds in a two-column staggered grid, 10 per page. Each page is fetched with
 * the selected city, the current user, the filter selection and a space category, all of which
 * must be set before the first load. When needAppendOperate is on, each loaded page gets operation
 * entries, wrapped in HomeFeed, inserted at their sort positions; the entry list is read on page 1
 * and reused for later pages. StarEvent updates the praise state of the matching feed in place,
 * and a scroll listener posts HomeTabbarEvent to hide or show the home tab bar. Configuration
 * flags should be set before the adapter is first built.
 */
package com.telravo.chinesehome.inspiration.fragment;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.inspiration.adapter.InspirationFilterListAdapterPro;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.event.CityChangedEvent;
import com.telravo.chinesehome.library.base.event.HomeTabbarEvent;
import com.telravo.chinesehome.library.base.event.StarEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.widget.view.recylerview.StaggeredViewItemDecoration;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeed;
import com.telravo.chinesehome.universal.interfaces.IFilterFragment;
import com.telravo.chinesehome.universal.interfaces.IFilterSelection;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InspirationFilterListFragmentPro extends BaseListFragmentPro<Feed, FeedWrap, InspirationFilterListAdapterPro> implements IFilterFragment {
    private InspirationFilterListAdapterPro inspirationFilterListAdapter;
    private IFilterSelection filterSelection;
    private ZxCategoryItem zxCategoryItem;
    /**
     * Loaded on page 1 and kept, so later pages insert from the same list.
     */
    private List<HomeOperate> mAdvertisementList;

    private boolean needAppendOperate;

    public boolean isNeedAppendOperate() {
        return needAppendOperate;
    }

    public void setNeedAppendOperate(boolean needAppendOperate) {
        this.needAppendOperate = needAppendOperate;
    }

    public static InspirationFilterListFragmentPro newInstance() {
        return new InspirationFilterListFragmentPro();
    }

    public IFilterSelection getFilterSelection() {
        return filterSelection;
    }

    public void setFilterSelection(IFilterSelection filterSelection) {
        this.filterSelection = filterSelection;
    }

    public ZxCategoryItem getSpaceZxCategoryItem() {
        return zxCategoryItem;
    }

    public void setSpaceZxCategoryItem(ZxCategoryItem spaceZxCategoryItem) {
        this.zxCategoryItem = spaceZxCategoryItem;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
    }

    boolean bShow = true;
    int totalDy = 0;

    @Override
    protected void initToolbar(View view) {
        super.initToolbar(view);
        mToolBar.setVisibility(View.GONE);
    }

    /**
     * Returned by needShopTipWhenPullRefreshFinish; false unless set.
     */
    private boolean showTipWhenPullRefresh;

    @Override
    public void refresh() {

        fetchData(1, true);
    }

    @Override
    protected boolean needregEvent() {
        return true;
    }

    @Override
    public void onEvent(Object object) {
        // Finds the first feed whose id equals the event id and changes it only when its praised
        // state differs, so a repeated event does not count twice. Example: a feed that is not
        // praised and has 5 praises receives a starred event and becomes praised with 6. The event
        // id is dereferenced, so it must be non-null.
        if (object != null && object instanceof StarEvent) {
            if (inspirationFilterListAdapter != null) {
                List<Feed> merchantList = inspirationFilterListAdapter.getDataList();
                if (merchantList != null) {
                    StarEvent starEvent = (StarEvent) object;
                    String shareId = starEvent.getId();
                    for (Feed merchant : merchantList) {
                        if (shareId.equals(merchant.getId())) {
                            if (starEvent.isbStar() != merchant.praised()) {

                                merchant.setIs_praise(starEvent.isbStar() ? 1 : 0);
                                merchant.setPraise_num(merchant.getPraise_num() + (starEvent.isbStar() ? 1 : -1));

                            }
                            break;
                        }
                    }
                }

                // Redraws the whole list whether or not a feed matched.
                inspirationFilterListAdapter.notifyDataSetChanged();
            }

        } else if (object != null && object instanceof CityChangedEvent) {
        }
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
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        // Turns off the layout manager's measurement cache, so child sizes are measured again
        // instead of reused from the cache.
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
        mRecyclerView.addItemDecoration(new StaggeredViewItemDecoration());
        // Counts only scrolling toward the opposite tab bar state and posts on the first callback
        // after the sum exceeds 15 pixels, then resets it.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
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

    private boolean setTitleAsContent = false;

    public boolean isSetTitleAsContent() {
        return setTitleAsContent;
    }

    public void setSetTitleAsContent(boolean setTitleAsContent) {
        this.setTitleAsContent = setTitleAsContent;
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        if (inspirationFilterListAdapter == null) {
            inspirationFilterListAdapter = new InspirationFilterListAdapterPro();
            // The flag is copied only when the adapter is first built; calling
            // setSetTitleAsContent later does not reach the adapter.
            inspirationFilterListAdapter.setSetTitleAsContent(setTitleAsContent);
        }

        return inspirationFilterListAdapter;
    }

    @Override
    protected Observable<FeedWrap> getMainContentObservable(int topage) {
        // filterSelection and zxCategoryItem are dereferenced here, so both must be set before any
        // page is requested.
        return ApiServiceFactory.create(HomeApiService.class)
                .getRecommendFeedList("" + CityManager.getSelectedCityId(), filterSelection.getDesignStyleId(),
                        filterSelection.getHouseTypeId(),
                        filterSelection.getSortType(), "" + zxCategoryItem.getCategory_id(), UserManager.getUserIdStr(mContext), topage, 10);
    }

    @Override
    protected String getCacheKey() {
        // Space and city ids give each combination its own cache entry.
        return super.getCacheKey() + "space_id=" + zxCategoryItem.getCategory_id() + "city_id=" + CityManager.getSelectedCityId();
    }

    @Override
    protected void handleLoadContentSuccess(FeedWrap data, int toPage, boolean needPageLoading) {
        // The base handling runs first; the entries are then inserted into data's result list.
        super.handleLoadContentSuccess(data, toPage, needPageLoading);

        if (needAppendOperate) {
            if (toPage == 1) {
                // A null first page returns before the entry list is read, so mAdvertisementList
                // keeps its earlier value.
                if (data == null) return;
                mAdvertisementList = HomeOperateManager.getInstance().getInspirationWaterFall();
            }
            if (mAdvertisementList != null && mAdvertisementList.size() > 0) {
                // curStart is the index of this page's first item in feed-only numbering.
                int curStart = (toPage - 1) * 10;
                int i = toPage * 10;
                int index = 0;

                // insert each advertisement into the page its sort position falls on
                for (HomeOperate advertisement : mAdvertisementList) {
                    // getSort is treated as a 1-based position in the combined list, and index
                    // counts the entries handled before this one. originalPos removes those
                    // entries to give a feed-only position, from which insertPage follows. Example
                    // with sorts 3 and 15: the first gives originalPos 3 and page 1; the second
                    // gives 15 - 1 = 14 and page 2.
                    int insertPos = advertisement.getSort();
                    int originalPos = insertPos - index;

                    int insertPage = (originalPos - 1) / 10 + 1;

                    if (toPage == insertPage) {
                        // Continuing the example: on page 1 the sort-3 entry has realPos 0 and
                        // goes in at index 2, becoming the third item. On page 2 the sort-15 entry
                        // has realPos 10 + 1 = 11 and goes in at index 15 - 11 - 1 = 3. That
                        // places it after page 1's eleven items, so at position 15 overall.
                        int realPos = curStart + index;
                        HomeFeed feed = new HomeFeed();
                        feed.setAdvertisement(advertisement);
                        int needInsertPos = insertPos - realPos - 1;

                        // An index past the end appends the entry, as on a short last page; a
                        // negative index is clamped to 0.
                        if (needInsertPos < data.getResultList().size()) {
                            data.getResultList().add((insertPos - realPos - 1) >= 0 ? (insertPos - realPos - 1) : 0, feed);
                        } else {
                            data.getResultList().add(feed);
                        }
                    }

                    index++;
                }
            }
        }

    }

    @Override
    protected CachePloy getCachePloy() {
        // Uses the FORCE_UPDAE cache policy for every load.
        return CachePloy.FORCE_UPDAE;
    }

    public boolean isShowTipWhenPullRefresh() {
        return showTipWhenPullRefresh;
    }

    public void setShowTipWhenPullRefresh(boolean showTipWhenPullRefresh) {
        this.showTipWhenPullRefresh = showTipWhenPullRefresh;
    }

    @Override
    protected boolean needShopTipWhenPullRefreshFinish() {
        return showTipWhenPullRefresh;
    }
}
