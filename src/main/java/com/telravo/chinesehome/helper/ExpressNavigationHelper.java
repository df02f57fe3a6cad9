/*
 * Routes taps on express-module entries to their screens, putting a login check or a server status
 * check in front where one is used. The ticket entry asks GetTicketManager which of three states
 * the user's mobile number is in, and the coupon entry asks AppConfigManager whether its module is
 * open. The payment and lottery entries go through Navigator's login gate, while the not-open and
 * stroll entries navigate at once.
 */
package com.telravo.chinesehome.helper;

import android.content.Context;
import android.os.Bundle;

import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.coupon.activity.CouponActivity;
import com.telravo.chinesehome.coupon.activity.CouponNotOpenActivity;
import com.telravo.chinesehome.express.activity.ExpressCommonImageActivity;
import com.telravo.chinesehome.express.activity.GetTicketActivity;
import com.telravo.chinesehome.express.activity.GetTicketNotOpenActivity;
import com.telravo.chinesehome.express.activity.LuckyDrawListActivity;
import com.telravo.chinesehome.express.activity.VisitHomeActivity;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.manager.GetTicketManager;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MyOrderActivity;
import com.telravo.chinesehome.user.activity.MyTicketActivity;

public class ExpressNavigationHelper {
    public static void  expressNotOpen(Context context, int type, String mainTitle) {
        ExpressCommonImageActivity.jump(context,type,mainTitle);
    }




    public static void jumpToTicket(Context context) {
        // Only a logged-in user's mobile number is checked; a logged-out user goes straight to
        // GetTicketActivity with no check.
        if (UserManager.isLoginIn(context)) {
            // Each ITicketStatus outcome maps to one screen: can-get opens GetTicketActivity,
            // already-got opens MyTicketActivity, and cannot-get opens GetTicketNotOpenActivity.
            GetTicketManager.checkGetTicket(context, UserManager.getUserMobile(context), new GetTicketManager.ITicketStatus() {
                @Override
                public void onCanGetTicket() {
                    Navigator.DEFAULT.navigate(context, GetTicketActivity.class);
                }

                @Override
                public void onHadGetTicket() {
                    Navigator.DEFAULT.navigate(context, MyTicketActivity.class);
                }

                @Override
                public void onCanNotGetTicket() {
                    Navigator.DEFAULT.navigate(context, GetTicketNotOpenActivity.class);
                }
            });
        } else {
            Navigator.DEFAULT.navigate(context, GetTicketActivity.class);
        }
    }

    public static void jumpToCoupon(Context context) {


        // Open and closed pick the coupon screen or its not-open screen; an error keeps the user
        // on the current screen and shows the message as a toast.
        AppConfigManager.checkModuleStatus(context, AppConfigManager.MODULE_COUPON_TYPE_ID, new AppConfigManager.IModuleStatusCallback() {
            @Override
            public void onOpen() {
                Navigator.DEFAULT.navigate(context, CouponActivity.class);
            }

            @Override
            public void onClose() {
                Navigator.DEFAULT.navigate(context, CouponNotOpenActivity.class);
            }

            @Override
            public void onError(String message) {
                HmUtil.showToast(message);
            }
        });


    }

    public static void jumpToPayment(final Context context) {
        Navigator.DEFAULT.navigateNeedLogin(context, () -> {
            // The bundle, with home_express_pojo_flag set to 1, is built and sent to
            // MyOrderActivity only inside the login callback.
            Bundle bundle = new Bundle();
            bundle.putInt("home_express_pojo_flag", 1);
            Navigator.DEFAULT.navigate(context, bundle, MyOrderActivity.class);
        }, LoginActivity.class);
    }


    public static void jumpToLottery(Context context) {

        Navigator.DEFAULT.navigateNeedLogin(context, () -> {
            Navigator.DEFAULT.navigate(context, LuckyDrawListActivity.class);
        }, LoginActivity.class);
    }

    /**
     * There is no login gate here, unlike the payment and lottery entries.
     */
    public static void jumpToStroll(Context context) {
        Navigator.DEFAULT.navigate(context, VisitHomeActivity.class);
    }
}
