/*
 * Specializes the shared search screen for two tabs, shops and goods. It sets the hint, fetches
 * brand suggestions for the selected city and hands the keyword to whichever of its two result
 * fragments already exist.
 */
package com.telravo.chinesehome.search.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.data.search.api.SearchApiService;
import com.telravo.chinesehome.library.domain.search.bean.SearchTipWrap;
import com.telravo.chinesehome.search.fragment.ShopSearchFragment;
import com.telravo.chinesehome.search.fragment.SkuGoodSearchFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchActivity extends BaseSearchActivity {
    private ShopSearchFragment mShopSearchFragment;
    private SkuGoodSearchFragment mSkuGoodSearchFragment;

    @Override
    public void initView(View view) {
        super.initView(view);
        // The hint is set after super.initView, because that call is where the base class finds
        // the text box.
        mEditTextSearch.setHint(HomeOperateManager.getInstance().getBrandSearchContent());
    }

    @Override
    protected Observable<List<String>> fetchSearchTip(String keyword) {
        // The second argument is 1 or 2 depending on isSimpleShop. A null wrapper maps to null,
        // which RxJava 2 raises as an error, and the base stream's error fallback turns that error
        // into an empty list.
        return ApiServiceFactory.create(SearchApiService.class)
                .brandSearchTips(CityManager.getSelectedCityId(), CityManager.getInstance().isSimpleShop() ? 1 : 2, keyword)
                .subscribeOn(Schedulers.io())
                .map((Function<SearchTipWrap, List<String>>) searchTipWrap -> searchTipWrap != null ? searchTipWrap.getResultList() : null);
    }

    @Override
    protected ArrayList<String> getTabTitleList() {
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("店铺");
        titleList.add("商品");
        return titleList;
    }

    @Override
    protected void setSearchKeyToFragment(String keyword) {
        if (null != mShopSearchFragment) {
            mShopSearchFragment.setSearchKeyword(keyword);
        }

        if (null != mSkuGoodSearchFragment) {
            mSkuGoodSearchFragment.setSearchKeyword(keyword);
        }

    }

    @Override
    public Fragment getFragment(int position) {
        if (position == 0) {
            if (null == mShopSearchFragment) {
                mShopSearchFragment = new ShopSearchFragment();
            }
            return mShopSearchFragment;
        } else {
            if (null == mSkuGoodSearchFragment) {
                mSkuGoodSearchFragment = new SkuGoodSearchFragment();
            }
            return mSkuGoodSearchFragment;
        }
    }

}
