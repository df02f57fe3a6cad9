/*
 * Wraps two user repository calls, one to claim a ticket and one to check eligibility, in
 * ApiHelper requests that always force a fresh fetch and show a loading dialog on the given
 * context. Each response is turned into a call on a caller-supplied interface, except that
 * checkGetTicket reports server-side and network failures as a toast instead. The current user id
 * is read from UserManager at call time rather than passed in.
 */
package com.telravo.chinesehome.manager;

import android.content.Context;

import com.telravo.chinesehome.library.base.bean.user.CheckGetTicketWrap;
import com.telravo.chinesehome.library.base.bean.user.TicketWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.ChannelUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;

public class GetTicketManager {

    /**
     * At most one of these fires per check, chosen by matching can_get_tick against the three
     * constants below.
     */
    public interface ITicketStatus {
        void onCanNotGetTicket();

        void onHadGetTicket();

        void onCanGetTicket();
    }

    public interface IGetTicketResult {
        void onGetTicketSuccess();

        void onGetTicketFailed(String message);
    }

    /**
     * These three values mirror the integer the server returns in can_get_tick.
     */
    public static final int CAN_GET_TICKET = 1;
    public static final int HAD_GET_TICKET = 0;
    public static final int CAN_NOT_GET_TICKET = -1;

    public static void getTicket(Context context, String mobile, String smsCode, String name, int sex, String address,
                                 final IGetTicketResult getTicketResult) {
        // Argument positions map onto getUserTicket: the selected city from CityManager goes to
        // cityid, "APP" to source, the ChannelUtil channel to channel and "0" to ver, while empty
        // strings fill the activity, supplier, url, image, item type and imgsign slots.
        new ApiHelper.Builder()
                .cachePloy(CachePloy.FORCE_UPDAE)
                .loadingType(LoadingType.DIALOG_LOADING)
                .context(context)
                .build()
                .fetch(new UserRepository()
                        .getUserTicket(UserManager.getAppUserId(context), mobile,
                                smsCode,name,sex,address,
                                CityManager.getSelectedCityId(),"","","","","","APP",
                                ChannelUtil.getChannel(context),"","0"), "GET_TICKET", new ApiHelper.OnFetchListener<TicketWrap>() {

                    @Override
                    public void onSuccess(TicketWrap mTicketWrap) {
                        // A delivered response can still carry a failure flag; in that case the
                        // server's reason text goes to onGetTicketFailed.
                        if (mTicketWrap.isRequestSuccess()) {
                            getTicketResult.onGetTicketSuccess();
                        } else {
                            getTicketResult.onGetTicketFailed(mTicketWrap.getReason());
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {

                        // If the error or its message is null, neither callback runs, so the
                        // caller receives no result at all.
                        if (httpError != null && httpError.getErrorMessage() != null) {
                            getTicketResult.onGetTicketFailed(httpError.getErrorMessage());
                        }
                    }
                });
    }

    public static void checkGetTicket(Context context, String mobile, final ITicketStatus callback) {
        new ApiHelper.Builder()
                .cachePloy(CachePloy.FORCE_UPDAE)
                .loadingType(LoadingType.DIALOG_LOADING)
                .context(context)
                .build()
                .fetch(new UserRepository()
                        .CheckUserGetTicket(UserManager.getAppUserId(context), mobile), "CHECK_USER_GET_TICKET", new ApiHelper.OnFetchListener<CheckGetTicketWrap>() {

                    @Override
                    public void onSuccess(CheckGetTicketWrap mCheckGetTicketWrap) {
                        if (mCheckGetTicketWrap.isRequestSuccess()) {
                            // Example: 0 calls onHadGetTicket, while a value outside -1, 0 and 1
                            // matches no case and no callback runs.
                            int canGetTicket = mCheckGetTicketWrap.getInfoMap().getResult().getCan_get_tick();
                            switch (canGetTicket) {
                                case CAN_NOT_GET_TICKET:
                                    callback.onCanNotGetTicket();
                                    break;
                                case HAD_GET_TICKET:
                                    callback.onHadGetTicket();
                                    break;
                                case CAN_GET_TICKET:
                                    callback.onCanGetTicket();
                                    break;
                            }
                        } else {
                            // On a failure flag the callback is not invoked; the reason is only
                            // shown as a toast.
                            HmUtil.showToast(mCheckGetTicketWrap.getReason());
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {

                        if (httpError != null && httpError.getErrorMessage() != null) {
                            HmUtil.showToast(httpError.getErrorMessage());
                        }
                    }
                });
    }
}
