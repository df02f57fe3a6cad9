/*
 * Opens an article page, taps the share button and checks the share panel's platform labels. It
 * then picks the first platform and expects a cancel toast, a closed panel and an article share
 * count one higher on the backend. The count is read straight from the backend's own state, both
 * before and after the share, so the check does not depend on anything the app caches.
 */
package com.telravo.chinesehome.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.home.activity.ArticleDetailActivity;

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
import java.util.List;

import backend.BackendServer;
import backend.BackendState;

/** Share an article from its page: the share panel, the share counter; the ShareSDK stand-in reports a cancel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobsTest {

    /**
     * Holds the backend's state from the class setup; shareCount reads article rows from it.
     */
    private static BackendState server;

    @BeforeClass
    public static void backend() {
        server = BackendServer.start().state();
    }

    @Test
    public void shareAnArticleToWechat() {
        // The count is read before the page opens, because it must go up by exactly one.
        int before = shareCount("601");
        // ArticleDetailActivity.jump(context, "601")
        Activity article = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("home_express_pojo_flag", "601"));
        assertTrue(Screens.waitForText(article, "小户型收纳的十个办法"));

        // The right-hand title button opens the share panel as a dialog, which ShadowDialog then
        // returns as the latest one.
        Screens.click(article, R.id.img_right);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        List<String> labels = new ArrayList<>();
        // Walks every view in the dialog window, so the platform labels are collected wherever
        // they sit in the grid.
        texts(panel.getWindow().getDecorView(), labels);
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("微信好友", "朋友圈", "QQ", "QQ空间", "新浪微博")));

        GridView cells = (GridView) panel.findViewById(R.id.gv_platforms);
        // This clicks position 0 of the platform grid, the first platform the panel lists.
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        // Picking a platform must end in the cancel toast, and the panel must be closed by then.
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("分享已取消")));
        assertTrue(!panel.isShowing());
        // the counter is sent when a platform is picked
        assertTrue(Screens.waitFor(() -> shareCount("601") == before + 1));
    }

    /**
     * Scans the article rows for the id. An article with no share_count field counts as 0, so a
     * first share is expected to read 1. An unknown id fails the test instead of returning 0.
     */
    private static int shareCount(String articleId) {
        for (JsonObject row : server.rows("articles")) {
            if (articleId.equals(row.get("id").getAsString())) {
                return row.has("share_count") ? row.get("share_count").getAsInt() : 0;
            }
        }
        throw new AssertionError("no article " + articleId);
    }

    /**
     * Depth-first walk: a view's own text is added before its children's, so labels come out in
     * layout order.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
