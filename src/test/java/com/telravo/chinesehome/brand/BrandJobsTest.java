/*
 * Drives the brand tab's screens under Robolectric the way a person would: it opens activities,
 * taps text or ids, and then checks both what is shown and what the backend holds. The backend is
 * started once for the class. Before each test the device is signed out, requested permissions are
 * granted and the app config is fetched, and each test signs out again when it ends. Tests that
 * sign in keep the returned account's id, and the private helpers use it to scan backend rows
 * (reservations, favorites, shop_comments) for the record a tap should have written. A helper
 * finds the shop list's view inside the home activity's nested fragments.
 */
package com.telravo.chinesehome.brand;

import static com.telravo.chinesehome.brand.BrandJobs.backend;
import static com.telravo.chinesehome.brand.BrandJobs.expect;
import static com.telravo.chinesehome.brand.BrandJobs.extras;
import static com.telravo.chinesehome.brand.BrandJobs.open;
import static com.telravo.chinesehome.brand.BrandJobs.popup;
import static com.telravo.chinesehome.brand.BrandJobs.root;
import static com.telravo.chinesehome.brand.BrandJobs.shows;
import static com.telravo.chinesehome.brand.BrandJobs.shownWithId;
import static com.telravo.chinesehome.brand.BrandJobs.tap;
import static com.telravo.chinesehome.brand.BrandJobs.texts;
import static com.telravo.chinesehome.brand.BrandJobs.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.HomeTabbarActivity;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.brand.activity.BrandAllListActivity;
import com.telravo.chinesehome.brand.activity.BrandDetailActivity;
import com.telravo.chinesehome.brand.activity.CompanyAlbumActivity;
import com.telravo.chinesehome.brand.activity.CompanyHomeActivity;
import com.telravo.chinesehome.brand.activity.DesignerHomeActivity;
import com.telravo.chinesehome.brand.activity.MerchantsAddressActivity;
import com.telravo.chinesehome.brand.activity.MerchantsHomeActivity;
import com.telravo.chinesehome.brand.activity.ProductDetailsActivity;
import com.telravo.chinesehome.brand.activity.ShopBannerActivity;
import com.telravo.chinesehome.brand.activity.ShopactivityDetailsActivity;
import com.telravo.chinesehome.brand.activity.ShopactivityListActivity;
import com.telravo.chinesehome.brand.activity.SimpleShopDetailsActivity;
import com.telravo.chinesehome.brand.activity.StoreListActivity;
import com.telravo.chinesehome.brand.fragment.BrandShopListFragment;
import com.telravo.chinesehome.user.activity.LoginActivity;

import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The brand tab's jobs, done through the screens as a person does them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrandJobsTest {

    /**
     * Runs once for the whole class; the tests call backend() again later to read the rows their
     * taps wrote.
     */
    @BeforeClass
    public static void startBackend() {
        backend();
    }

    /**
     * Order matters: the device is signed out first, permissions are granted so no permission
     * prompt sits in front of a screen, then the app config is loaded that the screens read.
     */
    @Before
    public void freshDevice() throws Exception {
        BrandJobs.signedOut();
        Screens.grantRequestedPermissions();
        BrandJobs.appConfigFetched();
    }

    /**
     * Signing out after each test as well means a login made here is not still in place for
     * whatever runs next in this process.
     */
    @After
    public void signOut() {
        BrandJobs.signedOut();
    }

    /** 24: the brand hall lists the city's shops with coupons; the area filter narrows the list; a shop opens. */
    @Test
    public void browseTheBrandHallFilterByAreaAndOpenAShop() {
        // The home activity is built and set up directly, then given 500 ms so its tabs and first
        // data can arrive before the brand tab is tapped.
        Activity home = Robolectric.buildActivity(HomeTabbarActivity.class).setup().get();
        Screens.settle(500);
        Screens.click(home, R.id.ll_brand_tab);
        expect(home, "品牌优惠");
        // shopList searches the fragments and returns null if the list fragment is not attached
        // yet, so it is called only after the brand tab has shown its title.
        View list = shopList(home);
        assertTrue(waitForText(list, "森林实木地板"));
        assertTrue(texts(list).contains("北欧印象家居"));
        assertTrue(Screens.texts(home).contains("立即领取"));

        Screens.click(home, R.id.ll_second);
        // popup() is read again on each poll, because the area popup may not exist until the click
        // has been handled.
        assertTrue(Screens.waitFor(() -> popup() != null && shows(popup(), "浦东新区")));
        tap(popup(), "浦东新区");
        // The list is looked up again on each poll, and both checks must hold together: the Pudong
        // shop has appeared and the flooring shop, which is not in that area, is gone.
        assertTrue(Screens.waitFor(() -> shows(shopList(home), "雅居瓷砖") && !shows(shopList(home), "森林实木地板")));
        assertTrue(shows(shopList(home), "北欧印象家居"));
        assertTrue(Screens.texts(home).contains("浦东新区"));

        tap(shopList(home), "雅居瓷砖");
        // Screens.next(home) yields the activity that home started, so its class shows which
        // screen the tap opened.
        Activity shop = Screens.next(home);
        assertEquals(MerchantsHomeActivity.class, shop.getClass());
        expect(shop, "雅居瓷砖");
    }

    /** 26: a materials shop's home: header, home sections, products, story and reviews tabs; collecting it. */
    @Test
    public void viewAMaterialsShopHomeAndCollectIt() {
        // The account's id is what the backend rows are matched against further down.
        BrandJobs.Account me = BrandJobs.signedIn();
        Activity shop = open(MerchantsHomeActivity.class, extras("shop_id", 1));
        expect(shop, "北欧印象家居");
        List<String> shown = Screens.texts(shop);
        assertTrue(shown.toString(), shown.contains("展位号:1号馆 A101"));
        assertTrue(shown.contains("全部商品"));
        // the seed's 126 earlier reviews and those the backend holds now
        expect(shop, "用户点评（" + (126 + reviewsOf(1).size()) + "）");
        expect(shop, "橡木餐桌");
        // The newest review by create_time must be shown, so one just written by reviewing an
        // order is expected on top.
        expect(shop, newest(reviewsOf(1)).get("content").getAsString());

        Screens.click(shop, R.id.img_collect);
        // Collecting writes a favorites row for this user with type "7" and source "1", the shop
        // id that was opened.
        assertTrue(Screens.waitFor(() -> favourite(me.id(), "7", "1") != null));
    }

    /** 27: a decoration company's home, its cases, designers (one opened) and album. */
    @Test
    public void viewADecorationCompanyWithCasesDesignersAndAlbum() {
        Activity company = open(CompanyHomeActivity.class, extras("shop_id", 3));
        expect(company, "匠心装饰");
        // The count in the heading has to match the three seeded cases exactly.
        expect(company, "精品案例(3)");
        expect(company, "90㎡北欧两居");
        expect(company, "王工 一 首席设计师");
        // The info text is expected only after the 商户信息 tab is tapped, so the tap comes before
        // that check.
        tap(root(company), "商户信息");
        expect(company, "专注中高端住宅整装。");

        tap(root(company), "王工 一 首席设计师");
        Activity designer = Screens.next(company);
        assertEquals(DesignerHomeActivity.class, designer.getClass());
        expect(designer, "王工");

        // The album is reached through the view with this id next to the 公司相册 label, not through
        // the label itself.
        BrandJobs.tapBeside(root(company), "公司相册", R.id.view_album_more_tv);
        Activity album = Screens.next(company);
        assertEquals(CompanyAlbumActivity.class, album.getClass());
        expect(album, "公司环境");
        assertTrue(Screens.texts(album).contains("工地实拍"));
    }

    /** 28: a simple shop listing: offers, reviews, info; signing up for its activity there. */
    @Test
    public void viewASimpleShopListingAndSignUpForItsActivity() {
        BrandJobs.Account me = BrandJobs.signedIn();
        // Shop 1 opened with type_id 2, the extras the simple listing reads.
        Activity shop = open(SimpleShopDetailsActivity.class, simpleShop(1, 2));
        expect(shop, "北欧印象家居");
        List<String> shown = Screens.texts(shop);
        assertTrue(shown.toString(), shown.contains("北欧的简单与温暖"));
        assertTrue(shown.contains("展位号1号馆 A101"));
        expect(shop, "支付满5000元可用");
        expect(shop, "北欧印象家居有限公司");
        expect(shop, "用户点评(" + reviewsOf(1).size() + ")");

        // The sign-up button is scrolled into view first, because shownWithId and tap work on
        // shown views.
        BrandJobs.scrollTo(shop, R.id.item_ac_re_btn);
        TextView count = (TextView) shownWithId(root(shop), R.id.tv_rv_numbers);
        // For example, "12人已预约" loses its suffix and parses to 12, so the count expected after
        // signing up is "13人已预约".
        int booked = Integer.parseInt(count.getText().toString().replace("人已预约", ""));
        tap(root(shop), R.id.item_ac_re_btn);
        assertTrue(Screens.waitFor(() -> reservation(me.id(), "activity", "1301") != null));
        // The button is fetched once, and the lambda reads its text on each poll until the booking
        // answer has relabelled it.
        TextView button = (TextView) shownWithId(root(shop), R.id.item_ac_re_btn);
        assertTrue(Screens.waitFor(() -> "已预约".equals(button.getText().toString())));
        // Once booked, the button must also be disabled so it cannot send a second sign-up.
        assertFalse(button.isEnabled());
        assertEquals((booked + 1) + "人已预约", ((TextView) shownWithId(root(shop), R.id.tv_rv_numbers)).getText().toString());
    }

    /** 29: booking a decoration company from its home: the buttons turn to 已预约 and the backend holds it. */
    @Test
    public void bookADecorationCompany() {
        BrandJobs.Account me = BrandJobs.signedIn();
        Activity company = open(CompanyHomeActivity.class, extras("shop_id", 3));
        expect(company, "匠心装饰");
        Screens.click(company, R.id.company_submit_btn);
        assertTrue(Screens.waitFor(() -> reservation(me.id(), "zx", "3") != null));
        expect(company, "已预约");
        // No wait here: expect has already seen 已预约, and by then the success popup must be up with
        // this exact text.
        assertTrue(popup() != null && shows(popup(), "成功预约示例家居展装修服务！将免费获得设计和量房服务，稍后客服将与您联系。"));

        // a second booking of the same company is refused
        Activity again = open(CompanyHomeActivity.class, extras("shop_id", 3));
        // The same signed-in user opens the company again, so the backend already holds their "zx"
        // reservation for "3".
        expect(again, "匠心装饰");
        Screens.click(again, R.id.company_submit_btn);
        // The refusal shows up only as a toast, so the latest toast text is polled.
        assertTrue(Screens.waitFor(() -> "您已预约过该商家，请等待商家联系".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** 30: a shop's stores: the nearest store page, its booking, the store list and the map with a booking. */
    @Test
    public void findAShopsStoresOnTheMapAndBookOne() {
        BrandJobs.Account me = BrandJobs.signedIn();
        Activity shop = open(MerchantsHomeActivity.class, extras("shop_id", 1));
        // The store address lies below the fold of the shop home and is scrolled to before it is
        // tapped.
        BrandJobs.scrollTo(shop, "上海市浦东新区张杨路 100 号");

        tap(root(shop), "上海市浦东新区张杨路 100 号");
        Activity store = Screens.next(shop);
        assertEquals(MerchantsAddressActivity.class, store.getClass());
        assertTrue(Screens.texts(store).contains("营业时间  周一至周日 09:00-21:00"));
        Screens.click(store, R.id.jc_shopyy_btn);
        // The target is matched as the exact string "1:1001" in the row's target field.
        assertTrue(Screens.waitFor(() -> reservation(me.id(), "jc", "1:1001") != null));
        assertTrue(Screens.waitFor(() -> popup() != null && shows(popup(), "成功预约北欧印象家居！家博会现场凭APP预约记录或预约短信享特价购买。")));

        tap(root(store), "上海市浦东新区张杨路 100 号");
        Activity stores = Screens.next(store);
        assertEquals(StoreListActivity.class, stores.getClass());
        // This switches the store list to its map view, where the shop name and the map's booking
        // button are shown.
        Screens.click(stores, R.id.shop_mapview_tv);
        expect(stores, "北欧印象家居");
        Screens.click(stores, R.id.btn_pager_yydd);
        // The store was booked a few steps earlier in this test, so booking from the map must be
        // refused with this toast.
        assertTrue(Screens.waitFor(() -> "您已预约过该商家".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** 30: the stores' map, turned on its side, is still shown once, and the store list still opens from it. */
    @Test
    public void turnTheStoresMap() {
        // No sign-in is needed, since only the map and the list are looked at.
        Activity shop = open(MerchantsHomeActivity.class, extras("shop_id", 1));
        BrandJobs.scrollTo(shop, "上海市浦东新区张杨路 100 号");
        tap(root(shop), "上海市浦东新区张杨路 100 号");
        Activity store = Screens.next(shop);
        tap(root(store), "上海市浦东新区张杨路 100 号");
        // The store list is rebuilt from the intent the store page started, so the test holds a
        // controller it can recreate.
        ActivityController<StoreListActivity> stores = Robolectric.buildActivity(StoreListActivity.class,
                Screens.waitForStarted(store)).setup();
        Screens.settle(300);

        // Recreating stands in for turning the device; afterwards exactly one fragment must be
        // attached, and a second would mean the map was added again on restore.
        stores.recreate();
        Screens.settle(300);
        assertEquals(1, stores.get().getSupportFragmentManager().getFragments().size());
        expect(stores.get(), "北欧印象家居");
        // Switching to the list view must still work after the recreate and show the store's
        // address.
        Screens.click(stores.get(), R.id.list_address_tv);
        expect(stores.get(), "上海市浦东新区张杨路 100 号");
    }

    /** 31: a product's detail: name, prices, the shop's activities; collecting it; into the shop. */
    @Test
    public void viewAProductCollectItAndOpenItsShop() {
        BrandJobs.Account me = BrandJobs.signedIn();
        // Product 102 is the series that belongs to shop 1, which is why the shop opened from it
        // is 北欧印象家居.
        Activity product = open(ProductDetailsActivity.class, extras("series_id", 102));
        expect(product, "橡木餐桌");
        List<String> shown = Screens.texts(product);
        // The whole shown text list is the failure message, so a missing price line shows what was
        // on screen instead.
        assertTrue(shown.toString(), shown.contains("市场价¥ 3999"));
        assertTrue(shown.contains("家博价¥ 2999"));

        Screens.click(product, R.id.collect_ll);
        // A product favourite has type "8" and the series id as its source.
        assertTrue(Screens.waitFor(() -> favourite(me.id(), "8", "102") != null));

        Screens.click(product, R.id.product_openshop_rl);
        Activity shop = Screens.next(product);
        assertEquals(MerchantsHomeActivity.class, shop.getClass());
        expect(shop, "北欧印象家居");
    }

    /** 32: all brands of the city, one brand's detail with its coupons and goods. */
    @Test
    public void listAllBrandsAndViewOne() {
        // Null extras: the list is expected to fall back to the current city on its own.
        Activity brands = open(BrandAllListActivity.class, null);
        // Tapping waits until at least one brand image is shown, since a tap on a missing view
        // would find nothing.
        assertTrue(Screens.waitFor(() -> shownWithId(root(brands), R.id.img_content) != null));
        tap(root(brands), R.id.img_content);
        Activity brand = Screens.next(brands);
        assertEquals(BrandDetailActivity.class, brand.getClass());
        expect(brand, "支付满5000元可用");
        assertTrue(Screens.texts(brand).contains("展位：1号馆 A101"));
        expect(brand, "布艺三人沙发");
    }

    /** 33: a shop's promotions, from the banner on its home. */
    @Test
    public void seeAShopsPromotions() {
        Activity shop = open(MerchantsHomeActivity.class, extras("shop_id", 1));
        assertTrue(Screens.waitFor(() -> shownWithId(root(shop), R.id.company_banner_sv) != null));
        tap(root(shop), R.id.company_banner_sv);
        Activity promotions = Screens.next(shop);
        assertEquals(ShopBannerActivity.class, promotions.getClass());
        assertTrue(Screens.texts(promotions).contains("促销活动"));
        RecyclerView images = promotions.findViewById(R.id.recycler_view);
        // The adapter is polled because the promotion images load after the screen opens; exactly
        // one is expected.
        assertTrue(Screens.waitFor(() -> images.getAdapter().getItemCount() == 1));
    }

    /** 34: merchant activities of the city, one opened and signed up for. */
    @Test
    public void browseMerchantActivitiesAndSignUp() {
        BrandJobs.Account me = BrandJobs.signedIn();
        Activity list = open(ShopactivityListActivity.class, null);
        expect(list, "北欧家具 满5000送地毯");
        assertTrue(Screens.texts(list).contains("匠心装饰 免费上门量房"));
        // The third activity must not be listed, so the list really is limited and does not just
        // show every activity.
        assertFalse(Screens.texts(list).contains("京城设计 设计费全免"));

        tap(root(list), "匠心装饰 免费上门量房");
        Activity detail = Screens.next(list);
        assertEquals(ShopactivityDetailsActivity.class, detail.getClass());
        expect(detail, "免费预约");
        // The count is read before the tap, as a bare number with no suffix, so the increase by
        // one can be checked afterwards.
        int booked = Integer.parseInt(((TextView) detail.findViewById(R.id.tv_appoint_numbers)).getText().toString());
        tap(root(detail), "免费预约");
        assertTrue(Screens.waitFor(() -> reservation(me.id(), "activity", "1302") != null));
        expect(detail, "已预约");
        assertEquals(String.valueOf(booked + 1), ((TextView) detail.findViewById(R.id.tv_appoint_numbers)).getText().toString());
    }

    /** 35: a shop's coupon got from its home page; the button turns to 已领取. */
    @Test
    public void getAShopCoupon() {
        BrandJobs.Account me = BrandJobs.signedIn();
        Activity shop = open(MerchantsHomeActivity.class, extras("shop_id", 1));
        expect(shop, "立即领取");
        tap(root(shop), "立即领取");
        assertTrue(Screens.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // The backend must hold coupon "501" for this user, not only the relabelled button.
        assertTrue(backend().hasCoupon(me.id(), "501"));
        expect(shop, "已领取");
    }

    // ------------------------------------------------------------------ login gates

    /** Not signed in, booking a store in a simple shop opens the login; after logging in there the booking is made. */
    @Test
    public void shopReservationWaitsForTheLogin() {
        // A new account is registered but not logged in on the device, so the booking below must
        // go through the login screen.
        BrandJobs.Account me = BrandJobs.register(BrandJobs.freshMobile());
        Activity shop = open(SimpleShopDetailsActivity.class, simpleShop(2, 2));
        expect(shop, "森林实木地板");
        tap(root(shop), R.id.btn_free_rv);
        Activity login = Screens.next(shop);
        assertNotNull(login);
        assertEquals(LoginActivity.class, login.getClass());
        // Before logging in no "jc" reservation for target "2" may exist, which shows that the tap
        // alone sent nothing.
        assertEquals(null, reservation(me.id(), "jc", "2"));

        // After logging in on that screen the pending booking must go out by itself; the test
        // never taps the shop again.
        BrandJobs.logInOn(login, me);
        assertTrue(Screens.waitFor(() -> reservation(me.id(), "jc", "2") != null));
        expect(shop, "已预约");
    }

    /** Not signed in, signing up for an activity opens the login; after logging in the sign-up is made. */
    @Test
    public void activitySignUpWaitsForTheLogin() {
        BrandJobs.Account me = BrandJobs.register(BrandJobs.freshMobile());
        // This is the same activity 1301 that the simple-shop test signs up for, here opened on
        // its own detail screen.
        Activity detail = open(ShopactivityDetailsActivity.class, extras("activity_id", 1301));
        expect(detail, "免费预约");
        tap(root(detail), "免费预约");
        Activity login = Screens.next(detail);
        assertEquals(LoginActivity.class, login.getClass());

        BrandJobs.logInOn(login, me);
        assertTrue(Screens.waitFor(() -> reservation(me.id(), "activity", "1301") != null));
        expect(detail, "已预约");
    }

    /** Not signed in, getting a coupon in the brand hall opens the login; after logging in the coupon is the user's. */
    @Test
    public void gettingACouponWaitsForTheLogin() {
        BrandJobs.Account me = BrandJobs.register(BrandJobs.freshMobile());
        Activity home = Robolectric.buildActivity(HomeTabbarActivity.class).setup().get();
        Screens.settle(500);
        Screens.click(home, R.id.ll_brand_tab);
        expect(home, "立即领取");
        // Only the first 立即领取 found is clicked directly, and the 300 ms settle lets the login
        // screen start before next() is read.
        TextView first = BrandJobs.textView(root(home), "立即领取");
        first.performClick();
        Screens.settle(300);
        Activity login = Screens.next(home);
        assertEquals(LoginActivity.class, login.getClass());

        BrandJobs.logInOn(login, me);
        assertTrue(Screens.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // After logging in, the coupon tapped before the login must belong to the new user without
        // a second tap.
        assertTrue(backend().hasCoupon(me.id(), "501"));
    }

    // ------------------------------------------------------------------ helpers

    private static android.os.Bundle simpleShop(int shopId, int type) {
        android.os.Bundle b = extras("shop_id", shopId);
        b.putInt("type_id", type);
        return b;
    }

    /**
     * For each top-level fragment its child fragments are searched before the fragment itself, and
     * the view of the first BrandShopListFragment found is returned. If none is attached yet the
     * result is null.
     */
    private static View shopList(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof BrandShopListFragment) {
                    return child.getView();
                }
            }
            if (f instanceof BrandShopListFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** The backend's reservation of the kind for the target by the user, or null. */
    private static JsonObject reservation(String userId, String kind, String target) {
        // The first row whose user, kind and target all match is returned. Each field is read with
        // getAsString, so a numeric id in the JSON still matches a string such as "1301".
        for (JsonObject r : backend().rows("reservations")) {
            if (userId.equals(r.get("user_id").getAsString()) && kind.equals(r.get("kind").getAsString())
                    && target.equals(r.get("target").getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** The reviews of the shop the backend holds (seeded and written by reviewing an order). */
    static List<JsonObject> reviewsOf(int shopId) {
        // Both seeded reviews and ones written later are counted; a shop with no reviews gives an
        // empty list.
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject r : backend().rows("shop_comments")) {
            if (r.get("shop_id").getAsInt() == shopId) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * Picks the review with the largest create_time. Because the comparison is strict, on a tie
     * the one earlier in the list is kept, and an empty list gives null.
     */
    static JsonObject newest(List<JsonObject> reviews) {
        JsonObject newest = null;
        for (JsonObject r : reviews) {
            if (newest == null || r.get("create_time").getAsLong() > newest.get("create_time").getAsLong()) {
                newest = r;
            }
        }
        return newest;
    }

    /**
     * The first favorites row matching user, type and source is returned, with all three compared
     * as strings; otherwise the result is null.
     */
    private static JsonObject favourite(String userId, String typeId, String sourceId) {
        for (JsonObject r : backend().rows("favorites")) {
            if (userId.equals(r.get("user_id").getAsString()) && typeId.equals(r.get("type_id").getAsString())
                    && sourceId.equals(r.get("source_id").getAsString())) {
                return r;
            }
        }
        return null;
    }
}
