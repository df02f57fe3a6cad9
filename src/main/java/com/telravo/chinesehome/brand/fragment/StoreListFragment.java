/*
 * Lists a shop's store addresses: setData stores a ShopHome, and the first call to
 * getMainContentAdapter builds an AddressAdapter from it and its supplier POI list.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.View;

import com.telravo.chinesehome.brand.adapter.AddressAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.domain.brand.bean.MarchantAddressWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHome;

import io.reactivex.Observable;

public class StoreListFragment extends BaseNormalVlayoutFragment<ShopAddress,MarchantAddressWrap,AddressAdapter> {
    private AddressAdapter addressAdapter;
    private ShopHome shopHomeInfo;

    /**
     * Must be called before getMainContentAdapter. A null shopHomeInfo there throws, and a later
     * call no longer reaches the adapter once it has been built.
     */
    public StoreListFragment setData(ShopHome datas) {
        this.shopHomeInfo = datas;
        return this;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pull-to-refresh is disabled after the base setup; the list comes only from setData.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (addressAdapter == null) {
            addressAdapter = new AddressAdapter();
            addressAdapter.setShopdata(shopHomeInfo);
            addressAdapter.setDataList(shopHomeInfo.getSupplierPOIVo());
        }
        return addressAdapter;
    }

    @Override
    protected Observable<MarchantAddressWrap> getMainContentObservable(int topage) {
        return null;
    }
}
