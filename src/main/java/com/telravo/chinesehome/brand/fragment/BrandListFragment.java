/*
 * Lists the brands of one category in the selected city. setCategoryItemData supplies the category
 * and returns the fragment so calls can be chained. Each page request passes the selected city id,
 * the category id, the page number and a page size of 30.
 */
package com.telravo.chinesehome.brand.fragment;

import com.telravo.chinesehome.brand.adapter.BrandAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.brand.bean.BrandWrap;

import io.reactivex.Observable;

public class BrandListFragment extends BaseNormalVlayoutFragment<Brand, BrandWrap, BrandAdapter> {
    private BrandAdapter mBrandAdapter;
    private CategoryItemData mCategoryItemData;

    /**
     * Must be called before the first fetch, because getMainContentObservable dereferences
     * mCategoryItemData without a null check.
     */
    public BrandListFragment setCategoryItemData(CategoryItemData itemData) {
        mCategoryItemData = itemData;
        return this;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Created once and reused, so every call from the base class returns the same adapter.
        if (mBrandAdapter == null) {
            mBrandAdapter = new BrandAdapter();
        }
        return mBrandAdapter;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected Observable<BrandWrap> getMainContentObservable(int topage) {
        return ApiServiceFactory.create(BrandApiService.class)
                .getBrandList(CityManager.getSelectedCityId(), mCategoryItemData.getId(), topage, 30);
    }
}
