/*
 * Checks that push messages open the right screens. One test sends the receiver's broadcast and
 * follows the resulting activity start to the topic page. The other calls
 * MiPushHandler.handlePushMessage directly for each message type and checks the started intent's
 * component, its new-task flag and one extra. Before each test, App's static handler is replaced
 * with one bound to the current application, the user is signed out and the queue of started
 * activities is emptied, so each check sees only what its own step started.
 */
package com.telravo.chinesehome.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.telravo.chinesehome.App;
import com.telravo.chinesehome.HomeTabbarActivity;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.brand.activity.ProductDetailsActivity;
import com.telravo.chinesehome.coupon.activity.CouponActivity;
import com.telravo.chinesehome.express.activity.LuckyDrawListActivity;
import com.telravo.chinesehome.good.activity.AppointGoodDetailActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodDetailActivity;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MessageDetailActivity;
import com.telravo.chinesehome.user.activity.lottery.MyLotteryActivity;

import backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Push messages (MiPush): the receiver hands "t=<type>&c=<content>" to MiPushHandler, which opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @BeforeClass
    public static void backend() {
        // Started so that screens and logins have a backend to reach. These tests never read its
        // tables, so its state is not kept.
        BackendServer.start();
    }

    @Before
    public void freshProcessSignedOut() throws Exception {
        // App keeps its MiPushHandler for the process; here each test has a new App (a new process)
        Field handler = App.class.getDeclaredField("sHandler");
        handler.setAccessible(true);
        handler.set(null, new MiPushHandler(app()));
        Screens.grantRequestedPermissions();
        // Signing out is what makes types 21 and 22 open LoginActivity in the first checks.
        UserManager.quitLogin(app());
        // Drains every intent queued so far; the loop has an empty body on purpose.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // started activities of earlier steps are not looked at
        }
    }

    /** A tapped notification about a topic opens that topic. */
    @Test
    public void aTappedPushOpensItsTopic() {
        Intent push = new Intent(MiPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        // Type 52 with content 401: the same topic message that eachTypeOpensItsScreen checks
        // directly.
        push.putExtra(MiPushMessageReceiver.EXTRA_CONTENT, "t=52&c=401");
        app().sendBroadcast(push);
        // The settle lets the broadcast be delivered and the handler record its activity start.
        Screens.settle(100);

        Intent started = shadowOf(app()).getNextStartedActivity();
        assertNotNull(started);
        Activity topic = Screens.start(started);
        assertEquals(TopicDetailsActivity.class, topic.getClass());
        assertTrue(Screens.texts(topic).toString(), Screens.waitForText(topic, "我家的收纳神器"));
    }

    /** Every push type opens its screen (the lottery and coupon centre only after sign-in), in a new task. */
    @Test
    public void eachTypeOpensItsScreen() {
        // The expected extras are Objects compared with equals, so their types matter: "12" is a
        // String, while 401, 101 and tab 0 are Integers. For example, the Integer 401 would not
        // equal the String "401".
        opens("t=1&c=12", AppointGoodDetailActivity.class, "home_express_pojo_flag", "12");
        opens("t=2&c=www.example.com/expo", WebViewActivity.class, "home_express_pojo_flag", "http://www.example.com/expo");
        opens("t=21", LoginActivity.class, null, null);
        opens("t=22", LoginActivity.class, null, null);
        opens("t=50", HomeTabbarActivity.class, "select_tab_flag", 0);
        opens("t=51&c=1601", MessageDetailActivity.class, "message_detail_id", "1601");
        opens("t=52&c=401", TopicDetailsActivity.class, "topice_id", 401);
        opens("t=53&c=101", ProductDetailsActivity.class, "series_id", 101);
        opens("t=54&c=7", ExplosionGoodDetailActivity.class, "home_express_pojo_flag", "7");
        opens("t=55", MyLotteryActivity.class, null, null);

        // Signs in an existing account by password; from here on, 21 and 22 open their own screens
        // instead of login.
        User user = new UserRepository().loginByPass("13800000003", "123456", 0).blockingFirst().getResultList().get(0);
        UserManager.getInstance(app()).login(app(), user);
        opens("t=21", LuckyDrawListActivity.class, null, null);
        opens("t=22", CouponActivity.class, null, null);
    }

    private static void opens(String message, Class<? extends Activity> screen, String key, Object value) {
        // The third argument is passed as an empty string.
        MiPushHandler.handlePushMessage(app(), message, "");
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertNotNull(message, started);
        assertEquals(message, screen.getName(), started.getComponent().getClassName());
        // started from the application, not from an activity: Android refuses it without a new task
        assertTrue(message + " without FLAG_ACTIVITY_NEW_TASK", (started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        if (key != null) {
            assertEquals(message, value, started.getExtras().get(key));
        }
        // Each message must start exactly one activity. A second start would remain queued and
        // make the next check read the wrong intent.
        assertNull(message, shadowOf(app()).getNextStartedActivity());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
