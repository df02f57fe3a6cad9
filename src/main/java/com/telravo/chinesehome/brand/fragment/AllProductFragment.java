/*
 * Lists a shop's products page by page. initView reads shop_id from the fragment arguments. The
 * base fragment then requests each page through getShopProducts with that id and a page size of
 * 10. Loading is lazy and the fragment has no toolbar.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.View;

import com.telravo.chinesehome.brand.adapter.AllProductAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.HotGoods;
import com.telravo.chinesehome.library.domain.brand.bean.HotGoodsWrap;

import io.reactivex.Observable;

public class AllProductFragment extends BaseNormalVlayoutFragment<HotGoods, HotGoodsWrap, AllProductAdapter> {
    private AllProductAdapter allProductAdapter; //商家目录
    private int shop_id;

    @Override
    public void initView(View view) {
        super.initView(view);
        // The arguments bundle must be set; if it has no "shop_id" key, getInt gives 0 and
        // requests use that.
        shop_id=getArguments().getInt("shop_id");
    }

    @Override
    protected boolean needLazyLoad() {
        return true;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Created once and then reused, so every call from the base class gets the same adapter
        // instance.
        if (allProductAdapter == null) {
            allProductAdapter = new AllProductAdapter();
        }
        return allProductAdapter;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected Observable<HotGoodsWrap> getMainContentObservable(int topage) {
        return ApiServiceFactory.create(BrandApiService.class).getShopProducts(shop_id,topage,10);
    }
}
