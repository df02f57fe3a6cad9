/*
 * Claims a coupon for the logged-in user. Both claim paths put the request behind Navigator's
 * login check with LoginActivity. They then send the city, user id, coupon id, a fixed client tag
 * and the app channel to the coupon endpoint, with a loading dialog and no caching. getCoupon and
 * getshopCoupon announce success through a GetUserCouponEvent, while getCouponCallback runs a
 * caller-supplied Runnable instead. Both show the server error text on failure.
 */
package com.telravo.chinesehome.helper;

import android.content.Context;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.event.GetUserCouponEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.ChannelUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.user.activity.LoginActivity;

public class GetCouponHelper {

    /**
     * Delegates with the coupon's id, so mCoupon must not be null.
     */
    public static void getCoupon(Context context, Coupon mCoupon) {
        getshopCoupon(context, mCoupon.getCoupon_id());
    }

    public static void getshopCoupon(Context context, String mCoupon_id) {
        Navigator.DEFAULT.navigateNeedLogin(context, new ICallback() {
            @Override
            public void call() {
                new ApiHelper.Builder().context(context).loadingType(LoadingType.DIALOG_LOADING).cachePloy(CachePloy.NONE_CACHE).build().fetch(ApiServiceFactory.create(UserApiService.class).getUserCoupon(CityManager.getSelectedCityId(), UserManager.getUserIdStr(), mCoupon_id,"JBAPP", ChannelUtil.getChannel(context)), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onSuccess(BaseBeanWrap data) {
                        // Posts the claimed coupon id as a GetUserCouponEvent; this path takes no
                        // callback, so the event is its only success signal to other code.
                        HmUtil.sendEvent(new GetUserCouponEvent(mCoupon_id));
                        HmUtil.showToast("领取成功");
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                });
            }
        }, LoginActivity.class);

    }
    /**
     * Sends the same request as getshopCoupon but posts no event; the Runnable runs after the
     * success toast and only on success, and a null one is skipped.
     */
    public static void getCouponCallback(Context context, String mCoupon_id, final Runnable successCallback) {
        Navigator.DEFAULT.navigateNeedLogin(context, new ICallback() {
            @Override
            public void call() {
                new ApiHelper.Builder().context(context).loadingType(LoadingType.DIALOG_LOADING).cachePloy(CachePloy.NONE_CACHE).build().fetch(ApiServiceFactory.create(UserApiService.class).getUserCoupon(CityManager.getSelectedCityId(), UserManager.getUserIdStr(), mCoupon_id,"JBAPP", ChannelUtil.getChannel(context)), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onSuccess(BaseBeanWrap data) {
                        HmUtil.showToast("领取成功");
                        if(successCallback != null){
                            successCallback.run();
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                });
            }
        }, LoginActivity.class);

    }
}
