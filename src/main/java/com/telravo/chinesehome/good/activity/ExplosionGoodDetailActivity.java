/*
 * Shows the detail page of a single featured product and lets the user book it. jump puts the
 * product series id into a bundle, and parseIntent reads it back into good_id. initView sets the
 * toolbar and copies the venue and "MM-dd" dates of the current activities into fields, then calls
 * fetchData. fetchData requests the detail for good_id and the current user, and hands the first
 * result to setupGoodDetail. setupGoodDetail fills the views and builds the booking tip from those
 * fields, so they must be set before the response arrives. The booking button's text, background
 * and tap action depend on the reserve status the server returns.
 */
package com.telravo.chinesehome.good.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.good.helper.GoodAppointHelper;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.Activities;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.TextViewUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.data.good.api.GoodApiService;
import com.telravo.chinesehome.library.domain.good.bean.AppointGood;
import com.telravo.chinesehome.library.domain.good.bean.AppointGoodWrap;
import com.telravo.chinesehome.user.activity.LoginActivity;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * 描述:爆品详情
 **/

public class ExplosionGoodDetailActivity extends BaseActivity {

    /**
     * Product series id taken from the "home_express_pojo_flag" extra and sent with the detail
     * request; it stays null if the activity was started without that extra.
     */
    private String good_id;
    /**
     * These three default to empty strings so the tip in setupGoodDetail still builds when no
     * current activities config exists; initView overwrites them otherwise.
     */
    private String activity_begin_time = "";
    private String activity_end_time = "";
    private String activity_address = "" ;

    /**
     * The extra key written here must match the one parseIntent reads, or good_id arrives as null.
     */
    public static void jump(Context context, String good_id) {
        Bundle bundle = new Bundle();
        bundle.putString("home_express_pojo_flag",good_id);
        Navigator.DEFAULT.navigate(context,bundle,ExplosionGoodDetailActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Must run before fetchData, which sends good_id in the request.
        good_id = intent.getStringExtra("home_express_pojo_flag");
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_explosion_good_detail;
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mToolbar.setMainTitle("爆品预约");
        mToolbar.getRightImage().setVisibility(View.GONE);
        // Read before fetchData so the values are in place when setupGoodDetail builds the tip;
        // with null activities the tip shows empty dates and venue, e.g. "预约成功后， 到  至".
        Activities activities = AppConfigManager.getCurrentActivities();
        if (activities != null) {
            activity_address = activities.getVenue_name();
            activity_begin_time = HmUtil.formatTime("MM-dd", activities.getBegin_date());
            activity_end_time =  HmUtil.formatTime("MM-dd", activities.getEnd_date());
        }
        // The detail is one item, so it always asks for page 1 without the paging loader.
        fetchData(1,false);
    }

    @Override
    public void fetchData(int toPage, boolean needPageLoading) {
        // The loading view shown here is hidden in both onSuccess and onError. NONE_CACHE below
        // makes each opening query the server.
        showLoading();
        new ApiHelper.Builder()
                .context(mContext)
                .cachePloy(CachePloy.NONE_CACHE)
                .build()
                .fetch(ApiServiceFactory.create(GoodApiService.class).getAppointGoodDetail(good_id, UserManager.getUserIdStr()),
                        AppointGoodDetailActivity.class.getCanonicalName()+"_cache_key", new ApiHelper.OnFetchListener() {
                            @Override
                            public void onSuccess(BaseBeanWrap wrap) {
                                AppointGoodWrap data = (AppointGoodWrap) wrap ;
                                hideLoading();
                                // A null or empty wrap shows the empty placeholder; otherwise only
                                // the first item of the result list is displayed and any further
                                // items are ignored.
                                if (data == null || data.isEmpty()){
                                    showDataEmpty();
                                }else {
                                    AppointGood appointGood = data.getResultList().get(0) ;
                                    setupGoodDetail(appointGood);
                                }
                            }

                            @Override
                            public void onError(HttpError error) {
                                hideLoading();
                                showNetError();
                            }
                        });
    }

    @Override
    protected boolean needLoading() {
        return true;
    }

    /**
     * Fills the banner, name, stock, prices, tip and description from one AppointGood, then
     * configures the booking button by reserve_status.
     */
    private void setupGoodDetail(AppointGood appointGood){
         ScaleImageView img_top_banner = findById(R.id.img_top_banner) ;
         GlideUtil.loadImageWithActualSize(img_top_banner,appointGood.getBig_img_app_url(),R.drawable.default_img_rectangle);
         TextView tv_title = findById(R.id.tv_title) ;
         tv_title.setText(appointGood.getGoods_name());
         TextView tv_left_num = findById(R.id.tv_left_num) ;
         // Prefixing "" turns the numeric value into text before it goes to setText; the same is
         // done for the price below.
         tv_left_num.setText(""+appointGood.getStock_num());
         TextView tv_special_price = findById(R.id.tv_special_price) ;
         tv_special_price.setText(""+appointGood.getGoods_low_price());
         TextView tv_market_price = findById(R.id.tv_market_price) ;
         tv_market_price.setText("市场价"+appointGood.getGoods_high_price());
         TextViewUtil.addPaintFlag(tv_market_price);
         TextView tv_appoint_success_tip = findById(R.id.tv_appoint_success_tip) ;
         // Html.fromHtml renders the font tag, so only the closing sentence shows in red; with
         // dates 03-01 and 03-05 the plain part reads "预约成功后，03-01 到 03-05 至" followed by the
         // venue name.
         String tip = "预约成功后，" + activity_begin_time + " 到 " + activity_end_time + " 至" +activity_address+
                 "<font color='#FF0000'>凭 APP 预约记录或预约短信可享预约价</font>" ;
         tv_appoint_success_tip.setText(Html.fromHtml(tip));

         TextView tv_good_desc = (TextView) findViewById(R.id.tv_good_desc) ;
         tv_good_desc.setText(appointGood.getGoods_descr());

         // Status 0 allows booking, 1 means already booked, 2 means fully booked; any other value
         // leaves the button as the layout defines it, with no click action set here.
         int reserve_status = appointGood.getReserve_status() ;
         TextView tv_appoint = findById(R.id.tv_appoint) ;
         if (reserve_status == 0){
            tv_appoint.setText("立即预约");
            tv_appoint.setBackgroundResource(R.drawable.round_red_bg);
            // A tap goes through navigateNeedLogin with LoginActivity as the login screen, and the
            // booking runs only inside the callback.
            RxViewUtil.setClick(tv_appoint, clickView -> {
                Navigator.DEFAULT.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        GoodAppointHelper.appoint(mContext, GoodAppointHelper.AppointType.EXPLISION,
                                appointGood.getGoods_series_id() + "", new GoodAppointHelper.GoodAppointListener() {
                                    @Override
                                    public void onAppointSuccess() {
                                        // After a successful booking the button is rebound so
                                        // further taps only show a toast, matching the status-1
                                        // state without refetching the detail.
                                        tv_appoint.setText("已预约");
                                        RxViewUtil.setClick(tv_appoint, clickView -> {
                                            HmUtil.showToast("已预约");
                                        });

                                        showAppointSuccessDialog(mContext,"成功预约"+appointGood.getGoods_name()+"！家博会现场凭APP预约记录或预约短信享特价购买");
                                    }

                                    @Override
                                    public void onAppointFalied(String error) {
                                        // The error string from GoodAppointHelper is shown to the
                                        // user as is.
                                        HmUtil.showToast(error);
                                    }
                                });
                    }
                }, LoginActivity.class);
            });
        }else if (reserve_status == 1){
            tv_appoint.setText("已预约");
            tv_appoint.setBackgroundResource(R.drawable.round_red_bg);
            RxViewUtil.setClick(tv_appoint, clickView -> {
                HmUtil.showToast("已预约");
            });
        }else if (reserve_status == 2){
             // Full products keep a tap action that only shows a toast, and the gray background
             // marks the button as unavailable.
             tv_appoint.setText("已约满");
             RxViewUtil.setClick(tv_appoint, clickView -> {
                 HmUtil.showToast("已约满");
             });
             tv_appoint.setBackgroundResource(R.drawable.round_gray_bg);
        }
    }

    /**
     * Static helper that casts the context to FragmentActivity to reach its support fragment
     * manager, then shows a bottom dialog with pop_reservation_layout. The title goes into
     * pop_res_content, and colse_btn dismisses the dialog. setCancelOutside(false) keeps a tap
     * outside from closing it.
     */
    private static void showAppointSuccessDialog(Context mContext,String title) {
        FragmentActivity activity=null;
        if(mContext instanceof FragmentActivity){
            activity=(FragmentActivity)mContext;
        }
        BottomDialog bottomDialog = BottomDialog.create(activity.getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tv_cpmremt = v.findViewById(R.id.pop_res_content);
                tv_cpmremt.setText(title);
                View iv_cancel = v.findViewById(R.id.colse_btn);
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
            }
        });

        bottomDialog.setLayoutRes(R.layout.pop_reservation_layout)
                .setDimAmount(0.1f) //dim amount of the dialog window: 0 to 1
                .setCancelOutside(false) //click the external area whether is closed
                .setTag("BottomDialog")
                .show();
    }

}
