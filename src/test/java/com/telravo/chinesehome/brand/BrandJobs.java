/*
 * Shared helpers for the brand-tab job tests, with no state apart from a per-run number base and a
 * counter. Accounts are set up through the app's own repositories against the local backend. A
 * fresh mobile number is registered with the SMS code the backend recorded, then logged in and
 * stored in UserManager as the app does. Screens are built with extras through Screens.start, and
 * views are found by shown text or id through depth-first walks that skip hidden subtrees. Taps
 * climb to the nearest clickable ancestor and settle afterwards, and scrolling moves every visible
 * list down until a condition holds.
 */
package com.telravo.chinesehome.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.library.base.TestApi;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.user.activity.LoginActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import backend.BackendState;

/**
 * What the brand-tab job tests share: a person's accounts (registered fresh on the backend, signed in
 * the way the app signs in), screens started as the app starts them, and looking at / tapping what a
 * screen shows by its text.
 */
public final class BrandJobs {

    /**
     * Counter for freshMobile; atomic, so concurrent callers never get the same count.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * Drawn once per JVM in [10000, 99999], so each run's numbers differ from earlier runs'
     * registrations on the backend.
     */
    private static final int BASE = new Random().nextInt(90000) + 10000;

    private BrandJobs() {
    }

    public static BackendState backend() {
        return BackendServer.start().state();
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Nobody is signed in and no action waits for a login (both live in statics across tests). */
    public static void signedOut() {
        UserManager.quitLogin(app());
        // Clears any pending after-login action, so a callback left by an earlier test cannot run
        // on this test's login.
        Navigator.sAfterLoginCallback = null;
        // and in the default city (another test may have picked one; CityManager keeps it process-wide)
        CityManager.getInstance().setSelectedCity(CityManager.getInstance().getDefaultCity());
    }

    /** The app config the splash screen fetches (expo dates, categories), as a later screen finds it. */
    public static void appConfigFetched() {
        // An array so the anonymous listener can set the flag.
        final boolean[] done = {false};
        // When the call returns null, the test waits until the listener reports either outcome. A
        // non-null return is taken as ready and nothing is waited for.
        if (AppConfigManager.getCategoryWrap(app(), false, new ApiHelper.OnFetchListener() {
            @Override
            public void onSuccess(BaseBeanWrap data) {
                done[0] = true;
            }

            @Override
            public void onError(HttpError error) {
                done[0] = true;
            }
        }) == null) {
            // waitFor gives up after about 15 s without failing, so a config that never arrives
            // shows up only in later checks.
            Screens.waitFor(() -> done[0]);
        }
    }

    /** A mobile number no other test uses. */
    public static String freshMobile() {
        // For example, BASE 12345 and the 7th call give 1583 + 12345 + 07 = 15831234507, eleven
        // digits; the counter taken modulo 100 always pads to two digits.
        return "1583" + BASE + String.format("%02d", SEQ.incrementAndGet() % 100);
    }

    /** Registers the number (SMS code, then register) as RegisterFragment does; returns the user with the password sent by SMS. */
    public static Account register(String mobile) {
        UserRepository users = new UserRepository();
        // The code request must come first: the backend records the code it sent, which codeFor
        // reads back next.
        TestApi.fetch(forceUpdate(), users.fetchVerificationCode(mobile, 1), "FETCH_VERIFICATION_CODE");
        String code = backend().codeFor(mobile);
        TestApi.Told<UserWrap> told = TestApi.fetch(forceUpdate(), users.register("1", "0", "1", mobile, code), "LOGIN_REGISTER");
        // told.value is null when the call failed, so both checks are needed before the user is
        // read.
        assertTrue("registered " + mobile, told.value != null && told.value.isRequestSuccess());
        // The password is the first run of six digits in the last SMS the backend sent to the
        // number.
        Matcher digits = Pattern.compile("\\d{6}").matcher(backend().lastSms(mobile).text);
        assertTrue(digits.find());
        return new Account(told.value.getResultList().get(0), digits.group());
    }

    /** A fresh user, signed in with the password as LoginFragment stores the answer of user_login.do. */
    public static Account signedIn() {
        Account a = register(freshMobile());
        // The login uses NONE_CACHE, and registration uses forceUpdate.
        TestApi.Told<UserWrap> told = TestApi.fetch(new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).build(),
                new UserRepository().loginByPass(a.user.getMobile(), a.password, 0), "LOGIN");
        User user = told.value.getResultList().get(0);
        UserManager.getInstance(app()).login(app(), user);
        // Confirms that UserManager now reports this user's id.
        assertEquals(user.getUser_id(), UserManager.getUserIdStr());
        // Pairs the user from the login answer with the password from the SMS.
        return new Account(user, a.password);
    }

    /** On the login screen the gate opened: password login with the account. */
    public static void logInOn(Activity login, Account a) {
        assertEquals(LoginActivity.class, login.getClass());
        // The password-login switch is tapped before the fields are filled.
        Screens.click(login, R.id.tv_pass_login);
        ((EditText) login.findViewById(R.id.edit_mobile_et)).setText(a.user.getMobile());
        ((EditText) login.findViewById(R.id.edit_pass_et)).setText(a.password);
        Screens.click(login, R.id.btn_login);
        // Done only when the session is stored and the login screen is finishing, so the caller
        // can then look at the screen beneath.
        assertTrue("logged in", Screens.waitFor(() -> UserManager.isLoginIn() && login.isFinishing()));
    }

    /**
     * Pairs the user the backend answered with and the password that goes with it; both fields are
     * final.
     */
    public static final class Account {
        public final User user;
        public final String password;

        Account(User user, String password) {
            this.user = user;
            this.password = password;
        }

        public String id() {
            return user.getUser_id();
        }
    }

    private static ApiHelper forceUpdate() {
        // Builds an ApiHelper with the FORCE_UPDAE cache policy, used by the registration calls.
        return new ApiHelper.Builder().cachePloy(CachePloy.FORCE_UPDAE).build();
    }

    // ------------------------------------------------------------------ screens

    /** The screen the app opens with these extras (as the screens' jump methods build them). */
    public static Activity open(Class<? extends Activity> screen, Bundle extras) {
        // An explicit intent, so Screens.start can resolve the class from its component; null
        // extras leave the intent plain.
        Intent i = new Intent(app(), screen);
        if (extras != null) {
            i.putExtras(extras);
        }
        return Screens.start(i);
    }

    public static Bundle extras(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    /** Every shown text under the view, in view order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // The same walk as Screens.collect, but it starts from any view and accepts null, as
        // popup() can return.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static boolean shows(View root, String text) {
        // Matches a whole trimmed text exactly, not a substring.
        return texts(root).contains(text);
    }

    public static boolean waitForText(View root, String text) {
        return Screens.waitFor(() -> shows(root, text));
    }

    /** Waits until the screen shows the text; fails with what it shows instead. */
    public static void expect(Activity a, String text) {
        if (!Screens.waitForText(a, text)) {
            throw new AssertionError("\"" + text + "\" not shown on " + a.getClass().getSimpleName() + ": " + Screens.texts(a));
        }
    }

    /** Scrolls the screen's lists down, as a person does, until the text is shown; fails with what it shows instead. */
    public static void scrollTo(Activity a, String text) {
        // Scrolling stops once the text is shown or when waitFor's limit is reached; expect then
        // checks again and fails with the shown texts.
        scrollUntil(a, () -> shows(root(a), text));
        expect(a, text);
    }

    /** Scrolls the screen's lists down until the view with the id is shown; fails if it never is. */
    public static View scrollTo(Activity a, int id) {
        scrollUntil(a, () -> shownWithId(root(a), id) != null);
        // Looked up again after the scroll, because scrollUntil returns nothing and may have
        // stopped at its limit.
        View v = shownWithId(root(a), id);
        if (v == null) {
            throw new AssertionError("no " + a.getResources().getResourceEntryName(id) + " on " + Screens.texts(a));
        }
        return v;
    }

    /** Scrolls on each try, so rows that come in after a scroll are reached too. */
    private static void scrollUntil(Activity a, java.util.function.BooleanSupplier shown) {
        // Each waitFor step checks first, then scrolls every visible list that can still go down
        // by 400 px. The step that follows lets new rows bind and loaded pages arrive.
        Screens.waitFor(() -> {
            if (shown.getAsBoolean()) {
                return true;
            }
            for (android.support.v7.widget.RecyclerView rv : lists(root(a), new ArrayList<>())) {
                // canScrollVertically(1) is false at the bottom, so a finished list stops moving
                // while the wait goes on for rows still loading.
                if (rv.canScrollVertically(1)) {
                    rv.scrollBy(0, 400);
                }
            }
            return false;
        });
    }

    /**
     * Collects every visible RecyclerView, nested ones included, into out in view order and
     * returns the same list.
     */
    private static List<android.support.v7.widget.RecyclerView> lists(View v, List<android.support.v7.widget.RecyclerView> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof android.support.v7.widget.RecyclerView) {
            out.add((android.support.v7.widget.RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                lists(g.getChildAt(i), out);
            }
        }
        return out;
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The shown text view with exactly this text (the first in view order), or null. */
    public static TextView textView(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // String.valueOf turns a null text into a string, so the comparison never throws.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = textView(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text: the view showing it, or the nearest ancestor that takes clicks. */
    public static void tap(View root, String text) {
        View v = textView(root, text);
        if (v == null) {
            throw new AssertionError("no shown \"" + text + "\" in " + texts(root));
        }
        clickUp(v);
    }

    /** Taps the shown view with the id under the root (the first in view order), or its nearest clickable ancestor. */
    public static void tap(View root, int id) {
        View v = shownWithId(root, id);
        if (v == null) {
            throw new AssertionError("no shown view " + root.getResources().getResourceEntryName(id));
        }
        clickUp(v);
    }

    /** Taps the view with the id that sits in the same block as the text (e.g. a section's "更多"). */
    public static void tapBeside(View root, String text, int id) {
        // Climbs from the text's view one parent at a time and searches each ancestor's subtree,
        // so the match in the closest shared container wins. With two sections that each have a
        // button with the id, the one in the text's own section is tapped.
        View v = textView(root, text);
        if (v == null) {
            throw new AssertionError("no shown \"" + text + "\" in " + texts(root));
        }
        View found = null;
        // Stops at the top of the tree, where the parent is no longer a View.
        while (found == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            found = shownWithId(v, id);
        }
        if (found == null) {
            throw new AssertionError("nothing beside \"" + text + "\"");
        }
        clickUp(found);
    }

    private static void clickUp(View v) {
        // Climbs past views that have neither a listener nor clickable set, such as a text inside
        // a clickable row. At the root, performClick on a view without a listener does nothing but
        // return false.
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Screens.settle(300);
    }

    public static View shownWithId(View v, int id) {
        // The same search as Screens.shown, but public and accepting null.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shownWithId(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        // The application's shadow remembers the last popup window shown; a dismissed popup yields
        // null, the same as no popup at all.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null || !p.isShowing() ? null : p.getContentView();
    }
}
