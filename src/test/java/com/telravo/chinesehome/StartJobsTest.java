package com.telravo.chinesehome;

import static com.telravo.chinesehome.brand.BrandJobs.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.SPUtils;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.telravo.chinesehome.baidu_map.MyLocationListener;
import com.telravo.chinesehome.brand.activity.ProductDetailsActivity;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.push.MiPushManager;
import com.telravo.chinesehome.universal.activity.AdvertisementActivity;
import com.telravo.chinesehome.universal.activity.GuideActivity;
import com.telravo.chinesehome.user.base.UserMessageManager;
import com.yanzhenjie.permission.PermissionActivity;

import java.util.Map;

import backend.BackendServer;
import backend.BackendState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start-up and background jobs: the launch, the located city, the main tabs' session set-up, deep links. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = BackendServer.start().state();
    }

    @Before
    public void freshInstall() throws Exception {
        Screens.grantRequestedPermissions();
        // what outlives a test in this JVM: the launch flag, the city, the signed-in user
        SPUtils.getInstance("SPLASH_FLAG").put("IS_APP_FIRST_LAUNCH", true);
        CityManager.getInstance().setSelectedCity(CityManager.getInstance().getDefaultCity());
        UserManager.quitLogin(app());
    }

    /** The first launch shows the guide; a later one waits 500 ms, shows the start-up ad's countdown, then the tabs. */
    @Test
    public void firstLaunchShowsTheGuideALaterOneTheStartUpAdThenTheTabs() {
        Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GuideActivity.class, startedBy(first));
        // the first launch fetched the home operates, the start-up ad among them
        assertTrue(Screens.waitFor(() -> HomeOperateManager.getInstance().hasAdvertisment()));

        Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(second).peekNextStartedActivity());
        assertTrue(Screens.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null));
        Activity ad = Screens.next(second);
        assertEquals(AdvertisementActivity.class, ad.getClass());
        see(ad, "2 跳过");
        assertTrue(Screens.waitFor(() -> shadowOf(ad).peekNextStartedActivity() != null));
        assertEquals(HomeTabbarActivity.class, startedBy(ad));
    }

    /** The permission request: a person who refuses is told so. */
    @Test
    public void refusedPermissionsAreToldToThePerson() {
        shadowOf(app()).denyPermissions(android.Manifest.permission.CAMERA);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent ask = null;
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (PermissionActivity.class.getName().equals(i.getComponent().getClassName())) {
                ask = i;
            }
        }
        assertNotNull(ask);
        Activity dialog = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        String[] asked = ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS");
        int[] answers = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            answers[i] = asked[i].equals(android.Manifest.permission.CAMERA)
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        dialog.onRequestPermissionsResult(1, asked, answers);
        Screens.settle(100);
        assertEquals("用户拒绝了权限", ShadowToast.getTextOfLatestToast());
    }

    /** The start: splash, guide, the home tab's feed from the backend, then the first page of each other tab. */
    @Test
    public void theStartReachesTheHomeFeedAndEachTabShowsItsFirstPage() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity guide = Screens.next(splash);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Screens.settle(300);
        Screens.click(guide, R.id.tv_guide_enter);
        Activity home = Screens.next(guide);
        assertEquals(HomeTabbarActivity.class, home.getClass());

        Feed first = ApiServiceFactory.create(HomeApiService.class)
                .getHomeRecommendFeedList2("1", 1, 10, 1, "").blockingFirst().getResultList().get(0);
        scrollTo(home, "小编推荐");   // below the banner, the navigation and the floors
        scrollTo(home, first.getTitle());

        Screens.click(home, R.id.ll_inspiration_tab);
        assertTrue(Screens.waitFor(() -> Screens.texts(home).containsAll(java.util.Arrays.asList("推荐", "全屋记", "话题"))));
        Feed newest = ApiServiceFactory.create(HomeApiService.class)
                .getRecommendFeedList("1", "", "", 2, "0", "", 1, 10).blockingFirst().getResultList().get(0);
        // the title after the feed's tags
        assertTrue(newest.getTitle() + " in " + Screens.texts(home),
                Screens.waitFor(() -> Screens.texts(home).stream().anyMatch(t -> t.endsWith(newest.getTitle()))));
        Screens.click(home, R.id.ll_brand_tab);
        see(home, "全部分类");
        see(home, "北欧印象家居");
        Screens.click(home, R.id.ll_user_tab);
        see(home, "未登录");
        assertFalse(Screens.texts(home).contains("小编推荐"));
    }

    /** On the first run the GPS fix picks the city out of the backend's list. */
    @Test
    public void theFirstFixPicksTheLocatedCity() {
        MyLocationListener.hasPostLocatedSuccessEvent = false;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity guide = Screens.next(splash);
        assertEquals(GuideActivity.class, guide.getClass());

        LocationClient.deliver(beijingFix());

        assertTrue(Screens.waitFor(() -> "当前定位到您所在城市北京".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("2", CityManager.getSelectedCityId());
    }

    /** A failed fix (no coordinates, no city) keeps the city located before it. */
    @Test
    public void aFailedFixKeepsTheCityLocatedBefore() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LocationClient.deliver(beijingFix());

        LocationClient.deliver(new BDLocation());

        assertEquals("北京市", CityManager.getLocatedCityName());
    }

    /** A good fix in the middle of Beijing. */
    private static BDLocation beijingFix() {
        BDLocation fix = new BDLocation();
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setRadius(35f);
        fix.setCity("北京市");
        return fix;
    }

    /** The main tabs send the push token of this device for the signed-in user and load the user's score. */
    @Test
    public void theMainTabsRecordThePushTokenAndLoadTheUsersScore() {
        User user = signIn("13800000002");
        String regId = "reg-" + System.nanoTime();
        // the reg id MiPush handed over in an earlier session (MiPushMessageReceiver)
        MiPushManager.saveMiPushRegId(regId);

        Robolectric.buildActivity(HomeTabbarActivity.class).setup();

        assertTrue(Screens.waitFor(() -> pushRecord(regId) != null));
        JsonObject record = pushRecord(regId);
        assertEquals(user.getUser_id(), record.get("user_id").getAsString());
        assertEquals("1", record.get("city_id").getAsString());
        int score = state.userById(user.getUser_id()).get("score").getAsInt();
        assertTrue(Screens.waitFor(() -> UserMessageManager.getInstance().getScore() == score));
    }

    /** A hxjb:// link to a good opens the product over the main tabs. */
    @Test
    public void aGoodLinkOpensTheProduct() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hxjb://app/good?id=101"));
        link.setClass(app(), HomeTabbarActivity.class);
        Activity home = Robolectric.buildActivity(HomeTabbarActivity.class, link).setup().get();

        Activity product = Screens.next(home);
        assertEquals(ProductDetailsActivity.class, product.getClass());
        see(product, "布艺三人沙发");
    }

    /** The operate in the start intent: tapping the start-up ad opens its target and counts the tap. */
    @Test
    public void tappingTheStartUpAdOpensItsTargetAndCountsTheTap() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Screens.waitFor(() -> HomeOperateManager.getInstance().hasAdvertisment()));
        forgetStarted();
        int clicks = state.clickCount("1001");
        Activity ad = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();

        Screens.click(ad, R.id.img_content);
        Activity home = Screens.next(ad);
        assertEquals(HomeTabbarActivity.class, home.getClass());
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(state.baseUrl() + "page/expo", web.getStringExtra("home_express_pojo_flag"));
        assertTrue(Screens.waitFor(() -> state.clickCount("1001") == clicks + 1));
    }

    /** The start-up ad turned on its side during the countdown: the tabs open once, from the screen shown. */
    @Test
    public void theStartUpAdTurnedDuringItsCountdownOpensTheTabsOnce() {
        forgetStarted();
        Robolectric.buildActivity(AdvertisementActivity.class).setup().recreate();
        assertTrue(Screens.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Screens.settle(8000);
        int tabs = 0;
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (HomeTabbarActivity.class.getName().equals(i.getComponent().getClassName())) {
                tabs++;
            }
        }
        assertEquals(1, tabs);
    }

    /** The ad's page: it loads with the user's headers; a link on it to another site opens without them. */
    @Test
    public void aLinkOnTheAdsPageToAnotherSiteGetsNoneOfTheUsersHeaders() {
        User user = signIn("13800000002");
        Intent open = WebViewActivity.buildIntent(app(), "家博会开幕", state.baseUrl() + "page/expo");
        Activity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(com.telravo.chinesehome.library.base.R.id.base_webview);
        assertEquals(user.getUser_id(), shadowOf(web).getLastAdditionalHttpHeaders().get("userid"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/news");
        assertEquals("https://www.example.com/news", shadowOf(web).getLastLoadedUrl());
        Map<String, String> sent = shadowOf(web).getLastAdditionalHttpHeaders();
        assertTrue(String.valueOf(sent), sent == null || !sent.containsKey("userid"));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Started activities are kept in one queue for the whole app: drops those not looked at. */
    private static void forgetStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    private static void see(Activity a, String text) {
        assertTrue(a.getClass().getSimpleName() + " shows " + Screens.texts(a), Screens.waitForText(a, text));
    }

    private static Class<?> startedBy(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started by " + a, i);
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject pushRecord(String token) {
        for (JsonObject r : state.pushRecords()) {
            if (token.equals(r.get("token").getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** Signs in as LoginFragment does, with the user the backend's login answer carries. */
    private static User signIn(String mobile) {
        User user = new UserRepository().loginByPass(mobile, "123456", 0).blockingFirst().getResultList().get(0);
        UserManager.getInstance(app()).login(app(), user);
        return user;
    }
}
