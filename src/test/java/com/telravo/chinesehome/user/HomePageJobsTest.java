/*
 * Tests the personal home page's photo tab against the local backend. Each test signs up a new
 * user and publishes photos through the API. The tests then open the page, tick rows in manage
 * mode and delete, and check the server's list through publishedBy, in addition to what the screen
 * shows. The first test also preloads the user's counts and records every title the tab shows, so
 * the tab can be checked for counts that flash past on screen.
 */
package com.telravo.chinesehome.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.library.base.TestApi;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.user.activity.PersonalHomePageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;

/** My personal home page: my photos and diaries, and deleting some. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageJobsTest {

    private static BackendState server;

    @BeforeClass
    public static void backend() {
        // The backend state is kept so that publish can build image URLs on the backend's own
        // address.
        server = BackendServer.start().state();
    }

    @Test
    public void deleteOneOfMyPublishedPhotos() {
        // A new user per test means the photo counts start at zero, so "美图(2)" is exact.
        User me = Accounts.signUp();
        publish(me, "阳台一角，绿植满满");
        publish(me, "书房的落地窗");
        // at login the app fetches the user's counts (LoginActivity, AppUserMessageManager)
        com.telravo.chinesehome.appConfig.AppUserMessageManager.fetch(me.getUser_id());
        assertTrue(Screens.waitFor(() -> {
            com.telravo.chinesehome.library.base.bean.user.UserMessageWrap held = com.telravo.chinesehome.appConfig.AppUserMessageManager.getUserMessageWrap(me.getUser_id());
            return held != null && held.getInfoMap().getUser_info() != null && me.getUser_id().equals(held.getInfoMap().getUser_info().getUser_id());
        }));

        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PersonalHomePageActivity.class));
        assertTrue(Screens.texts(home).toString(), Screens.waitForText(home, "书房的落地窗"));
        // The tab titles carry the counts: two photos and zero diaries for this user.
        assertTrue(Screens.texts(home).toString(), Screens.texts(home).containsAll(Arrays.asList(me.getUser_nickname(), "美图(2)", "全屋记(0)", "阳台一角，绿植满满", "管理")));

        // The right-hand title button enters manage mode, which must show the delete bar.
        Screens.click(home, R.id.tv_right);
        assertTrue(home.findViewById(R.id.li_delete_view).isShown());
        // The row holding the photo's text is found first, and then that row's tick box is
        // clicked.
        MyListsJobsTest.rowOf(MessageJobsTest.withText(home, "阳台一角，绿植满满")).findViewById(R.id.item_ck_iv).performClick();
        // each title the tab shows from here on
        android.support.v4.view.PagerAdapter tabs = ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewpager)).getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        // Records tab 0's title on every adapter change, so a title that shows for only a moment
        // is still caught.
        tabs.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                titles.add(tabs.getPageTitle(0));
            }
        });
        Screens.click(home, R.id.tv_delete);

        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("删除成功")));
        assertTrue(Screens.waitFor(() -> !Screens.texts(home).contains("阳台一角，绿植满满")));
        assertTrue(Screens.texts(home).toString(), Screens.texts(home).containsAll(Arrays.asList("美图(1)", "书房的落地窗")));
        // After deleting one of two photos the count must go straight to 1; a passing "美图(0)"
        // title would fail here.
        assertTrue(titles.toString(), !titles.contains("美图(0)"));
        assertTrue(!home.findViewById(R.id.li_delete_view).isShown());
        // The server must keep only the photo that was not ticked.
        assertEquals(Arrays.asList("书房的落地窗"), publishedBy(me));
    }

    @Test
    public void aPhotoUntickedByLeavingManageIsNotDeleted() {
        User me = Accounts.signUp();
        publish(me, "厨房的吊柜");
        publish(me, "玄关的鞋柜");
        Activity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PersonalHomePageActivity.class));
        assertTrue(Screens.texts(home).toString(), Screens.waitForText(home, "玄关的鞋柜"));

        // 管理: tick one photo, leave 管理 (which clears the ticks), come back and tick the other
        Screens.click(home, R.id.tv_right);
        MyListsJobsTest.rowOf(MessageJobsTest.withText(home, "厨房的吊柜")).findViewById(R.id.item_ck_iv).performClick();
        Screens.click(home, R.id.tv_right);
        Screens.click(home, R.id.tv_right);
        MyListsJobsTest.rowOf(MessageJobsTest.withText(home, "玄关的鞋柜")).findViewById(R.id.item_ck_iv).performClick();
        Screens.click(home, R.id.tv_delete);

        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("删除成功")));
        // Only the photo ticked after coming back is deleted; the tick cleared on leaving must not
        // carry over.
        assertEquals(Arrays.asList("厨房的吊柜"), publishedBy(me));
    }

    private static void publish(User me, String content) {
        // One 800x600 image, given as a JSON array string served from the backend's own base URL.
        String images = "[{\"height\":\"600\",\"image_url\":\"" + server.baseUrl() + "img/800x600/mine.png\",\"width\":\"800\"}]";
        TestApi.Told<BaseBeanWrap> told = TestApi.fetch(Accounts.noCache(),
                new UserRepository().release_beautiful("1", content, images, "[]", me.getUser_id()), "");
        assertEquals(Arrays.asList("success"), told.calls);
    }

    /** What the user's photos are on the server, by their text. */
    static List<String> publishedBy(User me) {
        List<String> titles = new ArrayList<>();
        TestApi.Told<FeedWrap> told = TestApi.fetch(Accounts.noCache(),
                ApiServiceFactory.create(UserApiService.class).getUserTopicDiary(4, me.getUser_id(), 1, 20), "");
        for (Feed f : told.value.getResultList()) {
            titles.add(f.getMito_title());
        }
        return titles;
    }
}
