/*
 * Lists a category's merchant activities ten per page, loaded lazily, with no toolbar of its own.
 * The category comes from setCategoryItemData and must be set before the first page loads. If
 * setHomeOperate supplied a non-empty list before the headers are built, one operate header sits
 * above the list. An empty first page switches that header to its no-data state and drops
 * load-more.
 */
package com.telravo.chinesehome.brand.fragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.brand.adapter.ActivityHeadOperateAdapter;
import com.telravo.chinesehome.brand.adapter.ShopactivityListAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityList;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityListWrap;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ShopactivityListFragment extends BaseNormalVlayoutFragment<ShopActivityList, ShopActivityListWrap, ShopactivityListAdapter> {
    private ShopactivityListAdapter shopactivityListAdapter;
    private CategoryItemData mCategoryItemData;
    private List<HomeOperate> mHomeOperates;
    private ActivityHeadOperateAdapter adapter;

    public ShopactivityListFragment() {
    }

    public ShopactivityListFragment setCategoryItemData(CategoryItemData itemData) {
        mCategoryItemData = itemData;
        return this;
    }

    /**
     * Read only by getHeaderAdapterList; the header is built from whatever list is present at that
     * moment.
     */
    public void setHomeOperate(List<HomeOperate> homeOperate) {
        mHomeOperates = homeOperate;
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
    protected void loadPageOneEmpty(ShopActivityListWrap shopActivityListWrap) {
        super.loadPageOneEmpty(shopActivityListWrap);
        // the header adapter only exists when there are operate items
        if (adapter != null) {
            adapter.setShow_nodate(true);
            adapter.notifyDataSetChanged();
        }
        // With nothing on page one there is nothing further to page, so the load-more footer is
        // removed.
        removeLoadMoreAdapter();
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (shopactivityListAdapter == null) {
            shopactivityListAdapter = new ShopactivityListAdapter();
        }
        return shopactivityListAdapter;
    }

    @Override
    protected Observable<ShopActivityListWrap> getMainContentObservable(int topage) {
        // Sends the category id, the selected city, a fixed 0, the user id, the requested page and
        // a page size of 10.
        return ApiServiceFactory.create(BrandApiService.class).getShopActivityList(mCategoryItemData.getId(), CityManager.getSelectedCityId(), 0, UserManager.getUserIdStr(), topage, 10);
    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        // Without operate items this returns null and leaves adapter null, which is why
        // loadPageOneEmpty checks it.
        if (mHomeOperates != null && mHomeOperates.size() > 0) {
            List<DelegateAdapter.Adapter> list = new ArrayList<>();
            adapter = new ActivityHeadOperateAdapter();
            adapter.setHomeOperate(mHomeOperates);
            list.add(adapter);
            return list;
        }
        return null;
    }
}
