/*
 * Walks once through the app's start under Robolectric, with native graphics so that screenshots
 * hold drawn pixels. The splash is built, and the guide it starts is paged to its last page and
 * entered. The home tabs are then switched one by one. show prints each screen's texts and the
 * path of its PNG. The only assertions check that the guide leads to HomeTabbarActivity.
 */
package com.telravo.chinesehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the Application from the manifest, then the launcher activity, following each activity it starts,
 * with the backend replacement running. Prints what each screen shows and saves a PNG of it to target/screens/.
 * Run alone with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Started once for the class, so every request the app makes during the walk has an answer.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void fromLauncherToTheFourTabs() throws Exception {
        // Granted before the splash is built, so its permission request finds everything allowed.
        Screens.grantRequestedPermissions();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "1-splash");
        Activity guide = Screens.next(splash);
        show(guide, "2-guide");
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumps to the last guide page without animation; click looks only at shown views, so it
        // finds the enter button on the page in view.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Screens.settle(300);
        Screens.click(guide, R.id.tv_guide_enter);
        Activity home = Screens.next(guide);
        assertNotNull(home);
        assertEquals(HomeTabbarActivity.class, home.getClass());
        // A longer settle gives the home tab's requests time to fill the screen before the shot.
        Screens.settle(2000);
        show(home, "3-home");
        int[] tabs = {R.id.ll_inspiration_tab, R.id.ll_brand_tab, R.id.ll_user_tab};
        String[] names = {"4-inspiration", "5-brand", "6-me"};
        // tabs and names are paired by index, so each click is followed by a shot named for that
        // tab.
        for (int i = 0; i < tabs.length; i++) {
            Screens.click(home, tabs[i]);
            Screens.settle(1500);
            show(home, names[i]);
        }
    }

    private static void show(Activity a, String name) throws Exception {
        System.out.println("== " + name + " (" + a.getClass().getSimpleName() + "): " + Screens.texts(a)
                + " -> " + Screens.shot(a, name));
    }
}
