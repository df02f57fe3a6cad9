/*
 * Shows a shop's photo album as a list page with the toolbar title 公司相册, built on
 * BaseNormalVlayoutFragment, which takes the adapter and request from the two overrides. The shop
 * id has to be set through setloadData before loading, because the request reads it. The page
 * argument is not used, so every fetch asks for the same photo list.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.View;

import com.telravo.chinesehome.brand.adapter.CompanyAlbumAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Album;
import com.telravo.chinesehome.library.domain.brand.bean.AlbumWrap;

import io.reactivex.Observable;

public class CompanyAlbumFragment extends BaseNormalVlayoutFragment<Album,AlbumWrap,CompanyAlbumAdapter> {
    private CompanyAlbumAdapter companyAlbumAdapter;
    private int shop_id;
    public CompanyAlbumFragment setloadData(int id){
        shop_id = id;
        return this;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.setMainTitle("公司相册");
        mToolBar.hideRightImage();
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Created lazily once, so repeated calls return the same adapter.
        if(companyAlbumAdapter==null){
            companyAlbumAdapter = new CompanyAlbumAdapter();
        }
        return companyAlbumAdapter;
    }

    @Override
    protected Observable<AlbumWrap> getMainContentObservable(int topage) {
        return ApiServiceFactory.create(BrandApiService.class)
                .getShopPhotos(shop_id);
    }

}
