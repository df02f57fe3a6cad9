/*
 * Shows the detail of one prepaid coupon purchase order, looked up by the order id passed in the
 * launching intent. initView binds every view, then getDopositOrderDetail fetches the order; its
 * success callback stores the order, its first prerogative entry and its verification-code list in
 * fields, and initOrderView renders them. initOrderView chooses which panels and buttons show from
 * the order status and rebuilds one row per verification code. Click handlers added there read
 * those fields later, so they depend on a successful fetch. A fetch is run again when a pending
 * order's payment countdown ends and when an UpateOrderListEvent reaches onEvent.
 */
package com.telravo.chinesehome.user.activity.paycoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.UpateOrderListEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.base.widget.view.CommonLoadingView;
import com.telravo.chinesehome.library.base.widget.view.dialog.PhoneCallDialog;
import com.telravo.chinesehome.library.base.widget.view.dialog.PrerogativeDialog;
import com.telravo.chinesehome.library.base.widget.view.dialog.PrerogativeListener;
import com.telravo.chinesehome.library.base.widget.view.dialog.QrCodeDialog;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.privilege.CouponVerificationCode;
import com.telravo.chinesehome.library.domain.user.bean.DopositOrder;
import com.telravo.chinesehome.library.domain.user.bean.DopositOrderWrap;
import com.telravo.chinesehome.library.domain.user.bean.PrerogativeInfo;
import com.telravo.chinesehome.pay.SelectMethodPaymentActivity;
import com.telravo.chinesehome.privilege.activity.PrivilegeCouponDetailActivity;
import com.telravo.chinesehome.user.util.DopositUtil;

import java.util.ArrayList;

/**
 * Activity that owns all detail views plus the fetched order state; the fields below are replaced
 * as a set on each successful fetch.
 */
public class PayCouponDetailActivity extends BaseActivity {

    private ImageView img_close;
    private TextView tv_mobile;
    private TextView tv_remaining_time;
    private TextView tv_need_pay;
    private TextView tv_coupon_name;
    private TextView tv_coupon_desc;
    private TextView tv_coupon_worth;
    private TextView tv_coupon_pay_amount;
    private TextView tv_buy_count;
    private TextView tv_service;
    private LinearLayout ll_time_view;
    private LinearLayout li_forpay_view;
    private RelativeLayout rl_verification_view;
    private TextView tv_canel_order;
    private TextView tv_order_determine;
    private TextView tv_rebuy;


    private LinearLayout li_order_canel;
    private TextView tv_final_pay_amount;
    private TextView tv_buy_src;
    private TextView tv_order_time;
    private TextView tv_order_num;
    private TextView tv_order_method_payment;
    private LinearLayout li_verification_view;
    private CommonLoadingView common_loading_view;
    private ScrollView root_scrollview;
    private TextView tv_coupon_used_time;


    /**
     * Extra key shared by navigate, which writes the order id, and parseIntent, which reads it
     * back.
     */
    private static final String DEPOSIT_ORDER_ID = "deposit_order_id";
    /**
     * Order id from the intent; used both for the detail request and for the cancel request.
     */
    private String mDepositOrderId;
    /**
     * Countdown for a pending order; created only when the status is "1", and cancelled before
     * being replaced and in onDestroy.
     */
    PayOrderCountDownCount mPayOrderCountDownCount;
    /**
     * First entry of the order's prerogative list; supplies the coupon name, prices, dates and the
     * id for the rebuy button.
     */
    PrerogativeInfo mPrerogativeInfo = null;
    /**
     * Verification codes of the order; their count is shown as the quantity and each code becomes
     * one row.
     */
    ArrayList<CouponVerificationCode> mCouponVerificationCodeList = null;

    /**
     * The first order from the last successful response; read by every click handler that
     * initOrderView attaches.
     */
    DopositOrder mDopositOrder = null;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_paycoupon_detail;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        mDepositOrderId = intent.getStringExtra(DEPOSIT_ORDER_ID);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no further ticks write to views and onFinish does not start a fetch
        // after the screen is gone.
        if (mPayOrderCountDownCount != null) {
            mPayOrderCountDownCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds the launch intent with the order id under DEPOSIT_ORDER_ID, the same key parseIntent
     * reads.
     */
    public static void navigate(Context context, String OrderId) {
        Intent intent = new Intent(context, PayCouponDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(DEPOSIT_ORDER_ID, OrderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        img_close = findViewById(R.id.img_close);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_remaining_time = findViewById(R.id.tv_remaining_time);
        tv_need_pay = findViewById(R.id.tv_need_pay);
        tv_coupon_name = findViewById(R.id.tv_coupon_name);
        tv_coupon_desc = findViewById(R.id.tv_coupon_desc);
        tv_coupon_worth = findViewById(R.id.tv_coupon_worth);
        tv_coupon_pay_amount = findViewById(R.id.tv_coupon_pay_amount);
        tv_buy_count = findViewById(R.id.tv_buy_count);
        tv_service = findViewById(R.id.tv_service);
        ll_time_view = findViewById(R.id.ll_time_view);
        li_forpay_view = findViewById(R.id.li_forpay_view);
        rl_verification_view = findViewById(R.id.rl_verification_view);
        tv_canel_order = findViewById(R.id.tv_canel_order);
        tv_order_determine = findViewById(R.id.tv_order_determine);
        tv_rebuy = findViewById(R.id.tv_rebuy);
        li_order_canel = findViewById(R.id.li_order_canel);
        tv_final_pay_amount = findViewById(R.id.tv_final_pay_amount);
        tv_buy_src = findViewById(R.id.tv_buy_src);
        tv_order_time = findViewById(R.id.tv_order_time);
        tv_order_num = findViewById(R.id.tv_order_num);
        tv_order_method_payment = findViewById(R.id.tv_order_method_payment);
        li_verification_view = findViewById(R.id.li_verification_view);
        tv_coupon_used_time = findViewById(R.id.tv_coupon_used_time);
        common_loading_view = findViewById(R.id.common_loading_view);
        root_scrollview = findViewById(R.id.root_scrollview);
        // Loading state is shown before the request starts; the scroll view only becomes visible
        // once a fetch succeeds.
        common_loading_view.showLoading();
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Rebuy opens the privilege coupon detail, parsing the prerogative id string as an int; it
        // reads mPrerogativeInfo, so it relies on a fetch having succeeded, and initOrderView
        // shows this button only for statuses "5" and "4".
        tv_rebuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转特权优惠详情
                PrivilegeCouponDetailActivity.navigate(mContext, Integer.parseInt(mPrerogativeInfo.getPrerogative_id()));
            }
        });
        // The fetch runs last, after all views are bound, because its callback writes into them.
        getDopositOrderDetail();
    }

    /**
     * 获取购买订单详情
     */
    private void getDopositOrderDetail() {
        // Loading is shown again on each call, including re-fetches started by the timer or by
        // onEvent.
        common_loading_view.showLoading();
        // NONE_CACHE makes every call go to the network, so the status and sys_time used by the
        // countdown are current.
        ApiHelper apiHelper = new ApiHelper.Builder()
                .cachePloy(CachePloy.NONE_CACHE)
                .loadingType(LoadingType.PAGE_LOADING)
                .context(getContext())
                .build();
        apiHelper.fetch(new UserRepository()
                        .getDopositOrderDetail(mDepositOrderId, UserManager.getAppUserId(mContext)),
                "FETCH_DOPOSIT_ORDERDETAIL",
                new ApiHelper.OnFetchListener<DopositOrderWrap>() {

                    @Override
                    public void onSuccess(DopositOrderWrap mDopositOrderWrap) {
                        // A response counts only if flagged successful and non-empty; only its
                        // first order and that order's first prerogative entry are used.
                        if (mDopositOrderWrap.isRequestSuccess() && mDopositOrderWrap.getResultList().size() > 0) {
                            mDopositOrder = mDopositOrderWrap.getResultList().get(0);
                            mPrerogativeInfo = mDopositOrder.getPrerogativeInfoList().get(0);
                            mCouponVerificationCodeList = mDopositOrder.getPrerogativeOrderUseCodeList();
                            initOrderView();
                            root_scrollview.setVisibility(View.VISIBLE);
                            common_loading_view.hideLoading();
                        } else {
                            HmUtil.showToast(mDopositOrderWrap.getReason());
                            common_loading_view.showDataEmpty();
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        // Network errors only switch to the empty state, with no toast.
                        common_loading_view.showDataEmpty();
                    }
                });
    }

    /**
     * 订单信息
     */
    private void initOrderView() {
        tv_mobile.setText("买家手机号   " + mDopositOrder.getUser_mobile());
        // Only the name and description are guarded by the list check; the lines below read
        // mPrerogativeInfo directly.
        if (mDopositOrder.getPrerogativeInfoList() != null && mDopositOrder.getPrerogativeInfoList().size() > 0) {
            tv_coupon_name.setText(mPrerogativeInfo.getCoupon_name());
            tv_coupon_desc.setText(mPrerogativeInfo.getPrerogative_name());
        }
        // Price fields arrive as strings and are parsed to float before HmUtil.priceFormat formats
        // them.
        tv_coupon_pay_amount.setText("￥" + HmUtil.priceFormat(Float.parseFloat(mPrerogativeInfo.getBuy_amount())));
        // Builds the threshold text from consume_amount and the discount from coupon_value, each
        // formatted the same way as the buy price.
        tv_coupon_worth.setText("券面金额：满" + HmUtil.priceFormat(Float.parseFloat(mPrerogativeInfo.getConsume_amount())) + "减" + HmUtil.priceFormat(Float.parseFloat(mPrerogativeInfo.getCoupon_value())));
        // Quantity is the number of verification codes, not a separate order field.
        tv_buy_count.setText("数量：" + mCouponVerificationCodeList.size());
        if (mDopositOrder.getPay_type_id() != null) {
            // Pay type "1" shows the WeChat label and any other non-null value the Alipay label;
            // null leaves the view untouched.
            tv_order_method_payment.setText("1".equals(mDopositOrder.getPay_type_id()) ? "微信" : "支付宝");
        }
        // A null pay amount shows a single space instead of a price.
        tv_final_pay_amount.setText(mDopositOrder.getPay_amount() != null ? "￥" + StringUtil.getNotNullString(mDopositOrder.getPay_amount()) : " ");
        // Unlike the price above, the raw buy_amount string is shown here without priceFormat.
        tv_need_pay.setText("需支付：￥" + mPrerogativeInfo.getBuy_amount());
        tv_buy_src.setText(mDopositOrder.getFrom_client());
        // order_create_time is a millisecond timestamp; it is also used in the countdown
        // arithmetic below.
        tv_order_time.setText(HmUtil.formatTime("yyyy-MM-dd HH:mm:ss", mDopositOrder.getOrder_create_time()));
        tv_order_num.setText(mDopositOrder.getPrerogative_order_num());
        // The start date includes the year and the end date only month and day.
        tv_coupon_used_time.setText("使用时间：" + HmUtil.formatTime("yyyy.MM.dd", mPrerogativeInfo.getCoupon_begin_date()) + "-" + HmUtil.formatTime("MM.dd", mPrerogativeInfo.getCoupon_end_date()));
        RxViewUtil.setClick(tv_service, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptCallService();
            }
        });
        // Status "1" is awaiting payment: countdown and payment panel shown, verification panel
        // hidden.
        if ("1".equals(mDopositOrder.getOrder_status())) { //订单待支付
            ll_time_view.setVisibility(View.VISIBLE);
            li_forpay_view.setVisibility(View.VISIBLE);
            rl_verification_view.setVisibility(View.GONE);
            // 支付剩余时间 = 10 分钟 - 已下单时长
            if (mPayOrderCountDownCount != null) {
                mPayOrderCountDownCount.cancel();
            }
            // Remaining time = 600000 ms (ten minutes) minus time elapsed since the order, using
            // the server's sys_time rather than the device clock. Example: created at T, sys_time
            // T + 180000 gives 420000 ms, so the first tick shows 00:07:00. If ten minutes have
            // already passed, the value is zero or negative and CountDownTimer.start calls
            // onFinish at once, which re-fetches.
            mPayOrderCountDownCount = new PayOrderCountDownCount(600000L - (mDopositOrder.getSys_time() - mDopositOrder.getOrder_create_time()), 1000);
            mPayOrderCountDownCount.start();
        } else {
            ll_time_view.setVisibility(View.GONE); // 倒计时
            // Statuses "5" and "4" keep the payment panel; any other non-pending status shows the
            // verification panel instead.
            if ("5".equals(mDopositOrder.getOrder_status()) || "4".equals(mDopositOrder.getOrder_status())) {
                li_forpay_view.setVisibility(View.VISIBLE);
                rl_verification_view.setVisibility(View.GONE);
            } else {
                li_forpay_view.setVisibility(View.GONE);
                rl_verification_view.setVisibility(View.VISIBLE);
            }
        }
        //状态 1、5、4 显示支付信息
        if ("1".equals(mDopositOrder.getOrder_status()) || "5".equals(mDopositOrder.getOrder_status()) || "4".equals(mDopositOrder.getOrder_status())) {
            li_forpay_view.setVisibility(View.VISIBLE);
            if ("1".equals(mDopositOrder.getOrder_status())) {
                tv_canel_order.setVisibility(View.VISIBLE);
                tv_order_determine.setVisibility(View.VISIBLE);
                li_order_canel.setVisibility(View.GONE);
                tv_rebuy.setVisibility(View.GONE);
            } else {
                tv_canel_order.setVisibility(View.GONE);
                tv_order_determine.setVisibility(View.GONE);
                if ("5".equals(mDopositOrder.getOrder_status()) || "4".equals(mDopositOrder.getOrder_status())) {
                    li_order_canel.setVisibility(View.VISIBLE);
                    tv_rebuy.setVisibility(View.VISIBLE);
                    li_forpay_view.setVisibility(View.VISIBLE);

                } else {
                    li_order_canel.setVisibility(View.GONE);
                    tv_rebuy.setVisibility(View.GONE);
                    li_forpay_view.setVisibility(View.GONE);
                }
            }
        } else {
            // Other statuses hide the payment and cancelled panels; the buttons inside them are
            // left as they were.
            li_forpay_view.setVisibility(View.GONE);
            li_order_canel.setVisibility(View.GONE);
        }
        // Pay passes the order number, a label made of venue name plus use date range, the booth
        // and the constant "2" to the payment method screen.
        RxViewUtil.setClick(tv_order_determine, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMethodPaymentActivity.navigate(mContext,
                        mDopositOrder.getPrerogative_order_num(),
                        mDopositOrder.getVenue_name() + " " + HmUtil.formatTime("MM.dd", mDopositOrder.getUse_begin_date()) + "-" + HmUtil.formatTime("MM.dd", mDopositOrder.getUse_end_date()),
                        mDopositOrder.getBooth(),
                        "2");
            }
        });
        RxViewUtil.setClick(tv_canel_order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CanelDopositOrder();
            }
        });
        // Verification rows are rebuilt on every render so they match the latest fetch.
        initVerificationCodeView();
    }

    /**
     * Asks for confirmation, then sends a cancel request for this order with status "5"; success
     * shows a toast and posts UpateOrderListEvent, and onEvent below re-fetches on that event
     * type.
     */
    private void CanelDopositOrder() {
        PrerogativeDialog dialog = new PrerogativeDialog(mContext);
        dialog.setTitle("确定要取消订单吗？");
        dialog.setCancelText("取消");
        dialog.setNeedCanelBtn(true);
        dialog.setNeedOkBtn(true);
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item, null));
        dialog.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                dialog.dismiss();
            }

            @Override
            public void onClickedOk() { //取消订单
                ApiHelper apiHelper = new ApiHelper.Builder()
                        .cachePloy(CachePloy.NONE_CACHE)
                        .loadingType(LoadingType.PAGE_LOADING)
                        .loadingTip("取消订单申请中...")
                        .context(getContext())
                        .build();
                // The order id is taken from the intent field, not from the fetched order.
                apiHelper.fetch(new UserRepository()
                                .CanelDopositOrder(mDepositOrderId, "5"),
                        "FETCH_CANELDOPOSITORDER",
                        new ApiHelper.OnFetchListener<BaseBeanWrap>() {

                            @Override
                            public void onSuccess(BaseBeanWrap mBaseBeanWrap) {
                                if (mBaseBeanWrap.isRequestSuccess()) {
                                    HmUtil.showToast("订单取消成功");
                                    HmUtil.sendEvent(new UpateOrderListEvent());
                                } else {
                                    HmUtil.showToast(mBaseBeanWrap.getReason());
                                }
                            }
                            // Network errors on cancel are ignored; the dialog is already closed.
                            @Override
                            public void onError(HttpError httpError) {
                            }
                        });
                // The dialog closes right after the request starts, without waiting for its
                // result.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 核销码列表
     */

    private void initVerificationCodeView() {
        // Clearing first keeps repeated renders from stacking duplicate rows.
        li_verification_view.removeAllViews();
        // A null code list leaves the panel empty.
        if (mCouponVerificationCodeList != null) {
            for (int i = 0; i < mCouponVerificationCodeList.size(); i++) {
                final CouponVerificationCode mCouponVerificationCode = mCouponVerificationCodeList.get(i);
                LayoutInflater inflater = getLayoutInflater();
                View view_coupon_verification_code = inflater.inflate(R.layout.item_coupon_verification_code, null);

                TextView verification_coupon_status = view_coupon_verification_code.findViewById(R.id.verification_coupon_status);
                TextView tv_code = view_coupon_verification_code.findViewById(R.id.tv_code);
                TextView tv_title_value = view_coupon_verification_code.findViewById(R.id.tv_title_value);
                LinearLayout li_option = view_coupon_verification_code.findViewById(R.id.li_option);
                TextView tv_use_detail = view_coupon_verification_code.findViewById(R.id.tv_use_detail);
                TextView tv_use_address = view_coupon_verification_code.findViewById(R.id.tv_use_address);
                TextView tv_use_refund = view_coupon_verification_code.findViewById(R.id.tv_use_refund);
                ImageView img_verification = view_coupon_verification_code.findViewById(R.id.img_verification);
                TextView verification_refund_tip = view_coupon_verification_code.findViewById(R.id.verification_refund_tip);
                TextView tv_refund_amount = view_coupon_verification_code.findViewById(R.id.tv_refund_amount);
                RelativeLayout rl_refund_view = view_coupon_verification_code.findViewById(R.id.rl_refund_view);

                tv_title_value.setText("优惠券");

                // use_status drives each row's buttons: "1" waiting for use shows use and refund;
                // "5" refund requested and "4" refund succeeded show the refund amount; "3"
                // verified and "2" expired show the stamp and usage detail; "-1" refunded hides
                // all; any other value keeps layout defaults. li_option is only made visible here
                // and never hidden.
                if ((mCouponVerificationCode.getUse_status() != null && "1".equals(mCouponVerificationCode.getUse_status()))) { //待使用
                    li_option.setVisibility(View.VISIBLE);
                    tv_use_address.setVisibility(View.VISIBLE);
                    tv_use_refund.setVisibility(View.VISIBLE);
                    tv_use_detail.setVisibility(View.GONE);
                    img_verification.setVisibility(View.GONE);
                    rl_refund_view.setVisibility(View.GONE);
                } else if ((mCouponVerificationCode.getUse_status() != null && "5".equals(mCouponVerificationCode.getUse_status()))) { //退款申请
                    tv_use_address.setVisibility(View.GONE);
                    tv_use_refund.setVisibility(View.GONE);
                    img_verification.setVisibility(View.GONE);
                    rl_refund_view.setVisibility(View.VISIBLE);
                    tv_use_detail.setVisibility(View.GONE);
                } else if ((mCouponVerificationCode.getUse_status() != null && "4".equals(mCouponVerificationCode.getUse_status()))) { //退款成功
                    tv_use_address.setVisibility(View.GONE);
                    tv_use_refund.setVisibility(View.GONE);
                    img_verification.setVisibility(View.GONE);
                    tv_use_detail.setVisibility(View.GONE);
                    rl_refund_view.setVisibility(View.VISIBLE);
                } else if ((mCouponVerificationCode.getUse_status() != null && "3".equals(mCouponVerificationCode.getUse_status()))) { //已核销
                    tv_use_address.setVisibility(View.GONE);
                    tv_use_refund.setVisibility(View.GONE);
                    img_verification.setVisibility(View.VISIBLE);
                    rl_refund_view.setVisibility(View.GONE);
                    tv_use_detail.setVisibility(View.VISIBLE);
                } else if ((mCouponVerificationCode.getUse_status() != null && "2".equals(mCouponVerificationCode.getUse_status()))) { //以过期
                    tv_use_address.setVisibility(View.GONE);
                    tv_use_refund.setVisibility(View.GONE);
                    img_verification.setVisibility(View.VISIBLE);
                    rl_refund_view.setVisibility(View.GONE);
                    tv_use_detail.setVisibility(View.VISIBLE);
                } else if ((mCouponVerificationCode.getUse_status() != null && "-1".equals(mCouponVerificationCode.getUse_status()))) { //已退款
                    tv_use_address.setVisibility(View.GONE);
                    tv_use_refund.setVisibility(View.GONE);
                    img_verification.setVisibility(View.GONE);
                    rl_refund_view.setVisibility(View.GONE);
                    tv_use_detail.setVisibility(View.GONE);
                }

                // Code, refund amount and status label are set for every row whatever its status.
                tv_code.setText(mCouponVerificationCode.getUse_code());
                // The refund amount is turned into a string by concatenation, then parsed to float
                // and formatted.
                tv_refund_amount.setText("￥" + HmUtil.priceFormat(Float.parseFloat("" + mCouponVerificationCode.getRefund_amount())));
                verification_coupon_status.setText(HmUtil.getPrivilegedCodeStatus(mCouponVerificationCode.getUse_status()));

                // The refund note opens the shared refund instructions dialog from app config.
                verification_refund_tip.setOnClickListener(new View.OnClickListener() { //获取退款说明
                    @Override
                    public void onClick(View view) {
                        refundInstructions();
                    }
                });
                // The index is copied to a final variable so the listener can read the code from
                // the list when clicked.
                final int finalI = i;
                tv_use_detail.setOnClickListener(new View.OnClickListener() { //核销使用说明
                    @Override
                    public void onClick(View view) {
                        couponUseDetail(mCouponVerificationCodeList.get(finalI));
                    }
                });

                // The use button shows the row's code as a QR dialog.
                tv_use_address.setOnClickListener(new View.OnClickListener() { //立即使用, 弹出核销码二维码对话框
                    @Override
                    public void onClick(View view) {
                        immediateUseQrCode(mCouponVerificationCode.getUse_code());
                    }

                });

                // Refund passes the prerogative name, an HTML-style summary joined by "<br/>"
                // (type, quantity 1, code, amount), the order's pay type, the formatted amount and
                // the code to DopositUtil.
                tv_use_refund.setOnClickListener(new View.OnClickListener() { //退款按钮
                    @Override
                    public void onClick(View view) {
                        DopositUtil.DopositApplyRefundWithContent(mContext, mPrerogativeInfo.getPrerogative_name(),
                                "类型：优惠券<br/>" + "数量：1件<br/>" + "核销码：" + mCouponVerificationCode.getUse_code() + "<br/>"
                                        + "退款金额：￥" + HmUtil.priceFormat(Float.parseFloat("" + mCouponVerificationCode.getRefund_amount())),
                                mDopositOrder.getPay_type_id(),
                                "" + HmUtil.priceFormat(Float.parseFloat("" + mCouponVerificationCode.getRefund_amount())),
                               mCouponVerificationCode.getUse_code());
                    }
                });
                // Rows are added in list order.
                li_verification_view.addView(view_coupon_verification_code);
            }
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Only UpateOrderListEvent triggers a re-fetch; other events go only to the superclass.
        if (event != null && event instanceof UpateOrderListEvent) {
            getDopositOrderDetail();
        }
    }

    /**
     * 使用地点说明
     */
    private void useAddress() {
        // Dialog with only a close button, showing the venue name and use date range from the
        // order.
        PrerogativeDialog dialog = new PrerogativeDialog(mContext);
        dialog.setTitle("平台优惠券");
        // Venue name goes through StringUtil.getNotNullString before being joined into the
        // "<br/>"-separated content.
        dialog.setContent("使用地点：" + StringUtil.getNotNullString(mDopositOrder.getVenue_name()) + "<br/>" + "使用时间：" + HmUtil.formatTime("MM.dd", mDopositOrder.getUse_begin_date()) + "-" + HmUtil.formatTime("MM.dd", mDopositOrder.getUse_end_date()));
        dialog.setNeedCanelBtn(true);
        dialog.setNeedOkBtn(false);
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item, null));
        dialog.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                dialog.dismiss();
            }

            @Override
            public void onClickedOk() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取使用说明
     */
    private void couponUseDetail(CouponVerificationCode mCouponVerificationCode) {
        // Builds the usage text from merchant, city and session, use time and linked order number;
        // use time is a numeric string parsed as a timestamp, and an empty value leaves the time
        // blank.
        String pageConent = "核销商户：" + StringUtil.getNotNullString(mCouponVerificationCode.getSupplier_name()) + "<br/>" +
                "核销展届：" + StringUtil.getNotNullString(mCouponVerificationCode.getCity_name()) + "第" + StringUtil.getNotNullString(mCouponVerificationCode.getSession()) + "届<br/>" +
                "核销时间：" + (TextUtils.isEmpty(mCouponVerificationCode.getPrerogative_use_time()) ? "" : HmUtil.formatTime("yyyy-MM-dd HH:mm:ss", Long.parseLong(mCouponVerificationCode.getPrerogative_use_time()))) + "<br/>" +
                "关联订单：" + mCouponVerificationCode.getJb_order_num();

        PrerogativeDialog dialog = new PrerogativeDialog(mContext);
        dialog.setTitle("使用说明");
        dialog.setContent(pageConent);
        dialog.setNeedCanelBtn(true);
        dialog.setNeedOkBtn(false);
        // Title is hidden for this dialog, while the refund dialog shows its title.
        dialog.setNeedTitle(false);
        dialog.setCancelText("知道了");
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item, null));
        dialog.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                dialog.dismiss();
            }

            @Override
            public void onClickedOk() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 退款说明
     */
    private void refundInstructions() {
        PrerogativeDialog dialog = new PrerogativeDialog(mContext);
        dialog.setTitle("退款说明");
        // The configured refund text is concatenated with "" to get a String for the content.
        dialog.setContent(AppConfigManager.getRefundInstructions() + "");
        dialog.setNeedCanelBtn(true);
        dialog.setNeedOkBtn(false);
        dialog.setNeedTitle(true);
        dialog.setCancelText("知道了");
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item, null));
        dialog.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                dialog.dismiss();
            }

            @Override
            public void onClickedOk() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * The QR encodes the code and the text line repeats it for reading.
     */
    private void immediateUseQrCode(String use_code) {
        QrCodeDialog dialog = new QrCodeDialog(mContext);
        dialog.setContent("核销码：" + use_code);
        dialog.setQrcode(use_code);
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_create_qrcode_item, null));
        dialog.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                dialog.dismiss();
            }

            @Override
            public void onClickedOk() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 拨打客服电话
     */
    private void promptCallService() {
        // Phone dialog preset with the service number, shown from the service text view.
        PhoneCallDialog dialog = new PhoneCallDialog(mContext);
        dialog.setPhoneNumber("4001234567");
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.phone_call_dialog_layout, null));
        dialog.show();
    }

    //支付倒计时
    class PayOrderCountDownCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and
         *                          {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public PayOrderCountDownCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Formats the remaining time as HH:MM:SS, padding each part below 10 with "0". Example:
         * 425000 ms gives 425 s, hours 0 to "00", minutes 425 / 60 = 7 to "07", seconds 425 % 60 =
         * 5 to "05", so "00:07:05".
         */
        public void onTick(long millisUntilFinished) {
            tv_remaining_time.setText("剩余时间：" + ((millisUntilFinished / 1000 / 60 / 60) < 10 ? ("0" + (millisUntilFinished / 1000 / 60 / 60)) : (millisUntilFinished / 1000 / 60 / 60)) + ":"
                    + (((millisUntilFinished / 1000 / 60) % 60) < 10 ? ("0" + (millisUntilFinished / 1000 / 60) % 60) : ((millisUntilFinished / 1000 / 60) % 60)) + ":"
                    + (((millisUntilFinished / 1000) % 60) < 10 ? ("0" + (millisUntilFinished / 1000) % 60) : (millisUntilFinished / 1000) % 60));
        }

        public void onFinish() {
            // When the countdown ends, the order is fetched again so the screen shows the server's
            // new status.
            getDopositOrderDetail();
        }
    }
}
