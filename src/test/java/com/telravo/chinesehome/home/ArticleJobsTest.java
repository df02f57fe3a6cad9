/*
 * Drives the article detail screen under Robolectric against a local backend. A logged-in user
 * opens article 601, reads its title and body, likes it, and posts a comment through the bottom
 * sheet. Each step is checked on screen and in the backend's stored state. The backend starts once
 * per class and the user is logged out before each test, so the test logs in by itself.
 */
package com.telravo.chinesehome.home;

import static com.telravo.chinesehome.inspiration.InspirationSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.home.activity.ArticleDetailActivity;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.manager.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Reading an article. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleJobsTest {

    @BeforeClass
    public static void backend() {
        // Started once for every test in the class, before any activity is built.
        BackendServer.start();
    }

    @Before
    public void loggedOut() throws Exception {
        Screens.grantRequestedPermissions();
        // Clears any session left by an earlier test, so the logIn() call in the test starts from
        // a guest.
        UserManager.quitLogin(app());
    }

    /** An article with its text and comments; liked, then commented on from its bottom bar. */
    @Test
    public void articleReadLikedAndCommented() {
        User me = logIn();
        Activity article = opened(from -> ArticleDetailActivity.jump(from, "601"));
        // The page is filled from the backend asynchronously, so the test waits until both the
        // title and a body line are shown.
        assertTrue(Screens.waitFor(() -> shows(article, "小户型收纳的十个办法") && shows(article, "墙面用洞洞板")));
        assertTrue(shows(article, "从玄关到阳台，寸土必争。"));

        Screens.click(article, R.id.mask_like);
        // The like is checked in the backend first, then the toast, then the like count, which
        // must then read 43.
        assertTrue(Screens.waitFor(() -> favorites(me, 11, "601") == 1));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.waitForText(article, "43"));

        Screens.click(article, R.id.tv_publish_comment);
        // The comment input opens as a dialog, and the input and the post button are looked up in
        // that dialog's decor view.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("洞洞板买哪种孔距的好？");
        sheet.findViewById(R.id.tv_post).performClick();
        assertTrue(Screens.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        // The new comment and an existing one sit further down the page, so the test scrolls until
        // both show.
        assertTrue(scrollDownUntil(article, () -> shows(article, "洞洞板买哪种孔距的好？") && shows(article, "洞洞板太实用了。")));
        // The stored comment must belong to this user, point at source 601 and carry type_id 9.
        assertTrue(state().rows("comments").stream().anyMatch(c -> str(c, "user_id").equals(me.getUser_id())
                && str(c, "source_id").equals("601") && str(c, "type_id").equals("9")));
    }
}
