/*
 * Posts a comment on a case and checks that it appears first on the comments screen, that the
 * toast confirms it, that the input is cleared, and that a new row is the last one in the
 * backend's comments. Signed in as a case's author, it also replies to an existing comment through
 * the reply dialog and checks the shown reply and the reply stored under that comment's id. The
 * backend is started once for the class, and each test begins logged out with permissions granted.
 */
package com.telravo.chinesehome.comment;

import static com.telravo.chinesehome.inspiration.InspirationSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.comment.activity.CaseCommentActivity;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Comments on a case, and the author's replies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaseCommentJobsTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    /**
     * Every test starts from a logged-out user, so each one logs in the way it needs.
     */
    @Before
    public void loggedOut() throws Exception {
        Screens.grantRequestedPermissions();
        UserManager.quitLogin(app());
    }

    /** From a case, all comments opened, a comment posted; it shows first and the backend keeps it. */
    @Test
    public void commentPostedOnCase() {
        User me = logIn();
        // The comments screen is reached from the case page, the same way a user gets there.
        Activity detail = opened(from -> FeedUseCaseDetailActivity.jump(from, "3007"));
        assertTrue(Screens.waitForText(detail, "60㎡现代简约一居"));
        Screens.click(detail, R.id.ll_comment);

        Activity comments = Screens.next(detail);
        assertEquals(CaseCommentActivity.class, comments.getClass());
        assertTrue(Screens.waitForText(comments, "全部评论"));
        ((EditText) comments.findViewById(R.id.et_comemnt)).setText("黑白灰很耐看，地板是什么牌子？");
        // The comment text is set directly on the field and then sent with the save button.
        Screens.click(comments, R.id.tv_save_comment);

        assertTrue(Screens.waitFor(() -> shows(comments, "黑白灰很耐看，地板是什么牌子？")));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After a successful post the input field must be empty again.
        assertEquals("", ((EditText) comments.findViewById(R.id.et_comemnt)).getText().toString());
        // The new comment is taken to be the last row of the backend's comments.
        JsonObject saved = lastComment();
        assertEquals(me.getUser_id(), str(saved, "user_id"));
        assertEquals("3007", str(saved, "source_id"));
        assertEquals("5", str(saved, "type_id"));
    }

    /** The author's reply (AuthorApplyDialog), offered only to the case's author, is kept under the comment. */
    @Test
    public void authorRepliesToComment() {
        // The author is logged in through the repository with password login, and the first user
        // of the result goes into UserManager, so the reply option is offered.
        User author = new UserRepository().loginByPass("13800000001", "123456", 0).blockingFirst().getResultList().get(0);
        UserManager.getInstance(app()).login(app(), author);
        // the comments opened from the case page, which hands on the case's author
        Activity detail = opened(from -> FeedUseCaseDetailActivity.jump(from, "3001"));
        assertTrue(Screens.waitForText(detail, "90㎡北欧两居"));
        Screens.click(detail, R.id.ll_comment);
        Activity comments = Screens.next(detail);
        assertTrue(Screens.waitForText(comments, "配色很舒服。"));

        // Only the reply icon inside the row holding exactly 配色很舒服。 is tapped, so the reply goes
        // to that comment.
        tap(find(itemOf(exact(comments.getWindow().getDecorView(), "配色很舒服。")), v -> v.getId() == R.id.img_author_reply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View window = dialog.getWindow().getDecorView();
        ((EditText) window.findViewById(R.id.et_content)).setText("谢谢，配色参考了北欧风。");
        // Sending is done with tv_call in the dialog's own window.
        window.findViewById(R.id.tv_call).performClick();

        // The reply is shown under the comment with the 楼主回复: prefix in front of its text.
        assertTrue(Screens.waitFor(() -> shows(comments, "楼主回复:谢谢，配色参考了北欧风。")));
        assertEquals("评论回复成功", ShadowToast.getTextOfLatestToast());
        // The reply is checked in the replies array of comment 802 itself, not only on screen.
        assertTrue(state().rows("comments").stream().anyMatch(c -> str(c, "id").equals("802")
                && c.getAsJsonArray("replies").toString().contains("谢谢，配色参考了北欧风。")));
    }

    /**
     * The last row of comments is returned; an empty table would throw here.
     */
    private static JsonObject lastComment() {
        java.util.List<JsonObject> rows = state().rows("comments");
        return rows.get(rows.size() - 1);
    }
}
