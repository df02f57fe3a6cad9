/*
 * Drives the inspiration tab and its detail screens under Robolectric, against a backend started
 * once per class, logging out before every test. The job tests follow what a user does: filtering
 * waterfalls and lists by style, opening diaries, topics, cases and pictures, liking, collecting,
 * booking, and visiting another user's page. The rule tests check that a guest's like waits for
 * login, and that a like on a detail screen reaches the waterfall item behind it. Steps come from
 * InspirationSteps and Screens, and screen results are checked alongside what the backend stored.
 */
package com.telravo.chinesehome.inspiration;

import static com.telravo.chinesehome.inspiration.InspirationSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseListActivity;
import com.telravo.chinesehome.inspiration.activity.HouseDiaryDetailsActivity;
import com.telravo.chinesehome.inspiration.activity.ShowPictureDetailActivity;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.inspiration.activity.UserHomePageActivity;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.search.activity.FeedSearchActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** The inspiration tab, its detail screens, stars and user pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InspirationJobsTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Before
    public void loggedOut() throws Exception {
        Screens.grantRequestedPermissions();
        // Every test starts as a guest. Those that need a user call logIn() or signUp()
        // themselves.
        UserManager.quitLogin(app());
    }

    // ------------------------------------------------------------------ jobs

    /** The recommended waterfall, narrowed to one style with the filter sheet, then an item opened. */
    @Test
    public void recommendedInspirationFilteredByStyle() {
        Activity home = inspirationTab();
        // Waits for a known non-日式 item, so its later disappearance proves the filter took effect.
        assertTrue(Screens.waitFor(() -> shows(home, "白色系厨房")));

        Screens.click(home, R.id.img_tab_filter);
        // The 日式 option is matched by exact text inside the filter sheet.
        tap(exact(home.findViewById(R.id.filter_view), "日式"));
        Screens.click(home, R.id.tv_filter_ok);

        // The filter reloads the waterfall asynchronously. The non-日式 item must vanish and a 日式
        // item must appear.
        assertTrue(Screens.waitFor(() -> !shows(home, "白色系厨房") && shows(home, "日式卫生间干湿分离")));
        assertTrue(shows(home, "日式两居装修记"));
        tap(containing(home.getWindow().getDecorView(), "日式卫生间干湿分离"));
        Activity detail = Screens.next(home);
        assertEquals(ShowPictureDetailActivity.class, detail.getClass());
        assertTrue(Screens.waitForText(detail, "小林"));
    }

    /** The diary sub-page (全屋记), filtered by style, a diary opened. */
    @Test
    public void houseDiariesFilteredAndOpened() {
        Activity home = inspirationTab();
        Screens.click(home, R.id.tv_house_record);
        assertTrue(Screens.waitFor(() -> shows(home, "我的装修日记：从毛坯到入住") && shows(home, "日式两居装修记")));

        Screens.click(home, R.id.img_tab_filter);
        tap(exact(shownView(home, R.id.filter_view), "日式"));
        // the diaries start by 最热, and the sheet shows that sort chosen
        android.support.v7.widget.RecyclerView sheet = (android.support.v7.widget.RecyclerView) shownView(home, R.id.filter_view);
        // The sort options sit at the end of the sheet, so it is scrolled to its last item before
        // 最热 can be found.
        sheet.scrollToPosition(sheet.getAdapter().getItemCount() - 1);
        Screens.settle(100);
        // The chosen sort is drawn in colorStandard.
        assertEquals(home.getResources().getColor(R.color.colorStandard), exact(sheet, "最热").getCurrentTextColor());
        Screens.click(home, R.id.tv_filter_ok);
        assertTrue(Screens.waitFor(() -> !shows(home, "我的装修日记：从毛坯到入住") && shows(home, "日式两居装修记")));

        tap(exact(home.getWindow().getDecorView(), "日式两居装修记"));
        Activity diary = Screens.next(home);
        assertEquals(HouseDiaryDetailsActivity.class, diary.getClass());
        assertTrue(Screens.waitForText(diary, "日式两居装修记"));
    }

    /** A diary read with its budget, rooms and photos (and the room drawer), then collected. */
    @Test
    public void readHouseDiaryAndCollectIt() {
        User me = logIn();
        Activity diary = opened(from -> HouseDiaryDetailsActivity.jump(from, 3011));
        // 66 must be shown before collecting. After the collect tap, the screen must show 67.
        assertTrue(Screens.waitFor(() -> shows(diary, "日式两居装修记") && Screens.texts(diary).contains("66")));
        assertTrue(shows(diary, "小林") && shows(diary, "14.0万") && shows(diary, "85㎡"));
        assertTrue(scrollDownUntil(diary, () -> shows(diary, "卫生间")));
        android.widget.ListView rooms = diary.findViewById(R.id.house_diary_listview);
        // One room in the drawer. The same count after the reload shows the rooms were not added a
        // second time.
        assertEquals(1, rooms.getAdapter().getCount());
        // an edit of the diary's info makes the page load the diary again: still one room in the drawer
        com.telravo.chinesehome.library.base.util.HmUtil.sendEvent(new com.telravo.chinesehome.event.release.UpdateHouseinfoEvent());
        // Given a second for the reload triggered by the event to finish.
        Screens.settle(1000);
        assertEquals(1, rooms.getAdapter().getCount());

        Screens.click(diary, R.id.mask_collect);
        assertTrue(Screens.waitForText(diary, "67"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Besides the on-screen count, the backend's favorites(me, 5, "3011") must report exactly
        // 1.
        assertEquals(1, favorites(me, 5, "3011"));
    }

    /** The topic sub-page, a running topic opened with its posts, then collected. */
    @Test
    public void topicOpenedAndCollected() {
        User me = logIn();
        Activity home = inspirationTab();
        Screens.click(home, R.id.tv_topic);
        // The topic sub-page loads asynchronously, and the test waits for the join link and the
        // past-topics header.
        assertTrue(Screens.waitFor(() -> shows(home, "点击参与>") && shows(home, "往期话题")));
        assertTrue(shows(home, "小户型怎么装")); // the hot-topic tags
        tap(exact(home.getWindow().getDecorView(), "点击参与>"));

        Activity topic = Screens.next(home);
        assertEquals(TopicDetailsActivity.class, topic.getClass());
        assertTrue(Screens.waitFor(() -> shows(topic, "我家的收纳神器") && shows(topic, "白色系厨房")));
        assertTrue(shows(topic, "我要参加"));

        // what the backend is asked (its log line), read as the request comes
        java.io.ByteArrayOutputStream asked = new java.io.ByteArrayOutputStream();
        // The real stdout is kept, so output still appears and can be restored afterwards.
        java.io.PrintStream out = System.out;
        // Every byte written goes both to the real stream and to the buffer, with autoflush on.
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                asked.write(b);
            }
        }, true));
        Screens.click(topic, R.id.img_collect);
        // Waits both for the stored favorite and for the request to have been logged with
        // source_id=401.
        assertTrue(Screens.waitFor(() -> favorites(me, 6, "401") == 1 && asked.toString().contains("source_id=401")));
        // Restored before the checks that follow.
        System.setOut(out);
        // The logged id must not be followed by a space, so 401 was sent with nothing trailing it.
        assertTrue(asked.toString(), !asked.toString().contains("source_id=401 "));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** A case with its company card and budget; liked, then the company booked. */
    @Test
    public void caseDetailLikedAndCompanyBooked() {
        User me = logIn();
        Activity detail = opened(from -> FeedUseCaseDetailActivity.jump(from, "3001"));
        assertTrue(Screens.waitFor(() -> shows(detail, "90㎡北欧两居") && shows(detail, "点赞320")));
        assertTrue(shows(detail, "匠心装饰") && shows(detail, "15.0万") && shows(detail, "评论2"));

        Screens.click(detail, R.id.mask_like);
        assertTrue(Screens.waitForText(detail, "点赞321"));
        assertEquals(1, favorites(me, 12, "3001"));

        Screens.click(detail, R.id.tv_reserve);
        assertTrue(Screens.waitFor(() -> reservations(me).size() == 1));
        // The one reservation stored must be for shop "3".
        assertEquals("3", str(reservations(me).get(0), "shop_id"));
        // Success is shown in a dialog whose class is BottomDialog.
        assertTrue(Screens.waitFor(() -> dialogShows(detail, "BottomDialog", "成功预约家博装修服务")));
    }

    /** A single picture from the waterfall; its tag opens the inspiration search for that tag. */
    @Test
    public void pictureDetailTagSearches() {
        Activity picture = opened(from -> ShowPictureDetailActivity.jump(from, "3002", "3001", 4));
        assertTrue(Screens.waitFor(() -> shows(picture, "小林") && shows(picture, "浅色地板配布艺沙发。")));
        // Both numbers must appear among the shown texts.
        assertTrue(Screens.texts(picture).containsAll(java.util.Arrays.asList("150", "40")));

        TextView content = containing(picture.getWindow().getDecorView(), "浅色地板配布艺沙发。");
        android.text.Spanned text = (android.text.Spanned) content.getText();
        // Tags are ClickableSpans inside the content text. The first must cover exactly 客厅, and it
        // is clicked by calling the span directly.
        android.text.style.ClickableSpan[] tags = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals("客厅", text.subSequence(text.getSpanStart(tags[0]), text.getSpanEnd(tags[0])).toString());
        tags[0].onClick(content);

        Activity search = Screens.next(picture);
        assertEquals(FeedSearchActivity.class, search.getClass());
        assertTrue(Screens.waitFor(() -> shows(search, "原木色客厅")));
        // The search screen opens with the tag already in its search box.
        assertEquals("客厅", ((TextView) search.findViewById(R.id.tv_search)).getText().toString());
    }

    /** The case list (用券应用), filtered by style, a case opened. */
    @Test
    public void caseListFilteredAndOpened() {
        // Started by a plain intent, since the list takes no arguments.
        Activity list = opened(from -> from.startActivity(new Intent(from, FeedUseCaseListActivity.class)));
        assertTrue(Screens.waitFor(() -> shows(list, "装修案例") && shows(list, "140㎡新中式三居")));

        Screens.click(list, R.id.img_tab_filter);
        tap(exact(list.findViewById(R.id.filter_view), "北欧"));
        Screens.click(list, R.id.tv_filter_ok);
        // As with the waterfall, a non-北欧 case must vanish and a 北欧 case appear after the filter.
        assertTrue(Screens.waitFor(() -> !shows(list, "140㎡新中式三居") && shows(list, "90㎡北欧两居")));
        assertTrue(shows(list, "15.0万"));

        tap(exact(list.getWindow().getDecorView(), "90㎡北欧两居"));
        Activity detail = Screens.next(list);
        assertEquals(FeedUseCaseDetailActivity.class, detail.getClass());
        assertTrue(Screens.waitForText(detail, "进入公司 >"));
    }

    /** A star given and taken back on a waterfall item (StarManager), counted by the backend. */
    @Test
    public void starGivenAndTakenBackOnFeedItem() {
        User me = logIn();
        Activity home = inspirationTab();
        assertTrue(Screens.waitFor(() -> shows(home, "白色系厨房")));
        View item = itemOf(containing(home.getWindow().getDecorView(), "白色系厨房"));
        TextView count = item.findViewById(R.id.tv_star_num);
        // 260 before the tap. One tap must raise it to 261, and a second must bring it back.
        assertEquals("260", count.getText().toString());

        tap(item.findViewById(R.id.star_root));
        assertTrue(Screens.waitFor(() -> "261".equals(count.getText().toString())));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favorites(me, 15, "3005"));

        pause(1100); // the star takes one tap a second (RxViewUtil)
        tap(item.findViewById(R.id.star_root));
        assertTrue(Screens.waitFor(() -> "260".equals(count.getText().toString())));
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        // After the second tap, the backend must report 0 favorites of kind 15 for item 3005.
        assertEquals(0, favorites(me, 15, "3005"));
    }

    /** Another user's home page from a diary author's name, with that user's posts. */
    @Test
    public void otherUsersHomePage() {
        logIn();
        Activity home = inspirationTab();
        Screens.click(home, R.id.tv_house_record);
        assertTrue(Screens.waitForText(home, "日式两居装修记"));
        // Tapping the diary author's name opens that user's page.
        tap(exact(home.getWindow().getDecorView(), "小林"));

        Activity page = Screens.next(home);
        assertEquals(UserHomePageActivity.class, page.getClass());
        // The tab titles carry the user's post counts.
        assertTrue(Screens.waitFor(() -> shows(page, "美图(2)") && shows(page, "全屋记(1)")));
        assertTrue(shows(page, "小林") && shows(page, "日式两居装修记"));
    }

    // ------------------------------------------------------------------ rules

    /** The star helpers' login gate: a guest's like opens LoginActivity, and after logging in there the like is done. */
    @Test
    public void likeByGuestWaitsForLoginThenIsDone() {
        // A registered user who is still a guest on this device, so the like has to go through
        // login.
        User me = signUp();
        Activity detail = opened(from -> FeedUseCaseDetailActivity.jump(from, "3003"));
        assertTrue(Screens.waitForText(detail, "点赞610"));

        Screens.click(detail, R.id.mask_like);
        Activity login = Screens.next(detail);
        assertEquals(LoginActivity.class, login.getClass());
        // Nothing is stored before the user logs in.
        assertEquals(0, favorites(me, 12, "3003"));

        ((EditText) login.findViewById(R.id.edit_mobile_et)).setText(me.getMobile());
        Screens.click(login, R.id.tv_get_mobile_code);
        // The code is read from the backend's state after it was requested, and must exist.
        String code = state().codeFor(me.getMobile());
        assertNotNull(code);
        ((EditText) login.findViewById(R.id.edit_code_et)).setText(code);
        Screens.click(login, R.id.btn_login);

        // Once logged in, the pending like is done without another tap, and the login screen
        // finishes.
        assertTrue(Screens.waitFor(() -> favorites(me, 12, "3003") == 1));
        assertTrue(login.isFinishing());
        assertTrue(Screens.waitForText(detail, "点赞611"));
    }

    /** StarEvent: a like given on a detail screen shows on the waterfall behind it; a collect leaves its likes alone. */
    @Test
    public void detailLikeSyncsWaterfallButCollectDoesNot() {
        User me = logIn();
        Activity home = inspirationTab();
        assertTrue(Screens.waitFor(() -> shows(home, "白色系厨房")));
        View item = itemOf(containing(home.getWindow().getDecorView(), "白色系厨房"));
        TextView count = item.findViewById(R.id.tv_star_num);
        // Tapping the waterfall item opens its picture detail on top of the waterfall.
        tap(item);
        Activity picture = Screens.next(home);
        assertTrue(Screens.waitForText(picture, "阿楠"));

        Screens.click(picture, R.id.mask_collect);
        assertTrue(Screens.waitFor(() -> favorites(me, 4, "3005") == 1));
        Screens.settle(300);
        // A collect must leave the waterfall's star count at 260. The settle gives a stray update
        // time to arrive first.
        assertEquals("260", count.getText().toString());

        Screens.click(picture, R.id.mask_like);
        assertTrue(Screens.waitFor(() -> favorites(me, 15, "3005") == 1));
        // The like on the detail screen must move the waterfall item's count to 261.
        assertTrue(Screens.waitFor(() -> "261".equals(count.getText().toString())));
    }

    // ------------------------------------------------------------------ helpers

    private static List<JsonObject> reservations(User user) {
        // The reservations rows are read from the backend state, and removeIf then drops every row
        // whose user_id is not this user's.
        List<JsonObject> rows = state().rows("reservations");
        rows.removeIf(r -> !str(r, "user_id").equals(user.getUser_id()));
        return rows;
    }
}
