/*
 * Shows the signed-in user's exhibition ticket as a number, a one-dimensional barcode and an event
 * title, plus marketing banners, module shortcuts and a share action. initView runs setup in
 * order: the toolbar share button, the share configuration, the login-dependent ticket fetch, the
 * banner fetch, then the bottom shortcut cells. The ticket request and the banner request complete
 * asynchronously and fill views bound in initView and setupOperateItem. The share dialog and the
 * copy-link action both read the share configuration loaded in initView.
 */
package com.telravo.chinesehome.user.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.category.operate.ExpressOperateManager;
import com.telravo.chinesehome.coupon.activity.CouponActivity;
import com.telravo.chinesehome.coupon.activity.CouponNotOpenActivity;
import com.telravo.chinesehome.express.activity.AppointmentNotOpenActivity;
import com.telravo.chinesehome.good.activity.AppointGoodListActivity;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.bean.user.Ticket;
import com.telravo.chinesehome.library.base.bean.user.TicketWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.image.PhotoUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.category.operate.bean.ExpressOperateInfoMap;
import com.telravo.chinesehome.library.domain.category.operate.bean.ExpressOperateWrap;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.share.OnekeyShare;

import java.util.List;

public class TicketFragment extends BaseFragment {

    // 条形码图片
    private ImageView ticket_tiaoma_iv;
    // 门票ID
    private TextView ticket_numbers_tv;
    // 展会名字
    TextView ticket_ejname;
    // 编码
    private String ticketNum;
    // 门票
    private Ticket mTicket;
    // 营销位
    private ImageView img_operate_short_left, img_operate_short_right, img_operate_long;
    /**
     * Container for both short banners; shown only when the banner response has at least two short
     * entries.
     */
    private View ll_short;
    private ScrollView myticket_scrollview;
    private TextView tv_goto_shop_tab, tv_get_coupon, tv_get_appoint_good, tv_get_explosion;
    private LinearLayout ll_login_ticket, ll_nologin_ticket;
    /**
     * Loaded once in initView and read by showShareDialog and setcapy, so those must only run
     * after initView.
     */
    private CategoryItemData mshareDetaInfo;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_my_ticket;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // The toolbar's right image becomes the share button; a tap opens the share dialog built
        // from mshareDetaInfo.
        mToolBar.setMainTitle("我的门票");

        mToolBar.mRightImage.setVisibility(View.VISIBLE);
        mToolBar.mRightImage.setImageResource(R.drawable.ic_share);
        mToolBar.mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });

        mshareDetaInfo = AppConfigManager.getShareInfo(2);
        ticket_numbers_tv = (TextView) view.findViewById(R.id.ticket_numbers_tv);
        ticket_tiaoma_iv = (ImageView) view.findViewById(R.id.ticket_iv);
        ticket_ejname = (TextView) view.findViewById(R.id.ticket_ejname);
        myticket_scrollview = (ScrollView) view.findViewById(R.id.myticket_scrollview);
        ll_login_ticket = (LinearLayout) view.findViewById(R.id.ll_login_ticket);
        ll_nologin_ticket = (LinearLayout) view.findViewById(R.id.ll_nologin_ticket);

        // Only a logged-in user triggers the network fetch; the scroll view then stays in its
        // layout state until the fetch succeeds. A logged-out user sees the scroll view at once
        // with the not-logged-in panel.
        if (UserManager.isLoginIn(mContext)) {
            initUserTicket();
            ll_login_ticket.setVisibility(View.VISIBLE);
            ll_nologin_ticket.setVisibility(View.GONE);

        } else {
            myticket_scrollview.setVisibility(View.VISIBLE);
            ll_nologin_ticket.setVisibility(View.VISIBLE);
            ll_login_ticket.setVisibility(View.GONE);
        }

        // Banners and bottom cells are set up regardless of login state.
        setupOperateItem(view);

        setupBottomCell(view);
    }


    private RelativeLayout rv_ticket_coupon;
    private RelativeLayout rv_ticket_appointment;
    private RelativeLayout rv_ticket_activity;
    private RelativeLayout rv_use_instructions;


    private void setupBottomCell(View view) {
        tv_get_appoint_good = (TextView) view.findViewById(R.id.tv_get_appoint_good);
        tv_get_coupon = (TextView) view.findViewById(R.id.tv_get_coupon);
        tv_goto_shop_tab = (TextView) view.findViewById(R.id.tv_goto_shop_tab);
        tv_get_explosion = (TextView) view.findViewById(R.id.tv_get_explosion);
        // This text is what showDataEmpty displays when initUserTicket finds no ticket or fails.
        mLoadingView.setLoadEmptyTips("暂无门票");


        // A synchronous module check decides whether each shortcut is shown; the tap handlers
        // below then re-check asynchronously before navigating.
        if (AppConfigManager.checkModuleStatus(AppConfigManager.MODULE_APPOINTMENT_TYPE_ID)) {
            tv_get_explosion.setVisibility(View.VISIBLE);
        } else {
            tv_get_explosion.setVisibility(View.GONE);
        }

        if (AppConfigManager.checkModuleStatus(AppConfigManager.MODULE_COUPON_TYPE_ID)) {
            tv_goto_shop_tab.setVisibility(View.VISIBLE);
        } else {
            tv_goto_shop_tab.setVisibility(View.GONE);
        }

        // These two cells open configured pages by a fixed type id with a page title instead of a
        // native screen.
        RxViewUtil.setClick(tv_get_appoint_good,
                v -> AppConfigManager.AppConfigavigateToMultiple(mContext, 4, "门票使用说明"));
        RxViewUtil.setClick(tv_get_coupon,
                v -> AppConfigManager.AppConfigavigateToMultiple(mContext, 11, "交通路线"));
        RxViewUtil.setClick(tv_goto_shop_tab, v -> navigateToCoupon());
        RxViewUtil.setClick(tv_get_explosion, v -> navigateToAppointMent());


    }


    /**
     * 跳转到预约商品列表
     */
    private void navigateToAppointMent() {
        // An open module leads to the goods list, a closed one to its not-open screen, and a
        // failed check only shows the error text.
        AppConfigManager.checkModuleStatus(mContext, AppConfigManager.MODULE_APPOINTMENT_TYPE_ID, new AppConfigManager.IModuleStatusCallback() {
            @Override
            public void onOpen() {
                mNavigator.navigate(mContext, AppointGoodListActivity.class, false);
            }

            @Override
            public void onClose() {
                mNavigator.navigate(mContext, AppointmentNotOpenActivity.class, false);
            }

            @Override
            public void onError(String msg) {
                HmUtil.showToast(msg);
            }
        });
    }

    /**
     * 跳转到优惠券页面
     */
    private void navigateToCoupon() {
        // Same open/closed/error branching as navigateToAppointMent, targeting the coupon screens.
        AppConfigManager.checkModuleStatus(mContext, AppConfigManager.MODULE_COUPON_TYPE_ID, new AppConfigManager.IModuleStatusCallback() {
            @Override
            public void onOpen() {
                mNavigator.navigate(mContext, CouponActivity.class, false);
            }

            @Override
            public void onClose() {
                mNavigator.navigate(mContext, CouponNotOpenActivity.class, false);
            }

            @Override
            public void onError(String msg) {
                HmUtil.showToast(msg);
            }
        });
    }


    private void setupOperateItem(View view) {

        img_operate_short_left = (ImageView) view.findViewById(R.id.img_operate_short_left);
        img_operate_short_right = (ImageView) view.findViewById(R.id.img_operate_short_right);
        img_operate_long = (ImageView) view.findViewById(R.id.img_operate_long);
        ll_short = (View) view.findViewById(R.id.ll_short);

        // The result arrives later, so each view used in the callback must already be bound above.
        ExpressOperateManager.getInstance().fetchExpressOperate(getContext(), new ApiHelper.OnFetchListener<ExpressOperateWrap>() {
            @Override
            public void onSuccess(final ExpressOperateWrap data) {
                // Skips all UI work if the hosting activity is finishing or, on API 17 and up,
                // already destroyed.
                if (mContext != null && mContext instanceof Activity) {
                    if (((Activity) mContext).isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) mContext).isDestroyed())) {
                        return;
                    }
                }
                if (data != null) {
                    ExpressOperateInfoMap infoMap = data.getInfoMap();
                    // 短横幅
                    List<HomeOperate> shortOperate = infoMap.getTicket_success_short();
                    // 长横幅
                    List<HomeOperate> longOperate = infoMap.getTicket_success_long();

                    // Short banners are shown only as a pair: with two or more entries, the first
                    // goes left and the second right, and any further entries are ignored.
                    if (shortOperate.size() >= 2) {
                        final HomeOperate operate = shortOperate.get(0);
                        GlideUtil.loadImageWithRound(img_operate_short_left, operate.getBanner_img(), R.drawable.default_img_rectangle);
                        img_operate_short_left.setVisibility(View.VISIBLE);
                        RxViewUtil.setClick(img_operate_short_left, v -> OperateNavigationHelper.navigate(mContext, operate));
                        ll_short.setVisibility(View.VISIBLE);
                        final HomeOperate operateRight = shortOperate.get(1);
                        GlideUtil.loadImageWithRound(img_operate_short_right, operateRight.getBanner_img(), R.drawable.default_img_rectangle);
                        img_operate_short_right.setVisibility(View.VISIBLE);
                        RxViewUtil.setClick(img_operate_short_right, v -> OperateNavigationHelper.navigate(mContext, operateRight));
                    } else {
                        // With fewer than two entries only the container and the right image are
                        // hidden; the left image's visibility is not changed here.
                        img_operate_short_right.setVisibility(View.GONE);
                        ll_short.setVisibility(View.GONE);
                    }


                    // A null long list leaves the long banner's visibility untouched; an empty
                    // list hides it, and otherwise only the first entry is shown.
                    if (longOperate != null) {
                        if (longOperate.size() >= 1) {
                            final HomeOperate operate = longOperate.get(0);
                            GlideUtil.loadImageWithRound(img_operate_long, operate.getBanner_img(), R.drawable.default_img_rectangle);
                            img_operate_long.setVisibility(View.VISIBLE);
                            RxViewUtil.setClick(img_operate_long, v -> OperateNavigationHelper.navigate(mContext, operate));
                        } else {
                            img_operate_long.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void initUserTicket() {
        // The fragment's own loading view is shown, so the request below uses NO_LOADING to avoid
        // a second indicator.
        mLoadingView.showLoading();
        // FORCE_UPDAE cache policy makes the request use the server rather than cached data.
        ApiHelper helper = new ApiHelper.Builder().cachePloy(CachePloy.FORCE_UPDAE).loadingType(LoadingType.NO_LOADING).context(getContext()).build();
        // The selected city id is turned into a string by concatenation; "GET_USER_TICKET" is the
        // request tag passed to ApiHelper.
        helper.fetch(new UserRepository().getUserHavingTicket(UserManager.getAppUserId(mContext), "" + CityManager.getSelectedCityId()), "GET_USER_TICKET", new ApiHelper.OnFetchListener<TicketWrap>() {
            @Override
            public void onSuccess(TicketWrap ticketWrap) {
                // Success needs a non-null wrapper, a successful request flag and at least one
                // ticket; anything else shows the empty state.
                if (ticketWrap != null && ticketWrap.isRequestSuccess() && ticketWrap.getResultList().size() > 0) {
                    myticket_scrollview.setVisibility(View.VISIBLE);
                    mLoadingView.hideLoading();

                    // Only the first ticket in the result list is displayed.
                    mTicket = ticketWrap.getResultList().get(0);
                    ticket_numbers_tv.setText(mTicket.getTicket_num());
                    ticketNum = mTicket.getTicket_num();
                    try {

                        Bitmap bmp = null;
                        // Each character is checked in turn, and the barcode is regenerated on
                        // every pass whose character is allowed. For example, "A1中" builds a
                        // barcode twice and then returns at the third character, which leaves no
                        // image set. An empty number skips the loop entirely and sets no image.
                        int len = ticketNum.length();
                        for (int i = 0; i < len; i++) {
                            int charCode = ticketNum.charAt(i);
                            // 含有汉字的编码不生成条形码
                            if (0x4e00 <= charCode && charCode < 0x9faf) {
                                return;
                            }

                            if (ticketNum == null || "".equals(ticketNum)) {
                                return;
                            }
                            try {
                                // A WriterException is only logged, which leaves bmp as the result
                                // of the previous pass.
                                bmp = PhotoUtil.CreateOneDCode(ticketNum);
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                        }
                        if (bmp != null) {
                            ticket_tiaoma_iv.setImageBitmap(bmp);
                        }

                    } catch (Exception ex) {
                        // Any other exception, such as a null ticket number failing at length(),
                        // shows the empty state; the title is still set afterwards.
                        mLoadingView.showDataEmpty();
                        ex.printStackTrace();
                    }
                    ticket_ejname.setText(mTicket.getActivity_title());
                } else {
                   mLoadingView.showDataEmpty();
                }
            }

            @Override
            public void onError(HttpError httpError) {
                // The empty state is shown only when the error carries a message; otherwise the
                // loading view keeps its current state.
                if (httpError != null && httpError.getErrorMessage() != null) {
                    HmUtil.showToast(httpError.getErrorMessage());
                    mLoadingView.showDataEmpty();
                }
            }
        });
    }

    public void showShareDialog() {
        // SSO is disabled for authorization, and a custom copy-link entry is added alongside the
        // platform targets.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        String url = mshareDetaInfo.getJump_url();

        oks.setCustomerLogo(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_capy), "复制链接", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setcapy();
            }

        });
        // An empty configured title or content falls back to a fixed default string; the image URL
        // is passed through without a fallback.
        if (TextUtils.isEmpty(mshareDetaInfo.getTitle())) {
            oks.setTitle("家居采购，就来乐居汇");
        } else {
            oks.setTitle(mshareDetaInfo.getTitle());
        }
        // The same jump URL is used as the title link, the share link and the site link.
        oks.setTitleUrl(url);
        if (TextUtils.isEmpty(mshareDetaInfo.getContent())) {
            oks.setText("引领家居生活，进入乐居汇时代");

        } else {
            oks.setText(mshareDetaInfo.getContent());

        }
        oks.setImageUrl(mshareDetaInfo.getShowwindow_image_url());
        oks.setUrl(url);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.show(mContext);

    }

    private void setcapy() {
        // Uses getActivity(), so this only works while the fragment is attached.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the share jump URL as plain text, so the clipboard receives the same link that
        // the share dialog uses.
        ClipData clip = ClipData.newPlainText("乐居汇", mshareDetaInfo.getJump_url());
        clipboard.setPrimaryClip(clip);
        HmUtil.showToast("复制链接成功");
    }
}
