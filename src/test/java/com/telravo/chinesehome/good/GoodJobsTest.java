/*
 * Robolectric tests that book goods from the two goods lists as a freshly registered user. They
 * check both the screens and the reservation rows of a backend started once per class. Before each
 * test the app config is fetched and awaited, because the lists take their category tabs from it.
 * Helpers find views by exact visible text, climb to the list cell that holds them, and look for
 * text in the screen's bottom dialog fragment. reservation() matches backend rows by user, kind
 * and goods id.
 */
package com.telravo.chinesehome.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.good.activity.AppointGoodDetailActivity;
import com.telravo.chinesehome.good.activity.AppointGoodListActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodDetailActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodListActivity;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;

/** Booking a special-price good (预约排号) and a hot good (爆品). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodJobsTest {

    /**
     * Set once in backend() and shared by all tests and the static helpers.
     */
    private static BackendState server;
    private Context app;

    @BeforeClass
    public static void backend() {
        server = BackendServer.start().state();
    }

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.grantRequestedPermissions();
        // the start fetches the app config; the goods lists take their category tabs from it
        AppConfigManager.fetch();
        // Polls until the config yields categories, since the fetch completes asynchronously.
        assertTrue(Screens.waitFor(() -> !AppConfigManager.getGoodCategoryList(false).isEmpty()));
    }

    // ------------------------------------------------------------------

    @Test
    public void bookingASpecialPriceGoodFromItsDetail() {
        User user = logInFreshUser();
        Activity list = Screens.start(new Intent(app, AppointGoodListActivity.class));
        assertTrue(Screens.waitForText(list, "橡木餐桌"));
        assertTrue(Screens.texts(list).contains("嵌入式蒸烤一体机"));

        // The whole cell is clicked, which opens the good's detail page.
        cellOf(list, "橡木餐桌").performClick();
        Screens.settle(300);
        Activity detail = Screens.next(list);
        assertEquals(AppointGoodDetailActivity.class, detail.getClass());
        assertTrue(Screens.waitForText(detail, "立即预约"));
        assertTrue(Screens.texts(detail).contains("¥2999"));

        // Booking turns the button to 已预约, shows a success toast and a bottom dialog naming the
        // good; the backend must then hold a special reservation of good 102 by this user.
        Screens.click(detail, R.id.tv_appoint);
        assertTrue(Screens.waitForText(detail, "已预约"));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogShows(detail, "成功预约橡木餐桌！家博会现场凭APP预约记录或预约短信享特价购买"));
        assertNotNull(reservation(user, "special", "102"));
    }

    // ------------------------------------------------------------------

    @Test
    public void bookingAHotGoodFromTheGridTakesOneFromItsStock() {
        User user = logInFreshUser();
        Activity list = Screens.start(new Intent(app, ExplosionGoodListActivity.class));
        assertTrue(Screens.waitForText(list, "布艺三人沙发"));
        View cell = cellOf(list, "布艺三人沙发");
        // The stock count is read before booking so that the decrement can be checked after the
        // list reloads.
        String before = ((TextView) cell.findViewById(R.id.tv_appoint_number)).getText().toString();

        cell.findViewById(R.id.btn_appoint).performClick();
        Screens.settle(300);

        // Polled because the dialog appears only after the booking call returns.
        assertTrue(Screens.waitFor(() -> dialogShows(list, "成功预约布艺三人沙发！家博会现场凭APP预约记录或预约短信享特价购买")));
        assertNotNull(reservation(user, "explosion", "101"));
        // the list loads again (AppointGoodEvent): the cell shows it booked, one fewer left
        assertTrue(Screens.waitFor(() -> "已预约".equals(((TextView) cellOf(list, "布艺三人沙发").findViewById(R.id.btn_appoint)).getText().toString())));
        // parseInt expects a plain integer in the cell; a count of 20 before booking must read 19
        // afterwards.
        assertEquals(String.valueOf(Integer.parseInt(before) - 1),
                ((TextView) cellOf(list, "布艺三人沙发").findViewById(R.id.tv_appoint_number)).getText().toString());

        // its detail page says so too
        cellOf(list, "布艺三人沙发").performClick();
        Screens.settle(300);
        Activity detail = Screens.next(list);
        assertEquals(ExplosionGoodDetailActivity.class, detail.getClass());
        assertTrue(Screens.waitForText(detail, "布艺三人沙发"));
        assertTrue(Screens.texts(detail).contains("已预约"));
    }

    // ------------------------------------------------------------------ helpers

    private User logInFreshUser() {
        // Same numbering as the expo tests' freshMobile, but with the prefix 1372.
        String mobile = "1372" + String.format("%07d", (System.nanoTime() / 1000) % 10000000);
        UserRepository users = new UserRepository();
        users.fetchVerificationCode(mobile, 4).blockingFirst();
        User user = users.loginByMobileCode(mobile, server.codeFor(mobile), "1").blockingFirst().getResultList().get(0);
        UserManager.getInstance(app).login(app, user);
        return user;
    }

    private static JsonObject reservation(User user, String kind, String goodsId) {
        // Returns the first row matching user id, kind and target, or null.
        for (JsonObject r : server.rows("reservations")) {
            if (user.getUser_id().equals(r.get("user_id").getAsString()) && kind.equals(r.get("kind").getAsString())
                    && goodsId.equals(r.get("target").getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** The shown text view with this text. */
    private static View viewWithText(Activity a, String text) {
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), text, found);
        // Fails with the text and the activity when nothing matches; otherwise returns the first
        // match in depth-first order.
        if (found.isEmpty()) {
            throw new AssertionError("no " + text + " on " + a);
        }
        return found.get(0);
    }

    /** The grid cell (a child of the list) holding the good's name. */
    private static View cellOf(Activity a, String name) {
        View v = viewWithText(a, name);
        // Climbs parents until the parent is a RecyclerView, which gives the list item that holds
        // the text.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void collect(View v, String text, List<View> out) {
        // Views that are invisible or gone are skipped together with their subtrees, so hidden
        // copies of a text never match.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** Whether a bottom dialog of the screen shows the text. */
    private static boolean dialogShows(Activity a, String text) {
        android.support.v4.app.Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("BottomDialog");
        // Returns false instead of failing, so it can be polled with waitFor until the dialog
        // appears.
        if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) {
            return false;
        }
        List<View> found = new ArrayList<>();
        collect(((DialogFragment) f).getDialog().getWindow().getDecorView(), text, found);
        return !found.isEmpty();
    }
}
