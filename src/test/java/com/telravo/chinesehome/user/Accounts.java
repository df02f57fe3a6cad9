/*
 * Test helpers that put the app into a signed-in state, and make booking and order records, by
 * calling the app's repositories and API services directly instead of driving screens. Each call
 * goes through TestApi.fetch with caching turned off and must report exactly one "success"
 * callback. signIn and signUp then hand the returned User to UserManager, so later screens see
 * that user as logged in. The booking and order helpers take that User and return the new record's
 * id.
 */
package com.telravo.chinesehome.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telravo.chinesehome.library.base.TestApi;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.ReverseWrap;
import com.telravo.chinesehome.library.domain.user.bean.PayCouponWrap;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/** Test support for the Me-tab jobs: a user signed in the way LoginFragment / RegisterFragment leave the app. */
final class Accounts {

    /**
     * Seeded from the clock, so runs that start at different times are unlikely to build the same
     * mobile prefix. The counter is shared by every signUp in the process.
     */
    private static final AtomicInteger sNext = new AtomicInteger((int) (System.nanoTime() % 9000));

    private Accounts() {
    }

    /** A seeded user (password 123456), logged in with the User the backend's login answer holds. */
    static User signIn(String mobile) {
        // Logs in with the fixed seeded password through the same repository call the login screen
        // uses. The last argument names the request for TestApi.
        TestApi.Told<UserWrap> login = TestApi.fetch(noCache(), new UserRepository().loginByPass(mobile, "123456", 0), "LOGIN");
        // The callback list must be exactly ["success"]; any error or extra callback fails here.
        assertEquals(Arrays.asList("success"), login.calls);
        return keep(login.value.getResultList().get(0));
    }

    /** A new user with a mobile no other test uses: code by SMS, register (which logs in), as RegisterFragment does. */
    static User signUp() {
        // Builds an 11-digit mobile: "1396", the counter's last three digits, then four random
        // digits. For example, with the counter at 4217 and a random 0.0375, this gives 4218 %
        // 1000 = 218 and 375, so the mobile is "13962180375".
        String mobile = "1396" + String.format("%03d", sNext.incrementAndGet() % 1000)
                + String.format("%04d", (int) (Math.random() * 10000));
        UserRepository users = new UserRepository();
        TestApi.Told<BaseBeanWrap> sent = TestApi.fetch(noCache(), users.fetchVerificationCode(mobile, 1), "FETCH_VERIFICATION_CODE");
        assertEquals(Arrays.asList("success"), sent.calls);
        // BackendServer.start() is called only to reach the backend's state; the code the backend
        // sent to this mobile must be there.
        String code = BackendServer.start().state().codeFor(mobile);
        assertNotNull(code);
        // The register answer already holds the logged-in user, so no separate login call is made.
        TestApi.Told<UserWrap> registered = TestApi.fetch(noCache(), users.register("1", "0", "1", mobile, code), "LOGIN_REGISTER");
        assertEquals(Arrays.asList("success"), registered.calls);
        return keep(registered.value.getResultList().get(0));
    }

    private static User keep(User user) {
        Context context = RuntimeEnvironment.getApplication();
        // Saves the user into UserManager the way a real login does, so UserManager reads see them
        // afterwards.
        UserManager.getInstance(context).login(context, user);
        return user;
    }

    /** The user books a decoration company as FeedStarHelper does from a case ('预约'); the reservation id. */
    static String bookDecorationCompany(User user, String shopId) {
        TestApi.Told<ReverseWrap> booked = TestApi.fetch(noCache(), ApiServiceFactory.create(InspitationApiService.class)
                .feedReserve("APP", "UNDIRECTION", user.getUser_id(), shopId, "1"), "");
        assertEquals(Arrays.asList("success"), booked.calls);
        // The reservation id comes back in the info map and is turned into a String by
        // concatenation.
        return booked.value.getInfoMap().getReserve_id() + "";
    }

    /** The user orders one unit of a privilege (coupon or goods) as the make-sure-order screens do; the order id. */
    static String buyPrivilege(User user, String prerogativeId) {
        TestApi.Told<PayCouponWrap> ordered = TestApi.fetch(noCache(), ApiServiceFactory.create(UserApiService.class)
                .createCouponOrder("1", "APP", "1", prerogativeId, "app", "app", user.getUser_id()), "");
        assertEquals(Arrays.asList("success"), ordered.calls);
        // Only the first result row's order id is returned, since one unit is ordered.
        return ordered.value.getResultList().get(0).getPrerogative_order_id();
    }

    /** The app config the main tabs fetch at start (HomeTabbarActivity.initConfig), which the coupon screens read. */
    static void configLoaded() {
        AppConfigManager.fetch();
        // The fetch runs asynchronously; this waits until the category wrap is held, which is what
        // the coupon screens read.
        assertTrue(Screens.waitFor(() -> AppConfigManager.getCategoryWrap() != null));
    }

    /**
     * Turns off caching so every helper call reaches the backend and reads its current data.
     */
    static ApiHelper noCache() {
        return new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).build();
    }
}
