/*
 * Shows the confirm-order screen for a deposit item: the launcher packs the item, the chosen time
 * and address, the booth and the per-person limit into the intent, parseIntent reads them back,
 * and initView with initGoodsView fills the item row, the deposit labels and the quantity picker.
 * Each quantity change recomputes the subtotal and amount due through statisticalPrice, and a tap
 * on the pay button sends createCouponOrder with the current buyAmount. A returned order number
 * moves the user on to SelectMethodPaymentActivity with the time, address and booth, while a
 * refused order opens one of two dialogs. The buyer can also switch account by mobile code;
 * onEvent refreshes the shown phone number on LoginEvent and closes the screen on PaySuccessEvent.
 */
package com.telravo.chinesehome.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.event.release.pay.PaySuccessEvent;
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
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.AlertUtil;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.NumCalcUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.base.widget.view.dialog.PrerogativeDialog;
import com.telravo.chinesehome.library.base.widget.view.dialog.PrerogativeListener;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.user.bean.PayCouponWrap;
import com.telravo.chinesehome.library.domain.user.bean.PrerogativeInfo;
import com.telravo.chinesehome.user.activity.privilege.MyDepositOrderActivity;
import com.telravo.chinesehome.widget.AmountView;
import com.telravo.chinesehome.widget.ReLoginDialog;
import com.telravo.chinesehome.widget.listener.ReLoginListener;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 定金商品确认订单界面
 * Class DopositGoodsMakeSureOrderActivity.java
 *
 */

public class DopositGoodsMakeSureOrderActivity extends BaseActivity {

    /**
     * Bound by findViewById in initView; every later method assumes that binding has already run.
     */
    private ImageView img_close;
    private TextView tv_to_pay;
    private TextView tv_change_user;
    private TextView tv_mobile;
    private LinearLayout ll_goods_parent;
    private TextView tv_real_pay;
    private TextView tv_earnest;
    private TextView tv_subtotal;
    private TextView tv_activity_item;
    private TextView tv_buycount;

    private double total_price = 0;
    /**
     * Taken from the intent and passed on unchanged to SelectMethodPaymentActivity once an order
     * number comes back; it stays null if the launcher passed null.
     */
    private String userTimeAddress = null;//用户挑选的时间和地址
    private String supplierBooth = null;//用户选择的展位
    /**
     * Quantity chosen in the AmountView. It starts at 1 to match the picker's initial amount and
     * is sent as a string in the order request.
     */
    private int buyAmount = 1;

    /**
     * Read from the intent in parseIntent. initGoodsView dereferences it without a null check, so
     * the screen must be started with an item, as navigate does.
     */
    PrerogativeInfo mPrerogativeInfo;//商品

    /**
     * Bundle keys shared by navigate and parseIntent; each value must be written and read under
     * the same key.
     */
    public static final String PREROGATIVEINFO_FLAG = "PREROGATIVEINFO_FLAG";
    public static final String USER_TIME_ADDRESS_FLAG = "USER_TIME_ADDRESS_FLAG";
    public static final String BOTH_FLAG = "BOTH_FLAG";
    public static final String LIMIT_BUY_COUNT_FLAG = "LIMIT_BUY_COUNT_FLAG";
    public static final String STOCK_COUNT_FLAG = "STOCK_COUNT_FLAG";

    /* 每人限购数量 */
    private int limit_buy_count;
    /* 库存数量 */
    private int stock_count;

    private LinearLayout li_is_earnest_can_expansion;

    private AmountView mAmountView;

    /**
     * Starts this screen. The item and both strings are stored with putSerializable and read back
     * with getSerializableExtra, and the two counts are stored as ints.
     */
    public static void navigate(Context context, PrerogativeInfo PrerogativeInfo, String userTimeAddress, String both
            , int limit_buy_count, int stock_count) {
        Intent intent = new Intent(context, DopositGoodsMakeSureOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PREROGATIVEINFO_FLAG, PrerogativeInfo);
        bundle.putSerializable(USER_TIME_ADDRESS_FLAG, userTimeAddress);
        bundle.putSerializable(BOTH_FLAG, both);
        bundle.putInt(LIMIT_BUY_COUNT_FLAG, limit_buy_count);
        bundle.putInt(STOCK_COUNT_FLAG, stock_count);
        intent.putExtras(bundle);
        context.startActivity(intent);


    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing extra yields null for the item and for both strings, while both counts fall
        // back to 1.
        mPrerogativeInfo = (PrerogativeInfo) intent.getSerializableExtra(PREROGATIVEINFO_FLAG);
        userTimeAddress = (String) intent.getSerializableExtra(USER_TIME_ADDRESS_FLAG);
        supplierBooth = (String) intent.getSerializableExtra(BOTH_FLAG);
        limit_buy_count = intent.getIntExtra(LIMIT_BUY_COUNT_FLAG, 1);
        stock_count = intent.getIntExtra(STOCK_COUNT_FLAG, 1);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        img_close = (ImageView) findViewById(R.id.img_close);
        tv_to_pay = (TextView) findViewById(R.id.tv_to_pay);
        tv_change_user = (TextView) findViewById(R.id.tv_change_user);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        ll_goods_parent = (LinearLayout) findViewById(R.id.ll_goods_parent);
        tv_real_pay = (TextView) findViewById(R.id.tv_real_pay);
        tv_earnest = (TextView) findViewById(R.id.tv_earnest);
        tv_subtotal = (TextView) findViewById(R.id.tv_subtotal);
        tv_activity_item = (TextView) findViewById(R.id.tv_activity_item);
        tv_buycount = (TextView) findViewById(R.id.tv_buycount);
        li_is_earnest_can_expansion = (LinearLayout) findViewById(R.id.li_is_earnest_can_expansion);
        mAmountView = (AmountView) findViewById(R.id.view_good_buycount);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                canelPurchase();
            }
        });


        tv_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Navigator.navigate(mContext,null, SelectMethodPaymentActivity.class, false);
            }
        });

        tv_change_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeLoginUser();
            }
        });


        // The phone number is read once here. onEvent rewrites this text after a login, so it
        // follows an account switch.
        tv_mobile.setText("买家手机号码    " + UserManager.getUser(mContext).getMobile());

        initGoodsView();

    }

    /**
     * 初始化商品详情数据
     */
    private void initGoodsView() {

        // Clears the container first, so a repeated call shows a single item row instead of
        // stacking copies.
        ll_goods_parent.removeAllViews();

        View view = getLayoutInflater().inflate(R.layout.item_doposit_goods, null);

        TextView item_tv_goods_desc = (TextView) view.findViewById(R.id.item_tv_goods_desc);
        TextView item_tv_goods_price = (TextView) view.findViewById(R.id.item_tv_goods_price);
        TextView item_tv_goods_num = (TextView) view.findViewById(R.id.item_tv_goods_num);
        ScaleImageView simpledraweeview_goods_img = (ScaleImageView) view.findViewById(R.id.simpledraweeview_goods_img);
        TextView item_tv_deposit_arrived = (TextView) view.findViewById(R.id.item_tv_deposit_arrived);

        item_tv_goods_desc.setText(StringUtil.getNotNullString(mPrerogativeInfo.getPrerogative_name()));
        item_tv_goods_price.setText(StringUtil.getNotNullString(mPrerogativeInfo.getExclusive_price())
                + mPrerogativeInfo.getPrice_unit());
        // The row's own quantity and deposit labels are filled but hidden. The quantity is shown
        // by the AmountView, and the deposit text is shown through tv_activity_item instead.
        item_tv_goods_num.setText("x" + 1);
        item_tv_goods_num.setVisibility(View.GONE);
        // %.2f always prints two decimals, so a deposit of 50 reads "50.00".
        item_tv_deposit_arrived.setText("(订金￥" + String.format("%.2f", mPrerogativeInfo.getEarnest()) + "抵￥" + StringUtil.getNotNullString(mPrerogativeInfo.getEarnest_worth_amount()) + ")");
        item_tv_deposit_arrived.setVisibility(View.GONE);
        GlideUtil.loadImage(simpledraweeview_goods_img, mPrerogativeInfo.getImage_url());

        ll_goods_parent.addView(view);

        tv_buycount.setText("每人限购" + limit_buy_count + "件");
        // The picker receives the per-person limit, not stock_count, as its goods storage, and it
        // starts at 1.
        mAmountView.setGoods_storage(limit_buy_count);
        mAmountView.setGoods_amount(1);

        // Each change stores the new amount and recomputes both totals. The amount becomes a
        // string here and is parsed back to a double in statisticalPrice, so 3 turns into "3" and
        // then 3.0.
        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                buyAmount = amount;
                statisticalPrice(mPrerogativeInfo.getEarnest(), "" + buyAmount);
            }
        });

        tv_earnest.setText("￥" + String.format("%.2f", mPrerogativeInfo.getEarnest()));
        // The worth amount is printed as plain text.
        tv_activity_item.setText("(订金￥" + String.format("%.2f", mPrerogativeInfo.getEarnest()) +
                "抵￥" + StringUtil.getNotNullString(mPrerogativeInfo.getEarnest_worth_amount()) + ")");
        // The expansion row is shown only for items whose deposit can expand; otherwise GONE
        // removes it from the layout.
        if (mPrerogativeInfo.isEarnestCanExpansion()) {
            li_is_earnest_can_expansion.setVisibility(View.VISIBLE);
        } else {
            li_is_earnest_can_expansion.setVisibility(View.GONE);
        }

        // A tap on the pay button goes through createCouponOrder, which reads buyAmount as it
        // stands at tap time.
        tv_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCouponOrder();
            }
        });


        // Fills both totals once for the starting quantity, before the picker has changed.
        statisticalPrice(mPrerogativeInfo.getEarnest(), "" + buyAmount);

    }


    /**
     * Writes one value to both the subtotal and the amount-due labels. The value is what
     * NumCalcUtil.calc returns for the deposit, the parsed quantity and 3. It is printed through
     * Double's own toString, so no %.2f formatting applies here.
     */
    private void statisticalPrice(double price, String buyAmount) {

        Double statisticalPrice = NumCalcUtil.calc(price, Double.parseDouble(buyAmount + ""), 3);
        tv_subtotal.setText("￥" + statisticalPrice);
        tv_real_pay.setText("￥" + statisticalPrice);

    }


    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_doposit_goods_makesure_order;
    }

    /**
     * 切换登陆账号
     */
    private void ChangeLoginUser() {

        // Builds the account-switch dialog. Cancel only closes it, and login sends the mobile
        // number and code to the server.
        final ReLoginDialog dialog = new ReLoginDialog(mContext);
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_relogin_item, null);
        dialog.setView(view1);

        dialog.setReLoginListener(new ReLoginListener() {
            @Override
            public void onClickedCanel() {
                dialog.dismiss();
            }

            @Override
            public void onClickedLogin(String mobile, String certified_code) {
                // The HUD is shown while the request runs and is dismissed on success, on refusal
                // and on error.
                final KProgressHUD mKProgressHUD = new KProgressHUD(mContext);
                mKProgressHUD.show();
                // No cache is used, so a login code is never answered from stored data. The helper
                // shows no loader of its own, which leaves the HUD as the only progress indicator.
                ApiHelper apiHelper = new ApiHelper.Builder()
                        .cachePloy(CachePloy.NONE_CACHE)
                        .loadingType(LoadingType.NO_LOADING)
                        .context(getContext())
                        .build();
                UserRepository userRepository = new UserRepository();
                apiHelper.fetch(userRepository.loginByMobileCode(mobile, certified_code, "1"), "LOGIN", new ApiHelper.OnFetchListener<UserWrap>() {
                    @Override
                    public void onSuccess(UserWrap userWrap) {
                        if (userWrap.isRequestSuccess()) {
                            // Only the first user in the result list is used. It is marked as a
                            // mobile-code login, both on the object and as the manager's last
                            // login type, before login stores it.
                            User mUser = userWrap.getResultList().get(0);
                            mUser.setLogintype("mobilecode");
                            UserManager.getInstance(mContext).setUserLastLoginType(mContext, "mobilecode");
                            UserManager.getInstance(mContext).login(mContext, mUser);
                            mNavigator.callAfterLogin();
                            // The LoginEvent sent here is the one onEvent handles to refresh the
                            // phone number on this screen.
                            HmUtil.sendEvent(new LoginEvent());
                            HmUtil.showToast("登录成功");

                            // After the new user is stored, user messages and release data are
                            // fetched for that user's id.
                            AppUserMessageManager.fetch(mUser.getUser_id());
                            AppUserMessageManager.getUserRealseCase(mContext, mUser.getUser_id());

                            mKProgressHUD.dismiss();
                            dialog.dismiss();
                        } else {
                            // On refusal the dialog stays open so the user can retry, and the
                            // server's reason is shown.
                            HmUtil.showToast(userWrap.getReason());
                        }
                        mKProgressHUD.dismiss();
                    }

                    @Override
                    public void onError(HttpError httpError) {

                        // A toast appears only when the error carries a message; the HUD is closed
                        // either way.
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
    public void onEvent(Object event) {
        super.onEvent(event);

        // A LoginEvent re-reads the current user's mobile number, and a PaySuccessEvent closes
        // this screen.
        if (event != null && event instanceof LoginEvent) {
            tv_mobile.setText("买家手机号码    " + UserManager.getUser(mContext).getMobile());

        } else if (event != null && event instanceof PaySuccessEvent) {
            finishSelf();
        }
    }

    private void createCouponOrder() {

        // Stops before any request when the item is absent or its id is the empty string.
        if (mPrerogativeInfo == null || "".equals(mPrerogativeInfo.getPrerogative_id())) {
            HmUtil.showToast("参数异常");
            return;
        }

        // DIALOG_LOADING makes the helper show its own loader while the order request runs.
        ApiHelper apiHelper = new ApiHelper.Builder()
                .context(mContext)
                .loadingType(LoadingType.DIALOG_LOADING)
                .build();
        UserApiService userApiService = ApiServiceFactory.create(UserApiService.class);
        // The quantity goes first as a string, for example "2". The item id and the app user id
        // come from the intent and from UserManager, and the rest are fixed values.
        apiHelper.fetch(userApiService.createCouponOrder("" + buyAmount, "APP", "1",
                        mPrerogativeInfo.getPrerogative_id(), "app", "app", UserManager.getAppUserId(mContext)),
                "", new ApiHelper.OnFetchListener<PayCouponWrap>() {
                    @Override
                    public void onSuccess(PayCouponWrap data) {

                        // The user moves on to payment only when the request succeeded and an
                        // order number came back. The "1" sent with it matches the value used for
                        // the deposit order list.
                        if (data.isRequestSuccess() && data.getInfoMap().getOrderNum() != null) {
                            SelectMethodPaymentActivity.navigate(mContext, data.getInfoMap().getOrderNum(), userTimeAddress, supplierBooth, "1");
                        } else {

                            // Error code "2" opens the unpaid-order dialog. Any other refusal
                            // shows the server's reason in the generic not-on-sale dialog.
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
                        // Network or server errors are only reported as a toast, and the user
                        // stays on this screen.
                        HmUtil.showToast(httpError.getErrorMessage());
                    }

                });
    }

    /**
     * 已经有了一个未支付订单的Dialog
     */
    private void OneOrderNoPayDialog(String errValue) {
        // Titled with the server's reason. Only the cancel button, labelled "好的", is enabled, and
        // it just closes the dialog.
        final PrerogativeDialog dialog2 = new PrerogativeDialog(mContext);
        dialog2.setTitle(errValue);
        dialog2.setNeedCanelBtn(true);
        dialog2.setNeedOkBtn(false);
        dialog2.setCancelText("好的");
        dialog2.setOkText("去完成付款");

        View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item, null);
        dialog2.setView(view1);

        dialog2.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                dialog2.dismiss();
            }

            @Override
            public void onClickedOk() {
                dialog2.dismiss();
                // Opens the deposit order list with "1", the same value sent with a new order to
                // payment.
                MyDepositOrderActivity.navigate(mContext, "1");
            }
        });
        dialog2.show();
    }


    private void canelPurchase() {
        // The labels are swapped relative to the callbacks. The cancel button reads "确定" and
        // abandons the purchase, while the ok button reads "我再想想" and keeps the user here.
        final PrerogativeDialog dialog3 = new PrerogativeDialog(mContext);
        dialog3.setTitle("特权机会难得，确定要放弃吗？");
        dialog3.setNeedCanelBtn(true);
        dialog3.setNeedOkBtn(true);
        dialog3.setCancelText("确定");
        dialog3.setOkText("我再想想");

        View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item, null);
        dialog3.setView(view1);

        dialog3.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                // finish closes the activity, and the dialog is dismissed right after.
                finish();
                dialog3.dismiss();

            }

            @Override
            public void onClickedOk() {
                dialog3.dismiss();
            }
        });
        dialog3.show();
    }

}
