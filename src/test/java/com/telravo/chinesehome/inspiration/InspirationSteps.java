/*
 * Test steps that drive the app's inspiration screens under Robolectric and check the backend's
 * stored state behind them. Screen steps build activities, tap views and wait through Screens,
 * then read what is shown with find, which walks only visible views. Account steps register a new
 * mobile through UserRepository, take the code from BackendState, and can put the user into
 * UserManager as a device login. Every backend read goes through state(), so no step holds server
 * state of its own.
 */
package com.telravo.chinesehome.inspiration;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.HomeTabbarActivity;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import backend.BackendState;

/** Steps a person takes on the inspiration screens (shared by the inspiration, article, comment and search job tests). */
public final class InspirationSteps {

    /**
     * Added to the time in signUp, so two sign-ups in the same 10 ms still get different mobile
     * numbers.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private InspirationSteps() {
    }


    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Each call reaches the backend's state through BackendServer.start(), so callers need no
     * server handle of their own.
     */
    public static BackendState state() {
        return BackendServer.start().state();
    }

    /** The main screen with the inspiration tab chosen. */
    public static Activity inspirationTab() {
        // The activity is built, created and resumed first. Settling before the tap lets the home
        // screen finish loading, and settling after it lets the tab's fragment load.
        Activity home = Robolectric.buildActivity(HomeTabbarActivity.class).setup().get();
        Screens.settle(1000);
        Screens.click(home, R.id.ll_inspiration_tab);
        Screens.settle(1000);
        return home;
    }

    /** Runs a screen's own jump from a plain screen before it and shows the screen it started. */
    public static Activity opened(java.util.function.Consumer<Activity> jump) {
        // A bare Activity stands as the screen that launches, so Screens.next sees only the intent
        // that jump started.
        Activity before = Robolectric.buildActivity(Activity.class).setup().get();
        jump.accept(before);
        Activity next = Screens.next(before);
        assertNotNull("no screen started", next);
        return next;
    }

    /** A new account (code login with auto-registration), not logged in on the device. */
    public static User signUp() {
        // Builds an 11-digit number as "1370" plus the last seven digits of a counter. For
        // example, millis/10 = 170000000012 and SEQ = 1 gives 170000000013 % 10000000 = 13, padded
        // to "0000013", for "13700000013".
        String mobile = "1370" + String.format("%07d", (System.currentTimeMillis() / 10 + SEQ.incrementAndGet()) % 10000000);
        UserRepository users = new UserRepository();
        // blockingFirst waits for the code request to finish, so the backend holds the code before
        // codeFor reads it on the next line.
        users.fetchVerificationCode(mobile, 4).blockingFirst();
        // The first user in the answer's result list is the new account. It is only known to the
        // backend, and nothing is stored on the device.
        return users.loginByMobileCode(mobile, state().codeFor(mobile), "1").blockingFirst().getResultList().get(0);
    }

    /** A new account, logged in on the device as LoginFragment does it. */
    public static User logIn() {
        User user = signUp();
        // Stores the user in UserManager, so screens that check the login see it as signed in.
        UserManager.getInstance(app()).login(app(), user);
        return user;
    }

    /**
     * Counts the backend's favorites rows for this user, type and source. A count above 1 shows a
     * duplicate favorite, and 0 shows none.
     */
    public static int favorites(User user, int typeId, String sourceId) {
        int n = 0;
        for (JsonObject row : state().rows("favorites")) {
            // typeId is turned into text because str yields strings. A missing column reads as ""
            // and so never matches.
            if (str(row, "user_id").equals(user.getUser_id()) && str(row, "type_id").equals("" + typeId)
                    && str(row, "source_id").equals(sourceId)) {
                n++;
            }
        }
        return n;
    }

    public static String str(JsonObject o, String name) {
        // A missing field or a JSON null gives "" rather than null, so callers can call equals on
        // the result without a check.
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    public static boolean shows(Activity a, String text) {
        // A substring match: "收藏" also matches a shown "已收藏".
        for (String t : Screens.texts(a)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static boolean dialogShows(Activity a, String tag, String text) {
        // a must be a FragmentActivity, or the cast fails. The tag picks the one DialogFragment to
        // check.
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        // The dialog counts only when it exists, is showing, and holds a visible TextView that
        // contains the text.
        return d != null && d.getDialog() != null && d.getDialog().isShowing()
                && containing(d.getDialog().getWindow().getDecorView(), text) != null;
    }

    /** The shown view with this id (hidden pages of a pager or hidden fragments may hold others). */
    public static View shownView(Activity a, int id) {
        // find skips views that are not VISIBLE, and their whole subtrees, so a view with this id
        // on a hidden page is passed over.
        return find(a.getWindow().getDecorView(), v -> v.getId() == id);
    }

    public static TextView exact(View root, String text) {
        // Needs exact equality of the full text. The assertion fails the test when no visible
        // TextView matches.
        TextView tv = (TextView) find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertNotNull("no shown text " + text, tv);
        return tv;
    }

    public static TextView containing(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /**
     * Depth-first and parent before children, in child order, returning the first match. A null
     * view, or one that is INVISIBLE or GONE, ends that branch with null.
     */
    public static View find(View v, java.util.function.Predicate<View> match) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A person scrolling the screen's list down to its end, and again as rows come in, until the condition holds;
     * returns whether it does.
     */
    public static boolean scrollDownUntil(Activity a, java.util.function.BooleanSupplier shown) {
        // Uses the first visible RecyclerView on the screen. The assertion fails the test when
        // there is none.
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView)
                find(a.getWindow().getDecorView(), v -> v instanceof android.support.v7.widget.RecyclerView);
        assertNotNull("no list on " + a, list);
        // Each round checks the condition before scrolling. A list that already shows the row is
        // therefore not moved, and Screens.waitFor decides how many rounds are tried.
        return Screens.waitFor(() -> {
            if (shown.getAsBoolean()) {
                return true;
            }
            // Jumping to the last row lets the list ask for its next page. Rows that come in then
            // make the next round scroll further.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return false;
        });
    }

    /** The row of a list that holds the view (the child of its RecyclerView). */
    public static View itemOf(View v) {
        View row = v;
        // v must sit inside a RecyclerView. The loop climbs parents until the parent is the list,
        // and returns that child.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Real time passing (timers of background schedulers). */
    public static void pause(long millis) {
        try {
            // Thread.sleep lets real time pass for schedulers running on other threads. An
            // interrupt becomes a test failure.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A person's tap: on the view, or on the nearest ancestor that takes clicks. */
    public static void tap(View v) {
        View target = v;
        // Climbs while the view has no click listener, and stops at the first parent that is not a
        // View, such as the view root. That leaves target null.
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertNotNull("nothing to tap at " + v, target);
        target.performClick();
        // Gives the click's work 300 ms to settle before the next step reads the screen.
        Screens.settle(300);
    }
}
