/*
 * Shows a paged feed list that can load more pages, and asks the presenter for each page using the
 * values held by a FilterSelection. While the list scrolls, it adds up the distance scrolled in
 * one direction. Once that total passes 15 pixels, it posts a HomeTabbarEvent on the default
 * EventBus to hide or show the tab bar. setFilterSelection must be called before any page is
 * wanted, because fetchData does nothing while the selection is null.
 */
package com.telravo.chinesehome.inspiration.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telravo.chinesehome.home.adapter.HomeQuickFeedAdapter;
import com.telravo.chinesehome.inspiration.presenter.InspirationFeedContract;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragment;
import com.telravo.chinesehome.library.base.event.HomeTabbarEvent;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

import org.greenrobot.eventbus.EventBus;

public class FeedListFragment extends BaseListFragment<Feed, InspirationFeedContract.IHomeListBasePresenter> implements InspirationFeedContract.IHomeView{

    private HomeQuickFeedAdapter mHomeFeedAdapter;
    private FilterSelection filterSelection;

    public FilterSelection getFilterSelection() {
        return filterSelection;
    }

    public void setFilterSelection(FilterSelection filterSelection) {
        this.filterSelection = filterSelection;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    /**
     * bShow records whether the tab bar was last told to show. totalDy is the distance scrolled in
     * the direction that would flip it, and it is reset to zero at each flip.
     */
    boolean bShow = true;
    int totalDy = 0;
    @Override
    protected void initRecyclerView(View parent){
        super.initRecyclerView(parent);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //检测toolbar是否显示隐藏
                if (totalDy > 15 && bShow) {
                    // Example: while the bar is shown, scrolls with dy 10 and then 8 bring totalDy
                    // to 18. The next callback sees 18 > 15, posts the hide event and resets the
                    // total. The check runs before the current dy is added, so the event fires one
                    // callback after the threshold is crossed.
                    bShow = false;
                    totalDy = 0;
                    EventBus.getDefault().post(new HomeTabbarEvent(false));
                }

                if (totalDy < -15 && !bShow) {
                    bShow = true;
                    totalDy = 0;
                    EventBus.getDefault().post(new HomeTabbarEvent(true));
                }

                //检测滚轮滚动的方向
                if ((bShow && dy > 0) || (!bShow && dy < 0)) {
                    // Only movement toward the other state is counted. Scrolling back does not
                    // subtract, so a partial opposite scroll stays in the total until the next
                    // flip resets it.
                    totalDy += dy;
                }
            }
        });

    }

    @Override
    protected void initToolbar(View rootView) {
        super.initToolbar(rootView);
        mToolBar.setVisibility(View.GONE);


    }

    @Override
    protected BaseQuickAdapter getMainContentAdapter() {
        // The adapter is created once with no data and reused on every later call.
        if(mHomeFeedAdapter==null) {
            mHomeFeedAdapter = new HomeQuickFeedAdapter(null);
        }
        return mHomeFeedAdapter;
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    public interface FilterSelection{
        String getDesignStyleId();

        String getHouseTypeId();

        int getSortType();
    }

    @Override
    public void fetchData(int toPage,boolean needPageLoading) {
        // With no filter selection the request is skipped and the list keeps what it shows.
        if(filterSelection!=null) {
            mPresenter.loadContent(toPage,
                    filterSelection.getDesignStyleId(),
                    filterSelection.getHouseTypeId(),
                    filterSelection.getSortType(),
                    "",
                    2, needPageLoading);
        }
    }

}
