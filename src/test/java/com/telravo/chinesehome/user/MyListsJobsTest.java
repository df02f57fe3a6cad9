/*
 * Covers the user's list pages under Robolectric against a backend started once for the class.
 * Most tests sign up a new user, and one signs in a seed user. Each one creates data through
 * Accounts, direct API calls or server hooks, then drives the pages and checks toasts, shown text
 * and backend rows. refundAPaidOrder and cancelIn hold the order flows shared by the pay-coupon
 * and deposit tests. useCode and reservation read backend rows, and star collects an item through
 * the API. rowOf climbs from a view to its RecyclerView item and is also used by MessageJobsTest.
 */
package com.telravo.chinesehome.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.brand.activity.BrandDetailActivity;
import com.telravo.chinesehome.coupon.activity.CouponActivity;
import com.telravo.chinesehome.library.base.TestApi;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.star.api.StarApiService;
import com.telravo.chinesehome.pay.SelectMethodPaymentActivity;
import com.telravo.chinesehome.user.activity.MyCouponActivity;
import com.telravo.chinesehome.user.activity.PersonAppointmentActivity;
import com.telravo.chinesehome.user.activity.PersonCollectionActivity;
import com.telravo.chinesehome.user.activity.paycoupon.MyPayCouponActivity;
import com.telravo.chinesehome.user.activity.paycoupon.PayCouponDetailActivity;
import com.telravo.chinesehome.user.activity.privilege.DepositOrderDetailActivity;
import com.telravo.chinesehome.user.activity.privilege.MyDepositOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;

/** My appointments, collections, coupons, the coupon centre, pay-coupon and deposit orders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyListsJobsTest {

    /**
     * Shared by all tests and never cleared here, so lookups always go by user, order or
     * reservation id.
     */
    private static BackendState server;

    @BeforeClass
    public static void backend() {
        server = BackendServer.start().state();
    }

    @Test
    public void confirmMeasuringThenTheContractOfMyBookedCompany() {
        User me = Accounts.signUp();
        // The returned reservation id is used to read that reservation's status back after each
        // step.
        String reserveId = Accounts.bookDecorationCompany(me, "6");

        Activity mine = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PersonAppointmentActivity.class));
        assertTrue(Screens.waitForText(mine, "京城设计工坊"));
        assertTrue(Screens.texts(mine).containsAll(Arrays.asList("我的预约", "装修公司", "建材公司", "商品", "活动", "已预约", "确认量房")));

        // The same tv_action button confirms measuring first and then, with new text, the
        // contract; the backend status goes to "2" and later to "3".
        Screens.click(mine, R.id.tv_action);
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("确认量房成功!")));
        assertTrue(Screens.waitForText(mine, "确认签约"));
        assertTrue(Screens.texts(mine).contains("已量房"));
        assertEquals("2", ReviewJobsTest.str(reservation(reserveId), "status"));

        Screens.click(mine, R.id.tv_action);
        // The contract step asks for an amount in a dialog; the 150000 typed there is read back as
        // a double, hence the 0.001 tolerance.
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.editText)).setText("150000");
        amount.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("确认签约成功!")));
        assertTrue(Screens.waitForText(mine, "已签约--订单审核中"));
        // The amount dialog must close once the contract is confirmed.
        assertTrue(!amount.isShowing());
        JsonObject r = reservation(reserveId);
        assertEquals("3", ReviewJobsTest.str(r, "status"));
        assertEquals(150000.0, r.get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void removeSomeOfMyCollectedPictures() {
        User me = Accounts.signUp();
        // Two pictures of type 4 are collected; 3010, collected later, is listed first, so ticking
        // the first row removes it and leaves 3002.
        star(me, "3002", 4);
        star(me, "3010", 4);

        Activity mine = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PersonCollectionActivity.class));
        assertTrue(Screens.waitForText(mine, "日式卫生间干湿分离"));
        assertTrue(Screens.texts(mine).containsAll(Arrays.asList("我的收藏", "美图", "全屋记", "话题", "店铺", "商品", "案例", "文章", "原木色客厅")));

        // tv_title_right2 switches manage mode; the counter reads selected/total, 0/2 before any
        // tick and 1/2 after one.
        Screens.click(mine, R.id.tv_title_right2);
        assertTrue(Screens.texts(mine).containsAll(Arrays.asList("完成", "全部(0/2)")));
        // the newest favourite comes first: tick it
        Screens.click(mine, R.id.img_select);
        assertTrue(Screens.waitForText(mine, "全部(1/2)"));
        Screens.click(mine, R.id.tv_delete);

        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("取消收藏成功")));
        assertTrue(Screens.waitFor(() -> !Screens.texts(mine).contains("日式卫生间干湿分离")));
        assertTrue(Screens.texts(mine).containsAll(Arrays.asList("管理", "原木色客厅")));
        // After the delete, the button must be back to its manage state, so a single click enters
        // manage mode again.
        Screens.click(mine, R.id.tv_title_right2);
        assertTrue("one tap on 管理 manages again", Screens.texts(mine).contains("完成"));
        // Gathers the source ids the backend still holds for this user; exactly one, 3002, must
        // remain.
        List<String> left = new ArrayList<>();
        for (JsonObject row : server.rows("favorites")) {
            if (me.getUser_id().equals(ReviewJobsTest.str(row, "user_id"))) {
                left.add(ReviewJobsTest.str(row, "source_id"));
            }
        }
        assertEquals(Arrays.asList("3002"), left);
    }

    @Test
    public void aCollectedCaseUnderAThousandYuanShowsItsPriceInYuan() throws Exception {
        User me = Accounts.signUp();
        // feed is private in BackendState, so it is reached by reflection to get item 3007's
        // object.
        java.lang.reflect.Method feed = BackendState.class.getDeclaredMethod("feed", String.class);
        feed.setAccessible(true);
        JsonObject cheap = (JsonObject) feed.invoke(server, "3007");
        JsonElement price = cheap.get("price");
        // 800 puts the price under a thousand, the case this test checks; the old element is kept
        // so that finally can restore it even if an assertion fails.
        cheap.addProperty("price", 800);
        try {
            star(me, "3007", 1);
            // The pager is then moved to index 5, the sixth tab in the order the page lists them,
            // where collected cases are shown.
            Activity mine = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PersonCollectionActivity.class));
            ((ViewPager) mine.findViewById(R.id.viewpager_collection)).setCurrentItem(5);   // 案例
            boolean shown = Screens.waitForText(mine, "800元");
            assertTrue(Screens.texts(mine).toString(), shown);
        } finally {
            cheap.add("price", price);
        }
    }

    @Test
    public void takeACouponInTheCouponCentreAndFindItInMyCoupons() {
        User me = Accounts.signUp();
        Accounts.configLoaded();

        Activity centre = Screens.start(new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        assertTrue(Screens.waitForText(centre, "立即领取"));
        assertTrue(Screens.texts(centre).containsAll(Arrays.asList("领券中心", "全部优惠券", "北欧印象家居", "支付满5000元可用")));
        // the first coupon of the list: 北欧印象家居's
        Screens.click(centre, R.id.btn_get_coupon);
        // Taking the first coupon must leave the backend holding exactly coupon 501 for this user,
        // and the button must change to 已领取.
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("领取成功")));
        assertTrue(Screens.waitForText(centre, "已领取"));
        assertEquals(Arrays.asList("501"), server.couponIdsOf(me.getUser_id()));

        Activity coupons = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class));
        assertTrue(Screens.texts(coupons).toString(), Screens.waitForText(coupons, "北欧印象家居"));
        assertTrue(Screens.texts(coupons).containsAll(Arrays.asList("我的优惠券", "支付满5000元可用", "已领取")));
        // a brand's coupon leads to the brand
        rowOf(coupons.findViewById(R.id.tv_condition)).performClick();
        // tv_condition's list item is what takes the click, and a brand's coupon must start
        // BrandDetailActivity.
        Screens.settle(300);
        assertEquals(BrandDetailActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openMyPayCouponOrderAndCancelItThenRefundAPaidOne() {
        User me = Accounts.signUp();
        // The returned order id is unpaid, so the list offers paying it and the detail offers
        // cancelling it.
        String orderId = Accounts.buyPrivilege(me, "1403");

        Activity mine = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyPayCouponActivity.class));
        assertTrue(Screens.waitForText(mine, "平台优惠券"));
        assertTrue(Screens.texts(mine).containsAll(Arrays.asList("全部", "待付款", "可使用", "平台通用特权券", "￥ 9.90")));
        // Only the intent is recorded; the payment-method page is not created.
        Screens.click(mine, R.id.tv_for_pay);
        assertEquals(SelectMethodPaymentActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        Screens.click(mine, R.id.tv_read);
        Activity detail = Screens.next(mine);
        assertEquals(PayCouponDetailActivity.class, detail.getClass());
        assertTrue(Screens.waitForText(detail, "需支付：￥9.90"));
        // Before payment the detail shows no pay method; the test only checks that it is not 支付宝.
        assertNotEquals("no pay method before paying", "支付宝", ((TextView) detail.findViewById(R.id.tv_order_method_payment)).getText().toString());
        cancelIn(detail);
        // A cancelled order has order_status "5" on the backend, in this test and in the deposit
        // tests.
        assertEquals("5", ReviewJobsTest.str(ReviewJobsTest.last(server.rows("prerogative_orders"), "order_id", orderId), "order_status"));
        // the page reloads the closed order: it offers buying again
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.tv_rebuy).isShown()));

        // The refund step runs on the pay-coupon list; it ends with the refunded code's use_status
        // set to "4".
        refundAPaidOrder(me, "1403", MyPayCouponActivity.class);
        // the refunded coupon is no longer held: it can be bought again (limit 1), and 我的优惠券 lists the new one alone
        server.markPrivilegeOrderPaid(Accounts.buyPrivilege(me, "1403"));
        // The new order is marked paid so it appears as a held coupon, and a count of exactly 1
        // shows the refunded one is not listed too.
        Accounts.configLoaded();
        Activity coupons = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class));
        assertTrue(Screens.waitForText(coupons, "平台通用特权券"));
        assertEquals(1, Collections.frequency(Screens.texts(coupons), "平台通用特权券"));
    }

    @Test
    public void anUnpaidDepositOrderPastItsPayWindowIsClosed() {
        Accounts.signIn("13800000005");   // the seed user whose one order was made long ago and never paid

        Activity mine = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyDepositOrderActivity.class));
        assertTrue(Screens.waitForText(mine, "北欧布艺沙发 特权价"));
        assertTrue(Screens.texts(mine).containsAll(Arrays.asList("已取消", "重新购买")));
        // The pay button exists in the row, but it is not shown for a closed order.
        assertTrue("no 去付款", !mine.findViewById(R.id.tv_for_pay).isShown());

        Screens.click(mine, R.id.tv_read);
        Activity detail = Screens.next(mine);
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.tv_rebuy).isShown()));
        assertTrue(Screens.texts(detail).contains("订单已取消"));
        // A cancelled order's detail offers buying again and hides the cancel button.
        assertTrue(!detail.findViewById(R.id.tv_canel_order).isShown());
    }

    @Test
    public void openMyDepositOrderAndCancelItThenRefundAPaidOne() {
        User me = Accounts.signUp();
        String orderId = Accounts.buyPrivilege(me, "1401");

        Activity mine = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyDepositOrderActivity.class));
        assertTrue(Screens.waitForText(mine, "北欧布艺沙发 特权价"));
        assertTrue(Screens.texts(mine).contains("待付款"));

        Screens.click(mine, R.id.tv_read);
        Activity detail = Screens.next(mine);
        assertEquals(DepositOrderDetailActivity.class, detail.getClass());
        // The detail loads the order before showing its actions, so the test waits for the cancel
        // button.
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.tv_canel_order).isShown()));
        cancelIn(detail);
        assertEquals("5", ReviewJobsTest.str(ReviewJobsTest.last(server.rows("prerogative_orders"), "order_id", orderId), "order_status"));
        // back on the list, the order shows as cancelled
        assertTrue(Screens.waitForText(mine, "已取消"));

        refundAPaidOrder(me, "1401", MyDepositOrderActivity.class);
    }

    @Test
    public void anEarlierDepositOrderDetailCancelsItsOwnOrder() {
        User me = Accounts.signUp();
        // The first order is marked paid before the second is bought, so the two orders of the
        // same privilege differ in state.
        String paid = Accounts.buyPrivilege(me, "1401");
        server.markPrivilegeOrderPaid(paid);
        String unpaid = Accounts.buyPrivilege(me, "1401");

        // the detail of the unpaid order, then (from the list again) the detail of the paid one
        Activity mine = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyDepositOrderActivity.class));
        // navigate opens both details from the list, so two detail pages are alive at once, and
        // opening the second must not change which order the first page cancels.
        DepositOrderDetailActivity.navigate(mine, unpaid);
        Activity unpaidDetail = Screens.next(mine);
        DepositOrderDetailActivity.navigate(mine, paid);
        Screens.next(mine);

        // back on the first detail, 取消订单 cancels the unpaid order, not the paid one
        assertTrue(Screens.waitFor(() -> unpaidDetail.findViewById(R.id.tv_canel_order).isShown()));
        cancelIn(unpaidDetail);
        assertEquals("5", ReviewJobsTest.str(ReviewJobsTest.last(server.rows("prerogative_orders"), "order_id", unpaid), "order_status"));
        // The paid order keeps status "2" while the unpaid one goes to "5".
        assertEquals("2", ReviewJobsTest.str(ReviewJobsTest.last(server.rows("prerogative_orders"), "order_id", paid), "order_status"));
    }

    /**
     * The user buys the privilege again and the test marks the order paid (the payment stand-in never does); its
     * detail, opened from my list, shows the order's use code, and the code's 退款 refunds it.
     */
    private static void refundAPaidOrder(User me, String prerogativeId, Class<? extends Activity> myList) {
        String orderId = Accounts.buyPrivilege(me, prerogativeId);
        server.markPrivilegeOrderPaid(orderId);
        Activity mine = Screens.start(new Intent(RuntimeEnvironment.getApplication(), myList));
        // Waits until the list shows at least one row before clicking it.
        assertTrue(Screens.waitFor(() -> mine.findViewById(R.id.tv_read) != null));
        Screens.click(mine, R.id.tv_read);   // newest order first
        Activity detail = Screens.next(mine);
        // The expected code is the first use code the backend made for this order; the detail must
        // show it as unused.
        String code = useCode(orderId).get("use_code").getAsString();
        assertTrue(Screens.texts(detail).toString(), Screens.waitForText(detail, code));
        assertTrue(Screens.texts(detail).contains("未使用"));

        Screens.click(detail, R.id.tv_use_refund);
        // The refund also asks for confirmation; okBtn in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("退款申请成功")));
        // After the refund, the code's use_status on the backend is "4".
        assertEquals("4", useCode(orderId).get("use_status").getAsString());
        assertTrue(Screens.waitForText(detail, "退款成功"));
    }

    private static JsonObject useCode(String orderId) {
        // Reads only the first entry of the order's use_codes array.
        return ReviewJobsTest.last(server.rows("prerogative_orders"), "order_id", orderId).getAsJsonArray("use_codes").get(0).getAsJsonObject();
    }

    /** 取消订单, then 确定 in the confirmation dialog. */
    private static void cancelIn(Activity detail) {
        Screens.click(detail, R.id.tv_canel_order);
        // The dialog is taken right after the click, so the click must show it at once; isShowing
        // checks that.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.okBtn).performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("订单取消成功")));
    }

    /** The list row (item view) holding the view. */
    static View rowOf(View v) {
        // Climbs parents until the parent is a RecyclerView and returns that direct child, the
        // item view; v must lie inside a RecyclerView.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void star(User user, String sourceId, int typeId) {
        // Collects the item through the star API with caching off; the recorded calls must be
        // exactly one "success".
        TestApi.Told<BaseBeanWrap> told = TestApi.fetch(Accounts.noCache(),
                ApiServiceFactory.create(StarApiService.class).star(user.getUser_id(), sourceId, typeId), "");
        assertEquals(Arrays.asList("success"), told.calls);
    }

    private static JsonObject reservation(String id) {
        // Looks the reservation up by its own id rather than by user.
        return ReviewJobsTest.last(server.rows("reservations"), "id", id);
    }
}
