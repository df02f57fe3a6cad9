/*
 * Shared helpers for the me-tab tests: reaching the backend's state, creating and logging in users
 * through the app's own UserRepository calls, opening the main tabs on the me tab, and finding or
 * tapping views by their shown text. Every network call goes through TestApi.fetch with an
 * ApiHelper that turns caching off, so each answer comes fresh from the backend. The view searches
 * walk the tree depth-first and skip any view that is not VISIBLE along with its whole subtree, so
 * hidden rows and buttons are never matched or listed. Users are made by freshMobile, then
 * register, then logIn, in that order.
 */
package com.telravo.chinesehome.user;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravo.chinesehome.HomeTabbarActivity;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.library.base.TestApi;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import backend.BackendState;

/** What the me-tab job tests share: the backend's state, fresh users, typing and tapping on a screen. */
final class UserJobs {

    /**
     * Only static helpers; no instances.
     */
    private UserJobs() {
    }

    /**
     * The screens a test opened stay alive after it (nothing destroys them) and stay subscribed to the app's
     * event bus; a new bus keeps them from hearing the next test's events (and reloading, toasting...).
     */
    static void newEventBus() {
        // With the library's default instance cleared, the next EventBus.getDefault builds a new
        // bus, and old subscribers stay on the discarded one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** The backend replacement's data (the server runs in this class loader). */
    static BackendState state() {
        // Calls start again to reach the running backend's state; a null state fails the calling
        // test at once.
        BackendState state = BackendServer.start().state();
        assertNotNull("the backend's state", state);
        return state;
    }

    /** A mobile number no user of the backend has yet. */
    static String freshMobile() {
        while (true) {
            // The remainder lies within ±999,999,999, so abs keeps it in 0 to 999,999,999; for
            // example, 42 formats as "13000000042", always 11 digits.
            long n = Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000L);
            String mobile = "13" + String.format("%09d", n);
            // Draws again until no backend user has the number, so registering never collides with
            // a seed or earlier user.
            if (state().userByMobile(mobile) == null) {
                return mobile;
            }
        }
    }

    /** Registers the number on the backend as RegisterFragment does (code, then register); returns the password sent by SMS. */
    static String register(String mobile) {
        UserRepository users = new UserRepository();
        // The code must be requested first: register sends the code the backend issued for this
        // number.
        TestApi.fetch(noCache(), users.fetchVerificationCode(mobile, 1), "FETCH_VERIFICATION_CODE");
        TestApi.Told<UserWrap> registered = TestApi.fetch(noCache(),
                users.register("1", "0", "1", mobile, state().codeFor(mobile)), "LOGIN_REGISTER");
        assertNotNull("registered " + mobile, registered.value);
        // The password is taken as the first six-digit run in the last SMS the backend sent to the
        // number.
        Matcher digits = Pattern.compile("\\d{6}").matcher(state().lastSms(mobile).text);
        digits.find();
        return digits.group();
    }

    /** Logs in as the app does after the backend's login answer: UserManager.login with the User it returns. */
    static User logIn(String mobile, String password) {
        TestApi.Told<UserWrap> login = TestApi.fetch(noCache(), new UserRepository().loginByPass(mobile, password, 0), "LOGIN");
        assertNotNull("logged in " + mobile, login.value);
        // The login answer carries the user as the first entry of its result list.
        User user = login.value.getResultList().get(0);
        Context context = RuntimeEnvironment.getApplication();
        // Hands the user to UserManager as the app does after login, so screens opened afterwards
        // see a logged-in user.
        UserManager.getInstance(context).login(context, user);
        return user;
    }

    /** A newly registered user, logged in. */
    static User freshUserLoggedIn() {
        String mobile = freshMobile();
        return logIn(mobile, register(mobile));
    }

    /** The main tabs, on the me tab. */
    static Activity meTab() {
        // setup runs the activity through create, start and resume before the tabs are used.
        Activity home = Robolectric.buildActivity(HomeTabbarActivity.class).setup().get();
        // The settles let the tabs load before the me tab is tapped and again after, so callers
        // find its entries shown.
        Screens.settle(1000);
        Screens.click(home, R.id.ll_user_tab);
        Screens.settle(1000);
        return home;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the shown view with this text (a toolbar's right text, a dialog button...). */
    static void clickText(Activity a, String text) {
        // Searches the activity's whole window, toolbars and content alike.
        View v = shownText(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no shown text '" + text + "' on " + a + ": " + Screens.texts(a));
        }
        v.performClick();
        Screens.settle(300);
    }

    static View shownText(View v, String text) {
        // A hidden or gone view ends the search of its subtree, even if a child is marked visible.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The first depth-first match whose trimmed text equals the given text exactly; partial
        // text never matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shownText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this class in the tree, or null. */
    static <T extends View> T find(View v, Class<T> type) {
        // The root itself is returned when it has the type.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown in the view (a dialog's window), in view order. */
    static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Blank texts are left out, so the list holds only what a user can read.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Steps until the latest toast is this text. */
    static boolean waitForToast(String text) {
        // True once the latest toast has this text; an earlier toast with the same text does not
        // count if another came after it.
        return Screens.waitFor(() -> text.equals(toast()));
    }

    private static ApiHelper noCache() {
        // NONE_CACHE keeps every fetch from answering with a cached response.
        return new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).build();
    }
}
