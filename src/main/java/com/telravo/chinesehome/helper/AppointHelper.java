/*
 * Sends a login-gated reservation for a supplier activity. getshopActivity waits for Navigator's
 * login check, then posts the user id, the selected city id, the literal "APP", the activity id,
 * the fixed value 1 and the user's mobile number, with no caching and a dialog loader. The empty
 * appoint method and the uccessCallback interface are not used by it.
 */
package com.telravo.chinesehome.helper;

import android.content.Context;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.user.activity.LoginActivity;

public class AppointHelper {

    public static void appoint() {

    }

    public interface uccessCallback{
        void onAppointSuccess();
    }


    /**
     * A non-null successCallback replaces the default success toast, and onSuccess does not
     * inspect data. Errors show the message as a toast whatever callback was given.
     */
    public static void getshopActivity(Context context, String supplier_activity_id, Runnable successCallback) {
        Navigator.DEFAULT.navigateNeedLogin(context, new ICallback() {
            @Override
            public void call() {


                new ApiHelper.Builder().context(context).loadingType(LoadingType.DIALOG_LOADING)
                        .cachePloy(CachePloy.NONE_CACHE)
                        .build().fetch(ApiServiceFactory.create(BrandApiService.class).getActivityReservation(UserManager.getUserIdStr(), CityManager.getSelectedCityId(), "APP", supplier_activity_id, 1, UserManager.getUserMobile(context)), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onSuccess(BaseBeanWrap data) {
                        if (successCallback != null) {
                            successCallback.run();
                        } else {
                            HmUtil.showToast("预约成功");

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
