/*
 * Confirms the purchase of a pay coupon. It reads the coupon's name, unit price, id and purchase
 * limit from the launching intent, shows them with a quantity picker, and recomputes the total
 * whenever the quantity changes. Tapping pay asks the server to create a coupon order for the
 * chosen quantity. On success it opens SelectMethodPaymentActivity with the returned order number;
 * error code "2" opens a dialog offering MyPayCouponActivity, and other failures show a
 * not-on-sale dialog. The buyer can switch account with a mobile-code login in ReLoginDialog; a
 * LoginEvent then refreshes the shown mobile, and a PaySuccessEvent closes the screen.
 */
package com.telravo.chinesehome.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.event.release.pay.PaySuccessEvent;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.LoginEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.AlertUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.NumCalcUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.dialog.PrerogativeDialog;
import com.telravo.chinesehome.library.base.widget.view.dialog.PrerogativeListener;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.user.bean.PayCouponWrap;
import com.telravo.chinesehome.user.activity.paycoupon.MyPayCouponActivity;
import com.telravo.chinesehome.widget.AmountView;
import com.telravo.chinesehome.widget.ReLoginDialog;
import com.telravo.chinesehome.widget.listener.ReLoginListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

public class PayCouponMakeSureOrderAcitvity extends BaseActivity {
    /**
     * Keys for intent extras: the name, price, id, time/address, limit and stock keys are written
     * by navigate and read back by parseIntent, so both sides must keep using these constants.
     */
    public static final String COUPON_NAME_FLAG = "COUPON_NAME_FLAG";
    public static final String COUPON_PRICE_FLAG = "COUPON_PRICE_FLAG";
    public static final String COUPON_ID_FLAG = "COUPON_ID_FLAG";
    public static final String USER_TIME_ADDRESS_FLAG = "USER_TIME_ADDRESS_FLAG";
    public static final String LIMIT_BUY_COUNT_FLAG = "LIMIT_BUY_COUNT_FLAG";
    public static final String BOTH_FLAG = "BOTH_FLAG";
    public static final String STOCK_COUNT_FLAG = "STOCK_COUNT_FLAG";
    private ImageView img_close;
    private TextView tv_mobile;
    private TextView tv_change_user;
    private TextView tv_coupon_name;
    private TextView tv_coupon_price;
    private TextView tv_real_pay;
    private TextView tv_to_pay;
    /**
     * Kept as the string from the intent and parsed with Double.parseDouble every time the total
     * is computed, so it must hold a number or initView throws.
     */
    private String couponName;
    private String couponPrice;
    private String couponId;
    private String userTimeAddress = null;
    /**
     * Quantity sent to the server by createCouponOrder; it starts at 1 to match the picker's
     * initial amount and changes only in the AmountView listener.
     */
    private int buyAmount = 1;
    private AmountView mAmountView;
    private TextView tv_buycount_tip;
    /**
     * Used as the picker's upper bound and shown in the purchase-limit tip.
     */
    private int limit_buy_count;
    private int stock_count;
    SweetAlertDialog mChangeLoginUser;

    /**
     * Packs the coupon details as extras and starts this screen; userTimeAddress is not shown here
     * but is passed on to the payment-method screen once an order exists.
     */
    public static void navigate(Context mContent, String coupon_name, String coupon_price, String coupon_id, String userTimeAddress, int limit_buy_count, int stock_count) {
        Intent mIntent = new Intent(mContent, PayCouponMakeSureOrderAcitvity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(COUPON_NAME_FLAG, coupon_name);
        mBundle.putString(COUPON_PRICE_FLAG, coupon_price);
        mBundle.putString(COUPON_ID_FLAG, coupon_id);
        mBundle.putString(USER_TIME_ADDRESS_FLAG, userTimeAddress);
        mBundle.putInt(LIMIT_BUY_COUNT_FLAG, limit_buy_count);
        mBundle.putInt(STOCK_COUNT_FLAG, stock_count);
        mIntent.putExtras(mBundle);
        mContent.startActivity(mIntent);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        couponName = intent.getStringExtra(COUPON_NAME_FLAG);
        couponPrice = intent.getStringExtra(COUPON_PRICE_FLAG);
        couponId = intent.getStringExtra(COUPON_ID_FLAG);
        userTimeAddress = intent.getStringExtra(USER_TIME_ADDRESS_FLAG);
        // Missing int extras fall back to 1, so without a limit extra the picker bound and the tip
        // both use 1.
        limit_buy_count = intent.getIntExtra(LIMIT_BUY_COUNT_FLAG, 1);
        stock_count = intent.getIntExtra(STOCK_COUNT_FLAG, 1);

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        img_close = findViewById(R.id.img_close);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_change_user = findViewById(R.id.tv_change_user);
        tv_coupon_name = findViewById(R.id.tv_coupon_name);
        tv_coupon_price = findViewById(R.id.tv_coupon_price);
        tv_real_pay = findViewById(R.id.tv_real_pay);
        tv_to_pay = findViewById(R.id.tv_to_pay);
        mAmountView = findViewById(R.id.amountView_good_buycount);
        tv_buycount_tip = findViewById(R.id.tv_buycount_tip);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canelPurchase();
            }
        });
        // The number comes from the currently stored user; onEvent rewrites this same label after
        // a LoginEvent so it follows an account switch.
        tv_mobile.setText("买家手机号码    " + UserManager.getUser(mContext).getMobile());
        tv_change_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeLoginUser();
            }
        });

        tv_coupon_name.setText(couponName);
        // Both price labels start at the unit price and are overwritten a few lines below by the
        // computed total for one item.
        tv_coupon_price.setText("￥" + couponPrice);
        tv_real_pay.setText("￥" + couponPrice);

        RxViewUtil.setClick(tv_to_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCouponOrder();
            }
        });
        tv_buycount_tip.setText("每人限购" + limit_buy_count + "件");
        // The upper bound is the per-person limit and the start value is 1, matching buyAmount's
        // initial value so the shown total and the ordered quantity agree.
        mAmountView.setGoods_storage(limit_buy_count);
        mAmountView.setGoods_amount(1);
        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                buyAmount = amount;
                // The field is updated before the total is recomputed because createCouponOrder
                // reads buyAmount later, not the picker.
                statisticalPrice(Double.parseDouble(couponPrice), "" + buyAmount);
            }
        });
        // Initial total for the default quantity of 1, computed before any picker change.
        statisticalPrice(Double.parseDouble(couponPrice), "" + buyAmount);
    }

    /**
     * Combines the unit price with the quantity through NumCalcUtil.calc, whose last argument is
     * 3, and writes the same result to the item price and the amount-to-pay labels; the quantity
     * arrives as a string and is parsed back to a double.
     */
    private void statisticalPrice(double price, String buyAmount) {
        Double statisticalPrice = NumCalcUtil.calc(price, Double.parseDouble("" + buyAmount), 3);
        //更新金额
        tv_coupon_price.setText("￥" + statisticalPrice);
        tv_real_pay.setText("￥" + statisticalPrice);
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_paycoupon_makesure_order;
    }

    /**
     * Opens a re-login dialog; on submit it logs in with the mobile and verification code, using
     * no cache and no built-in loading, and shows its own KProgressHUD instead.
     */
    private void ChangeLoginUser() {
        final ReLoginDialog dialog = new ReLoginDialog(mContext);
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_relogin_item, null));
        dialog.setReLoginListener(new ReLoginListener() {
            @Override
            public void onClickedCanel() {
                dialog.dismiss();
            }

            @Override
            public void onClickedLogin(String mobile, String certified_code) {
                final KProgressHUD mKProgressHUD = new KProgressHUD(mContext);
                mKProgressHUD.show();
                ApiHelper helper = new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE)
                        .loadingType(LoadingType.NO_LOADING).context(getContext()).build();
                helper.fetch(new UserRepository().loginByMobileCode(mobile,
                        certified_code, "1"), "LOGIN", new ApiHelper.OnFetchListener<UserWrap>() {

                    @Override
                    public void onSuccess(UserWrap userWrap) {
                        // On a successful login the first user in the result list becomes the
                        // stored user with login type "mobilecode", the navigator's post-login
                        // callback runs and a LoginEvent is broadcast, which this screen's onEvent
                        // uses to refresh the mobile label.
                        if (userWrap.isRequestSuccess()) {
                            User mUser = userWrap.getResultList().get(0);
                            mUser.setLogintype("mobilecode");
                            UserManager.getInstance(mContext).setUserLastLoginType(mContext,
                                    "mobilecode");
                            UserManager.getInstance(mContext).login(mContext, mUser);

                            mNavigator.callAfterLogin();
                            HmUtil.sendEvent(new LoginEvent());
                            HmUtil.showToast("登录成功");

                            // Message data for the new user id is fetched right after the switch.
                            AppUserMessageManager.fetch(mUser.getUser_id());

                            AppUserMessageManager.getUserRealseCase(mContext, mUser.getUser_id());

                            mKProgressHUD.dismiss();

                            // The login dialog closes only on success.
                            dialog.dismiss();
                        } else {
                            // On a rejected login the server's reason is shown and the dialog
                            // stays open, so the user can try again.
                            HmUtil.showToast(userWrap.getReason());
                        }
                        mKProgressHUD.dismiss();
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        // The message is shown only when both the error and its message are
                        // present; the HUD is dismissed either way.
                        if (httpError != null && httpError.getErrorMessage() != null) {
                            HmUtil.showToast(httpError.getErrorMessage());
                        }
                        mKProgressHUD.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    public void onEvent(Object object) {

        super.onEvent(object);
        // LoginEvent refreshes the buyer's mobile; PaySuccessEvent closes this screen once payment
        // has completed elsewhere.
        if (object != null && object instanceof LoginEvent) {
            tv_mobile.setText("买家手机号码    " + UserManager.getUser(mContext).getMobile());
        } else if (object != null && object instanceof PaySuccessEvent) {
            finishSelf();
        }
    }

    private void createCouponOrder() {

        // A null or empty coupon id stops here with a parameter-error toast, and no request is
        // sent.
        if (couponId == null || "".equals(couponId)) {
            HmUtil.showToast("参数异常");
        } else {
            // The request carries the quantity as a string, the coupon id and the app user id, and
            // shows a loading dialog while it runs.
            new ApiHelper.Builder().context(mContext).loadingType(LoadingType.DIALOG_LOADING).build()
                    .fetch(ApiServiceFactory.create(UserApiService.class)
                            .createCouponOrder("" + buyAmount, "APP", "1", couponId, "app", "app", UserManager.getAppUserId(mContext)), "", new ApiHelper.OnFetchListener<PayCouponWrap>() {

                        @Override
                        public void onSuccess(PayCouponWrap data) {
                            // Success needs both the request flag and a non-null order number; the
                            // order number and userTimeAddress go to the payment-method screen
                            // with type "2".
                            if (data.isRequestSuccess() && data.getInfoMap().getOrderNum() != null) {
                                SelectMethodPaymentActivity.navigate(mContext, data.getInfoMap().getOrderNum(), userTimeAddress, null, "2");
                            } else {
                                // Error code "2" gets the dialog that points to the user's coupon
                                // list; any other failure shows the server's reason in a
                                // not-on-sale dialog.
                                if ("2".equals(data.getInfoMap().getErrorCode())) {
                                    OneOrderNoPayDialog(data.getInfoMap().getReason());
                                } else {
                                    PrerogativeDialog mPrerogativeDialog = AlertUtil.TimeNotOnSaleDialog(mContext, data.getInfoMap().getReason());
                                    mPrerogativeDialog.show();
                                }
                            }
                        }

                        @Override
                        public void onError(HttpError httpError) {
                            HmUtil.showToast(httpError.getErrorMessage());
                        }
                    });
        }

    }

    /**
     * Uses the server's reason as the dialog title. Cancel only dismisses, while OK dismisses,
     * opens MyPayCouponActivity and finishes this screen.
     */
    private void OneOrderNoPayDialog(String errValue) {
        final PrerogativeDialog dialog = new PrerogativeDialog(mContext);
        dialog.setTitle(errValue);
        dialog.setNeedCanelBtn(true);//是否需要取消按钮
        dialog.setNeedOkBtn(false);//是否需要确定按钮
        dialog.setCancelText("好的");
        dialog.setOkText("去完成付款");
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item, null));
        dialog.setPrerogativeListener(new PrerogativeListener() {//事件点击监听
            @Override
            public void onClickedCanel() {
                dialog.dismiss();
            }

            @Override
            public void onClickedOk() {
                dialog.dismiss();
                MyPayCouponActivity.jump(mContext);
                PayCouponMakeSureOrderAcitvity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * 取消优惠券的购买
     */
    private void canelPurchase() {

        // Labels are swapped against the callbacks: the cancel button, labelled "确定", abandons the
        // purchase by finishing the activity, while the OK button, labelled "我再想想", only dismisses
        // the dialog.
        final PrerogativeDialog dialog = new PrerogativeDialog(mContext);
        dialog.setTitle("特权机会难得，确定要放弃吗？");
        dialog.setNeedCanelBtn(true);//是否需要取消按钮
        dialog.setNeedOkBtn(true);//是否需要确定按钮
        dialog.setCancelText("确定");
        dialog.setOkText("我再想想");
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item, null));
        dialog.setPrerogativeListener(new PrerogativeListener() {//事件点击监听
            @Override
            public void onClickedCanel() {
                PayCouponMakeSureOrderAcitvity.this.finish();
                dialog.dismiss();
            }

            @Override
            public void onClickedOk() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
