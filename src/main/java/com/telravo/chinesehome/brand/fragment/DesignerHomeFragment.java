/*
 * Shows one designer's page as a vlayout list: a head adapter with the designer, a detail list of
 * gallery cases, and a foot adapter that opens the designer's company page. The Designer must be
 * given through setInfo before the view is built, because getData reads its id in initView and the
 * footer reads it when created. Instead of paged loading, getData makes a single request for the
 * designer's home data and, on success, fills the head adapter and the case list.
 */
package com.telravo.chinesehome.brand.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.brand.activity.CompanyHomeActivity;
import com.telravo.chinesehome.brand.adapter.DesignerDetailAdapter;
import com.telravo.chinesehome.brand.adapter.DesignerFootAdapter;
import com.telravo.chinesehome.brand.adapter.DesignerHeadAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Designer;
import com.telravo.chinesehome.library.domain.brand.bean.DesignerHome;
import com.telravo.chinesehome.library.domain.brand.bean.DesignerHomeWrap;
import com.telravo.chinesehome.library.domain.brand.bean.GalleryCase;
import com.telravo.chinesehome.library.domain.brand.bean.GalleryCaseWrap;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DesignerHomeFragment extends BaseNormalVlayoutFragment<GalleryCase, GalleryCaseWrap, DesignerDetailAdapter> {

    /**
     * Set by setInfo; getData reads it for the request id, and the footer reads it for display and
     * for the shop id on click.
     */
    private Designer designer;
    private DesignerDetailAdapter designerDetailAdapter;
    private DesignerFootAdapter designerFootAdapter;
    private DesignerHeadAdapter designerHeadAdapter;

    public DesignerHomeFragment setInfo(Designer designer) {
        this.designer = designer;
        return this;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pull-to-refresh is switched off, and the data is loaded once, here, by getData.
        mSwipeRefreshLayout.setEnabled(false);
        getData();
    }

    @Override
    protected Observable<GalleryCaseWrap> getMainContentObservable(int topage) {
        return null;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Created once and reused, so the instance the base class shows is the same one that
        // getData's onSuccess fills through this field.
        if (designerDetailAdapter == null) {
            designerDetailAdapter = new DesignerDetailAdapter();
        }
        return designerDetailAdapter;
    }

    /**
     * Shows loading, requests the designer home data by designer id, and hides loading on both
     * outcomes; an error shows the network error view instead of content.
     */
    private void getData() {
        showLoading();
        new ApiHelper.Builder()
                .context(mContext)
                .build()
                .fetch(ApiServiceFactory.create(BrandApiService.class).getDisgnerHome(designer.getId()), "", new ApiHelper.OnFetchListener<DesignerHomeWrap>() {

                    @Override
                    public void onSuccess(DesignerHomeWrap data) {
                        hideLoading();
                        DesignerHome designerHome = data.getInfoMap().getDesigner_info();
                        // With no designer_info nothing is updated. The head adapter receives the
                        // Designer from setInfo, not the fetched record; only the case list comes
                        // from the response.
                        if (designerHome != null) {
                            designerHeadAdapter.update(designer);
                            designerDetailAdapter.setDataList(designerHome.getCaseList());
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        hideLoading();
                        showNetError();
                    }
                });

    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        List<DelegateAdapter.Adapter> headerAdapterList = new ArrayList<>();
        // Kept in a field because getData's onSuccess updates this adapter later.
        designerHeadAdapter = new DesignerHeadAdapter();
        headerAdapterList.add(designerHeadAdapter);
        return headerAdapterList;
    }

    @Override
    protected List<DelegateAdapter.Adapter> getFooterAdapterList() {
        List<DelegateAdapter.Adapter> footerAdapterList = new ArrayList<>();
        designerFootAdapter = new DesignerFootAdapter();
        // On click, passes the designer's shop id under the key shop_id to CompanyHomeActivity.
        designerFootAdapter.setCloseListener(new DesignerFootAdapter.closeListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("shop_id", designer.getShop_id());
                Navigator.DEFAULT.navigate(getActivity(), bundle, CompanyHomeActivity.class, true);
            }
        });
        footerAdapterList.add(designerFootAdapter);
        // Filled at creation with the designer as it was set at that moment.
        designerFootAdapter.update(designer);
        return footerAdapterList;
    }
}
