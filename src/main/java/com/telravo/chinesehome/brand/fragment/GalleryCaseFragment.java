/*
 * Pages through a shop's gallery cases for the selected city, ten per page. After the first page
 * it reports the total record count through a ZxTabEvent with type_id 2. setShop_id must be called
 * before loading.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.View;

import com.telravo.chinesehome.brand.adapter.GalleryCaseAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.ZxTabEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.GalleryCase;
import com.telravo.chinesehome.library.domain.brand.bean.GalleryCaseWrap;

import io.reactivex.Observable;

public class GalleryCaseFragment extends BaseNormalVlayoutFragment<GalleryCase, GalleryCaseWrap, GalleryCaseAdapter> {
    private GalleryCaseAdapter galleryCaseAdapter;
    private int shop_id;

    public GalleryCaseFragment setShop_id(int shop_id) {
        this.shop_id = shop_id;
        return this;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

    }

    @Override
    protected Observable<GalleryCaseWrap> getMainContentObservable(int topage) {
        // The city comes from the current selection at request time, so each page uses whatever
        // city is selected at that moment.
        return ApiServiceFactory.create(BrandApiService.class).getCompanyCase(HmUtil.getSelectedCityId(), shop_id, topage, 10);
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (galleryCaseAdapter == null) {
            galleryCaseAdapter = new GalleryCaseAdapter();
        }
        return galleryCaseAdapter;
    }

    @Override
    protected void loadPageOneSuccess(GalleryCaseWrap data) {
        super.loadPageOneSuccess(data);
        ZxTabEvent zxTabEvent = new ZxTabEvent();
        zxTabEvent.type_id = 2;
        // The count is the server total, not the size of this page; for example, 25 cases over
        // pages of ten still report 25.
        zxTabEvent.numbers = data.getInfoMap().getTotalRecords();
        HmUtil.sendEvent(zxTabEvent);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }
}
