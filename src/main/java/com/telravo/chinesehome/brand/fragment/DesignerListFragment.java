/*
 * Lists the designers of one shop from the brand API, ten per page, and marks the first designer
 * of the first page as open. setData must supply the shop id before loading, and setCompanyData
 * passes company details on to the list adapter.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.View;

import com.telravo.chinesehome.brand.adapter.DesignerListAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetails;
import com.telravo.chinesehome.library.domain.brand.bean.Designer;
import com.telravo.chinesehome.library.domain.brand.bean.DesignerWrap;

import io.reactivex.Observable;

public class DesignerListFragment extends BaseNormalVlayoutFragment<Designer, DesignerWrap, DesignerListAdapter> {
    private DesignerListAdapter designerListAdapter;
    private int shop_id;

    public DesignerListFragment setData(int shop_id) {
        this.shop_id = shop_id;
        return this;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    protected Observable<DesignerWrap> getMainContentObservable(int topage) {
        // Requests the page number given by the base class, ten designers per page, for shop_id (0
        // if setData was not called).
        return ApiServiceFactory.create(BrandApiService.class).getDisgnerList(topage, 10, shop_id);
    }

    @Override
    protected BaseVLayoutAdapter<Designer> getMainContentAdapter() {
        if (designerListAdapter == null) {
            designerListAdapter = new DesignerListAdapter();
        }
        return designerListAdapter;
    }

    @Override
    protected void loadPageOneSuccess(DesignerWrap data) {
        super.loadPageOneSuccess(data);
        // Only the first item of page one is marked, and only after the base class has handled the
        // page; a null or empty result marks nothing.
        if (data.getResultList() != null && data.getResultList().size() > 0) {
            data.getResultList().get(0).setOpen_status(1);
        }
    }

    /**
     * Needs the adapter created by getMainContentAdapter first, since the field is null until
     * then.
     */
    public void setCompanyData(CompanyDetails companyDetails) {
        designerListAdapter.setCompanyDetails(companyDetails);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }
}
