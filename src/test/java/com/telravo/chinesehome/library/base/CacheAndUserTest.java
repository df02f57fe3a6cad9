/*
 * Checks ACacheManager's keyed values and their lifetime, UserManager's login stored through it,
 * and Navigator.navigateNeedLogin. That gate either runs an action at once or holds it until
 * callAfterLogin. Each test runs in Robolectric with BaseApp, so cache and login state start
 * fresh.
 */
package com.telravo.chinesehome.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.cache.ACacheManager;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.navigator.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;


/** The disk cache, the logged-in user kept in it, and the navigator's login gate that rests on both. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class CacheAndUserTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cacheKeepsValueUntilItExpires() throws InterruptedException {
        // The third argument is a lifetime that the test treats as seconds: the value is there at
        // once and gone after 1.1 s.
        ACacheManager.cacheSync("k", "v", 1);
        assertEquals("v", ACacheManager.getCacheSync("k"));
        assertTrue(ACacheManager.isContains("k"));
        Thread.sleep(1100);
        assertNull(ACacheManager.getCacheSync("k"));

        // With no lifetime given, the entry stays until clearCacheByKey removes it.
        ACacheManager.cacheSync("k2", "w");
        ACacheManager.clearCacheByKey("k2");
        assertFalse(ACacheManager.isContains("k2"));
    }

    @Test
    public void loginPersistsUserAndLogoutClearsIt() {
        // Holds only while no earlier step in this sandbox has logged in.
        assertFalse(UserManager.isLoginIn(app));
        UserManager.getInstance(app).login(app, user("42"));
        assertTrue(UserManager.getInstance(app).isLogin());
        assertTrue(UserManager.isLoginIn(app));
        assertEquals("42", UserManager.getUser(app).getUser_id());

        UserManager.quitLogin(app);
        assertFalse(UserManager.isLoginIn(app));
        // After quitLogin, getUser still returns a User object, but its id is null. Callers must
        // test the id, not the object.
        assertEquals(null, UserManager.getUser(app).getUser_id());
    }

    @Test
    public void loginGateStoresCallbackAndRunsItAfterLogin() {
        // An array, so the anonymous callback can change the count.
        final int[] calls = {0};
        ICallback callback = new ICallback() {
            @Override
            public void call() {
                calls[0]++;
            }
        };
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Not logged in: the callback is held rather than run, and an activity is started. Here
        // that is WebViewActivity.
        Navigator.navigateNeedLogin(from, callback, WebViewActivity.class);
        assertEquals(0, calls[0]);
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

        UserManager.getInstance(app).login(app, user("7"));
        // The second call adds nothing. The held callback runs once and is then dropped.
        Navigator.DEFAULT.callAfterLogin();
        Navigator.DEFAULT.callAfterLogin();
        assertEquals(1, calls[0]);

        // logged in: the action runs at once and no login screen opens
        Navigator.navigateNeedLogin(from, callback, WebViewActivity.class);
        // Logged in: the gate runs the callback at once, taking the count from 1 to 2.
        assertEquals(2, calls[0]);
        assertNull(Shadows.shadowOf(from).getNextStartedActivity());
    }

    private static User user(String id) {
        User u = new User();
        u.setUser_id(id);
        u.setMobile("13800000009");
        return u;
    }
}
