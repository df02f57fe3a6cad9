/*
 * Confirmation page shown after an order is paid. jump serializes the Order into the extras,
 * parseIntent reads it back and derives the comment fields, and initToolbar posts refresh events
 * for the order list and detail screens and leaves a close-only toolbar. initView binds the views
 * and calls loadBannerData, which decides whether a clickable banner appears. The banner's click
 * handler needs mHomeBanner, which only a successful fetch sets, and the comment fields, which are
 * only set when an order was passed.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.RefreshMyOrderDetailEvent;
import com.telravo.chinesehome.library.base.event.RefreshOrderListEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperateWrap;
import com.telravo.chinesehome.library.domain.user.bean.Order;
import com.telravo.chinesehome.manager.AppManagerService;

/**
 *
 * 支付成功页面
 */

public class PaySuccessActivity extends BaseActivity {

    private ScaleImageView pay_banner_scaleimag;
    private RelativeLayout pay_banner_ll;
    /**
     * Null until loadBannerData succeeds with a non-empty list while the scratch lottery is
     * active; a click before then does nothing.
     */
    private HomeOperate mHomeBanner=null;
    private ScrollView root_view;
    private RelativeLayout rl_progressbar;

    private Order order=null;

    //评论Tag
    private String comment_type_flag;//评论类型
    private String comment_source_id;//订单编号
    private String comment_shop_id;//商家id
    private String comment_order_time;//消费时间
    /**
     * Stays 0 when no order was passed, just as the string fields stay null.
     */
    private int comment_city_id;//城市id

    public static void jump(Context context, Order order ){
        Bundle bundle =  new Bundle();
        bundle.putSerializable("order_info_flag",order);
        Navigator.DEFAULT.navigate(context, bundle,PaySuccessActivity.class);
    }



    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        // The key must match the one jump writes; when it is missing, getSerializable yields null
        // and the comment fields stay unset.
        order = (Order) bundle.getSerializable("order_info_flag");

        if (order!=null) {
            // An order whose biz order type is "ZX" gets comment type "3"; any other value, null
            // included, gets "2", because "ZX".equals(null) is false.
            comment_type_flag="ZX".equals(order.getBiz_order_type())?"3":"2";
            comment_source_id=order.getId();
            // Concatenating with an empty string turns the supplier id and creation time into
            // strings for the comment bundle.
            comment_shop_id=order.getSupplier_id()+"";
            comment_city_id=order.getVenue_cityid();
            comment_order_time=order.getCreate_time()+"";
        }

    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        //刷新用户订单列表
        HmUtil.sendEvent(new RefreshMyOrderDetailEvent());
        HmUtil.sendEvent(new RefreshOrderListEvent());

        mToolbar.setMainTitle("支付成功");
        // With the back arrow hidden, the right-hand text set below is the only exit the toolbar
        // offers.
        mToolbar.mLeftImage.setVisibility(View.GONE);

        mToolbar.mTextRightTitle.setText("关闭");
        mToolbar.mTextRightTitle.setVisibility(View.VISIBLE);
        mToolbar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        pay_banner_ll= (RelativeLayout) findById(R.id.pay_banner_ll);
        pay_banner_scaleimag= (ScaleImageView) findById(R.id.pay_banner_scaleimag);
        root_view = (ScrollView) findById(R.id.root_view);
        rl_progressbar = (RelativeLayout) findById(R.id.rl_progressbar);

        loadBannerData();
        pay_banner_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks must pass: without an order the comment fields are unset, and
                // without a banner there is no target to open.
                if (order!=null){
                    if (mHomeBanner!=null) {
                        // Redirect type 8 opens the comment page for this order. Every other
                        // type goes through OperateNavigationHelper and then closes this page.
                        if (mHomeBanner.getRedirect_type() == 8) {//发表评论
                            Bundle bundle = new Bundle();
                            bundle.putString("comment_type_flag", comment_type_flag);
                            bundle.putString("comment_source_id", comment_source_id);
                            bundle.putString("comment_shop_id", comment_shop_id);
                            bundle.putString("comment_order_time", comment_order_time);
                            bundle.putInt("comment_city_id", comment_city_id);
                            mNavigator.navigate(mContext, bundle, PublishCommentsActivity.class,true);

                        } else {//跳转到各种页面
                            OperateNavigationHelper.navigate(mContext,mHomeBanner);
                            finishSelf();
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the banners for the selected city with position code "16" and shows a loading
     * dialog. Every outcome, error included, hides rl_progressbar and reveals root_view. The
     * banner appears only when the request succeeds, the list has at least one entry and the
     * scratch lottery manager reports an active activity; the first entry is then shown and stored
     * in mHomeBanner.
     */
    public void loadBannerData(){
        ApiHelper.Builder<HomeOperateWrap> builder= new ApiHelper.Builder<HomeOperateWrap>();
        ApiHelper apiHelper= builder.context(mContext).loadingType(LoadingType.DIALOG_LOADING).build();

        HomeApiService service= ApiServiceFactory.create(HomeApiService.class);

        apiHelper.fetch(service.getHomeBanners(CityManager.getSelectedCityId(), "16"),"",new ApiHelper.OnFetchListener<HomeOperateWrap>(){
            @Override
            public void onSuccess(HomeOperateWrap homeBannerWrap) {
                if (homeBannerWrap!=null && homeBannerWrap.isRequestSuccess()){
                    // A successful response with an empty list still reveals the page but keeps
                    // the banner hidden.
                    if (homeBannerWrap.getResultList().size()>0) {
                        rl_progressbar.setVisibility(View.GONE);
                        root_view.setVisibility(View.VISIBLE);

                        if (!homeBannerWrap.isEmpty() && homeBannerWrap.getResultList().size() > 0) {
                            //先判断抽奖功能有没有，再加载
                            boolean hasScratchLotteryActivity = AppManagerService.getScratchLotteryManager().isHasScratchLotteryActivity();
                            if (hasScratchLotteryActivity) {
                                pay_banner_ll.setVisibility(View.VISIBLE);
                                // When several banners come back, only the first is displayed and
                                // later used by the click handler.
                                mHomeBanner=homeBannerWrap.getResultList().get(0);
                                GlideUtil.loadImage(pay_banner_scaleimag,mHomeBanner.getBanner_img(),R.drawable.default_img_rectangle);
                            } else {
                                pay_banner_ll.setVisibility(View.GONE);
                            }
                        } else {
                            pay_banner_ll.setVisibility(View.GONE);
                        }
                    }else {
                        rl_progressbar.setVisibility(View.GONE);
                        root_view.setVisibility(View.VISIBLE);
                        if (homeBannerWrap!=null && homeBannerWrap.isRequestSuccess()) {
                            pay_banner_ll.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A null or unsuccessful response is handled like onError: the page is shown
                    // without a banner.
                    rl_progressbar.setVisibility(View.GONE);
                    pay_banner_ll.setVisibility(View.GONE);
                    root_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(HttpError error) {
                rl_progressbar.setVisibility(View.GONE);
                pay_banner_ll.setVisibility(View.GONE);
                root_view.setVisibility(View.VISIBLE);
            }
        });
    }
}
