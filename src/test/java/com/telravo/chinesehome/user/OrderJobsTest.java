/*
 * Drives the me tab's order screens under Robolectric against an in-process backend, and checks
 * both what the screens show and the order rows the backend then holds. Each test opens
 * MyOrderActivity through openOrders and finds an order's row with row. It then taps the row or
 * one of its buttons and reads the status back from the backend's orders table through order. The
 * backend starts once per class, and the seed user logs in before every test. Each test uses a
 * different order, because paying or cancelling changes rows that all tests share.
 */
package com.telravo.chinesehome.user;

import static com.telravo.chinesehome.user.UserJobs.state;
import static com.telravo.chinesehome.user.UserJobs.toast;
import static com.telravo.chinesehome.user.UserJobs.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.pay.PayFailureActivity;
import com.telravo.chinesehome.user.activity.MyOrderActivity;
import com.telravo.chinesehome.user.activity.MyOrderDetailActivity;
import com.telravo.chinesehome.user.activity.PaySuccessActivity;
import com.telravo.chinesehome.user.activity.PublishCommentsActivity;
import com.telravo.chinesehome.user.activity.SaleConfirmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.BackendServer;

/**
 * My orders and an order's detail, as seed user 13800000004 (陈默), whose orders are his alone:
 * JC202406010001 (unpaid, paid for here and left unpaid), JC202406010002 and JC202406010003 (unpaid, cancelled
 * here from the list and from the detail), JC202406010004 (a 0-yuan reservation, nothing to pay), ZX202406020001
 * (decoration, deposit paid).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    /**
     * Starts the in-process backend before any test runs; order() reads its state through
     * UserJobs.state.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    /**
     * The bus is replaced both before and after each test, so screens left open by this test or by
     * an earlier class don't hear the next test's events.
     */
    @Before
    @After
    public void newEventBus() {
        UserJobs.newEventBus();
    }

    /**
     * The order screens list the logged-in user's orders, so every test starts with the seed user
     * logged in.
     */
    @Before
    public void logIn() {
        UserJobs.logIn("13800000004", "123456");
    }

    /** The to-pay tab of my centre; paying an unpaid order opens the pay screen, no payment client pays it. */
    @Test
    public void payAnOrderFromTheListLeavesItUnpaid() {
        // The to-pay entry opens the list on the tab of unpaid orders.
        Activity orders = openOrders(R.id.ll_to_pay);
        View row = row(orders, "JC202406010001");
        // The row has to show the status, the good, its unit price and both the pay and cancel
        // buttons.
        assertTrue(UserJobs.texts(row).containsAll(Arrays.asList("未付款", "实木餐桌", "单价:￥2680", "付款", "取消订单")));
        // The row's texts are joined into one string, so any text anywhere in the row that
        // contains the discount character fails the check.
        assertFalse("no discount shown on an undiscounted good", UserJobs.texts(row).toString().contains("折"));

        row.findViewById(R.id.tv_pay).performClick();
        // Waits until the click has queued a started activity; Screens.next would otherwise have
        // nothing to take.
        assertTrue(Screens.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null));
        Activity pay = Screens.next(orders);
        assertEquals(SaleConfirmActivity.class, pay.getClass());
        assertTrue(Screens.texts(pay).toString(), Screens.texts(pay).contains("确认支付 ¥2680"));
        Screens.click(pay, R.id.tv_confirm_pay);

        // No Alipay client is present under Robolectric, so confirming ends in this toast and a
        // started PayFailureActivity.
        assertEquals("您还未安装支付宝,支付未完成", toast());
        assertEquals(PayFailureActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Status "1" is still stored, so the failed payment left the order unpaid in the backend.
        assertEquals("1", order("JC202406010001").get("order_status").getAsString());
    }

    /** An order with nothing to pay (a 0-yuan reservation) goes to the success page, and only there, and is paid; the page's banner opens its review. */
    @Test
    public void payAnOrderWithNothingToPayShowsSuccess() {
        Activity orders = openOrders(R.id.ll_to_pay);
        row(orders, "JC202406010004").findViewById(R.id.tv_pay).performClick();
        assertTrue(Screens.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null));

        Activity success = Screens.next(orders);
        assertEquals(PaySuccessActivity.class, success.getClass());
        assertTrue(Screens.texts(success).contains("支付成功"));
        // Gives a late second screen time to start before the next line checks that none was
        // queued.
        Screens.settle(500);
        assertNull("no pay screen over the success page", shadowOf(orders).getNextStartedActivity());
        // Status "6" is what the backend stores once nothing is left to pay.
        assertEquals("nothing left to pay: paid in full", "6", order("JC202406010004").get("order_status").getAsString());
        // the banner (redirect type 8) opens the review of the order just paid
        assertTrue(Screens.waitFor(() -> success.findViewById(R.id.pay_banner_ll).isShown()));
        Screens.click(success, R.id.pay_banner_ll);
        assertEquals(PublishCommentsActivity.class, Screens.next(success).getClass());
    }

    /** Cancel an unpaid order from the list after confirming; it shows as closed. */
    @Test
    public void cancelAnOrderFromTheList() {
        Activity orders = openOrders(R.id.ll_all_order);
        row(orders, "JC202406010002").findViewById(R.id.tv_undo).performClick();
        // Lets the confirmation dialog appear before confirm looks for the latest dialog.
        Screens.settle(300);
        // The list's dialog labels its button 确定, while the detail screen's dialog uses 确认.
        confirm("确定");

        assertTrue(waitForToast("订单取消成功"));
        // Status "0" is the cancelled state, which the list then shows as 交易关闭.
        assertEquals("0", order("JC202406010002").get("order_status").getAsString());
        // The row is looked up again on every attempt, because the list reloads and rebinds its
        // rows after the cancel.
        assertTrue(Screens.waitFor(() -> UserJobs.texts(row(orders, "JC202406010002")).contains("交易关闭")));
    }

    /** A building-materials order's detail, then cancelled there. */
    @Test
    public void buildingMaterialsOrderDetailAndCancel() {
        Activity orders = openOrders(R.id.ll_all_order);
        // Tapping the row itself, not one of its buttons, opens the order's detail.
        row(orders, "JC202406010003").performClick();
        Activity detail = Screens.next(orders);
        assertEquals(MyOrderDetailActivity.class, detail.getClass());
        assertTrue(Screens.waitForText(detail, "订单号：JC202406010003"));
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).containsAll(Arrays.asList(
                "未付款", "森林实木地板", "橡木三层实木地板", "数量：x20", "收货人：陈默", "电话：13800000004",
                "总价：￥5360.0", "定金支付", "应付：", "￥5360.0", "付款", "取消订单")));

        Screens.click(detail, R.id.lineitem_undo_btn);
        confirm("确认");

        assertTrue(waitForToast("订单取消成功"));
        // A successful cancel finishes the detail screen, returning the user to the list.
        assertTrue(detail.isFinishing());
        assertEquals("0", order("JC202406010003").get("order_status").getAsString());
    }

    /** My centre's 已付款 lists the decoration order (deposit paid); its detail shows company, house, contract and the review button. */
    @Test
    public void decorationOrderDetail() {
        // This entry opens the list on its 已付款 tab, where the decoration order with its paid
        // deposit appears.
        Activity orders = openOrders(R.id.ll_order_toreview);
        row(orders, "ZX202406020001").performClick();
        Activity detail = Screens.next(orders);
        assertTrue(Screens.waitForText(detail, "订单号：ZX202406020001"));

        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).containsAll(Arrays.asList(
                "客户信息：陈默 13800000004", "匠心装饰", "小区名：徐汇苑", "房屋面积：75平", "装修方式：日式",
                "合同价款：￥120000", "点评")));
    }

    /** My centre (logged in) → the order entry with this id → MyOrderActivity, with its lists loaded. */
    static Activity openOrders(int entry) {
        // Logging in must already have happened; the me tab's order entries open MyOrderActivity
        // for the current user.
        Activity home = UserJobs.meTab();
        Screens.click(home, entry);
        Activity orders = Screens.next(home);
        assertEquals(MyOrderActivity.class, orders.getClass());
        // Any order-number text on screen means the lists have loaded, so row() can search them.
        assertTrue(Screens.waitFor(() -> Screens.texts(orders).toString().contains("订单号：")));
        return orders;
    }

    /** The list row of the order with this number on the shown tab, scrolling the list down to it. */
    static View row(Activity orders, String orderNum) {
        // The ViewPager keeps neighbouring pages as children as well, so the shown page is the
        // child whose left edge equals the pager's scroll offset.
        ViewPager pager = orders.findViewById(R.id.viewpager_order);
        RecyclerView list = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // For example, with pages 1080 wide and the second tab shown, scrollX is 1080 and the
            // child laid out at left 1080 is chosen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                list = UserJobs.find(pager.getChildAt(i), RecyclerView.class);
            }
        }
        assertNotNull(list);
        // The loop runs itemCount + 1 times: it checks the visible rows first and then scrolls one
        // position further each pass. With 3 items it scrolls to 0, 1, 2 and then 2 again, because
        // Math.min clamps the position.
        for (int position = 0; position <= list.getAdapter().getItemCount(); position++) {
            View number = UserJobs.shownText(list, "订单号：" + orderNum);
            if (number != null) {
                View v = number;
                // Walks up from the number's text to the RecyclerView's direct child, so the whole
                // row is returned and its buttons can be found in it.
                while (v.getParent() != list) {
                    v = (View) v.getParent();
                }
                return v;
            }
            list.scrollToPosition(Math.min(position, list.getAdapter().getItemCount() - 1));
            Screens.settle(100);
        }
        // Fails with every shown text of the list, so the message tells what the tab held instead.
        throw new AssertionError("no row of " + orderNum + " in " + UserJobs.texts(list));
    }

    /** Taps the confirm button of the shown alert. */
    private static void confirm(String text) {
        // The latest dialog Robolectric recorded, which the preceding click must have just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Only a shown view whose trimmed text equals the label exactly is matched.
        View button = UserJobs.shownText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + UserJobs.texts(dialog.getWindow().getDecorView()), button);
        button.performClick();
        Screens.settle(300);
    }

    /**
     * Reads the backend's current orders rows and returns the first one with this order number; an
     * unknown number fails the test.
     */
    private static JsonObject order(String orderNum) {
        for (JsonObject o : state().rows("orders")) {
            if (orderNum.equals(o.get("order_num").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderNum);
    }
}
