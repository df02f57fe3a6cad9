/*
 * Covers writing an order review and the scratch card it may open, reading a review and adding to
 * it, and scratching a remaining draw code. Some tests start a screen directly with the extras the
 * app would pass; others reach it from the order or bookings lists through OrderJobsTest's
 * helpers. After each action the test reads the backend's order_comments and draw_codes rows
 * through the shared server state. The helpers last and str read JSON rows leniently. A missing
 * row or field becomes null or an empty string rather than an exception, so the assertion that
 * follows reports it.
 */
package com.telravo.chinesehome.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.library.base.TestApi;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.release.PublishJobsTest;
import com.telravo.chinesehome.user.activity.AdditionalCommentActivity;
import com.telravo.chinesehome.user.activity.PersonAppointmentActivity;
import com.telravo.chinesehome.user.activity.MyCommentsActivity;
import com.telravo.chinesehome.user.activity.PublishCommentsActivity;
import com.telravo.chinesehome.user.activity.lottery.CommentSuccessLotteryActivity;
import com.telravo.chinesehome.user.activity.lottery.LotteryRegularActivity;
import com.telravo.chinesehome.user.activity.lottery.MyLotteryActivity;
import com.telravo.chinesehome.widget.ScratchLotteryView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.BackendState;

/** Review an order (then the scratch card), read a review and add to it, my lottery codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewJobsTest {

    /**
     * Set once for the class and shared by every test, so rows written by one test stay visible to
     * the next; last() therefore takes the newest matching row.
     */
    private static BackendState server;

    @BeforeClass
    public static void backend() {
        // Starts the backend and keeps its state for the helpers below.
        server = BackendServer.start().state();
    }

    @Test
    public void reviewADecorationOrderThenScratchTheLotteryCard() throws Exception {
        // Signs in as a seed user whose decoration order 1502 exists in the backend.
        Accounts.signIn("13800000001");
        JsonObject order = order("1502");
        // what MineOrderListAdapter's 评价 puts for a ZX order
        Bundle b = new Bundle();
        b.putString("comment_type_flag", "3");
        b.putString("comment_source_id", "1502");
        b.putString("comment_shop_id", str(order, "shop_id"));
        b.putString("comment_order_time", str(order, "create_time"));
        b.putString("biz_order_type", "ZX");
        // City id 0 goes in as an int, unlike the string extras above, since the screen reads it
        // as an int.
        b.putInt("comment_city_id", 0);
        Activity review = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PublishCommentsActivity.class).putExtras(b));
        assertTrue(Screens.texts(review).contains("发表点评"));

        ((RatingBar) review.findViewById(R.id.decorate_design_star_rb)).setRating(5);
        ((RatingBar) review.findViewById(R.id.decorate_construction_star_rb)).setRating(4);
        ((RatingBar) review.findViewById(R.id.decorate_service_star_rb)).setRating(5);
        ((RatingBar) review.findViewById(R.id.decorate_project_time_star_rb)).setRating(3);
        ((EditText) review.findViewById(R.id.comments_content)).setText("设计师很用心，施工干净，就是工期拖了一周。");
        // Submits the four ratings and the text through the review screen's own upload.
        Screens.click(review, R.id.comments_submit);

        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("评论发布成功")));
        // The newest comment row for this order, in case the same order was reviewed before.
        JsonObject saved = last(server.rows("order_comments"), "source_id", "1502");
        // The saved row records type_id 1, the construction rating as score_quality 4 and the
        // project-time rating as score_progress 3.
        assertEquals("1", str(saved, "type_id"));
        assertEquals("4", str(saved, "score_quality"));
        assertEquals("3", str(saved, "score_progress"));
        // A successful submit finishes the review screen and starts the scratch card page.
        assertTrue(review.isFinishing());

        // the lottery is on: the scratch card page opens and locks the next draw code
        Activity lottery = Screens.next(review);
        assertEquals(CommentSuccessLotteryActivity.class, lottery.getClass());
        // Counted before scratching: the card page locks a code but leaves it unused, so the count
        // must be positive here.
        int unused = unusedCodes("10001");
        assertTrue(unused > 0);
        // The tip becomes visible only once the page has loaded its draw data, so the text checks
        // wait for it.
        assertTrue(Screens.waitFor(() -> lottery.findViewById(R.id.tv_activity_tip).getVisibility() == View.VISIBLE));
        assertTrue(Screens.texts(lottery).contains("点评成功"));

        scratch((ScratchLotteryView) lottery.findViewById(R.id.scratchLotteryView));
        // One scratch uses exactly one code, so the count drops by one.
        assertTrue(Screens.waitFor(() -> unusedCodes("10001") == unused - 1));
    }

    @Test
    public void readMyReviewAndAddAFollowUp() {
        // Replaces the bus, because screens from earlier tests in this class are still subscribed.
        UserJobs.newEventBus();
        // OrderJobsTest.openOrders needs a logged-in user, which Accounts.signIn alone does not
        // give here.
        UserJobs.logIn("13800000001", "123456");
        // the paid order's first review, as PublishCommentsActivity sends it for a JC order (type 2)
        TestApi.fetch(Accounts.noCache(), new UserRepository().saveComments("1", "餐桌很稳，木纹和图片一致。",
                        "", 0, 0, 5, 4, "1508", "2", "10001", "1", 1, "APP", "APP", "APP"), "");
        // 我的 → 已付款: the reviewed order offers its review to read
        Activity orders = OrderJobsTest.openOrders(R.id.ll_order_toreview);
        // The reviewed order's row on the paid tab carries a read-review button, which has to be
        // shown.
        View read = OrderJobsTest.row(orders, "JC202405220001").findViewById(R.id.tv_read_comment);
        assertTrue("查看评论 shown", read.isShown());
        read.performClick();
        Activity mine = Screens.next(orders);
        assertEquals(MyCommentsActivity.class, mine.getClass());
        assertTrue(Screens.waitForText(mine, "我来说几句: 餐桌很稳，木纹和图片一致。"));
        assertTrue(Screens.texts(mine).contains("追加点评"));
        // the service score 4 shows as four filled stars
        RatingBar service = mine.findViewById(R.id.supplier_service_star_rb);
        // The service bar has four stars, all filled, for the score of 4.
        assertEquals(4, service.getNumStars());
        assertEquals(4f, service.getRating(), 0f);

        // The toolbar's right text opens the follow-up screen.
        Screens.click(mine, R.id.tv_right);
        Activity more = Screens.next(mine);
        assertEquals(AdditionalCommentActivity.class, more.getClass());
        ((EditText) more.findViewById(R.id.additional_comments_content)).setText("用了一个月，桌面没有开裂，很满意。");
        Screens.click(more, R.id.additional_comments_submit);

        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("评论发布成功")));
        assertTrue(more.isFinishing());
        JsonObject saved = last(server.rows("order_comments"), "source_id", "1508");
        // The follow-up is stored in the existing comment row's additional object, not as a new
        // row.
        assertEquals("用了一个月，桌面没有开裂，很满意。", str(saved.getAsJsonObject("additional"), "content"));
        // the review page reloads with the follow-up and no longer offers one
        assertTrue(Screens.waitForText(mine, "我来说几句: 用了一个月，桌面没有开裂，很满意。"));
        // Once the follow-up exists the reloaded page no longer offers 追加点评.
        assertTrue(!Screens.texts(mine).contains("追加点评"));
    }

    @Test
    public void scratchMyRemainingDrawCode() {
        // A fresh user has no draw codes yet, so the count after one review is exactly one.
        User me = Accounts.signUp();
        // a booked decoration company, reviewed: the review earns a draw code
        String reserveId = Accounts.bookDecorationCompany(me, "6");
        TestApi.fetch(Accounts.noCache(), new UserRepository().saveComments("1", "量房很准时，方案改了三版都很耐心。", "",
                5, 5, 5, 5, reserveId, "4", me.getUser_id(), "6", 1, "APP", "APP", "APP"), "");
        // Reviewing the booked company earns exactly one unused code.
        assertEquals(1, unusedCodes(me.getUser_id()));

        Activity mine = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyLotteryActivity.class));
        // Waits until the page has loaded the count of remaining codes and shows 1.
        assertTrue(Screens.waitFor(() -> "1".equals(((TextView) mine.findViewById(R.id.tv_lottery_num)).getText().toString())));
        assertTrue(Screens.texts(mine).contains("我的刮刮奖"));
        scratch((ScratchLotteryView) mine.findViewById(R.id.scratchLotteryView));

        assertTrue(Screens.waitFor(() -> unusedCodes(me.getUser_id()) == 0));
        assertTrue(Screens.waitFor(() -> "0".equals(((TextView) mine.findViewById(R.id.tv_lottery_num)).getText().toString())));
        // With no codes left the continue button is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.btn_continue_lottery).getVisibility());

        // the rule of the draw, from the app config
        Screens.click(mine, R.id.tv_activity_rule);
        Activity rule = Screens.next(mine);
        assertEquals(LotteryRegularActivity.class, rule.getClass());
        // The rule page shows the draw rule text that the app config supplies.
        assertTrue(Screens.texts(rule).contains("每位用户每届展会可抽奖一次。"));
    }

    @Test
    public void reviewMyBookedCompanyWithAPhoto() throws Exception {
        // The photo picker needs its runtime permissions granted; without them the request would
        // block the pick.
        Screens.grantRequestedPermissions();
        User me = Accounts.signUp();
        String reserveId = Accounts.bookDecorationCompany(me, "6");
        Activity bookings = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PersonAppointmentActivity.class));
        // The booked company's name shows once the bookings list has loaded.
        assertTrue(Screens.waitForText(bookings, "京城设计工坊"));
        Screens.click(bookings, R.id.tv_review);
        Activity review = Screens.next(bookings);
        assertEquals(PublishCommentsActivity.class, review.getClass());

        ((RatingBar) review.findViewById(R.id.decorate_design_star_rb)).setRating(5);
        ((RatingBar) review.findViewById(R.id.decorate_construction_star_rb)).setRating(5);
        ((RatingBar) review.findViewById(R.id.decorate_service_star_rb)).setRating(4);
        ((RatingBar) review.findViewById(R.id.decorate_project_time_star_rb)).setRating(5);
        ((EditText) review.findViewById(R.id.comments_content)).setText("效果图出得很快，和最后完工几乎一样。");
        // the add-photo cell, then 从相册选择 in the panel it opens
        Screens.click(review, R.id.imageview_sc);
        // Opening the add-photo cell shows a panel, and its album choice leads to the picker that
        // PublishJobsTest.pick answers.
        Screens.click(review, R.id.tv_select_pic);
        // Answers the album pick with a generated one-colour image named render.png.
        PublishJobsTest.pick(review, PublishJobsTest.photo("render.png", Color.rgb(180, 160, 200)));
        Screens.click(review, R.id.comments_submit);

        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("评论发布成功")));
        JsonObject saved = last(server.rows("order_comments"), "source_id", reserveId);
        // A booking review is saved with type_id 4.
        assertEquals("4", str(saved, "type_id"));
        assertEquals(1, saved.getAsJsonArray("image_urls").size());
        // The image was uploaded first, so the comment stores the backend's upload URL rather than
        // a local path.
        assertTrue(saved.toString(), saved.getAsJsonArray("image_urls").get(0).getAsString().startsWith(server.baseUrl() + "upload/"));
        // no order time, so no scratch card; the bookings list now offers the review to read
        for (Intent started = shadowOf(review).getNextStartedActivity(); started != null; started = shadowOf(review).getNextStartedActivity()) {
            assertTrue(started.toString(), started.getComponent() == null
                    || !CommentSuccessLotteryActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        // The review button gives way to view_review once the bookings list has refreshed after
        // the submit.
        assertTrue(Screens.waitFor(() -> bookings.findViewById(R.id.view_review).isShown()));
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject order(String id) {
        // Newest order row with this id; a missing order fails here rather than later.
        JsonObject o = last(server.rows("orders"), "order_id", id);
        assertNotNull(o);
        return o;
    }

    /**
     * A code still counts as unused while its row has no used_time field.
     */
    private static int unusedCodes(String userId) {
        int n = 0;
        for (JsonObject row : server.rows("draw_codes")) {
            if (userId.equals(str(row, "user_id")) && !row.has("used_time")) {
                n++;
            }
        }
        return n;
    }

    /**
     * Scans every row and keeps the last match, so later rows win; returns null when none matches.
     */
    static JsonObject last(List<JsonObject> rows, String field, String value) {
        JsonObject found = null;
        for (JsonObject row : rows) {
            if (value.equals(str(row, field))) {
                found = row;
            }
        }
        return found;
    }

    static String str(JsonObject o, String name) {
        // A null object, a missing field and a JSON null all give "", so comparisons never throw;
        // str(null, "x") is "".
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? "" : o.get(name).getAsString();
    }

    /** A finger rubbing over the whole card, row by row; the screen draws between the strokes. */
    static void scratch(ScratchLotteryView card) {
        // The card must be laid out; zero width or height would mean the page hasn't measured it
        // yet.
        int w = card.getWidth();
        int h = card.getHeight();
        assertTrue(w > 0 && h > 0);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at the card's top-left corner.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        boolean right = true;
        // Zigzags in 20-pixel bands, going across at y and then down to y + 20 at the same edge.
        // With w 300 and h 100 the first passes are (300,0), (300,20), then (0,20), (0,40). y runs
        // up to h + 20, so the last band passes below the card and covers its bottom edge.
        for (int y = 0; y <= h + 20; y += 20) {
            // Each event's time is 10 ms after the previous one, because t is advanced while the
            // arguments are built.
            card.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, right ? w : 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, right ? w : 0, y + 20, 0));
            right = !right;
        }
        // Draws the card once into an offscreen bitmap of its own size, so whatever the card does
        // while drawing has run before ACTION_UP arrives.
        card.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, h, 0));
        // Gives the card's response to the finished scratch, and any request it sends, time to
        // complete.
        Screens.settle(300);
    }
}
