/*
 * Shows a paged list of shops filtered by an OnBrandFilterListener, and posts HomeTabbarEvent to
 * hide or show the home tab bar as the list scrolls. Each page request reads the category and sort
 * type from the listener; CityManager.isSimpleShop picks the simpler endpoint, and otherwise area
 * and located coordinates are sent too. The listener must be set before any fetch or cache-key
 * build, since both call it without a null check. Swipe refresh is disabled, so reloads come
 * through forcePullToRefresh.
 */
package com.telravo.chinesehome.brand.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telravo.chinesehome.brand.adapter.BrandShopListAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.event.HomeTabbarEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Shop;
import com.telravo.chinesehome.library.domain.brand.bean.ShopWrap;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家列表
 */

public class BrandShopListFragment extends BaseListFragmentPro<Shop, ShopWrap, BrandShopListAdapter> {

    private BrandShopListAdapter brandShopListAdapter;
    private OnBrandFilterListener onBrandFilterListener;
    /**
     * Whether the tab bar was last asked to show; starts true to match a visible bar.
     */
    boolean bShow = true;
    /**
     * Scroll distance gathered toward the next switch; reset to 0 each time an event is posted.
     */
    int totalDy = 0;

    public BrandShopListFragment() {

    }

    public OnBrandFilterListener getOnBrandFilterListener() {
        return onBrandFilterListener;
    }

    public void setOnBrandFilterListener(OnBrandFilterListener onBrandFilterListener) {
        this.onBrandFilterListener = onBrandFilterListener;
    }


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
                // The checks run before this callback's dy is added, so a switch fires one
                // callback after the threshold is passed. With bShow true and dy of 10 each time,
                // totalDy goes 10 then 20, and the third callback sees 20 > 15, posts hide and
                // resets to 0.
                if (totalDy > 15 && bShow) {
                    bShow = false;
                    totalDy = 0;
                    EventBus.getDefault().post(new HomeTabbarEvent(false));
                }
                if (totalDy < -15 && bShow == false) {
                    bShow = true;
                    totalDy = 0;
                    EventBus.getDefault().post(new HomeTabbarEvent(true));
                }
                // Only movement toward the pending switch is added; scrolling the other way does
                // not reduce totalDy, which keeps its value until the next switch.
                if ((bShow && dy > 0) || (bShow == false && dy < 0)) {
                    totalDy += dy;
                }
            }
        });
    }

    @Override
    public void forcePullToRefresh() {
        // Does nothing when neither view exists; when the empty or error view is up, it fetches
        // page 1 directly instead of going through the pull-to-refresh path.
        if (mLoadingView != null || mSwipeRefreshLayout != null) {
            if (mLoadingView != null && mLoadingView.isNoDataOrNetErrorShowing()) {
                fetchData(1, true);
            } else {
                onPullToRefresh();
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Users cannot pull to refresh here; refreshes come only through forcePullToRefresh or the
        // base class.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        if (brandShopListAdapter == null) {
            brandShopListAdapter = new BrandShopListAdapter();
        }
        return brandShopListAdapter;
    }

    @Override
    protected Observable<ShopWrap> getMainContentObservable(int topage) {
        // Both branches request 10 items per page; only the full branch adds area id and the
        // located latitude and longitude.
        return CityManager.getInstance().isSimpleShop() ? ApiServiceFactory.create(BrandApiService.class)
                .getSimpleBrandTabHome(onBrandFilterListener.getFirstParentCateogry(), onBrandFilterListener.getFirstSubCategory()
                        , CityManager.getSelectedCityId(), onBrandFilterListener.getSortType(), topage, 10)
                : ApiServiceFactory.create(BrandApiService.class)
                .getBrandTabHome(onBrandFilterListener.getFirstParentCateogry(), onBrandFilterListener.getFirstSubCategory(), CityManager.getSelectedCityId(), onBrandFilterListener.getAreaId()
                        , CityManager.getLocatedLat(), CityManager.getLocatedLon(), onBrandFilterListener.getSortType(), topage, 10);
    }

    @Override
    protected CachePloy getCachePloy() {
        return CachePloy.FORCE_UPDAE;
    }

    @Override
    protected String getCacheKey() {
        // Adds the city and every filter value, so each combination gets its own cache entry. City
        // 1, parent "a", sub "b", area "c" and sort 2 append
        // "cityid:=1;firstParent=a;firstSub=b;area=c;sortType=2". The area is part of the key even
        // in simple mode.
        return super.getCacheKey()
                + "cityid:=" + CityManager.getSelectedCityId()
                + ";firstParent=" + onBrandFilterListener.getFirstParentCateogry()
                + ";firstSub=" + onBrandFilterListener.getFirstSubCategory()
                + ";area=" + onBrandFilterListener.getAreaId()
                + ";sortType=" + onBrandFilterListener.getSortType();
    }

    /**
     * Supplies the current filter values; it is asked again on every request and every cache-key
     * build, so changes take effect on the next fetch.
     */
    public interface OnBrandFilterListener {


        String getFirstParentCateogry();

        String getFirstSubCategory();

        String getAreaId();

        int getSortType();
    }


    @Override
    public void showDataEmpty() {
        super.showDataEmpty();
        // Also shows the loading view's own empty placeholder inside the recycler, on top of the
        // base empty handling.
        mLoadingView.showLoadEmptyRecyclerView();
    }

    @Override
    public void hideDateEmpty() {
        super.hideDateEmpty();
        mLoadingView.hideLoadEmptyRecyclerView();
    }

}
