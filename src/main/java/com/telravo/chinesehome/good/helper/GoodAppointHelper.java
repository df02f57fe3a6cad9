/*
 * Starts a login-gated appointment for a goods item and reports the outcome. appoint waits for
 * Navigator's login check, then picks one of two request paths by AppointType. Each path posts the
 * selected city id, the goods id and the user id, with no caching and a dialog loader. On a
 * successful reply the listener hears onAppointSuccess and an AppointGoodEvent carrying the goods
 * id is sent; on a request error the listener gets the error message.
 */
package com.telravo.chinesehome.good.helper;

import android.content.Context;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.event.AppointGoodEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.good.api.GoodApiService;
import com.telravo.chinesehome.user.activity.LoginActivity;

public class GoodAppointHelper {



    /**
     * The switch runs inside the login callback, so nothing is sent until the user is logged in.
     * appointType must be non-null, because switching on a null enum throws a
     * NullPointerException.
     */
    public static void appoint(final  Context context, AppointType appointType, final String good_id, final GoodAppointListener listener) {

        Navigator.DEFAULT.navigateNeedLogin(context, () -> {
            switch (appointType) {
                case SPECIAL: {
                    appointSpecialGood(context, good_id, listener);

                    break;
                }
                case EXPLISION: {
                    appointExplosionGood(context, good_id, listener);
                    break;
                }
            }
        }, LoginActivity.class);


    }


    /**
     * Success needs both a non-null body and isRequestSuccess; otherwise the call ends silently,
     * with no toast, no listener call and no event. The server's reason text is shown as a toast
     * before the listener runs.
     */
    private static void appointSpecialGood(final Context context, final String good_id, final GoodAppointListener listener) {


        new ApiHelper.Builder().context(context)
                .cachePloy(CachePloy.NONE_CACHE)
                .loadingTip("商品预约中...")
                .loadingType(LoadingType.DIALOG_LOADING)
                .build()
                .fetch(ApiServiceFactory.create(GoodApiService.class).appoint(CityManager.getSelectedCityId() + "", good_id + "",  UserManager.getUserIdStr()), "special_good_appoint", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
            @Override
            public void onSuccess(BaseBeanWrap data) {
                if (data != null && data.isRequestSuccess()) {
                    HmUtil.showToast(data.getInfoMap().getReason());
                    if (listener != null) {
                        listener.onAppointSuccess();
                    }
                    // The event is sent after the listener, and also when listener is null, so
                    // receivers of AppointGoodEvent learn of the appointment either way.
                    HmUtil.sendEvent(new AppointGoodEvent(good_id));
                }
            }

            @Override
            public void onError(HttpError httpError) {
                // Errors go to onAppointFalied, whose default shows the message as a toast; with a
                // null listener there is no feedback at all.
                if (listener != null) {
                    listener.onAppointFalied(httpError.getErrorMessage());
                }
            }
        });

    }

    /**
     * Same flow as appointSpecialGood but through the explision endpoint and without the reason
     * toast, so only the listener and the event report success.
     */
    private static void appointExplosionGood(final Context context, final String good_id, final GoodAppointListener listener) {


        new ApiHelper.Builder().context(context)
                .cachePloy(CachePloy.NONE_CACHE)
                .loadingTip("商品预约中...")
                .loadingType(LoadingType.DIALOG_LOADING)
                .build()
                .fetch(ApiServiceFactory.create(GoodApiService.class).explision(CityManager.getSelectedCityId() + "", good_id + "", UserManager.getUserIdStr()), "special_good_appoint", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
            @Override
            public void onSuccess(BaseBeanWrap data) {
                if (data != null && data.isRequestSuccess()) {
                    if (listener != null) {
                        listener.onAppointSuccess();
                    }
                    HmUtil.sendEvent(new AppointGoodEvent(good_id));
                }
            }

            @Override
            public void onError(HttpError httpError) {
                if (listener != null) {
                    listener.onAppointFalied(httpError.getErrorMessage());
                }
            }
        });

    }

    public enum AppointType {
        SPECIAL, EXPLISION
    }

    /**
     * Only onAppointSuccess has to be implemented; callers that do not override onAppointFalied
     * get the error message as a toast.
     */
    public interface GoodAppointListener {
        void onAppointSuccess();

        default void onAppointFalied(String reason) {
            HmUtil.showToast(reason);
        }
    }


}
