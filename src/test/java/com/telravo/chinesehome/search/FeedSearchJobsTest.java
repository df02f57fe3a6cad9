/*
 * Drives the inspiration search screen against the local backend: typing in the search box must
 * show the suggestion list, pressing Enter must swap it for results, and tapping a topic result
 * must open that topic's details. The backend starts once for the class. Each test starts logged
 * out, with the requested permissions granted, so the search runs for an anonymous user.
 */
package com.telravo.chinesehome.search;

import static com.telravo.chinesehome.inspiration.InspirationSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.search.activity.FeedSearchActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** Searching the inspiration tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedSearchJobsTest {

    @BeforeClass
    public static void backend() {
        // Called once for the whole class, so every text the test waits for has to come from this
        // one backend's data.
        BackendServer.start();
    }

    @Before
    public void loggedOut() throws Exception {
        Screens.grantRequestedPermissions();
        // Logging out before each test keeps a login left by another test from changing what the
        // search screens show.
        UserManager.quitLogin(app());
    }

    /** Suggestions while typing, then results in the three tabs; a topic result opens the topic. */
    @Test
    public void searchWithSuggestionsAndThreeResultTabs() {
        Activity home = inspirationTab();
        Screens.click(home, R.id.tv_search_mask);
        Activity search = Screens.next(home);
        assertEquals(FeedSearchActivity.class, search.getClass());

        EditText box = search.findViewById(R.id.tv_search);
        // Setting the text is enough to trigger suggestions; no key press is needed for this step.
        box.setText("收纳");
        View tips = search.findViewById(R.id.tip_recyclerview);
        // The wait passes only when the suggestion list is visible and also shows the expected
        // topic text, so a list that is visible but still empty does not count.
        assertTrue(Screens.waitFor(() -> tips.getVisibility() == View.VISIBLE && shows(search, "我家的收纳神器")));

        // Only a key-down Enter is dispatched, and that is what submits the query.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(Screens.waitFor(() -> shows(search, "90㎡北欧两居，收纳满满") && shows(search, "日式两居装修记")
                && shows(search, "58人参加")));
        // Results from all three tabs are checked by text, and the suggestion list must be hidden
        // once results are up.
        assertEquals(View.GONE, tips.getVisibility());

        // The topics tab is opened first, so the tap on the same text that was a suggestion lands
        // on a topic result row.
        tap(exact(search.getWindow().getDecorView(), "话题"));
        tap(exact(search.getWindow().getDecorView(), "我家的收纳神器"));
        Activity topic = Screens.next(search);
        assertEquals(TopicDetailsActivity.class, topic.getClass());
        assertTrue(Screens.waitForText(topic, "我家的收纳神器"));
    }
}
