/*
 * Exercises the home tab of HomeTabbarActivity end to end under Robolectric, against a backend
 * started once per class. Its BackendState is kept in a static field so tests can read tap
 * counters. Before each test the default city is selected, the user is logged out, and the
 * app-wide queue of started activities is emptied, so Screens.next and getNextStartedActivity see
 * only what the test starts. Tests find shown text by walking the view tree, click the nearest
 * clickable ancestor, then call Screens.settle. The update tests also ask UserRepository directly
 * for the server's answer and compare the screen against it.
 */
package com.telravo.chinesehome.home;

import static com.telravo.chinesehome.brand.BrandJobs.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravo.chinesehome.HomeTabbarActivity;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.city.activity.SelectCityActivity;
import com.telravo.chinesehome.home.activity.ArticleDetailActivity;
import com.telravo.chinesehome.home.activity.HmActivityListActivity;
import com.telravo.chinesehome.home.activity.SpecialTopicListActivity;
import com.telravo.chinesehome.home.fragment.HomeTabFragmentPro;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.inspiration.activity.HouseDiaryListActivity;
import com.telravo.chinesehome.inspiration.adapter.InspirationFilterListAdapterPro;
import com.telravo.chinesehome.library.base.bean.appupdate.AppUpdateInfoMap;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.manager.VersionManager;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

import backend.BackendServer;
import backend.BackendState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home tab's jobs: the feed, operate slots, the city, the activity zone, topic collections, the update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Shared by every test in the class. Its click counters keep what earlier tests tapped, so
     * tests compare against a count taken just before their own tap.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = BackendServer.start().state();
    }

    @Before
    public void startCitySignedOut() throws Exception {
        Screens.grantRequestedPermissions();
        // The city test switches to 北京, so each test starts again from the default city, which the
        // home shows as 上海.
        CityManager.getInstance().setSelectedCity(CityManager.getInstance().getDefaultCity());
        UserManager.quitLogin(app());
        // Drops activities queued by earlier tests, so Screens.next only finds what this test
        // starts.
        forgetStarted();
    }

    /** Banner, navigation and '小编推荐' waterfall, every page with its ads where their sort puts them; a card opens the case. */
    @Test
    public void theHomeFeedShowsEveryPageWithItsAdsAndACardOpensTheCase() {
        Activity home = openHome();
        see(home, "领券");
        scrollTo(home, "小编推荐");   // below the banner, the navigation and the floors

        List<String> feedIds = new ArrayList<>();
        // Pages 1 and 2 are fetched straight from the API, and their ids give the expected order
        // of the non-ad rows the list should end up with.
        for (int page = 1; page <= 2; page++) {
            for (Feed f : ApiServiceFactory.create(HomeApiService.class)
                    .getHomeRecommendFeedList2("1", page, 10, 1, "").blockingFirst().getResultList()) {
                feedIds.add(f.getId());
            }
        }
        RecyclerView list = Screens.findRecycler(home.getWindow().getDecorView());
        InspirationFilterListAdapterPro adapter = (InspirationFilterListAdapterPro) list.getAdapter();
        // scrolled to the end, the list asks for the next page
        for (int i = 0; i < 40 && adapter.getDataList().size() < feedIds.size() + 2; i++) {
            // Each step scrolls 400 px and settles. It stops after 40 steps, or as soon as the
            // adapter holds both pages plus the two ads.
            list.scrollBy(0, 400);
            Screens.settle(200);
        }
        List<Feed> rows = adapter.getDataList();
        // Exactly the feed items plus two ads. For example, two pages of 10 items must give 22
        // rows.
        assertEquals(feedIds.size() + 2, rows.size());
        // the ads' sort is their place in the whole list (seed: 3 and 12)
        assertEquals(1041, rows.get(2).getAdvertisement().getId());
        // Index 11 is the twelfth row, matching sort 12, just as index 2 matches sort 3.
        assertEquals(1042, rows.get(11).getAdvertisement().getId());
        List<String> shownIds = new ArrayList<>();
        for (Feed f : rows) {
            if (!f.isAdvertisement()) {
                shownIds.add(f.getId());
            }
        }
        // With the ads removed, the ids must equal the API's order exactly, so inserting the ads
        // neither dropped, repeated nor moved an item.
        assertEquals(feedIds, shownIds);

        // Back to the top so scrollTo can reach the first card again from a known position.
        list.scrollToPosition(0);
        Screens.settle(300);
        Feed first = rows.get(0);
        scrollTo(home, first.getTitle());
        clickText(home, first.getTitle());
        // The card must start the case detail, and that screen must show the same case name the
        // feed row carries.
        Activity detail = Screens.next(home);
        assertEquals(FeedUseCaseDetailActivity.class, detail.getClass());
        see(detail, first.getCase_name());
    }

    /** A navigation slot opens its screen, and the backend counts the tap. */
    @Test
    public void aNavigationSlotOpensItsScreenAndTheTapIsCounted() {
        Activity home = openHome();
        // Read before the tap, because the static state also holds taps from earlier tests.
        int clicks = state.clickCount("1023");
        clickText(home, "装修日记");

        Activity diaries = Screens.next(home);
        assertEquals(HouseDiaryListActivity.class, diaries.getClass());
        seeContaining(diaries, "我的装修日记：从毛坯到入住");
        // The tap is reported asynchronously, so the test waits for the count to rise by exactly
        // one.
        assertTrue(Screens.waitFor(() -> state.clickCount("1023") == clicks + 1));
    }

    /** The toolbar's city opens the city list; picking Beijing reloads the home and the other tabs for it. */
    @Test
    public void pickingAnotherCityReloadsTheTabsForIt() {
        Activity home = openHome();
        see(home, "上海");
        // tv_left is the toolbar's city label that opens the city list.
        Screens.click(home, R.id.tv_left);
        Activity cities = Screens.next(home);
        assertEquals(SelectCityActivity.class, cities.getClass());
        see(cities, "北京");
        clickText(cities, "北京");

        // Picking a city finishes the list and hands control back to the home.
        assertTrue(cities.isFinishing());
        see(home, "北京");
        // The chosen city is stored under id "2".
        assertEquals("2", CityManager.getSelectedCityId());
        Screens.click(home, R.id.ll_brand_tab);
        see(home, "京城设计工坊");
        // A brand seen for the default city must be gone once the brand tab reloads for 北京.
        assertTrue(!Screens.texts(home).contains("北欧印象家居"));
    }

    /** The home screen turned on its side after the brand tab was open: one home tab, and the brand tab opens again. */
    @Test
    public void theHomeScreenTurnsAfterTheBrandTab() {
        // Built through a controller rather than openHome, because the test needs recreate() on
        // the same controller.
        ActivityController<HomeTabbarActivity> home = Robolectric.buildActivity(HomeTabbarActivity.class).setup();
        Screens.settle(300);
        Screens.click(home.get(), R.id.ll_brand_tab);
        see(home.get(), "北欧印象家居");
        Screens.click(home.get(), R.id.ll_home_tab);

        // recreate() destroys and rebuilds the activity, as on rotation. Fragments restored by the
        // fragment manager must not end up beside a newly added home tab, so exactly one
        // HomeTabFragmentPro must be found.
        home.recreate();
        Screens.settle(300);
        int homeTabs = 0;
        for (android.support.v4.app.Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            homeTabs += f instanceof HomeTabFragmentPro ? 1 : 0;
        }
        assertEquals(1, homeTabs);
        // The brand tab must still open after the rebuild.
        Screens.click(home.get(), R.id.ll_brand_tab);
        see(home.get(), "北欧印象家居");
    }

    /** The activity zone lists the activity banners; a banner opens its target and is counted. */
    @Test
    public void theActivityZoneListsItsBannersAndOpensOne() {
        Activity zone = Robolectric.buildActivity(HmActivityListActivity.class).setup().get();
        see(zone, "活动列表");
        RecyclerView list = Screens.findRecycler(zone.getWindow().getDecorView());
        // Both the adapter's data and the laid-out children are needed before getChildAt(0) can be
        // clicked.
        assertTrue(Screens.waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() > 0));
        int clicks = state.clickCount("1061");

        list.getChildAt(0).performClick();
        Screens.settle(300);
        // the seed's activity banner leads to the activity zone (redirect type 31)
        assertEquals(HmActivityListActivity.class, Screens.next(zone).getClass());
        // As with the navigation slot, the tap count rises by exactly one from the value read
        // before the click.
        assertTrue(Screens.waitFor(() -> state.clickCount("1061") == clicks + 1));
    }

    /** The '专题活动' slot opens the collection with its cases, topics and articles; an article opens. */
    @Test
    public void aTopicCollectionShowsItsItemsAndOpensAnArticle() {
        Activity home = openHome();
        clickText(home, "专题活动");
        Activity collection = Screens.next(home);
        assertEquals(SpecialTopicListActivity.class, collection.getClass());
        see(collection, "小户型专题");
        see(collection, "60㎡以下也能住得舒服。");

        scrollTo(collection, "小户型收纳的十个办法");
        clickText(collection, "小户型收纳的十个办法");
        Activity article = Screens.next(collection);
        assertEquals(ArticleDetailActivity.class, article.getClass());
        seeContaining(article, "小户型收纳的十个办法");
    }

    /** The home's silent check offers the new version; 下载 enqueues the apk, and the finished download opens the installer. */
    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Asks the backend directly as version 3.1.2 for the expected explanation text and
        // download link. The dialog's text and the queued download are then checked against this
        // answer.
        AppUpdateInfoMap latest = new UserRepository().checkVersion("", VersionManager.APP_CLIENT_TYPE, "3.1.2",
                VersionManager.APP_NAME).blockingFirst().getInfoMap();
        // Storage is prepared before the home opens, so the download started from the dialog has a
        // mounted folder to go to.
        phoneStorage();
        openHome();
        // The silent check runs when the home opens, and the test waits until its dialog is
        // showing.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog offer = ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        collect(offer.getWindow().getDecorView(), shown);
        // The failure message lists every text the dialog shows.
        assertTrue(shown.toString(), shown.contains("新版本提示") && shown.contains(latest.getUpdate_explain()));
        clickText(offer.getWindow().getDecorView(), "下载");

        DownloadManager downloads = (DownloadManager) app().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        long id = -1;
        String localUri = null;
        // Scans every queued download for the one whose URI is the server's link. If several
        // match, the last one wins.
        try (Cursor c = downloads.query(new DownloadManager.Query())) {
            while (c.moveToNext()) {
                if (latest.getRsapp_link().equals(c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)))) {
                    id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
                    localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                }
            }
        }
        // id stays -1 if no queued download matched the link.
        assertTrue("no download of " + latest.getRsapp_link(), id >= 0);
        // the download manager writes the file, then tells the app
        File apk = new File(Uri.parse(localUri).getPath());
        // The parent folder may not exist yet in the fresh temp directory.
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K'});
        }
        // Empties the started queue again, so getNextStartedActivity below returns what the
        // completion broadcast starts.
        forgetStarted();
        // Sends the completion broadcast for the id found above, as the download manager would.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Screens.settle(100);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is an ACTION_VIEW intent carrying the apk MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The update check's comparison: an update is offered only to a version older than the server's latest. */
    @Test
    public void onlyAnOlderVersionIsOfferedTheUpdate() {
        // 3.1.2 and 9.8.12 are offered the update, while 9.9.0 and 9.10 are not. Compared as text,
        // "9.10" sorts before "9.9.0", so its "n" shows the version parts are compared as numbers.
        assertEquals("y", hasUpdate("3.1.2"));
        assertEquals("y", hasUpdate("9.8.12"));
        assertEquals("n", hasUpdate("9.9.0"));
        assertEquals("n", hasUpdate("9.10"));
    }

    private static String hasUpdate(String version) {
        AppUpdateInfoMap answer = new UserRepository().checkVersion("", VersionManager.APP_CLIENT_TYPE, version,
                VersionManager.APP_NAME).blockingFirst().getInfoMap();
        // A "y" must come with a non-empty link and an "n" with an empty one. The version being
        // checked is the failure message.
        assertEquals(version, "y".equals(answer.getHas_update()), !answer.getRsapp_link().isEmpty());
        return answer.getHas_update();
    }

    /**
     * A phone's storage: mounted, with the public Download folder on it (the sandbox keeps them apart), and
     * FileProvider's roots read afresh (it keeps them for the process, and each test has other folders).
     */
    private static void phoneStorage() throws Exception {
        // A new temp folder on every call, so each test's download lands in its own directory.
        Path sdcard = Files.createTempDirectory("sdcard");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        // The public Download directory is set to the same folder as external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        // sCache is a private static map in FileProvider, reached by reflection. Clearing it makes
        // the next lookup read the roots for this test's folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static Activity openHome() {
        // setup() takes the activity through create, start and resume. The settle then lets its
        // first loads finish.
        Activity home = Robolectric.buildActivity(HomeTabbarActivity.class).setup().get();
        Screens.settle(300);
        return home;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Started activities are kept in one queue for the whole app: drops those not looked at. */
    private static void forgetStarted() {
        // Loops until the queue returns null.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    private static void see(Activity a, String text) {
        // On failure the message lists every text the activity shows, instead of only the missing
        // one.
        assertTrue(a.getClass().getSimpleName() + " shows " + Screens.texts(a), Screens.waitForText(a, text));
    }

    private static void seeContaining(Activity a, String text) {
        assertTrue(a.getClass().getSimpleName() + " shows " + Screens.texts(a),
                Screens.waitFor(() -> Screens.texts(a).stream().anyMatch(t -> t.contains(text))));
    }

    private static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Clicks the shown text: the nearest view around it that takes clicks. */
    private static void clickText(View root, String text) {
        View v = shownText(root, text);
        assertNotNull("no shown text " + text, v);
        // Climbs from the text view to the first ancestor with a click listener. If none has one,
        // the loop stops at the topmost View and clicks that.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Screens.settle(300);
    }

    private static View shownText(View v, String text) {
        // Views that are not VISIBLE are skipped along with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Compares trimmed text exactly, and the first match in depth-first order wins.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and only VISIBLE subtrees are walked, as in shownText.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

}
