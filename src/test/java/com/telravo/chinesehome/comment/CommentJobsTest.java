/*
 * Opens the review feed, one shop's reviews reached from it, and the review search, checking which
 * reviews each one shows, the award banner, and how many danmaku are left queued. A second test
 * reads the star bars on the feed rows and the shop header to check that scores are shown in half
 * stars. Setup matches the brand tests: the backend is started once, and each test starts signed
 * out with permissions and config ready. Animator duration is also set to zero before each test
 * and back to one after it. Reviews are found by walking up from their text to the row that holds
 * the row id.
 */
package com.telravo.chinesehome.comment;

import static com.telravo.chinesehome.brand.BrandJobs.expect;
import static com.telravo.chinesehome.brand.BrandJobs.open;
import static com.telravo.chinesehome.brand.BrandJobs.root;
import static com.telravo.chinesehome.brand.BrandJobs.tap;
import static com.telravo.chinesehome.brand.BrandJobs.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.brand.BrandJobs;
import com.telravo.chinesehome.comment.activity.CommentSearchActivity;
import com.telravo.chinesehome.comment.activity.ShareCommentsActivity;
import com.telravo.chinesehome.comment.activity.ShopCommentsActivity;
import com.telravo.chinesehome.danmakuview.GSDanmuView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** What others say (大家来说), a shop's reviews and the review search; the star bars they show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentJobsTest {

    @BeforeClass
    public static void startBackend() {
        BrandJobs.backend();
    }

    @Before
    public void freshDevice() throws Exception {
        BrandJobs.signedOut();
        Screens.grantRequestedPermissions();
        BrandJobs.appConfigFetched();
        // the device's animations off (developer option): the award danmaku of the feed's header
        // plays forever, each frame a layout of the whole feed
        animatorDurationScale(0f);
    }

    @After
    public void animationsBackOn() throws Exception {
        // Resetting the scale keeps the zero setting from leaking into later tests that run in the
        // same process.
        animatorDurationScale(1f);
    }

    private static void animatorDurationScale(float scale) throws Exception {
        // Called through reflection, with a null target because the method is static.
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, scale);
    }

    /** The review feed of the city, one shop's reviews from it, and the search for a shop's reviews. */
    @Test
    public void readWhatOthersSayAShopsReviewsAndSearchThem() throws Exception {
        Activity feed = open(ShareCommentsActivity.class, null);
        expect(feed, "晒单点评");
        expect(feed, "地板铺得很平整。");
        expect(feed, "沙发坐感好，送货快。");
        expect(feed, "设计师很耐心，工期基本准时。");
        // two comment awards so far: the award banner with its danmaku is shown
        assertTrue(Screens.waitFor(() -> feed.findViewById(R.id.award_banner_fl).getVisibility() == View.VISIBLE));
        // The total shown on the feed must equal the backend's count for shops 1 to 5, so reviews
        // written earlier in the run are counted too.
        assertTrue(Screens.texts(feed).contains(String.valueOf(reviewsInShanghai())));
        // the header bound again (the count, the footer) leaves the danmaku one round of the two awards to play
        java.lang.reflect.Field queued = GSDanmuView.class.getDeclaredField("mViews");
        queued.setAccessible(true);
        int danmaku = ((java.util.List<?>) queued.get(feed.findViewById(R.id.gs_dmview))).size();
        assertTrue("danmaku queued: " + danmaku, danmaku <= 2);

        // The row is tapped through its inner layout, and the shop page it opens must show only
        // that shop's reviews.
        tapRowOf(feed, "沙发坐感好，送货快。");
        Activity shop = Screens.next(feed);
        assertEquals(ShopCommentsActivity.class, shop.getClass());
        expect(shop, "北欧印象家居晒单");
        expect(shop, "沙发坐感好，送货快。");
        assertFalse(Screens.texts(shop).contains("地板铺得很平整。"));

        // The search field on the feed is a mask that opens the search screen rather than taking
        // text.
        tap(root(feed), R.id.tv_search_mask);
        Activity search = Screens.next(feed);
        assertEquals(CommentSearchActivity.class, search.getClass());
        expect(search, "搜一搜找到你想要的内容");
        ((EditText) search.findViewById(R.id.tv_search)).setText("匠心");
        expect(search, "匠心装饰");
        // Searching "匠心" must leave out the other shop, so the results are filtered and not the
        // full list.
        assertFalse(Screens.texts(search).contains("北欧印象家居"));
        tap(root(search), "匠心装饰");
        Activity company = Screens.next(search);
        assertEquals(ShopCommentsActivity.class, company.getClass());
        expect(company, "设计师很耐心，工期基本准时。");
        // The shop's reply to the review shows together with it on the shop's review page.
        expect(company, "感谢您的认可！");
    }

    /** Star bars on the reviews show a score snapped down to half stars: 4.25 -> 4, 4.8 -> 4.5, 5 -> 5. */
    @Test
    public void starBarsShowScoresInHalfStars() {
        Activity feed = open(ShareCommentsActivity.class, null);
        expect(feed, "沙发坐感好，送货快。");
        // user averages: 地板 (4,4,5,5) 4.5, 沙发 (4,5,4,4) 4.3, 设计师 (5,5,5,4) 4.8
        assertEquals(4.5f, starsOfRow(feed, "地板铺得很平整。"), 0f);
        // The 沙发 average of 4.25 is snapped down to 4.0 rather than rounded up to 4.5.
        assertEquals(4.0f, starsOfRow(feed, "沙发坐感好，送货快。"), 0f);
        assertEquals(4.5f, starsOfRow(feed, "设计师很耐心，工期基本准时。"), 0f);

        // Shop 2 opened with type_id 2 and show_type 1, the header that carries the overall,
        // quality and service bars.
        Activity shop = open(ShopCommentsActivity.class, shopComments(2, 2));
        expect(shop, "森林实木地板晒单");
        // the shop's 4.6 overall; quality 4 and service 5 (its one review)
        assertEquals(4.5f, ((StarbarView) shop.findViewById(R.id.view_starbar_zp)).getStarMark(), 0f);
        assertEquals(4.0f, ((StarbarView) shop.findViewById(R.id.headview_zl_sr)).getStarMark(), 0f);
        assertEquals(5.0f, ((StarbarView) shop.findViewById(R.id.headview_fw_sr)).getStarMark(), 0f);
        // Text labels for the scores are shown next to the bars.
        assertTrue(Screens.texts(shop).contains("较好"));
        assertTrue(Screens.texts(shop).contains("非常好"));
    }

    /** Reviews of Shanghai's shops (1-5) the backend holds. */
    private static int reviewsInShanghai() {
        int n = 0;
        for (com.google.gson.JsonObject r : BrandJobs.backend().rows("shop_comments")) {
            // Shop ids up to 5 are counted, so reviews of any shop with a higher id are left out.
            if (r.get("shop_id").getAsInt() <= 5) {
                n++;
            }
        }
        return n;
    }

    /**
     * Extras for a shop's review page: shop_id and type_id plus show_type 1.
     */
    private static android.os.Bundle shopComments(int shopId, int typeId) {
        android.os.Bundle b = BrandJobs.extras("shop_id", shopId);
        b.putInt("type_id", typeId);
        b.putInt("show_type", 1);
        return b;
    }

    /** The review row (item_share_comment) holding the text. */
    private static View rowOf(Activity a, String text) {
        // findViewById on a view also matches the view itself and its children, so the climb stops
        // at the first ancestor whose subtree contains the row's layout.
        View v = textView(root(a), text);
        while (v != null && (v.findViewById(R.id.item_coment_br_rl) == null)) {
            // The climb ends with null once the parent is no longer a View, which happens above
            // the decor view.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // A missing text or row fails the test with the text named in the message.
        if (v == null) {
            throw new AssertionError("no review row with " + text);
        }
        return v;
    }

    private static void tapRowOf(Activity a, String text) {
        // The click goes to the row's inner layout, and 300 ms are allowed for the next screen to
        // start.
        rowOf(a, text).findViewById(R.id.item_coment_br_rl).performClick();
        Screens.settle(300);
    }

    private static float starsOfRow(Activity a, String text) {
        // Returns the score the row's own star bar holds after snapping, not the raw average.
        return ((StarbarView) rowOf(a, text).findViewById(R.id.item_ratingnar)).getStarMark();
    }
}
