/*
 * Drives the privilege screens under Robolectric against a backend started once for the whole
 * class. Each test starts a screen, waits for its text, taps views and follows the next started
 * activity with Screens.next or waitForNext. The payment tests then read the orders the backend
 * stored. The backend's tables are shared by every test, so tests that count orders first sign in
 * a freshly generated user and see only that user's rows.
 */
package com.telravo.chinesehome.privilege;

import static com.telravo.chinesehome.Screens.findRecycler;
import static com.telravo.chinesehome.Screens.scrollThrough;
import static com.telravo.chinesehome.brand.BrandJobs.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.brand.BrandJobs;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.pay.DopositGoodsMakeSureOrderActivity;
import com.telravo.chinesehome.pay.PayCouponMakeSureOrderAcitvity;
import com.telravo.chinesehome.pay.PayFailureActivity;
import com.telravo.chinesehome.pay.SelectMethodPaymentActivity;
import com.telravo.chinesehome.privilege.activity.InstructionsActivity;
import com.telravo.chinesehome.privilege.activity.PrivilegeCouponDetailActivity;
import com.telravo.chinesehome.privilege.activity.PrivilegeGoodDetailActivity;
import com.telravo.chinesehome.privilege.activity.PrivilegeListActivity;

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

/**
 * The privileges list, a privilege good with its savings and rules, paying its deposit, buying a
 * pay-coupon. Payment never goes through (no WeChat here; the backend keeps the order unpaid).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivilegeJobsTest {

    /**
     * Set once in backend() and read by the static helpers; its tables and login codes outlive
     * each test.
     */
    private static BackendState server;
    private Context app;

    @BeforeClass
    public static void backend() {
        // Started before any test runs; state() is the handle used to read the backend's rows and
        // codes.
        server = BackendServer.start().state();
    }

    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted before each test so that no screen stops on a permission request.
        Screens.grantRequestedPermissions();
    }

    // ------------------------------------------------------------------

    @Test
    public void privilegesListShowsPlatformCouponsAndGoodsAndOpensThem() {
        // Goes through the start helper below, which builds the plain intent for the screen.
        Activity list = start(PrivilegeListActivity.class);
        // the coupons come by a request of their own, apart from the goods
        assertTrue(Screens.waitFor(() -> scrollThrough(list).containsAll(java.util.Arrays.asList("北欧布艺沙发 特权价", "平台通用特权券"))));
        // RecyclerView only binds the rows on screen, so scrollThrough gathers texts while
        // scrolling the whole list; a single texts() call would miss rows further down.
        List<String> seen = scrollThrough(list);
        assertTrue(seen.toString(), seen.contains("抢平台券"));
        assertTrue(seen.toString(), seen.contains("平台通用特权券"));
        assertTrue(seen.toString(), seen.contains("9.9元抢购"));
        assertTrue(seen.toString(), seen.contains("抢特权"));
        assertTrue(seen.toString(), seen.contains("订金¥99"));
        assertTrue(seen.toString(), seen.contains("蒸烤一体机 特权价"));
        assertTrue(seen.toString(), seen.contains("已抢光"));   // its stock is 0

        // rowOf scrolls until the row is attached; the settle lets the click's handler start the
        // detail screen before Screens.next reads it.
        rowOf(list, "北欧布艺沙发 特权价").performClick();
        Screens.settle(300);
        Activity good = Screens.next(list);
        assertEquals(PrivilegeGoodDetailActivity.class, good.getClass());
        assertTrue(Screens.waitForText(good, "支付¥99订金"));

        // The coupon opens from its grab button inside the row, so that child view is clicked
        // rather than the row itself.
        rowOf(list, "平台通用特权券").findViewById(R.id.tv_get_pri_coupon).performClick();
        Screens.settle(300);
        Activity coupon = Screens.next(list);
        assertEquals(PrivilegeCouponDetailActivity.class, coupon.getClass());
        assertTrue(Screens.texts(coupon).toString(), Screens.waitForText(coupon, "平台通用特权券"));
    }

    // ------------------------------------------------------------------

    @Test
    public void privilegeGoodShowsItsPriceSavingsBreakdownAndBuyingRules() {
        // Privilege 1401 is the sofa good; the deposit test later finds the same id in the stored
        // order.
        Activity good = Screens.start(goodDetail(1401));
        assertTrue(Screens.waitForText(good, "支付¥99订金"));
        List<String> texts = Screens.texts(good);
        assertTrue(texts.toString(), texts.contains("北欧布艺沙发 特权价"));
        assertTrue(texts.toString(), texts.contains("订金¥99抵¥300"));
        assertTrue(texts.toString(), texts.contains("3999"));
        assertTrue(texts.toString(), texts.contains("剩余50件"));
        // market 6999 - privilege 3999 = 3000, deposit 99 worth 300 = 201 more
        assertTrue(Screens.waitForText(good, "购买至少可省¥3201.00"));

        // Tapping the payment details expands the savings breakdown; the settle gives it time to
        // lay out before texts() reads it.
        Screens.click(good, R.id.ll_payment_details);
        Screens.settle(500);
        texts = Screens.texts(good);
        assertTrue(texts.toString(), texts.contains("订金膨胀 (99抵300):"));
        assertTrue(texts.toString(), texts.contains("共计优惠：-¥3201.00"));

        Screens.click(good, R.id.buying_tv);
        Activity rules = Screens.next(good);
        assertEquals(InstructionsActivity.class, rules.getClass());
        assertTrue(Screens.texts(rules).contains("购买说明"));
        // The rules are loaded into a WebView as HTML data, not as TextViews, so the check reads
        // the last loadDataWithBaseURL call recorded by the shadow.
        String html = shadowOf((WebView) rules.findViewById(R.id.instructions_tv)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("订金支付后不可转让，展会结束前可退。"));
    }

    /** The good's coupons: the shop's coupon, claimed in the coupon list, stays under the 商家券 title. */
    @Test
    public void claimingTheShopsCouponOfAGoodKeepsItsShopTitle() {
        // Claiming a coupon needs a signed-in user; a fresh one has claimed nothing yet.
        logInFreshUser();
        Activity good = Screens.start(goodDetail(1401));
        assertTrue(Screens.waitForText(good, "支付¥99订金"));
        Screens.click(good, R.id.pri_coupon_rl);
        assertTrue(Screens.waitFor(() -> popup() != null));
        RecyclerView coupons = findRecycler(popup());
        coupons.scrollToPosition(coupons.getAdapter().getItemCount() - 1);   // the shop's coupons follow the platform's
        assertTrue(Screens.waitFor(() -> BrandJobs.shows(popup(), "北欧印象家居")));
        assertTrue(BrandJobs.shows(popup(), "商家券"));

        // Taps the get button in the same row as the shop name, so the shop's coupon is claimed
        // and not a platform one.
        BrandJobs.tapBeside(popup(), "北欧印象家居", R.id.btn_get_coupon);
        assertTrue(Screens.waitFor(() -> BrandJobs.shows(popup(), "已领取")));
        assertTrue(BrandJobs.texts(popup()).toString(), BrandJobs.shows(popup(), "商家券"));
    }

    // ------------------------------------------------------------------

    @Test
    public void payingADepositCreatesAnUnpaidOrderAndThePaymentFails() {
        // A fresh user keeps onlyOrderOf's count of one true, even when other tests have left
        // orders behind.
        User user = logInFreshUser();
        Activity good = Screens.start(goodDetail(1401));
        assertTrue(Screens.waitForText(good, "支付¥99订金"));
        Screens.click(good, R.id.btn_payment);
        Activity confirm = Screens.next(good);
        assertEquals(DopositGoodsMakeSureOrderActivity.class, confirm.getClass());
        List<String> texts = Screens.texts(confirm);
        // The label and the number are separated by four spaces in the displayed text, and
        // contains() needs an exact match.
        assertTrue(texts.toString(), texts.contains("买家手机号码    " + user.getMobile()));
        assertTrue(texts.toString(), texts.contains("每人限购2件"));
        assertTrue(texts.toString(), texts.contains("￥99.0"));

        Screens.click(confirm, R.id.tv_to_pay);
        // The pay screen starts only after the order request returns, so this polls for it rather
        // than taking the next started activity at once.
        Activity pay = waitForNext(confirm);
        assertEquals(SelectMethodPaymentActivity.class, pay.getClass());
        // Read from the backend's prerogative_orders table, not from the screen, so the check
        // covers what was actually stored.
        JsonObject order = onlyOrderOf(user);
        assertEquals("1401", order.get("prerogative_id").getAsString());
        assertEquals(99.0, order.get("pay_amount").getAsDouble(), 0.001);
        assertTrue(Screens.waitForText(pay, "￥99.00"));
        assertTrue(Screens.texts(pay).contains(order.get("order_num").getAsString()));

        payAndSeeItFail(pay);
        assertEquals("1", onlyOrderOf(user).get("order_status").getAsString());   // still waiting for payment

        // a second try is refused while that order is unpaid
        Screens.click(confirm, R.id.tv_to_pay);
        // The confirm screen is still present after the failed payment; tapping pay on it again
        // makes the backend refuse a second order for the same good.
        assertTrue(Screens.waitFor(() -> "您有一笔该商品的订单尚未支付，请先完成支付或取消订单".equals(ShadowToast.getTextOfLatestToast())));
        // The refusal must not add a row: the earlier unpaid order is still the user's only one.
        assertEquals(1, ordersOf(user).size());
    }

    // ------------------------------------------------------------------

    @Test
    public void buyingAPayCouponCreatesAnUnpaidOrderAndThePaymentFails() {
        User user = logInFreshUser();
        // Privilege 1403 is the pay-coupon; its order is checked by that id below.
        Activity coupon = Screens.start(new Intent(app, PrivilegeCouponDetailActivity.class)
                .putExtra(PrivilegeCouponDetailActivity.PRIVILEGE_ID, 1403));
        assertTrue(Screens.waitForText(coupon, "立刻抢购"));
        Screens.click(coupon, R.id.btn_payment);
        Activity confirm = Screens.next(coupon);
        assertEquals(PayCouponMakeSureOrderAcitvity.class, confirm.getClass());
        List<String> texts = Screens.texts(confirm);
        assertTrue(texts.toString(), texts.contains("平台通用特权券"));
        assertTrue(texts.toString(), texts.contains("￥9.9"));

        Screens.click(confirm, R.id.tv_to_pay);
        Activity pay = waitForNext(confirm);
        assertEquals(SelectMethodPaymentActivity.class, pay.getClass());
        JsonObject order = onlyOrderOf(user);
        assertEquals("1403", order.get("prerogative_id").getAsString());
        assertTrue(Screens.waitForText(pay, "￥9.90"));

        payAndSeeItFail(pay);
        assertEquals("1", onlyOrderOf(user).get("order_status").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps 确认支付: the backend has no payment channel, so the failure page opens. */
    private static void payAndSeeItFail(Activity pay) {
        // Both payment tests end here, so both check the same failure page and the same toast.
        Screens.click(pay, R.id.tv_confirm_pay);
        Activity failed = waitForNext(pay);
        assertEquals(PayFailureActivity.class, failed.getClass());
        assertEquals("微信支付暂不可用，订单仍为待付款", ShadowToast.getTextOfLatestToast());
    }

    private static Activity waitForNext(Activity from) {
        // waitForStarted polls for an intent started by the given activity; Screens.start then
        // builds the activity from that intent.
        return Screens.start(Screens.waitForStarted(from));
    }

    private Activity start(Class<? extends Activity> screen) {
        // The intent carries no extras, so this suits only screens that need no id.
        return Screens.start(new Intent(app, screen));
    }

    private Intent goodDetail(int id) {
        // PRIVILEGE_ID carries the id that the detail screen loads from the backend.
        return new Intent(app, PrivilegeGoodDetailActivity.class).putExtra(PrivilegeGoodDetailActivity.PRIVILEGE_ID, id);
    }

    private User logInFreshUser() {
        // Gives an 11-digit number from the clock in microseconds: for example 123456789012 mod
        // 10000000 is 6789012, which gives "13736789012". The %07d padding keeps small remainders
        // at seven digits.
        String mobile = "1373" + String.format("%07d", (System.nanoTime() / 1000) % 10000000);
        UserRepository users = new UserRepository();
        // The code must be requested first; only then can server.codeFor return it for the login
        // below.
        users.fetchVerificationCode(mobile, 4).blockingFirst();
        User user = users.loginByMobileCode(mobile, server.codeFor(mobile), "1").blockingFirst().getResultList().get(0);
        UserManager.getInstance(app).login(app, user);
        return user;
    }

    private static List<JsonObject> ordersOf(User user) {
        List<JsonObject> orders = new ArrayList<>();
        // Scans every stored order and keeps those whose user_id string equals this user's id.
        for (JsonObject o : server.rows("prerogative_orders")) {
            if (user.getUser_id().equals(o.get("user_id").getAsString())) {
                orders.add(o);
            }
        }
        return orders;
    }

    private static JsonObject onlyOrderOf(User user) {
        List<JsonObject> orders = ordersOf(user);
        // Fails the test if the user has no order or more than one, so callers can rely on a
        // single order.
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    /** Scrolls to the list row showing the text and returns it. */
    private static View rowOf(Activity a, String text) {
        // The search starts from the decor view, so it covers the activity's whole window.
        RecyclerView list = findRecycler(a.getWindow().getDecorView());
        // Scrolls one position at a time and checks only the children attached after each settle,
        // returning the first match.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.settle(100);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (shows(list.getChildAt(c), text)) {
                    return list.getChildAt(c);
                }
            }
        }
        // Reached when no row, after scrolling through the whole adapter, shows the exact text.
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View v, String text) {
        // Invisible and gone views are skipped along with their whole subtree, so hidden text
        // never matches.
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The text must match the TextView's entire content; a longer text that merely contains it
        // does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            // Recurses depth first and stops at the first child whose subtree shows the text.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

}
