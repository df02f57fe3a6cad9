/*
 * Loads a shop's company information with getZxShopInfo(shop_id, 2) and passes it to a single
 * adapter inside a list page that has no toolbar and pull-to-refresh switched off. setData has to
 * supply the shop id before a fetch. Each fetchData call runs the base class fetch first, then
 * shows the loading view and sends the request. An error shows the network error view, and a
 * response without shop info leaves the adapter unchanged.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.View;

import com.telravo.chinesehome.brand.adapter.CompanyInfoAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseVLayoutListFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.ZxShopInfo;
import com.telravo.chinesehome.library.domain.brand.bean.ZxShopInfoWrap;

public class CompanyInfoFragment extends BaseVLayoutListFragment {

    @Override
    public void fetchData(int toPage, boolean needPageLoading) {
        super.fetchData(toPage, needPageLoading);
        // The base fetch runs first; getData then sends its own request and ignores the page
        // arguments.
        getData();
    }

    private CompanyInfoAdapter companyInfoAdapter;
    private int shop_id;

    public CompanyInfoFragment setData(int id) {
        shop_id = id;
        return this;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pull-to-refresh is disabled, so this page only reloads through fetchData.
        mSwipeRefreshLayout.setEnabled(false);
    }

    private void getData() {
        showLoading();
        new ApiHelper.Builder()
                .context(mContext).build()
                .fetch(ApiServiceFactory.create(BrandApiService.class)
                                .getZxShopInfo(shop_id, 2)
                        , "", new ApiHelper.OnFetchListener<ZxShopInfoWrap>() {

                            @Override
                            public void onError(HttpError httpError) {
                                hideLoading();
                                showNetError();
                            }

                            @Override
                            public void onSuccess(ZxShopInfoWrap data) {
                                hideLoading();
                                ZxShopInfo zxShopInfo = data.getInfoMap().getZx_shop_info();
                                // Only non-null shop info is passed to the adapter; otherwise the
                                // loading view is hidden and nothing else changes.
                                if(zxShopInfo!=null){
                                    companyInfoAdapter.update(zxShopInfo);
                                }
                            }
                        });
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Created lazily once, so the base class and getData use the same adapter instance.
        if (companyInfoAdapter == null) {
            companyInfoAdapter = new CompanyInfoAdapter();
        }
        return companyInfoAdapter;
    }
}
