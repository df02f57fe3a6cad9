/*
 * Opens the one-key share panel for app content and builds the link that each content type is
 * shared under. showShare turns a share type and feed id into a URL through getShareUrl. It sets
 * that URL as both the title link and the content link, next to the title, text and image. It also
 * attaches a callback that reports the share to a counting endpoint for some types. showShareUrl
 * shares a URL the caller already has, with no count reporting. show is called last, after every
 * field is set.
 */
package com.telravo.chinesehome.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;

public class ShareUtil {


    /**
     * Share type codes. Each one needs a matching case in getShareUrl, or its share link comes out
     * empty.
     */
    public static final int SHARE_ARTICLE = 1;      //文章分享
    public static final int SHARE_SLIDE = 2;        //连载文章
    public static final int SHARE_WHOLE = 3;        //整套案例
    public static final int SHARE_TOPICE = 4;      //全网战役
    public static final int SHARE_DESIGN = 5;       //设计师
    public static final int SHARE_HELPPER = 6;      //服务助手
    public static final int SHARE_JC_SHOP = 7;      //建材详情
    public static final int SHARE_ZC_SHOP = 8;      //公司详情
    public static final int SHARE_USE_CASE = 9;      //案例详情
    public static final int SHARE_SKU_GOODS = 10;     //商品详情
    public static final int SHARE_SERVICE_PROCTED = 11; //服务保障
    public static final int SHARE_DIARY_SINGLE = 12;   //连载文章（单篇分享）
    public static final int SHARE_ACtIVITY_DETAILS = 13;   //优惠活动详情
    public static final int SHARE_PRI_COUPON_DETAILS = 14; //私家优惠券详情
    public static final int SHARE_PRI_GOODS_DETAILS = 15;  //私家优惠
    public static void showShare(final Context context, final int sharetype, final String feed_id, String title, String content, String img_url) {

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);

        // One URL serves as both the title link and the content link, so the two always point to
        // the same page.
        final String url = getShareUrl(sharetype, feed_id);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setImageUrl(img_url);
        oks.setUrl(url);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only types 9, 3 and 2 post to shareCount, type 4 to topicShareCount and type 1
                // to articleShareCount; every other type shares without a count request. No
                // listener is passed, so the count response is not handled here.
                if (sharetype == SHARE_USE_CASE || sharetype == SHARE_WHOLE || sharetype == SHARE_SLIDE) {
                    new ApiHelper.Builder().context(context).build().fetch(ApiServiceFactory.create(HomeApiService.class).shareCount(feed_id), "",null);
                } else if (sharetype == SHARE_TOPICE) {
                    new ApiHelper.Builder().context(context).build().fetch(ApiServiceFactory.create(HomeApiService.class).topicShareCount(feed_id), "",null);
                } else if (sharetype == SHARE_ARTICLE) {
                    new ApiHelper.Builder().context(context).build().fetch(ApiServiceFactory.create(HomeApiService.class).articleShareCount(feed_id), "",null);
                }
            }
        });

        oks.show(context);
    }

    /**
     * Maps a share type to its link by appending feed_id to a type-specific path; a type with no
     * case returns the empty string. Example: feed_id 42 with SHARE_SLIDE ends in 42/4, while
     * SHARE_DIARY_SINGLE uses the same slide path and ends in 42/5.
     */
    private static String getShareUrl(int type, String feed_id) {
        String share_url = "";


        switch (type) {
            case SHARE_ARTICLE: //文章
                share_url = "https://share.homeshow.example/article/detail/" + feed_id;
                break;
            case SHARE_SLIDE: // 连载文章
                share_url = "https://share.homeshow.example/slide/detail/" + feed_id + "/4";
                break;
            case SHARE_WHOLE: //整套案例
                share_url = "https://share.homeshow.example/whole/detail/" + feed_id;
                break;
            case SHARE_TOPICE: //全网战役
                share_url = "https://share.homeshow.example/topic/detail/" + feed_id;
                break;
            case SHARE_DESIGN: //设计师
                share_url = "https://share.homeshow.example/design/detail/" + feed_id;
                break;
            case SHARE_HELPPER: // 服务助手
                share_url = "https://share.homeshow.example/helper/service/" + feed_id;
                break;
            case SHARE_JC_SHOP: //建材详情
                share_url = "http://m.homeshow.example//shop/" + feed_id;
                break;
            case SHARE_ZC_SHOP: //公司详情
                // Types 8, 14 and 15 insert getCity_py() of the city selected at the moment of
                // sharing, so the same feed id gives different links in different cities.
                share_url = "http://m.homeshow.example//" + HmUtil.getSelectedCity().getCity_py() + "/company_detail/" + feed_id;
                break;
            case SHARE_USE_CASE: //案例详情
                share_url = "http://m.homeshow.example//company_gallery_detail/" + feed_id;
                break;
            case SHARE_SKU_GOODS: //商品详情
                share_url = "http://m.homeshow.example//goods_sku/" + feed_id;
                break;
            case SHARE_SERVICE_PROCTED: // 服务保障
                share_url = "https://share.homeshow.example//helper/service/" + feed_id;
                break;
            case SHARE_DIARY_SINGLE: //单篇日志
                share_url = "https://share.homeshow.example/slide/detail/" + feed_id + "/5";
                break;
            case SHARE_ACtIVITY_DETAILS: //优惠活动详情
                share_url = "http://m.homeshow.example//supplier_active_detail/" + feed_id;
                break;
            case SHARE_PRI_COUPON_DETAILS:  //私家优惠券详情
                share_url = "http://m.homeshow.example//" + HmUtil.getSelectedCity().getCity_py() + "/vipCoupon/" + feed_id;
                break;
            case SHARE_PRI_GOODS_DETAILS:  //私家优惠，部分商品详情
                share_url = "http://m.homeshow.example//" + HmUtil.getSelectedCity().getCity_py() + "/privilege/" + feed_id;
                break;

        }
        return share_url;
    }

    /**
     * Uses shareurl unchanged for both links and sets no customize callback, so nothing is
     * counted.
     */
    public static void showShareUrl(final Context context, final String shareurl, String title, String content, String img_url) {

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        final String url = shareurl;
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setImageUrl(img_url);
        oks.setUrl(url);
        oks.show(context);
    }
}
