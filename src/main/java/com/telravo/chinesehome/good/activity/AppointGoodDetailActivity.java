/*
 * Shows the detail of one discounted appointment good and lets the user book it. jump stores the
 * good id in a bundle and parseIntent reads it back under the same key. initView takes the current
 * event's venue and date range from app config and then starts fetchData. On success, the first
 * result fills the header views and a detail fragment is swapped into the content area; empty data
 * or a request error switch to the base screen's empty or network-error state. The booking
 * button's text, background and click depend on the good's reservation status.
 */
package com.telravo.chinesehome.good.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.good.fragment.AppointGoodDetailFragment;
import com.telravo.chinesehome.good.helper.GoodAppointHelper;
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

public class AppointGoodDetailActivity extends BaseActivity {

    /**
     * Id read in parseIntent and sent with each detail request; it stays null if the extra was not
     * in the intent.
     */
    private String appoint_good_id;

    private AppointGoodDetailFragment mAppointGoodDetailFragment;

    /**
     * These start as empty strings so the explanation text in setupHeadView still builds when
     * there is no current event config. They are filled once in initView.
     */
    private String activity_begin_time = "";
    private String activity_end_time = "";
    private String activity_address = "";

    /**
     * The bundle key here must match the one read in parseIntent, or appoint_good_id stays null.
     */
    public static void jump(Context context, String appoint_good_id) {
        Bundle bundle = new Bundle();
        bundle.putString("home_express_pojo_flag", appoint_good_id);
        Navigator.DEFAULT.navigate(context, bundle, AppointGoodDetailActivity.class);
    }

    @Override
    protected Fragment getContentFragment() {
        // No fragment is supplied at creation; the content area is filled only by
        // forceReplaceFragment after a successful load.
        return null;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        appoint_good_id = intent.getStringExtra("home_express_pojo_flag");
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    protected boolean needLoading() {
        return true;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_appoint_good_detail;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolbar.setMainTitle("特惠预约");
        mToolbar.hideRightImage();

        Activities activities = AppConfigManager.getCurrentActivities();
        if (activities != null) {
            activity_address = activities.getVenue_name();
            // Both dates are formatted as month-day for the explanation text built in
            // setupHeadView.
            activity_begin_time = HmUtil.formatTime("MM-dd", activities.getBegin_date());
            activity_end_time = HmUtil.formatTime("MM-dd", activities.getEnd_date());
        }

        // This must come after the event fields are set, because the success callback reads them
        // through setupHeadView.
        fetchData(1, true);
    }

    @Override
    public void fetchData(int toPage, boolean needPageLoading) {
        showLoading();
        // The request uses the NONE_CACHE policy and carries the good id and the current user's id
        // string.
        new ApiHelper.Builder()
                .context(mContext)
                .cachePloy(CachePloy.NONE_CACHE)
                .build()
                .fetch(ApiServiceFactory.create(GoodApiService.class).getAppointGoodDetail(appoint_good_id, UserManager.getUserIdStr()),
                        AppointGoodDetailActivity.class.getCanonicalName() + "_cache_key", new ApiHelper.OnFetchListener<AppointGoodWrap>() {

                            @Override
                            public void onSuccess(AppointGoodWrap data) {
                                // hideLoading runs first in both callbacks, so the loading state
                                // ends whatever the outcome.
                                hideLoading();
                                // Only the first element of the result list is used. A null
                                // wrapper, or one whose isEmpty is true, shows the empty state
                                // instead.
                                if (data != null && !data.isEmpty()) {
                                    appointGood = data.getResultList().get(0);
                                    setupHeadView(appointGood);

                                    // A new fragment is built on each successful load and
                                    // force-replaced, so a later fetch swaps out the previous one.
                                    AppointGoodDetailFragment appointGoodDetailFragment = new AppointGoodDetailFragment();
                                    appointGoodDetailFragment.setmAppointGood(appointGood);
                                    forceReplaceFragment(appointGoodDetailFragment);
                                } else {
                                    showDataEmpty();
                                }
                            }

                            @Override
                            public void onError(HttpError error) {
                                hideLoading();
                                showNetError();
                            }
                        });
    }

    /**
     * The good from the last successful load. The success dialog reads its name after booking.
     */
    private AppointGood appointGood;

    /**
     * Points to the same view as tv_appoint, looked up again on each setupHeadView call; the
     * booking success callback updates the button through it.
     */
    private TextView mtv_appoint;
    private void setupHeadView(final AppointGood mGood) {
        mtv_appoint = (TextView) findViewById(R.id.tv_appoint);
        //顶部Banner
        ScaleImageView img_top_banner = (ScaleImageView) findViewById(R.id.img_top_banner);
        GlideUtil.loadImageWithActualSize(img_top_banner, mGood.getBig_img_app_url(), R.drawable.default_img_rectangle);

        //商品名称
        TextView tv_good_name = findById(R.id.tv_good_name);
        tv_good_name.setText(mGood.getGoods_name());

        //预约说明文字
        TextView tv_appoint_explain = findById(R.id.tv_appoint_explain);
        // When no event config was found, the three inserted parts are empty strings and only the
        // fixed text remains.
        tv_appoint_explain.setText("预约成功后, " + activity_begin_time + "到" + activity_end_time + "至" + activity_address + "可享预约价");

        TextView tv_appoint_price = findById(R.id.tv_appoint_price);
        // The low price is shown as the appointment price and the high price as the market price.
        // Each goes through removeFloatTail and gets a yuan-sign prefix, and the market price view
        // also gets a paint flag through TextViewUtil.
        tv_appoint_price.setText("¥" + HmUtil.removeFloatTail(mGood.getGoods_low_price()));
        TextView tv_market_price = findById(R.id.tv_market_price);
        tv_market_price.setText("¥" + HmUtil.removeFloatTail(mGood.getGoods_high_price()));
        TextViewUtil.addPaintFlag(tv_market_price);

        //预约按钮
        final TextView tv_appoint = findById(R.id.tv_appoint);


        // Status 0 wires the booking flow. Statuses 1 and 2 wire a click that only repeats the
        // label as a toast, and 2 also gets the gray background. Any other value leaves the button
        // as the layout defines it.
        int reserve_status = mGood.getReserve_status();
        if (reserve_status == 0) {
            tv_appoint.setText("立即预约");
            tv_appoint.setBackgroundResource(R.drawable.round_red_bg);
            RxViewUtil.setClick(tv_appoint, (clickView) -> {
                // The appointment request is wrapped in navigateNeedLogin, with LoginActivity as
                // the login target. The good's series id is sent as a string of type SPECIAL.
                Navigator.DEFAULT.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        GoodAppointHelper.appoint(mContext, GoodAppointHelper.AppointType.SPECIAL, mGood.getGoods_series_id() + "", new GoodAppointHelper.GoodAppointListener() {
                            @Override
                            public void onAppointSuccess() {
                                // After a successful booking the label changes and the click is
                                // replaced by a toast, so a second tap does not send another
                                // appointment.
                                mtv_appoint.setText("已预约");


                                showAppointSuccessDialog(mContext, "成功预约" + appointGood.getGoods_name() + "！家博会现场凭APP预约记录或预约短信享特价购买");

                                RxViewUtil.setClick(mtv_appoint, (clickView) -> {
                                    HmUtil.showToast("已预约");
                                });
                            }

                            @Override
                            public void onAppointFalied(String error) {
                                // The failure message from GoodAppointHelper is shown as a toast,
                                // and the button keeps its booking click.
                                HmUtil.showToast(error);
                            }
                        });
                    }
                }, LoginActivity.class);
            });
        } else if (reserve_status == 1) {
            tv_appoint.setText("已预约");
            tv_appoint.setBackgroundResource(R.drawable.round_red_bg);

            RxViewUtil.setClick(tv_appoint, (clickView) -> {
                HmUtil.showToast("已预约");
            });
        } else if (reserve_status == 2) {
            tv_appoint.setText("已约满");

            RxViewUtil.setClick(tv_appoint, (clickView) -> {
                HmUtil.showToast("已约满");
            });

            tv_appoint.setBackgroundResource(R.drawable.round_gray_bg);
        }
    }

    /**
     * Shows a bottom dialog with the given text and a close button. The context must be a
     * FragmentActivity, because the dialog is hosted by its support fragment manager.
     */
    private static void showAppointSuccessDialog(Context context, final String title) {
        FragmentActivity fragmentActivity = null;
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        }

        final BottomDialog bottomDialog = BottomDialog.create(fragmentActivity.getSupportFragmentManager());

        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                TextView tv_cpmremt = (TextView)view.findViewById(R.id.pop_res_content);
                tv_cpmremt.setText(title);

                View iv_cancel = view.findViewById(R.id.colse_btn);
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
            }
        });
        // Touches outside do not cancel the dialog; the close button wired in bindView dismisses
        // it. The dim amount is 0.1.
        bottomDialog.setLayoutRes(R.layout.pop_reservation_layout)
                .setDimAmount(0.1f)
                .setCancelOutside(false)
                .setTag("BottomDialog")
                .show();
    }
}
