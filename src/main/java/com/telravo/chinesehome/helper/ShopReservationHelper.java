/*
 * Submits a shop appointment for the current user through one of two brand API calls, chosen by a
 * type flag. The whole request runs inside a callback given to Navigator.navigateNeedLogin with
 * LoginActivity.class, and a dialog-style loading indicator is shown while it runs. Failures are
 * shown as a toast of the error message. On success the caller's runnable is run if one was given,
 * or a default success toast is shown.
 */
package com.telravo.chinesehome.helper;

import android.content.Context;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.user.activity.LoginActivity;

/**
 * 店铺预约提交表单
 */

public class ShopReservationHelper {


    /**
     * A type of 1 selects the doZxshopReservation call and every other value selects
     * doJcshopReservation; shop_id goes to both.
     */
    public static void getReservatio(final Context context, final int type, final int shop_id, final Runnable successCallback) {

        Navigator.navigateNeedLogin(context, new ICallback() {
            @Override
            public void call() {
                // The user id and selected city are read here, inside the callback, so they
                // reflect the state when the callback runs rather than when getReservatio was
                // called.
                if (type == 1) {
                    ApiHelper apiHelper = new ApiHelper.Builder()
                            .context(context)
                            .loadingTip("提交中...")
                            .loadingType(LoadingType.DIALOG_LOADING)
                            .build();

                    BrandApiService bs = ApiServiceFactory.create(BrandApiService.class);
                    // This call takes the city id first, then the shop and user ids, followed by
                    // the fixed values "APP", 1 and "DIRECTION".
                    apiHelper.fetch(bs.doZxshopReservation(HmUtil.getSelectedCityId(), shop_id, UserManager.getUserIdStr(), "APP", 1, "DIRECTION"), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                        @Override
                        public void onError(HttpError httpError) {
                            HmUtil.showToast(httpError.getErrorMessage());
                        }

                        @Override
                        public void onSuccess(BaseBeanWrap baseBeanWrap) {
                            // A non-null callback replaces the default success toast rather than
                            // adding to it.
                            if (successCallback != null) {
                                successCallback.run();
                            } else {
                                HmUtil.showToast("预约成功");
                            }
                        }
                    });
                } else {
                    ApiHelper apiHelper = new ApiHelper.Builder()
                            .context(context)
                            .loadingTip("提交中...")
                            .loadingType(LoadingType.DIALOG_LOADING)
                            .build();

                    BrandApiService bs = ApiServiceFactory.create(BrandApiService.class);

                    // The argument order differs from the other call: the user id comes first,
                    // then the city id and the shop id.
                    apiHelper.fetch(bs.doJcshopReservation(UserManager.getUserIdStr(), HmUtil.getSelectedCityId(), shop_id), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                        @Override
                        public void onError(HttpError httpError) {
                            HmUtil.showToast(httpError.getErrorMessage());
                        }

                        @Override
                        public void onSuccess(BaseBeanWrap baseBeanWrap) {
                            if (successCallback != null) {
                                successCallback.run();
                            } else {
                                HmUtil.showToast("预约成功");
                            }
                        }
                    });
                }
            }
        }, LoginActivity.class);
    }
}
