/*
 * Defines how the brand tab screen and its presenter talk: the presenter gets one call to load
 * banners and coupons, and reports back through paired success and failure callbacks on the view,
 * with coupons delivered as a list of groups.
 */
package com.telravo.chinesehome.brand.presenter;

import android.content.Context;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBasePresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseView;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;

import java.util.List;

public interface BrandTabContract {

    interface IBrandTabView extends IBaseView<IBrandTabBasePresenter> {

        void onLoadBannerSuccess(List<HomeOperate> banners);

        void onLoadBannerFailed();

        /**
         * Each inner list is one group of coupons, built by the presenter in groups of at most
         * eight.
         */
        void onLoadCouponListSuccess(List<List<Coupon>> couponListList);

        void onLoadCouponListFailed();
    }


    interface IBrandTabBasePresenter extends IBasePresenter<IBrandTabView> {

        void loadBannerAndCoupon(Context context);

    }

}
