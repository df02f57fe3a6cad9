/*
 * Builds fixed in-memory privilege objects: shop activities, privilege goods, privilege coupons
 * and media wraps. mockGood and mockCoupon each return a wrap whose info map flag is "1" and whose
 * result list holds one item carrying three top-banner media. mockGoodList joins the lists of four
 * separate mockGood calls. The two media-wrap builders pair three bottom-detail media with the
 * first item of a fresh mockGood or mockCoupon. Every call creates new objects, so no state is
 * shared between calls or callers.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.domain.brand.bean.IShopActivity;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityList;

import java.util.ArrayList;
import java.util.List;

/**
 * 特权的仓库，含模拟数据
 */

public class PrivilegeRepository {

    public static void fetchPrivilegeGoodDetail(int privilegeGoodId, OnPrivilegeListener<PrivilegeGood> listener) {

    }

    public static void fetchPrivilegeCouponDetail(int privilegeGoodId, OnPrivilegeListener<PrivilegeCoupon> listener) {

    }

    /**
     * Returns two separate ShopActivityList instances with the same logo, because mockShopActivity
     * is called once per entry.
     */
    public static List<IShopActivity> mockShopActivityList() {
        List<IShopActivity> resultList = new ArrayList<>();
        resultList.add(mockShopActivity());
        resultList.add(mockShopActivity());
        return resultList;
    }

    /**
     * Only the logo is set; every other field keeps ShopActivityList's default value.
     */
    public static IShopActivity mockShopActivity() {
        ShopActivityList shopActivityList = new ShopActivityList();
        shopActivityList.setLogo("http://pic2.to8to.com/case/2016/08/17/20160817155711-0a4a680c.jpg");
        return shopActivityList;
    }

    /**
     * Each mockGood call builds its own PrivilegeGood, so the result holds four distinct objects
     * with identical content, all with id 1; code that groups or looks up by id treats them as
     * one.
     */
    public static List<IPrivilegeGood> mockGoodList() {
        List<IPrivilegeGood> resultList = new ArrayList<>();
        resultList.addAll(mockGood().getResultList());
        resultList.addAll(mockGood().getResultList());
        resultList.addAll(mockGood().getResultList());
        resultList.addAll(mockGood().getResultList());
        return resultList;
    }

    public static PrivilegeGoodWrap mockGood() {
        // total drives both banner loops and must not exceed photos.size(), which is 3, or
        // photos.get(i) throws IndexOutOfBoundsException.
        int total = 3;
        PrivilegeGoodWrap wrap = new PrivilegeGoodWrap();
        BaseListInfoMap infoMap = new BaseListInfoMap();
        // The same flag "1" is set by mockMediaWrap and mockCoupon.
        infoMap.setFlag("1");
        wrap.setInfoMap(infoMap);

        PrivilegeGood good = new PrivilegeGood();
        good.setId(1);
        good.setType_id(2);
        good.setPrerogative_name("mock特权商品标题");
        good.setDescription("mock特权商品测试数据");
        // Exclusive price 2400 is 600 below the market price of 3000; earnest 100 is paired with
        // an earnest worth amount of 300.
        good.setMarket_price(3000F);
        good.setExclusive_price(2400F);
        good.setEarnest(100F);
        good.setEarnest_worth_amount(300F);
        good.setIs_earnest_expansion(1);
        good.setStock_count(88);

        List<String> photos = new ArrayList<>();
        photos.add("http://pic2.to8to.com/case/2016/08/17/20160817155711-0a4a680c.jpg");
        photos.add("http://pic2.to8to.com/case/2016/08/17/20160817155707-1cafff75.jpg");
        photos.add("http://pic2.to8to.com/case/2015/09/09/20150909190820-1d340c7e.jpg");

        List<IPrivilegeMedia> topBanner = new ArrayList<>();
        // For total 3 the loop produces ids 0, 1 and 2, each taking the photo at the same index.
        for (int i = 0; i < total; i++) {
            PrivilegeMedia media = new PrivilegeMedia();
            media.setId(i);
            // Only the first banner entry gets type_id 2; the other two get 1. That gives the
            // sequence 2, 1, 1.
            media.setType_id(i == 0 ? 2 : 1);
            media.setImage_url(photos.get(i));
            // Every media entry gets the same video URL, whatever its type_id.
            media.setVideo_url("https://cdn.example/mp4/reveljichu.mp4");
            topBanner.add(media);
        }
        good.setTop_banner_media(topBanner);

        // Declared with the interface element type IPrivilegeGood so it can be passed to
        // setResultList and later be read back by mockGoodList.
        ArrayList<IPrivilegeGood> resultList = new ArrayList<>();
        resultList.add(good);
        wrap.setResultList(resultList);
        return wrap;
    }

    /**
     * Builds a media wrap with three bottom-detail entries, then attaches the single good from a
     * freshly built mockGood wrap as its privilege.
     */
    public static PrivilegeMediaWrap mockMediaWrap() {
        PrivilegeMediaWrap mediaWrap = new PrivilegeMediaWrap();
        BaseListInfoMap infoMap = new BaseListInfoMap();
        infoMap.setFlag("1");
        mediaWrap.setInfoMap(infoMap);

        List<String> photos = new ArrayList<>();
        photos.add("http://pic2.to8to.com/case/2016/08/17/20160817155711-0a4a680c.jpg");
        photos.add("http://pic2.to8to.com/case/2016/08/17/20160817155707-1cafff75.jpg");
        photos.add("http://pic2.to8to.com/case/2015/09/09/20150909190820-1d340c7e.jpg");

        int total = 3;
        ArrayList<PrivilegeMedia> bottomDetail = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            PrivilegeMedia media = new PrivilegeMedia();
            media.setId(i);
            // Type ids here run 3, 4, 4, unlike the 2, 1, 1 used for top banners.
            media.setType_id(i == 0 ? 3 : 4);
            media.setImage_url(photos.get(i));
            media.setVideo_url("https://cdn.example/mp4/reveljichu.mp4");
            bottomDetail.add(media);
        }
        mediaWrap.setResultList(bottomDetail);
        // Calls mockGood again rather than reusing an earlier result, so the attached good is a
        // new object equal in content to any other mock good.
        mediaWrap.setPrivilege(mockGood().getResultList().get(0));

        return mediaWrap;
    }

    /**
     * Same three bottom-detail entries as mockMediaWrap, but the attached privilege is the single
     * coupon from a freshly built mockCoupon wrap.
     */
    public static PrivilegeMediaWrap mockCouponMediaWrap() {
        PrivilegeMediaWrap mediaWrap = new PrivilegeMediaWrap();


        BaseListInfoMap infoMap = new BaseListInfoMap();

        List<String> photos = new ArrayList<>();
        photos.add("http://pic2.to8to.com/case/2016/08/17/20160817155711-0a4a680c.jpg");
        photos.add("http://pic2.to8to.com/case/2016/08/17/20160817155707-1cafff75.jpg");
        photos.add("http://pic2.to8to.com/case/2015/09/09/20150909190820-1d340c7e.jpg");

        int total = 3;
        ArrayList<PrivilegeMedia> bottomDetail = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            PrivilegeMedia media = new PrivilegeMedia();
            media.setId(i);
            // First entry gets type_id 3 and the rest 4, matching mockMediaWrap.
            media.setType_id(i == 0 ? 3 : 4);
            media.setImage_url(photos.get(i));
            media.setVideo_url("https://cdn.example/mp4/reveljichu.mp4");
            bottomDetail.add(media);
        }
        mediaWrap.setResultList(bottomDetail);
        // get(0) cannot fail here because mockCoupon always puts exactly one coupon in its result
        // list.
        mediaWrap.setPrivilege(mockCoupon().getResultList().get(0));

        return mediaWrap;
    }

    /**
     * Builds one coupon with type_id 1 and the same info map flag, stock and earnest values as
     * mockGood, plus three top-banner media.
     */
    public static PrivilegeCouponWrap mockCoupon() {
        PrivilegeCouponWrap wrap = new PrivilegeCouponWrap();
        BaseListInfoMap infoMap = new BaseListInfoMap();
        infoMap.setFlag("1");
        wrap.setInfoMap(infoMap);

        PrivilegeCoupon coupon = new PrivilegeCoupon();
        coupon.setId(1);
        coupon.setType_id(1);
        coupon.setDescription("mock特权商品测试数据");
        coupon.setMarket_price(100F);
        // Exclusive price 8 against market price 100; earnest 100 equals the market price, and its
        // worth amount is 300.
        coupon.setExclusive_price(8F);
        coupon.setEarnest(100F);
        coupon.setEarnest_worth_amount(300F);
        coupon.setIs_earnest_expansion(1);
        coupon.setStock_count(88);

        List<String> photos = new ArrayList<>();
        photos.add("http://pic2.to8to.com/case/2016/08/17/20160817155711-0a4a680c.jpg");
        photos.add("http://pic2.to8to.com/case/2016/08/17/20160817155707-1cafff75.jpg");
        photos.add("http://pic2.to8to.com/case/2015/09/09/20150909190820-1d340c7e.jpg");

        List<IPrivilegeMedia> topBanner = new ArrayList<>();
        int total = 3;
        for (int i = 0; i < total; i++) {
            PrivilegeMedia media = new PrivilegeMedia();
            media.setId(i);
            // Banner type ids follow the same 2, 1, 1 pattern as mockGood.
            media.setType_id(i == 0 ? 2 : 1);
            media.setImage_url(photos.get(i));
            media.setVideo_url("https://cdn.example/mp4/reveljichu.mp4");
            topBanner.add(media);
        }
        coupon.setTop_banner_media(topBanner);

        // Typed as IPrivilegeCoupon so mockCouponMediaWrap can pass get(0) to setPrivilege.
        ArrayList<IPrivilegeCoupon> resultList = new ArrayList<>();
        resultList.add(coupon);
        wrap.setResultList(resultList);
        return wrap;
    }

    /**
     * Callback contract whose type parameter is bounded by IPrivilege: onSuccess receives the
     * privilege object and onError receives a message string.
     */
    public interface OnPrivilegeListener<T extends IPrivilege> {
        void onSuccess(T data);

        void onError(String msg);
    }
}
