/*
 * Loads the brand tab's banners and coupon list in one request and hands each part to the bound
 * view. The banner stream and the coupon request for the selected city are zipped into one
 * BannerWithCouponList, so a result arrives only after both have emitted. ApiHelper runs the
 * zipped stream with a loading indicator and a force-update cache policy, and its success callback
 * passes the result to onBannerAndCouponLoaded. That method splits the result into the view's
 * callbacks. On the way, the coupon list is regrouped into groups of eight.
 */
package com.telravo.chinesehome.brand.presenter;

import android.content.Context;

import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.interfaces.presenter.BasePresenterImpl;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.brand.bean.BannerWithCouponList;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 品牌中tab列表presenter
 * </pre>
 */
public class BrandTabPresenter extends BasePresenterImpl<BrandTabContract.IBrandTabView>
        implements BrandTabContract.IBrandTabBasePresenter {

    @Override
    public void loadBannerAndCoupon(Context context) {
        Observable<List<HomeOperate>> bannerObservable = HomeOperateManager.getInstance().getBrandShopBanners();
        Observable<List<List<Coupon>>> couponObservable = ApiServiceFactory.create(UserApiService.class)
                .getBrandCouponList(CityManager.getSelectedCityId(), 80, 1, UserManager.getUserIdStr())
                .map(couponWrap -> {
                    // 对优惠券进行处理，每8个优惠券划分到一组
                    List<List<Coupon>> couponListList = new ArrayList<>();
                    // A null wrap or result list leaves the result as an empty outer list, since
                    // map cannot emit null.
                    if (couponWrap != null && couponWrap.getResultList() != null) {
                        List<Coupon> couponList = couponWrap.getResultList();
                        couponListList = new ArrayList<>();
                        List<Coupon> tmpCouponList = new ArrayList<>();
                        int count = 0;
                        int couponSize = couponList.size();
                        for (int i = 0; i < couponSize; i++) {
                            tmpCouponList.add(couponList.get(i));
                            count++;
                            // The second test flushes the last, partly filled group. For example,
                            // 19 coupons give groups of 8, 8 and 3; exactly 16 give two full
                            // groups; an empty list gives no groups.
                            if (count == 8 || i == couponSize - 1) {
                                couponListList.add(tmpCouponList);
                                tmpCouponList = new ArrayList<>();
                                count = 0;
                            }
                        }
                    }
                    return couponListList;
                });

        // zip pairs the first banner emission with the first coupon emission, and an error from
        // either stream ends the combined stream with that error.
        Observable<BannerWithCouponList> observable = Observable.zip(bannerObservable, couponObservable, BannerWithCouponList::new);
        // The fetch key joins a fixed prefix with the selected city id, so each city gets its own
        // key.
        new ApiHelper.Builder().context(context).loadingType(LoadingType.IOS_LOADING_TYPE).cachePloy(CachePloy.FORCE_UPDAE)
                .build().fetch(observable, "brand_coupon_list" + CityManager.getSelectedCityId(), new ApiHelper.OnFetchListener() {

            @Override
            public void onSuccess(BaseBeanWrap baseBeanWrap) {
                // The cast holds because the wrapper passed back is the zipped
                // BannerWithCouponList.
                onBannerAndCouponLoaded((BannerWithCouponList) baseBeanWrap);
            }
        });
    }

    /**
     * A null result does nothing. Null banners call the banner failure callback. Null coupon
     * groups trigger no coupon callback at all.
     */
    void onBannerAndCouponLoaded(BannerWithCouponList data) {
        if (data != null) {
            List<HomeOperate> banners = data.getBannerList();
            if (banners != null) {
                mBindView.onLoadBannerSuccess(banners);
            } else {
                mBindView.onLoadBannerFailed();
            }

            List<List<Coupon>> couponListList = data.getCouponListList();
            if (couponListList != null) {
                mBindView.onLoadCouponListSuccess(couponListList);
            }
        }
    }
}
