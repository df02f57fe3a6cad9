/*
 * Robolectric tests that drive the expo screens end to end against a local backend started once
 * per class. The tests read that backend's issued SMS codes, SMS log and table rows to fill forms
 * and to check what the app sent. Each test starts an activity through Screens, acts on its views,
 * follows the next started activity, and asserts on both the shown texts and the backend rows.
 * Some tests first clear static caches by reflection so that a screen must load its data itself.
 * Helpers log in by SMS code or password, pick booths in the route finder, and measure the drawn
 * route by rendering the window into a bitmap.
 */
package com.telravo.chinesehome.express;

import static com.telravo.chinesehome.Screens.findRecycler;
import static com.telravo.chinesehome.Screens.scrollThrough;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.brand.activity.BrandAllListActivity;
import com.telravo.chinesehome.coupon.activity.CouponActivity;
import com.telravo.chinesehome.express.activity.ExpressActivity;
import com.telravo.chinesehome.express.activity.ExpressCommonImageActivity;
import com.telravo.chinesehome.express.activity.GetTicketActivity;
import com.telravo.chinesehome.express.activity.GetTicketSuccessActivity;
import com.telravo.chinesehome.express.activity.LuckyDrawActivity;
import com.telravo.chinesehome.express.activity.LuckyDrawListActivity;
import com.telravo.chinesehome.express.activity.VisitHomeActivity;
import com.telravo.chinesehome.express.pathfinder.PhotoMapActivity;
import com.telravo.chinesehome.helper.ExpressNavigationHelper;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.cache.ACache;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.express.repository.ExpressPoiRepository;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.express.pathfinder.Cross;
import com.telravo.chinesehome.privilege.activity.PrivilegeListActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MyTicketActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import backend.BackendState;

/** The expo home, the visit plan with its route finder, a free ticket, the shake lucky draw. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpressJobsTest {

    /**
     * Set once in backend() and read by the tests and the static helpers alike; nothing in this
     * class resets it between tests.
     */
    private static BackendState server;
    private Context app;

    @BeforeClass
    public static void backend() {
        server = BackendServer.start().state();
    }

    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Done before every test so that screens asking for permissions find them already granted.
        Screens.grantRequestedPermissions();
    }

    // ------------------------------------------------------------------

    @Test
    public void expoHomeShowsCouponsPrivilegesAndGoodsAndOpensTheirLists() {
        Activity expo = Screens.start(new Intent(app, ExpressActivity.class));

        // the coupons come below the activity highlights, out of the first screen
        assertTrue(Screens.waitFor(() -> scrollThrough(expo).contains("平台通用特权券")));
        List<String> seen = scrollThrough(expo);
        assertTrue(seen.toString(), seen.contains("示例展览"));
        assertTrue(seen.toString(), seen.contains("展馆导航"));       // site tools of /hxjb/ad/v3/jb
        assertTrue(seen.toString(), seen.contains("9.9元抢购"));       // privilege coupon first
        assertTrue(seen.toString(), seen.contains("支付满5000元可用")); // then the brand coupons
        assertTrue(seen.toString(), seen.contains("北欧布艺沙发 特权价"));
        assertTrue(seen.toString(), seen.contains("爆品预约"));
        assertTrue(seen.toString(), seen.contains("特惠商品"));
        assertTrue(seen.toString(), seen.contains("活动亮点"));     // activity_highlight slots of /hxjb/ad/v3/jb
        assertTrue(seen.toString(), seen.contains("推荐品牌"));     // and its resultList[0], the city's brands

        // The privilege section's 全部 opens the privilege list, which must show the same privilege
        // good the home listed.
        tapAllOf(expo, "抢特权");
        Activity privileges = Screens.next(expo);
        assertEquals(PrivilegeListActivity.class, privileges.getClass());
        assertTrue(Screens.waitForText(privileges, "北欧布艺沙发 特权价"));
    }

    // ------------------------------------------------------------------

    @Test
    public void visitPlanShowsTheExpoAndItsRouteFinderDrawsARouteBetweenTwoBooths() throws Exception {
        // the start fetches the app config (HomeTabbarActivity.initConfig), where the guide reads the current expo;
        // the hall's POIs are neither fetched nor cached yet (a first start still fetching them): the finder loads them
        java.lang.reflect.Field poiRepository = ExpressPoiRepository.class.getDeclaredField("sInstance");
        // Clearing the repository's static singleton and its cached POI model makes the finder
        // fetch the hall's POIs itself; setAccessible lets reflection write the field whatever its
        // access.
        poiRepository.setAccessible(true);
        poiRepository.set(null, null);
        ACache.get(app).remove(ExpressPoiRepository.POI_MODEL_CACHE_KEY);
        // The guide reads the current expo from the app config, so the fetch must have finished
        // (current activities non-null) before the visit screen starts.
        AppConfigManager.fetch();
        assertTrue(Screens.waitFor(() -> AppConfigManager.getCurrentActivities() != null));
        Activity visit = Screens.start(new Intent(app, VisitHomeActivity.class));
        List<String> texts = Screens.texts(visit);
        assertTrue(texts.toString(), texts.contains("上海家博会"));
        assertTrue(texts.toString(), texts.contains("地址：（国家会展中心)上海市青浦区崧泽大道333号"));

        Screens.click(visit, R.id.visit_brand_rip);
        assertEquals(BrandAllListActivity.class, Screens.next(visit).getClass());
        // the floor plan tile shows the app config's images of its module (item_id 8)
        Screens.click(visit, R.id.visit_map_rip);
        Activity plan = Screens.next(visit);
        assertEquals(ExpressCommonImageActivity.class, plan.getClass());
        // A hidden empty tip means the config held images for the floor-plan module.
        assertEquals(View.GONE, plan.findViewById(R.id.tv_empty_tip).getVisibility());
        assertEquals(2, ((RecyclerView) plan.findViewById(R.id.recycler_view)).getAdapter().getItemCount()); // image, footer

        // the route finder tile is shown; its click opens the finder
        View finderTile = visit.findViewById(R.id.path_finder_rip);
        assertTrue(finderTile.isShown());
        finderTile.performClick();
        // Settling lets the click's activity start be recorded before Screens.next reads it.
        Screens.settle(300);
        Activity map = Screens.next(visit);
        assertEquals(PhotoMapActivity.class, map.getClass());
        // The map tip is gone once the POIs have loaded; waiting for that ensures the start and
        // end pickers have booths to list.
        assertTrue(Screens.waitFor(() -> map.findViewById(R.id.tv_map_tip).getVisibility() == View.GONE));

        pickPoi(map, R.id.tv_start_poi, "北欧印象家居");
        pickPoi(map, R.id.tv_end_poi, "优厨整体厨房");
        assertTrue(Screens.texts(map).contains("起点：北欧印象家居"));
        assertTrue(Screens.texts(map).contains("终点：优厨整体厨房"));
        // Red is counted before finding so that the check below measures only what the route adds;
        // a gain of more than 200 red pixels stands for a drawn line rather than a few stray
        // pixels.
        int redBefore = redPixels(map);
        Screens.click(map, R.id.tv_find_path);

        assertTrue(Screens.waitFor(() -> map.findViewById(R.id.tv_map_tip).getVisibility() == View.GONE));
        assertFalse("没有找到路线".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the route is drawn in red on the map", redPixels(map) > redBefore + 200);
        Screens.shot(map, "route");

        // no road of the hall reaches the toilets: the finder says so (and the app does not crash)
        pickPoi(map, R.id.tv_end_poi, "洗手间");
        sleep(1000); // RxViewUtil drops a second tap within a second (wall clock)
        Screens.click(map, R.id.tv_find_path);
        assertTrue(Screens.waitFor(() -> "没有找到路线".equals(ShadowToast.getTextOfLatestToast())));

        // from hall 1 to hall 3 the route leaves by hall 1's door and enters by hall 3's (3号门, where hall 3 meets the corridor)
        pickPoi(map, R.id.tv_end_poi, "匠心装饰");
        sleep(1000);
        Screens.click(map, R.id.tv_find_path);
        assertTrue(Screens.waitFor(() -> map.findViewById(R.id.tv_map_tip).getVisibility() == View.GONE));
        // (270, 440) is in plan coordinates; isRedAt converts it to window pixels.
        assertTrue("the route passes hall 3's door", isRedAt(map, 270, 440));
        Screens.shot(map, "route-hall3");
        // it goes on to 匠心装饰 without running past it and back: no step turns back on the one before
        List<Cross> route = routeOf(map);
        // dx, dy hold the last step of non-zero length, and a negative dot product with it means
        // the new step turns back by more than 90 degrees. For example, a last step of (10, 0)
        // followed by (-5, 0) gives -50 and fails, while (0, 10) gives 0 and passes, so
        // right-angle turns are allowed. Zero-length steps pass and leave the kept direction
        // unchanged.
        float dx = 0, dy = 0;
        for (int i = 1; i < route.size(); i++) {
            float x = route.get(i).getPoint().x - route.get(i - 1).getPoint().x;
            float y = route.get(i).getPoint().y - route.get(i - 1).getPoint().y;
            assertTrue("step " + i + " of " + route.size() + " turns back", x * dx + y * dy >= 0);
            if (x != 0 || y != 0) {
                dx = x;
                dy = y;
            }
        }
    }

    // ------------------------------------------------------------------

    @Test
    public void guestClaimsATicketThenLogsInAndSeesIt() {
        UserManager.quitLogin(app);   // a guest
        String mobile = freshMobile();
        Activity expo = Screens.start(new Intent(app, ExpressActivity.class));
        ExpressNavigationHelper.jumpToTicket(expo);
        Screens.settle(300);
        Activity form = Screens.next(expo);
        assertEquals(GetTicketActivity.class, form.getClass());

        type(form, R.id.ticket_name_tv, "李明");
        Screens.click(form, R.id.rb_ticket_sex_man);
        type(form, R.id.ticket_mobile_tv, mobile);
        // The code must be requested before the backend holds one; waiting for this toast ensures
        // codeFor below finds it.
        Screens.click(form, R.id.ticket_get_sms_btn);
        assertTrue(Screens.waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast())));
        type(form, R.id.ticket_v_code_tv, server.codeFor(mobile));
        type(form, R.id.ticket_address_tv, "上海市徐汇区");
        Screens.click(form, R.id.ticket_login_get_btn);

        // The form finishing marks the claim as accepted.
        assertTrue(Screens.waitFor(form::isFinishing));
        Activity success = Screens.next(form);
        assertEquals(GetTicketSuccessActivity.class, success.getClass());
        // The ticket is found in the backend's table by mobile, so it is found only if the form
        // sent the typed number.
        JsonObject ticket = ticketOf(mobile);
        assertNotNull("the backend issued a ticket", ticket);
        assertEquals("李明", ticket.get("real_name").getAsString());
        // The man radio button clicked above is expected to reach the backend as sex 1.
        assertEquals(1, ticket.get("sex").getAsInt());

        // the ticket belongs to the account the backend opened for the number; its password came by SMS
        Screens.click(success, R.id.tv_look_ticket);
        Activity login = Screens.next(success);
        assertEquals(LoginActivity.class, login.getClass());
        // lastSixDigits does not take the number's own digits; it reads the six-digit initial
        // password from the SMS the backend sent to this number.
        logInWithPassword(login, mobile, lastSixDigits(mobile));
        Activity mine = Screens.next(login);
        assertEquals(MyTicketActivity.class, mine.getClass());
        String number = ticket.get("ticket_num").getAsString();
        assertTrue(Screens.waitForText(mine, number));
        assertTrue(Screens.texts(mine).contains("上海家博会"));
    }

    @Test
    public void loggedInUserClaimsATicketStraightIntoMyTicket() {
        String mobile = freshMobile();
        // Logging in before the expo starts makes jumpToTicket take the logged-in path.
        logInByCode(mobile);
        Activity expo = Screens.start(new Intent(app, ExpressActivity.class));
        ExpressNavigationHelper.jumpToTicket(expo);
        // The jump starts its activity only after some delay, so the test waits until a started
        // intent is queued instead of settling for a fixed time.
        assertTrue(Screens.waitFor(() -> shadowOf(expo).peekNextStartedActivity() != null));
        Activity form = Screens.next(expo);
        assertEquals(GetTicketActivity.class, form.getClass());

        type(form, R.id.ticket_name_tv, "王芳");
        type(form, R.id.ticket_mobile_tv, mobile);
        Screens.click(form, R.id.ticket_get_sms_btn);
        type(form, R.id.ticket_v_code_tv, server.codeFor(mobile));
        Screens.click(form, R.id.ticket_login_get_btn);

        assertTrue(Screens.waitFor(form::isFinishing));
        // A logged-in claim skips the success screen; the form finishes with this toast and opens
        // the user's tickets directly.
        assertEquals("恭喜您已索票成功！", ShadowToast.getTextOfLatestToast());
        Activity mine = Screens.next(form);
        assertEquals(MyTicketActivity.class, mine.getClass());
        assertTrue(Screens.waitForText(mine, ticketOf(mobile).get("ticket_num").getAsString()));

        // the expo home's marquee names the number, masked
        Activity again = Screens.start(new Intent(app, ExpressActivity.class));
        // The mask keeps the first three and the last four of the eleven digits, so 13712345678
        // would show as 137****5678.
        assertTrue(Screens.waitForText(again, "恭喜" + mobile.substring(0, 3) + "****" + mobile.substring(7) + "索票成功"));

        // with a ticket taken, the entry leads straight to it
        ExpressNavigationHelper.jumpToTicket(expo);
        assertTrue(Screens.waitFor(() -> shadowOf(expo).peekNextStartedActivity() != null));
        assertEquals(MyTicketActivity.class, Screens.next(expo).getClass());
    }

    @Test
    public void myTicketsCouponCellOpensTheCouponsWhileTheAppConfigIsStillLoading() throws Exception {
        UserManager.quitLogin(app);   // a guest: the page shows its cells without a ticket
        // The config is loaded first so that MyTicketActivity starts normally; it is wiped only
        // after the screen is up.
        AppConfigManager.fetch();
        assertTrue(Screens.waitFor(() -> AppConfigManager.getCurrentActivities() != null));
        Activity mine = Screens.start(new Intent(app, MyTicketActivity.class));
        // the app config is being fetched again (a start, a new city) and none is cached for the city yet
        java.lang.reflect.Field config = AppConfigManager.class.getDeclaredField("sCategoryWrap");
        // Clearing the static config and its cached copy for the city leaves nothing loaded, as
        // while a fetch is still running; the coupon cell must still open CouponActivity.
        config.setAccessible(true);
        config.set(null, null);
        ACache.get(app).remove(AppConfigManager.getConfigCacheKey());

        Screens.click(mine, R.id.tv_goto_shop_tab);
        assertTrue(Screens.waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null));
        // getNextStartedActivity consumes the queued intent, unlike the peek in the wait above.
        assertEquals(CouponActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------

    @Test
    public void shakingForAnOrderDrawsAPrizeAndTheListShowsIt() throws Exception {
        logInByCode("13800000001");   // the seed user with an expo order that may draw
        Activity list = Screens.start(new Intent(app, LuckyDrawListActivity.class));
        assertTrue(Screens.waitForText(list, "销售订单JC202405200001"));
        assertTrue(Screens.texts(list).contains("未抽奖"));

        // The click only records an intent; the activity is then built by hand from it so that an
        // accelerometer can be added first.
        Screens.click(list, R.id.item_luckdraw_btn);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LuckyDrawActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LuckyDrawActivity> controller = Robolectric.buildActivity(LuckyDrawActivity.class, next);
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        // The sensor must be added to the shadow manager before setup() runs the lifecycle, or the
        // activity finds no accelerometer to listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Activity draw = controller.setup().get();
        Screens.settle(300);

        assertTrue("the draw listens to the accelerometer", shadowOf(sensors).hasListener((LuckyDrawActivity) draw, accelerometer));
        shake(sensors, accelerometer);
        assertTrue(Screens.waitFor(() -> draw.findViewById(R.id.draw_relust_tv).getVisibility() == View.VISIBLE));
        // The first lottery order row is the order just drawn; its prize name must end the result
        // title.
        JsonObject order = server.rows("lottery_orders").get(0);
        String prize = order.get("award_name").getAsString();
        String title = ((TextView) draw.findViewById(R.id.draw_title_tv)).getText().toString();
        assertTrue(title, title.endsWith(prize));
        assertEquals(0, order.get("status").getAsInt());   // 已抽奖未领取

        // LuckyDrawEvent makes the list load again
        assertTrue(Screens.waitForText(list, "已抽奖，未领取"));
        // When award_type is 1, the list appends 元 after the prize.
        assertTrue(Screens.texts(list).contains("奖品:" + prize + (order.get("award_type").getAsInt() == 1 ? "元" : "")));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in by SMS code as LoginFragment does (a new number is registered). */
    private void logInByCode(String mobile) {
        // Runs the repository calls synchronously with blockingFirst. It requests a code, logs in
        // with the code the backend issued, and stores the first user of the result as the
        // logged-in user.
        UserRepository users = new UserRepository();
        users.fetchVerificationCode(mobile, 4).blockingFirst();
        User user = users.loginByMobileCode(mobile, server.codeFor(mobile), "1").blockingFirst().getResultList().get(0);
        UserManager.getInstance(app).login(app, user);
    }

    /**
     * Builds an eleven-digit number from the prefix 1371 and the current microseconds modulo 10^7,
     * zero-padded to seven digits; 123456789 microseconds gives 3456789, so 13713456789. The
     * suffix repeats every ten seconds of nanoTime.
     */
    private static String freshMobile() {
        return "1371" + String.format("%07d", (System.nanoTime() / 1000) % 10000000);
    }

    /** The person types into the field the screen shows. */
    private static void type(Activity a, int id, String text) {
        // The shown check fails with the field's resource name when the screen hides it, rather
        // than typing into a view a person could not reach.
        EditText field = a.findViewById(id);
        assertTrue(a.getResources().getResourceEntryName(id) + " is shown", field.isShown());
        field.setText(text);
    }

    private static JsonObject ticketOf(String mobile) {
        // Linear scan of the ticket rows; returns the first row with this mobile, or null.
        for (JsonObject t : server.rows("tickets")) {
            if (mobile.equals(t.get("mobile").getAsString())) {
                return t;
            }
        }
        return null;
    }

    private static String lastSixDigits(String mobile) {
        // Scans the SMS log in order and returns the six digits after the initial-password phrase
        // in the first matching message to this number; throws when no such message was sent.
        for (BackendState.Sms sms : server.smsLog()) {
            Matcher digits = Pattern.compile("初始登录密码为(\\d{6})").matcher(sms.text);
            if (sms.mobile.equals(mobile) && digits.find()) {
                return digits.group(1);
            }
        }
        throw new AssertionError("no password texted to " + mobile);
    }

    private static void logInWithPassword(Activity login, String mobile, String password) {
        // The password form sits behind a toggle that is tapped only when shown, so the helper
        // works whichever login mode the screen opens in.
        if (login.findViewById(R.id.tv_pass_login).getVisibility() == View.VISIBLE) {
            Screens.click(login, R.id.tv_pass_login);
        }
        type(login, R.id.edit_mobile_et, mobile);
        type(login, R.id.edit_pass_et, password);
        Screens.click(login, R.id.btn_login);
        // Waits for the stored login, then settles so that the screen's next activity start is
        // recorded.
        assertTrue(Screens.waitFor(() -> UserManager.isLoginIn(login)));
        Screens.settle(300);
    }

    /** Scrolls to the section titled so and taps its "全部". */
    private static void tapAllOf(Activity a, String sectionTitle) {
        // The list recycles its rows, so each position is scrolled into view and only the attached
        // children are searched. The first row whose title matches gets its 全部 tapped; if no
        // position shows the section, the helper fails.
        RecyclerView list = findRecycler(a.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle(100);
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                TextView title = row.findViewById(R.id.tv_title_tip);
                if (title != null && sectionTitle.equals(title.getText().toString())) {
                    row.findViewById(R.id.tv_title_all).performClick();
                    Screens.settle(300);
                    return;
                }
            }
        }
        throw new AssertionError("no section " + sectionTitle);
    }

    /** Taps the start/end field and picks the booth by name in the list dialog it opens. */
    private static void pickPoi(Activity map, int field, String name) {
        Screens.click(map, field);
        // The click opens a list dialog, and the newest dialog is taken to be that one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Matches by suffix because an item's text may carry more before the name; the first
            // such item wins, clicked with a null view and with position and id both set to the
            // index.
            if (items.getAdapter().getItem(i).toString().endsWith(name)) {
                items.performItemClick(null, i, i);
                Screens.settle(300);
                return;
            }
        }
        throw new AssertionError("no booth " + name);
    }

    /** The route the map draws: the points PathMapView joins with its red line. */
    @SuppressWarnings("unchecked")
    private static List<Cross> routeOf(Activity map) throws Exception {
        // Reads the path field of the map frame's first child by reflection; the unchecked cast
        // takes its elements to be Cross points.
        View mapView = ((ViewGroup) map.findViewById(R.id.fl_map)).getChildAt(0);
        java.lang.reflect.Field path = mapView.getClass().getDeclaredField("mPath");
        path.setAccessible(true);
        return (List<Cross>) path.get(mapView);
    }

    /** Red (#E53935) pixels of the map as drawn at 480x800. */
    private static int redPixels(Activity map) {
        // Measuring and laying out at a fixed 480x800 gives the window a size to draw into and
        // keeps counts comparable between calls.
        View root = map.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        int red = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                // A pixel counts as red when its red channel is above 200 and its green and blue
                // are below 90, which admits the route colour and close shades.
                if (Color.red(p) > 200 && Color.green(p) < 90 && Color.blue(p) < 90) {
                    red++;
                }
            }
        }
        return red;
    }

    /** Whether the map draws red at the point (x, y) of the plan (the seed's spans 600 x 700), placed as PathMapView places it. */
    private static boolean isRedAt(Activity map, float x, float y) {
        redPixels(map); // lays the screen out at 480x800
        View mapView = ((ViewGroup) map.findViewById(R.id.fl_map)).getChildAt(0);
        int[] at = new int[2];
        mapView.getLocationInWindow(at);
        // Maps plan coordinates to window pixels with a 16dp inset on each side and one scale that
        // fits the 600 x 700 plan in both directions. For a 480 x 600 view at density 1, padding
        // is 16 and scale is min(448/600, 568/700) ≈ 0.747, so plan x 270 lands about 218 pixels
        // right of the view's left edge.
        float padding = 16 * map.getResources().getDisplayMetrics().density;
        float scale = Math.min((mapView.getWidth() - 2 * padding) / 600f, (mapView.getHeight() - 2 * padding) / 700f);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        map.getWindow().getDecorView().draw(new Canvas(b));
        int p = b.getPixel(Math.round(at[0] + padding + x * scale), Math.round(at[1] + padding + y * scale));
        return Color.red(p) > 200 && Color.green(p) < 90 && Color.blue(p) < 90;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrows the interrupt unchecked so that callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** The person shakes the phone: the accelerometer reports two readings far apart. */
    private static void shake(SensorManager sensors, Sensor accelerometer) {
        ShadowSensorManager shadow = shadowOf(sensors);
        // The first reading is the phone at rest with gravity on z; the next two swing far apart
        // in opposite directions, so consecutive readings differ greatly.
        float[][] readings = {{0f, 0f, 9.8f}, {40f, 30f, -20f}, {-40f, -30f, 20f}};
        for (float[] values : readings) {
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
            sleep(100); // LuckyDrawActivity times the readings by the wall clock
        }
    }
}
