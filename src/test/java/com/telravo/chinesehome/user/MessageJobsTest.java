/*
 * Drives the message centre under Robolectric against a backend started once for the class, and
 * checks both the screens and the rows the backend records. The one test books a company so that
 * the user gets a shop message, and checks the shop row's count badge. It then opens the shop list
 * and taps that message. Back in the centre it deletes one system message and clicks tv_right. The
 * helpers read this user's reservations, messages and push_marks rows, and withText searches the
 * window's visible views so that rowOf can climb from a label to its list item.
 */
package com.telravo.chinesehome.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.brand.activity.CompanyHomeActivity;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.user.activity.MessageShopListActivity;
import com.telravo.chinesehome.user.activity.MessagesActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;
import backend.BackendState;

import static org.robolectric.Shadows.shadowOf;

/** The message centre: the three lists' badges, read a shop message, mark and delete system messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageJobsTest {

    /**
     * Filled once in backend and shared by every test of the class; nothing here clears it, so the
     * helpers always select rows by this user's id.
     */
    private static BackendState server;

    @BeforeClass
    public static void backend() {
        server = BackendServer.start().state();
    }

    @Test
    public void readAShopMessageThenDeleteAndMarkTheSystemMessages() {
        // A freshly signed-up user has no earlier messages or marks, so the badge count and the
        // mark set depend only on this test's steps.
        User me = Accounts.signUp();
        // booking a company sends the user a shop message
        Accounts.bookDecorationCompany(me, "6");

        Activity centre = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class));
        // Waiting for a system message's text makes sure the lists have loaded before labels and
        // badges are read.
        assertTrue(Screens.waitForText(centre, "家博会门票免费领，快来索票"));
        assertTrue(Screens.texts(centre).containsAll(Arrays.asList("消息中心", "全部已读", "订单消息", "评论消息",
                "店铺优惠提醒", "系统消息", "领券中心上新了")));
        // The badge is inside the same list item as the label, so the label is found first and
        // rowOf climbs to that item.
        View shopRow = MyListsJobsTest.rowOf(withText(centre, "店铺优惠提醒"));
        // One booking gives one shop message, so the badge reads "1".
        assertEquals("1", ((TextView) shopRow.findViewById(R.id.tv_message_count)).getText().toString());

        // the shop list: tapping the message marks it read and opens the company
        shopRow.findViewById(R.id.rl_item).performClick();
        // settle gives the click time to start the next activity before Screens.next fetches it.
        Screens.settle(300);
        Activity shops = Screens.next(centre);
        assertEquals(MessageShopListActivity.class, shops.getClass());
        // The message embeds the reservation's reserve_number, which is read back from the backend
        // so the expected text matches whatever number was generated.
        assertTrue(Screens.waitForText(shops, "您已成功预约京城设计工坊，预约号" + reserveNumber(me)));
        MyListsJobsTest.rowOf(withText(shops, "店铺优惠提醒")).findViewById(R.id.rl_item).performClick();
        // The read flag is polled on the backend row because it changes only after the request
        // that follows the tap.
        assertTrue(Screens.waitFor(() -> "1".equals(ReviewJobsTest.str(shopMessage(me), "is_read"))));
        // shadowOf only records the started intent; the company page is never created, so its
        // class name is compared.
        assertEquals(CompanyHomeActivity.class.getName(), shadowOf(shops).getNextStartedActivity().getComponent().getClassName());

        // back in the centre: delete the first system message, then mark everything read
        View ticket = MyListsJobsTest.rowOf(withText(centre, "家博会门票免费领，快来索票"));
        // The centre activity is still alive under the shop list, so its rows can be clicked
        // directly.
        ticket.findViewById(R.id.tv_delete).performClick();
        assertTrue(Screens.waitFor(() -> !Screens.texts(centre).contains("家博会门票免费领，快来索票")));
        // After the delete, this user's only mark is "1601:deleted"; any other mark would break
        // the equality.
        assertEquals(set("1601:deleted"), marks(me));
        Screens.click(centre, R.id.tv_right);
        // contains rather than equals, because the deleted mark on 1601 stays next to the new read
        // mark on 1602.
        assertTrue(Screens.waitFor(() -> marks(me).contains("1602:read")));
        // The row is looked up again on every poll, and a null text view is allowed while the list
        // reloads.
        assertTrue(Screens.waitFor(() -> withText(centre, "领券中心上新了") != null
                && MyListsJobsTest.rowOf(withText(centre, "领券中心上新了")).findViewById(R.id.tv_mark).getVisibility() == View.GONE));
    }

    // ------------------------------------------------------------------ helpers

    private static String reserveNumber(User me) {
        // The reserve_number of the reservation row that ReviewJobsTest.last picks for this user.
        return ReviewJobsTest.str(ReviewJobsTest.last(server.rows("reservations"), "user_id", me.getUser_id()), "reserve_number");
    }

    private static JsonObject shopMessage(User me) {
        // Fails right here if the booking produced no message row, rather than with a null error
        // inside a later poll.
        JsonObject m = ReviewJobsTest.last(server.rows("messages"), "user_id", me.getUser_id());
        assertNotNull(m);
        return m;
    }

    /**
     * Turns each of this user's rows into "message_id:mark"; for example, message 1601 with mark
     * deleted gives "1601:deleted". A set makes comparisons ignore row order.
     */
    private static Set<String> marks(User me) {
        Set<String> marks = new HashSet<>();
        for (JsonObject row : server.rows("push_marks")) {
            if (me.getUser_id().equals(ReviewJobsTest.str(row, "user_id"))) {
                marks.add(ReviewJobsTest.str(row, "message_id") + ":" + ReviewJobsTest.str(row, "mark"));
            }
        }
        return marks;
    }

    private static Set<String> set(String... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    /** The last shown text view with the text (the lists come after the header rows), or null. */
    static TextView withText(Activity a, String text) {
        // A one-element array lets the recursive find report a match without a return value; it
        // stays null when no visible view has the text.
        TextView[] found = new TextView[1];
        find(a.getWindow().getDecorView(), text, found);
        return found[0];
    }

    private static void find(View v, String text, TextView[] found) {
        // A view that is not VISIBLE skips its whole subtree, so text under hidden parents is
        // never matched.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each match overwrites found[0], so the result is the last match in depth-first order.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            found[0] = (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }
}
