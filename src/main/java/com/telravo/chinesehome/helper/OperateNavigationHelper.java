/*
 * Routes a tapped operation entry to its destination screen, after first reporting the tap to the
 * home API as a click. The two overloads take different item types. One reads the target from the
 * item's id. The other reads it from a redirect type and uses the banner content as a web address,
 * a string key or a numeric id. Each call builds its own ApiHelper and HomeApiService, no state is
 * shared, and an unmatched type opens nothing.
 */
package com.telravo.chinesehome.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.brand.activity.CompanyHomeActivity;
import com.telravo.chinesehome.brand.activity.MerchantsHomeActivity;
import com.telravo.chinesehome.brand.activity.ProductDetailsActivity;
import com.telravo.chinesehome.brand.activity.ShopactivityListActivity;
import com.telravo.chinesehome.comment.activity.ShareCommentsActivity;
import com.telravo.chinesehome.express.activity.AppointmentNotOpenActivity;
import com.telravo.chinesehome.express.activity.ExpressActivity;
import com.telravo.chinesehome.express.activity.VisitHomeActivity;
import com.telravo.chinesehome.good.activity.AppointGoodDetailActivity;
import com.telravo.chinesehome.good.activity.AppointGoodListActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodDetailActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodListActivity;
import com.telravo.chinesehome.home.activity.HmActivityListActivity;
import com.telravo.chinesehome.home.activity.SpecialTopicListActivity;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseListActivity;
import com.telravo.chinesehome.inspiration.activity.HouseDiaryListActivity;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.telravo.chinesehome.library.base.event.ChangeHomeTabEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.global.bean.OperateItem;
import com.telravo.chinesehome.privilege.activity.PrivilegeListActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MyOrderActivity;
import com.telravo.chinesehome.user.activity.MyTicketActivity;

/**
 * Holds no fields; both methods are static and keep nothing between calls.
 */
public class OperateNavigationHelper {

    /**
     * The item's id is also the target type, so it must be a decimal integer string, or
     * Integer.valueOf throws before the click is reported. For example, id "36" opens the hot-item
     * list, and id "99" reports the click but opens nothing.
     */
    public static void navigate(Context context, OperateItem operateIte) {
        String id = operateIte.getId();
        int targetType = Integer.valueOf(id);
        ApiHelper apiHelper = new ApiHelper.Builder().build();
        HomeApiService service = ApiServiceFactory.create(HomeApiService.class);
        // The listener is null, so the click report's result and errors are not handled here, and
        // navigation below goes ahead without waiting for it.
        apiHelper.fetch(service.updateClickCount(operateIte.getId()), "", null);

        switch (targetType) {
            case 2://web
                // Both web cases in this overload (2 and 37) open the WebView with a fixed title
                // and address, whatever the item holds.
                Navigator.DEFAULT.navigate(context, WebViewActivity.buildIntent(context, "测试", "http://www.baidu.com"));
                break;
            case 32://用券应用
                context.startActivity(new Intent(context, FeedUseCaseListActivity.class));
                break;
            case 34://大家来说
                context.startActivity(new Intent(context, ShareCommentsActivity.class));
                break;
            case 30://来家乐
                context.startActivity(new Intent(context, ExpressActivity.class));
                break;
            case 36://爆款专区
                context.startActivity(new Intent(context, ExplosionGoodListActivity.class));
                break;
            case 31://家乐活动专区
                context.startActivity(new Intent(context, HmActivityListActivity.class));
                break;
            case 35://专题活动
                context.startActivity(new Intent(context, SpecialTopicListActivity.class));
                break;
            case 37://抢券
                Navigator.DEFAULT.navigate(context, WebViewActivity.buildIntent(context, "测试", "http://www.baidu.com"));
                break;
        }

    }


    /**
     * In this overload the click is reported before anything is parsed. A bad or unknown redirect
     * type never throws; it just matches no case.
     */
    public static void navigate(Context context, HomeOperate operate) {
        ApiHelper apiHelper = new ApiHelper.Builder().build();
        HomeApiService service = ApiServiceFactory.create(HomeApiService.class);
        // getId() is joined with an empty string so it can be passed to the service as text.
        apiHelper.fetch(service.updateClickCount(operate.getId() + ""), "", null);

        int type = operate.getRedirect_type();
        String content = operate.getBanner_content();
        String title = operate.getBanner_title();
        // id holds banner_content parsed as an integer and is read only by the detail cases 39 to
        // 42. It stays 0 when the content is empty and when parsing fails, because the exception
        // is swallowed. For example, content "128" gives 128, while "abc" gives 0 and the detail
        // screen opens with 0.
        int id = 0;
        try {
            if (!TextUtils.isEmpty(content)) {
                id = Integer.valueOf(content);
            }
        } catch (Exception e) {
        }

        switch (type) {
            case 1://预约产品详情页    product
                // Types 1, 35 and 43 pass banner_content through unparsed, as a string key.
                AppointGoodDetailActivity.jump(context, content);
                break;
            case 2://跳转WEB
                // For web banners, banner_content is the address itself, and a null or empty title
                // is replaced by "" before the WebView is built.
                Navigator.DEFAULT.navigate(context, WebViewActivity.buildIntent(context,
                        TextUtils.isEmpty(title) ? "" : title, content));
                break;
            case 8://免费预约上门（普通）
            case 23://免费预约上门（每日）
            case 27://免费预约上门（每月）
                // Types 8, 23 and 27 fall through to the same home-visit screen.
                Navigator.DEFAULT.navigate(context, VisitHomeActivity.class);
                break;
            case 20://我的门票
                // The screen launch is handed as a callback to Navigator.navigateNeedLogin
                // together with LoginActivity.class, the same gate that types 38 and 47 use.
                Navigator.navigateNeedLogin(context, () -> Navigator.DEFAULT.navigate(context, MyTicketActivity.class), LoginActivity.class);
                break;
            case 21://抽奖首页
                ExpressNavigationHelper.jumpToLottery(context);
                break;
            case 22://我的优惠券
            case 25://线上用券
            case 37://抢券
                // Types 22, 25 and 37 share one coupon destination, whereas type 37 opens a
                // WebView in the other overload.
                ExpressNavigationHelper.jumpToCoupon(context);
                break;
            case 24:
                ExpressNavigationHelper.jumpToTicket(context);
                break;
            case 26://预约排号
                // The destination depends on which callback method checkModuleStatus invokes. Open
                // leads to the appointment list, closed leads to the not-open screen, and an error
                // shows its message as a toast. The break follows right away rather than waiting
                // on the callback.
                AppConfigManager.checkModuleStatus(context, AppConfigManager.MODULE_APPOINTMENT_TYPE_ID, new AppConfigManager.IModuleStatusCallback() {
                    @Override
                    public void onOpen() {
                        Navigator.DEFAULT.navigate(context, AppointGoodListActivity.class);
                    }

                    @Override
                    public void onClose() {
                        Navigator.DEFAULT.navigate(context, AppointmentNotOpenActivity.class);
                    }

                    @Override
                    public void onError(String msg) {
                        HmUtil.showToast(msg);
                    }
                });
                break;
            case 30://来家乐
                context.startActivity(new Intent(context, ExpressActivity.class));
                break;
            case 31://家乐活动专区
                context.startActivity(new Intent(context, HmActivityListActivity.class));
                break;
            case 32://用券应用  预约送礼
                context.startActivity(new Intent(context, FeedUseCaseListActivity.class));
                break;
            case 33://装修日记
                context.startActivity(new Intent(context, HouseDiaryListActivity.class));
                break;
            case 34://大家来说
                context.startActivity(new Intent(context, ShareCommentsActivity.class));
                break;
            case 35://专题活动
                // Unlike the other overload, type 35 hands banner_content to the topic list.
                SpecialTopicListActivity.jump(context, content);
                break;
            case 36://爆款专区
                context.startActivity(new Intent(context, ExplosionGoodListActivity.class));
                break;
            case 38://带看中心
                Navigator.navigateNeedLogin(context, () -> {
                    Bundle bundle = new Bundle();
                    // MyOrderActivity receives the int 1 under the key my_order_postion_flag,
                    // while type 47 passes 2 through MyOrderActivity.jump instead.
                    bundle.putInt("my_order_postion_flag", 1);
                    Navigator.DEFAULT.navigate(context, bundle, MyOrderActivity.class);
                }, LoginActivity.class);
                break;
            case 39://公司详情
                CompanyHomeActivity.jump(context, id);
                break;
            case 40://产品详情
                ProductDetailsActivity.jump(context, id);
                break;
            case 41://方案详情
                TopicDetailsActivity.jump(context, id);
                break;
            case 42://商家详情
                MerchantsHomeActivity.jump(context, id);
                break;
            case 43://爆款单品
                ExplosionGoodDetailActivity.jump(context, content);
                break;
            case 44://特权列表
                // Opens the privilege list with a fixed argument of 0.
                PrivilegeListActivity.navigate(context, 0);
                break;
            case 45://活动列表
                ShopactivityListActivity.jump(context);
                break;
            case 46://跳转产品首页
                // Starts no activity; instead it posts a ChangeHomeTabEvent carrying 1 through
                // HmUtil.sendEvent, for whatever code receives that event.
                HmUtil.sendEvent(new ChangeHomeTabEvent(1));
                break;
            case 47://跳转房东请帖
                Navigator.navigateNeedLogin(context, () -> MyOrderActivity.jump(context, 2), LoginActivity.class);
                break;
        }
    }


}
