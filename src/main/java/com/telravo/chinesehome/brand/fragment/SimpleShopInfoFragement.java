/*
 * Shows shop information through one lazily created adapter. It is fed either a full
 * CompanyDetails marked type 1 or a minimal one built from the supplier and brand names and marked
 * type 2.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.View;

import com.telravo.chinesehome.brand.adapter.SimpleShopInfoAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseVLayoutListFragment;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetails;

public class SimpleShopInfoFragement extends BaseVLayoutListFragment {
    private SimpleShopInfoAdapter simpleShopInfoAdapter;
    @Override
    public void initView(View view) {
        super.initView(view);
        mSwipeRefreshLayout.setEnabled(false);
    }

    /**
     * Marks the caller's own object with type 1 before handing it over; getMainContentAdapter must
     * have run first, or the adapter field is null.
     */
    public void setCompanyInfo(CompanyDetails data) {
        data.setType_id(1);
        simpleShopInfoAdapter.update(data);
    }

    public void setMecInfo(String supplier_name,String brand_name){
        CompanyDetails info = new CompanyDetails();
        info.setType_id(2);
        info.setSupplier_name(supplier_name);
        info.setBrand_name(brand_name);
        simpleShopInfoAdapter.update(info);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (simpleShopInfoAdapter == null) {
            simpleShopInfoAdapter = new SimpleShopInfoAdapter();
        }
        return simpleShopInfoAdapter;
    }
}
