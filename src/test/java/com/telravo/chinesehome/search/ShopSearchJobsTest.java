/*
 * Drives the brand hall's shop search end to end. Typing fills a suggestion list, and taking a
 * suggestion copies it into the box, hides the list and fills two pages: page 0 holds shops and
 * page 1 holds goods, each checked for what it must and must not show. Tapping a goods row then
 * opens product details, and tapping a shop row opens the merchant's home. Setup runs in a fixed
 * order: the backend once for the class, then before each test a signed-out state, granted
 * permissions and a fetched app config.
 */
package com.telravo.chinesehome.search;

import static com.telravo.chinesehome.brand.BrandJobs.expect;
import static com.telravo.chinesehome.brand.BrandJobs.open;
import static com.telravo.chinesehome.brand.BrandJobs.shows;
import static com.telravo.chinesehome.brand.BrandJobs.tap;
import static com.telravo.chinesehome.brand.BrandJobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.brand.BrandJobs;
import com.telravo.chinesehome.brand.activity.MerchantsHomeActivity;
import com.telravo.chinesehome.brand.activity.ProductDetailsActivity;
import com.telravo.chinesehome.search.activity.ShopSearchActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Searching shops and goods of the brand hall, with suggestions while typing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopSearchJobsTest {

    @BeforeClass
    public static void startBackend() {
        // The backend is started once for the class through the shared brand-hall helper.
        BrandJobs.backend();
    }

    @Before
    public void freshDevice() throws Exception {
        // Signing out comes first, and the app config is fetched last, after permissions are
        // granted.
        BrandJobs.signedOut();
        Screens.grantRequestedPermissions();
        BrandJobs.appConfigFetched();
    }

    /** Typing shows suggestions; taking one searches: the shops tab and the goods tab; a result opens. */
    @Test
    public void searchShopsAndGoodsFromASuggestion() {
        // The search screen is opened directly, not from the brand hall, with no extra data.
        Activity search = open(ShopSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.tv_search)).setText("沙发");
        View tips = search.findViewById(R.id.tip_recyclerview);
        // The wait looks inside the suggestion list itself, not the whole screen, so the text must
        // be a suggestion row.
        assertTrue(Screens.waitFor(() -> tips.getVisibility() == View.VISIBLE && shows(tips, "布艺三人沙发")));

        // Taking a suggestion must start the search at once: the list hides and the box holds the
        // suggestion's full text.
        tap(tips, "布艺三人沙发");
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals("布艺三人沙发", ((EditText) search.findViewById(R.id.tv_search)).getText().toString());
        ViewPager pages = search.findViewById(R.id.view_pager);
        // Each page fills on its own, so each one gets its own wait before its negative check.
        assertTrue(Screens.waitFor(() -> shows(page(pages, 0), "北欧印象家居")));
        // The page's texts are the failure message, so a wrong shop match shows what the page
        // held.
        assertFalse(texts(page(pages, 0)).toString(), shows(page(pages, 0), "森林实木地板"));
        assertTrue(Screens.waitFor(() -> shows(page(pages, 1), "布艺三人沙发")));
        assertFalse(shows(page(pages, 1), "橡木餐桌"));

        tap(page(pages, 1), "布艺三人沙发");
        // Screens.next takes the activity the search screen started last, which here is product
        // details.
        Activity product = Screens.next(search);
        assertEquals(ProductDetailsActivity.class, product.getClass());
        expect(product, "市场价¥ 6999");

        // Shop rows stay tappable after product details has opened, because the search screen is
        // still the one that starts the next activity.
        tap(page(pages, 0), "北欧印象家居");
        Activity shop = Screens.next(search);
        assertEquals(MerchantsHomeActivity.class, shop.getClass());
        expect(shop, "展位号:1号馆 A101");
    }

    /**
     * Goes from the pager to its host activity and asks it for the fragment at that index, giving
     * 0 for shops and 1 for goods. This returns null until that fragment's view exists, which is
     * why the callers only use it inside waits or after one.
     */
    private static View page(ViewPager pages, int index) {
        ShopSearchActivity a = (ShopSearchActivity) pages.getContext();
        return a.getFragment(index).getView();
    }
}
