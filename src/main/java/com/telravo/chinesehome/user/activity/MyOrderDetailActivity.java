/*
 * Shows one order's details on a scrolling screen and lets the user pay for it, cancel it, redeem
 * points against it or open its comments. The order number and a type flag come from the launch
 * extras. initView binds the views, then fetches either a decoration order or a building-materials
 * order; the success callback stores the first returned Order in saleOrderity and renders it. The
 * pay button, cancel dialog, points watcher and comment link all read that shared saleOrderity, so
 * each of them depends on a load having succeeded first. A RefreshMyOrderDetailEvent repeats the
 * same fetch and redraws the screen.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.RefreshMyOrderDetailEvent;
import com.telravo.chinesehome.library.base.event.RefreshOrderListEvent;
import com.telravo.chinesehome.library.base.event.UpateOrderListEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.NumCalcUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.base.widget.view.dialog.PhoneCallDialog;
import com.telravo.chinesehome.library.data.order.repository.OrderApiService;
import com.telravo.chinesehome.library.domain.user.bean.Order;
import com.telravo.chinesehome.library.domain.user.bean.OrderWrap;
import com.telravo.chinesehome.library.domain.user.bean.PaymentWrap;
import com.telravo.chinesehome.library.domain.user.bean.PrivilegeEearnest;
import com.telravo.chinesehome.library.domain.user.bean.Salegoodsity;
import com.telravo.chinesehome.library.domain.user.bean.Specs;
import com.telravo.chinesehome.library.domain.user.bean.Used_counpons;
import com.telravo.chinesehome.user.base.UserMessageManager;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyOrderDetailActivity extends BaseActivity {

    /**
     * Value of the ORDER_TYPE extra, and of an order's biz_order_type, that selects the decoration
     * fetch and layout. Any other value, including null, takes the building-materials path.
     */
    private final String DECORATE_ZX = "ZX";

    private int is_verifya = 0;
    /**
     * 订单号
     */
    private String order_num;

    /**
     * Copy of the order's order_type, set in setupOrderDetail. Type 1 with status 2 shows the
     * button to pay the rest; type 2 with status 1 opens the discounts and points section.
     */
    private int ordertype;

    /**
     * Goods type of the first product, read in setupOrderDetail. It keeps its last value when the
     * product list is missing or empty, because that exception is swallowed. A value of 3 skips
     * setFavourablePrice.
     */
    private int goodtype = 1;
    List<Salegoodsity> goodsdata = new ArrayList<>();
    /**
     * Filled by setupBase; when empty, the paper order number row is hidden.
     */
    private String sub_order_num;//纸质订单号
    /**
     * Server id of the order, assigned only in setupOrderDetail, so it stays null on the
     * decoration path. cancelOrder sends it as the id to cancel.
     */
    private String order_id = null;

    private static final int GET_PAYMENT = 3;
    private static final int ORDERMODIFYSCORE = 4;
    private int showtype = 2;

    private String dynamic_code;


    private Button lineitem_undo_btn, lineitem_zhifu_yk_btn;
    /**
     * Text button on the right of the toolbar, taken from the toolbar in initToolbar. initLayout
     * attaches its click handler, so initToolbar must run before initView. showCommentsBtn decides
     * whether it offers writing or viewing comments.
     */
    private TextView tv_right;
    private ScrollView scrollView;
    private TextView mtv_lineitem_ddh;
    private TextView orderpaper_nums;
    private TextView detail_supplier_tel;
    private LinearLayout ll_goods_cell;
    private ListView lineitem_lisyview;
    private TextView mtv_lineitem_jyzt;
    private TextView mtv_lineitem_topsf;
    private TextView mtv_lineitem_order_time;

    private RelativeLayout mrl_address_ad;
    private TextView mtv_lineitem_shr;
    private TextView mtv_lineitem_dh;
    private TextView mtv_lineitem_dz;

    private TextView mtv_lineitem_zjsj;
    private TextView mtv_lineitem_zjtj;
    private TextView mtv_lineitem_zjzk;
    private TextView mtv_lineitem_earnest;//定金
    private TextView mtv_lineitem_integral;
    private TextView mtv_lineitem_couponvalue;
    private LinearLayout leave_words_ll;
    private TextView mtv_lineitem_messgaes;
    private LinearLayout mll_lineitem_yzm;
    private TextView mtv_lineitem_yzm;
    private TextView mtv_lineitem_yzmmsg;
    private TextView mtv_lineitem_zjsf;

    private RelativeLayout lineitem_bottm_payed_rl;    //已支付金额，所有支付完成
    private TextView lineitem_bottm_tv;
    private TextView mtv_lineitem_dbsf;
    private RelativeLayout mrl_lineitem_zjsf;
    private RelativeLayout mrl_lineitem_bottm_fk;

    private TextView lineitem_order_goods_prices_tj;
    private LinearLayout lineitem_order_paytype_ll;
    private TextView lineitem_order_paytype_value;
    private TextView lineitem_order_paytip;


    private LinearLayout preferential_coupon_ll;
    private TextView preferential_coupon_title;
    private TextView preferential_merchants_coupon_title;
    private LinearLayout preferential_integral_ll;
    private TextView canuse_integral_tv;
    /**
     * Order currently shown, replaced on each successful load. It is null until the first load
     * succeeds, and a reload with an empty or failed result leaves it unchanged.
     */
    private Order saleOrderity;
    private LinearLayout building_materials_order_ll;
    private LinearLayout decorate_order_ll;

    private LinearLayout used_scroe_with_edit;
    private LinearLayout decorate_realname_tel_ll;
    private LinearLayout bm_realname_tel_ll;
    private TextView decorate_realname_tel_tv, createorder_time;
    private TextView decorate_order_complany_name_tv, decorate_order_village_name, decorate_order_area,
            decorate_order_type, decorate_order_contract;
    private LinearLayout preferential_ll;

    private EditText preferential_integral_input;
    private TextView lineitem_statzk_platform_tv;
    private TextView lineitem_statzk_merchants_tv;
    private TextView lineitem_deposit_deduction_tv;
    private RelativeLayout rl_progressbar;
    private TextView deduction_tv;
    private TextView used_scroe_tv;

    /**
     * Recomputes the points deduction and the amount due each time the points field changes. When
     * the input is over a limit, it writes the clamped value back into the same field, which fires
     * this watcher again with that value.
     */
    private TextWatcher inputIntegralWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Reads the field directly rather than s; both hold the same text at this point.
            String str = preferential_integral_input.getText().toString();

            // An empty field means no points are used, so the full payable amount is shown.
            if ("".equals(str)) {
                deduction_tv.setText("抵扣0元");
                mtv_lineitem_dbsf.setText("￥" + saleOrderity.getPayable_amount());
                return;
            }

            try {
                // Decimal input such as 150.5 is accepted. Text that is not a number, such as a
                // lone minus sign, throws and lands in the catch below.
                double inputInttegral = Double.parseDouble(str);

                // Largest number of points this order can take, derived from the payable amount
                // and 100.0 by NumCalcUtil in mode 3. setupOrderDetail computes its cap the same
                // way.
                double maxUseIntetegral = NumCalcUtil.calc(saleOrderity.getPayable_amount(), 100.0, 3);

                // The balance is checked before the order cap, and each clamp re-runs the watcher.
                // Example with balance 500, cap 300 and input 800: the field becomes 500, the next
                // run sees 500 over the cap and sets 300, and the third run reaches the else
                // branch and shows the deduction. The int cast truncates, so 120.7 would be
                // written back as 120.
                if (inputInttegral > inttegral) {
                    HmUtil.showToast("输入的积分不能大于可用积分");
                    preferential_integral_input.setText(((int) inttegral) + "");
                } else if (inputInttegral > maxUseIntetegral) {
                    HmUtil.showToast("本次最多可使用" + (int) maxUseIntetegral + "积分");
                    preferential_integral_input.setText(((int) maxUseIntetegral) + "");
                } else {
                    // Turns the accepted points into a yuan amount with mode 4 against 100.0. The
                    // amount due is the payable amount combined with that deduction in mode 2, the
                    // same pairing setupOrderDetail uses when it prefills the field.
                    double dk = NumCalcUtil.calc(inputInttegral, 100.0, 4);
                    deduction_tv.setText("抵扣" + dk + "元");
                    mtv_lineitem_dbsf.setText("￥" + NumCalcUtil.calc(saleOrderity.getPayable_amount(), dk, 2));
                }
            } catch (Exception e) {
                // Any failure falls back to no deduction, the same as an empty field.
                deduction_tv.setText("抵扣0元");
                mtv_lineitem_dbsf.setText("￥" + saleOrderity.getPayable_amount());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The pay button starts a payment only when this is 1. setupOrderDetail sets it to 2 for share
     * orders and to 1 for all others.
     */
    private int submit_type = 1;//分享type
    private String sharetitle = "";
    /**
     * Set to 1 for share orders, read from is_share_orders. It hides the paid amount, turns the
     * bottom button into a share button and skips setFavourablePrice.
     */
    private int is_need_share = 0;
    /**
     * User's available points, read from UserMessageManager in setupOrderDetail. The watcher caps
     * input at its truncated integer value.
     */
    private double inttegral = 0.0;
    /**
     * Both this field and earnest are filled by setFavourablePrice from the order; each row is
     * shown only for a value above zero.
     */
    private double full_pay_money = 0.00;
    private double earnest = 0.00;

    /**
     * Opens this screen. flag is the order number and type is the order kind; passing DECORATE_ZX
     * as type loads a decoration order. parseIntent reads both back from the extras.
     */
    public static void jump(Context ctx, String flag, String type) {
        Bundle mbBundle = new Bundle();
        mbBundle.putString("home_express_pojo_flag", flag);
        mbBundle.putString("ORDER_TYPE", type);
        Navigator.DEFAULT.navigate(ctx, mbBundle, MyOrderDetailActivity.class);
    }

    private String order_type;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_myorder_detail_layout;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Assumes an extras bundle exists, as it does when the screen is started through jump.
        // order_num is only the lookup key here; setupBase later replaces it with the server's
        // order number.
        order_num = intent.getExtras().getString("home_express_pojo_flag");
        order_type = intent.getExtras().getString("ORDER_TYPE");
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setMainTitle("订单详情");
        mToolbar.getRightImage().setVisibility(View.GONE);
        // Kept in a field so that initLayout and showCommentsBtn can drive the comment link.
        tv_right = mToolbar.mTextRightTitle;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Views are bound before the fetch starts so that the asynchronous callback finds them.
        // The fetch choice here matches the one in onEvent.
        initLayout();
        if (DECORATE_ZX.equals(order_type)) {
            loadDecorateData();
        } else {
            loadBuildingMaterialData();
        }

        // This field is assigned after the fetch has started. The render code that writes to it
        // relies on the network callback arriving after initView returns.
        preferential_integral_input = (EditText) findViewById(R.id.preferential_integral_input);

        // 防止scrollview滑动冲突
        preferential_integral_input.setOnTouchListener(new View.OnTouchListener() {
            // Asking the parent not to intercept lets the field handle drags itself inside the
            // ScrollView. Returning false keeps the normal touch handling for focus and the
            // cursor.
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Attached once, here. Every later setText on the field, including the prefill in
        // setupOrderDetail, also runs the watcher.
        preferential_integral_input.addTextChangedListener(inputIntegralWatcher);


        lineitem_zhifu_yk_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the regular payment mode acts. order_num comes from the extras or, after a
                // regular building-materials render, from the server via setupBase.
                if (submit_type == 1) {
                    if (order_num != null) {
                        getPayMent(order_num, saleOrderity);
                    }
                } else if (submit_type == 2) {
                }
            }
        });

        lineitem_undo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation dialog. The cancel request is sent only from the confirm action,
                // with the order_id set by the last building-materials render.
                SweetAlertDialog pDialog = new SweetAlertDialog(mContext);
                pDialog.setTitle("提示");
                pDialog.setConfirmText("确认");
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        cancelOrder(mContext, order_id);
                        pDialog.dismissWithAnimation();
                    }
                });
                pDialog.setCancelText("取消");
                pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        pDialog.dismissWithAnimation();
                    }
                });
                pDialog.show();
            }
        });
    }


    /**
     * Asks the server whether the order still needs paying and routes on the answer. is_need_pay 0
     * refreshes the order list and opens the success screen. Any other value passes the returned
     * amount, notify URL and serial number to the payment screen.
     */
    private void getPayMent(String order_number, Order order) {
        ApiHelper.Builder builder = new ApiHelper.Builder();
        // The payment call uses a blocking loading dialog and no cache. Order numbers are passed
        // as a hand-built JSON array, so order A123 becomes ["A123"]; the other two arguments are
        // fixed strings passed as they are.
        builder.context(mContext)
                .loadingType(LoadingType.DIALOG_LOADING)
                .loadingTip("加载中...")
                .cachePloy(CachePloy.NONE_CACHE)
                .build()
                .fetch(ApiServiceFactory.create(OrderApiService.class)
                        .payment(UserManager.getAppUserId(mContext), "4", "JB", "[\"" + order.getOrder_num() + "\"]"),
                        "order_payment",
                        new ApiHelper.OnFetchListener<PaymentWrap>() {
                            @Override
                            public void onSuccess(PaymentWrap result) {
                                // A failed or empty response is dropped without a message; only
                                // transport errors reach onError.
                                if (result == null || !result.isRequestSuccess()) {
                                    return;
                                }
                                int payment = result.getInfoMap().getIs_need_pay();//是否需要去支付0,不需要，1需要
                                Bundle bundle = new Bundle();
                                // The whole order is handed under this key to whichever screen
                                // opens next.
                                bundle.putSerializable("order_info_flag", order);
                                if (payment == 0) {
                                    postOrderListRefreseEvent();
                                    Intent comfirminit = new Intent();
                                    comfirminit.setClass(MyOrderDetailActivity.this, PaySuccessActivity.class);
                                    comfirminit.putExtras(bundle);
                                    startActivity(comfirminit);
                                    finish();
                                } else {

                                    // All three values are needed to start the payment screen. If
                                    // any is missing, the server's reason text is shown and this
                                    // screen stays open.
                                    if (TextUtils.isEmpty(result.getInfoMap().getAmount())
                                            || TextUtils.isEmpty(result.getInfoMap().getNotify_url())
                                            || TextUtils.isEmpty(result.getInfoMap().getSerial_number())) {
                                        HmUtil.showToast(result.getInfoMap().getReason());
                                        return;
                                    }

                                    String amounts = result.getInfoMap().getAmount();
                                    String notify_url = result.getInfoMap().getNotify_url();
                                    String serial_number = result.getInfoMap().getSerial_number();

                                    Intent intent = new Intent(MyOrderDetailActivity.this, SaleConfirmActivity.class);//支付界面
                                    intent.putExtra("confrimfromid", 1);
                                    intent.putExtra("amount", amounts);
                                    intent.putExtra("notify_url", notify_url);
                                    intent.putExtra("serial_number", serial_number);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // Reads the field saleOrderity rather than the parameter; from
                                    // the pay button both are the same object. The detail screen
                                    // stays open for orders the user has already confirmed, and
                                    // closes for all others.
                                    if (saleOrderity.getIs_user_confirm() != 1) {
                                        finishSelf();
                                    }
                                }

                            }

                            @Override
                            public void onError(HttpError error) {
                                HmUtil.showToast(error.getErrorMessage());
                            }
                        });
    }

    /**
     * Asks the order list to reload, used after a payment that needed no further step.
     */
    public void postOrderListRefreseEvent() {
        HmUtil.sendEvent(new RefreshOrderListEvent());
    }

    /**
     * 取消订单
     */
    public void cancelOrder(Context context, String order_id) {

        // Sends the cancel request for order_id with the user's id, under a blocking dialog. The
        // text after the call is passed to ApiHelper as its second argument. On success the list
        // receives an UpateOrderListEvent and this screen closes; a result that is not a success
        // is dropped silently.
        ApiHelper.Builder builder = new ApiHelper.Builder();
        builder.context(context)
                .loadingTip("订单取消中...")
                .loadingType(LoadingType.DIALOG_LOADING)
                .cachePloy(CachePloy.NONE_CACHE)
                .build()
                .fetch(ApiServiceFactory.create(OrderApiService.class)
                        .cancelOrder(UserManager.getAppUserId(context), order_id), "/order//order/v1.0/cancel",
                        new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onSuccess(BaseBeanWrap result) {
                                if (result == null || !result.isRequestSuccess()) {
                                    return;
                                }
                                HmUtil.showToast("订单取消成功");
                                HmUtil.sendEvent(new UpateOrderListEvent());
                                finishSelf();
                            }

                            @Override
                            public void onError(HttpError error) {
                                HmUtil.showToast(error.getErrorMessage());
                            }
                        });

    }

    /**
     * 获取控件
     */
    private void initLayout() {
        // Binds every view the render methods use. It must run before any load callback touches
        // them.
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        mtv_lineitem_ddh = (TextView) findViewById(R.id.linoitem_orderid_tv);
        ll_goods_cell = (LinearLayout) findViewById(R.id.ll_goods_cell);
        mtv_lineitem_jyzt = (TextView) findViewById(R.id.lineitem_state_tv);
        mtv_lineitem_topsf = (TextView) findViewById(R.id.linoitem_ordersf_tv);
        orderpaper_nums = (TextView) findViewById(R.id.orderpaper_nums);
        mtv_lineitem_order_time = (TextView) findViewById(R.id.lineitem_order_time);

        createorder_time = (TextView) findViewById(R.id.createorder_time);


        mrl_address_ad = (RelativeLayout) findViewById(R.id.lineitem_address_rl);
        mtv_lineitem_shr = (TextView) findViewById(R.id.lineitem_add_name_tv);
        mtv_lineitem_dh = (TextView) findViewById(R.id.lineitem_add_phone_tv);
        mtv_lineitem_dz = (TextView) findViewById(R.id.lineitem_addr_tv);
        mtv_lineitem_zjsj = (TextView) findViewById(R.id.lineitem_spmerchant_tv);
        mtv_lineitem_zjtj = (TextView) findViewById(R.id.lineitem_stats_tv);
        mtv_lineitem_zjzk = (TextView) findViewById(R.id.lineitem_statzk_tv);
        mtv_lineitem_integral = (TextView) findViewById(R.id.lineitem_integral_tv);
        mtv_lineitem_couponvalue = (TextView) findViewById(R.id.lineitem_couponvalue_tv);
        mtv_lineitem_earnest = (TextView) findViewById(R.id.lineitem_earnest_tv);
        detail_supplier_tel = (TextView) findViewById(R.id.detail_supplier_tel);
        leave_words_ll = (LinearLayout) findViewById(R.id.leave_words_ll);
        mtv_lineitem_messgaes = (TextView) findViewById(R.id.order_messages);
        mll_lineitem_yzm = (LinearLayout) findViewById(R.id.lineitem_yzm_ll);
        mtv_lineitem_yzm = (TextView) findViewById(R.id.lineitem_yzm_tv);
        mtv_lineitem_yzmmsg = (TextView) findViewById(R.id.lineitem_yzmmsg_tv);

        mrl_lineitem_bottm_fk = (RelativeLayout) findViewById(R.id.lineitem_bottm_rl);
        lineitem_bottm_payed_rl = (RelativeLayout) findViewById(R.id.lineitem_bottm_payed_rl);
        lineitem_bottm_tv = (TextView) findViewById(R.id.lineitem_bottm_tv);

        mtv_lineitem_dbsf = (TextView) findViewById(R.id.lineitem_bottmsf_tv);
        lineitem_zhifu_yk_btn = (Button) findViewById(R.id.lineitem_zhifu_yk_btn);
        lineitem_undo_btn = (Button) findViewById(R.id.lineitem_undo_btn);

        lineitem_order_paytype_value = (TextView) findViewById(R.id.lineitem_order_paytype_value);
        lineitem_order_goods_prices_tj = (TextView) findViewById(R.id.lineitem_order_goods_prices_tj);
        lineitem_order_paytype_ll = (LinearLayout) findViewById(R.id.lineitem_order_paytype_ll);
        lineitem_order_paytip = (TextView) findViewById(R.id.lineitem_order_paytip);

        canuse_integral_tv = (TextView) findViewById(R.id.canuse_integral_tv);
        preferential_ll = (LinearLayout) findViewById(R.id.preferential_ll);

        canuse_integral_tv = (TextView) findViewById(R.id.canuse_integral_tv);

        deduction_tv = (TextView) findViewById(R.id.deduction_tv);
        used_scroe_tv = (TextView) findViewById(R.id.used_scroe_tv);

        used_scroe_with_edit = (LinearLayout) findViewById(R.id.used_scroe_with_edit);

        preferential_coupon_title = (TextView) findViewById(R.id.preferential_coupon_title);
        preferential_merchants_coupon_title = (TextView) findViewById(R.id.preferential_merchants_coupon_title);
        preferential_coupon_ll = (LinearLayout) findViewById(R.id.preferential_coupon_ll);
        preferential_integral_ll = (LinearLayout) findViewById(R.id.preferential_integral_ll);


        decorate_order_ll = (LinearLayout) findViewById(R.id.decorate_order_ll);
        building_materials_order_ll = (LinearLayout) findViewById(R.id.building_materials_order_ll);

        decorate_order_complany_name_tv = (TextView) findViewById(R.id.decorate_order_complany_name_tv);
        decorate_order_village_name = (TextView) findViewById(R.id.decorate_order_village_name);
        decorate_order_area = (TextView) findViewById(R.id.decorate_order_area);
        decorate_order_type = (TextView) findViewById(R.id.decorate_order_type);
        decorate_order_contract = (TextView) findViewById(R.id.decorate_order_contract);

        decorate_realname_tel_ll = (LinearLayout) findViewById(R.id.decorate_realname_tel_ll);

        bm_realname_tel_ll = (LinearLayout) findViewById(R.id.bm_realname_tel_ll);
        decorate_realname_tel_tv = (TextView) findViewById(R.id.decorate_realname_tel_tv);
        lineitem_statzk_platform_tv = (TextView) findViewById(R.id.lineitem_statzk_platform_tv);
        lineitem_statzk_merchants_tv = (TextView) findViewById(R.id.lineitem_statzk_merchants_tv);
        lineitem_deposit_deduction_tv = (TextView) findViewById(R.id.lineitem_deposit_deduction_tv);

        // Opens the comments flow for the loaded order. It needs saleOrderity, and showCommentsBtn
        // reveals the link only after a load.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("my_order_flag", saleOrderity);

                String type;
                // Decoration orders, ZX and ZX_SESSION alike, use comment type 3; all other orders
                // use type 2.
                if (DECORATE_ZX.equals(saleOrderity.getBiz_order_type())) {
                    type = "3";
                } else if ("ZX_SESSION".equals(saleOrderity.getBiz_order_type())) {
                    type = "3";
                } else {
                    type = "2";
                }
                // A positive comment count opens the existing comments list and passes the count.
                // Otherwise the publish screen opens and also receives the order time and the
                // venue city.
                if (saleOrderity != null && saleOrderity.getOrder_comment_count() > 0) {

                    bundle.putString("comment_type_flag", type);
                    bundle.putString("comment_source_id", saleOrderity.getId());
                    bundle.putString("comment_shop_id", saleOrderity.getShop_id() + "");
                    bundle.putInt("comment_nums", saleOrderity.getOrder_comment_count());
                    bundle.putString("biz_order_type", saleOrderity.getBiz_order_type());

                    Navigator.DEFAULT.navigate(mContext, bundle, MyCommentsActivity.class);
                } else {

                    bundle.putString("comment_type_flag", type);
                    bundle.putString("comment_source_id", saleOrderity.getId());
                    bundle.putString("comment_shop_id", saleOrderity.getShop_id() + "");
                    bundle.putString("comment_order_time", saleOrderity.getCreate_time());
                    bundle.putString("biz_order_type", saleOrderity.getBiz_order_type());

                    bundle.putInt("comment_city_id", saleOrderity.getVenue_cityid());

                    Navigator.DEFAULT.navigate(mContext, bundle, PublishCommentsActivity.class);
                }
            }
        });
    }


    /**
     * Fills the header shared by both order kinds: order number, paper order number, supplier
     * phone and address. It overwrites order_num with the server's value, which the pay button and
     * reloads then use.
     */
    private void setupBase() {
        order_num = saleOrderity.getOrder_num(); //订单号
        mtv_lineitem_ddh.setText("订单号：" + order_num);
        sub_order_num = HmUtil.getStr(saleOrderity.getSub_order_num()); //纸质订单号
        if (TextUtils.isEmpty(sub_order_num)) {
            orderpaper_nums.setVisibility(View.GONE);
        } else {
            orderpaper_nums.setText("纸质订单号：" + sub_order_num);
            orderpaper_nums.setVisibility(View.VISIBLE);
        }
        final String sup_tel = HmUtil.getStr(saleOrderity.getSupplier_tel()); //商户电话

        // The phone row is only ever made visible here, never hidden, so an empty phone leaves it
        // as the layout sets it.
        if (!StringUtils.isEmpty(sup_tel)) {
            detail_supplier_tel.setVisibility(View.VISIBLE);
            detail_supplier_tel.setText("商户电话：" + sup_tel);
        }

        setAddress();//设置地址信息

        // A tap opens a call dialog for the number captured above. The handler is attached even
        // when the number is empty.
        RxViewUtil.setClick(detail_supplier_tel, view -> {
            PhoneCallDialog phonecallDialog = new PhoneCallDialog(mContext);
            phonecallDialog.setPhoneNumber(sup_tel);
            phonecallDialog.setView(LayoutInflater.from(mContext).inflate(R.layout.phone_call_dialog_layout, null));
            phonecallDialog.show();
        });
    }

    /**
     * 塞地址
     */
    private void setAddress() {
        // The whole address block depends on a receiver name; without one, nothing here changes.
        // If there is a name but no address, the address line is set blank.
        if (!TextUtils.isEmpty(saleOrderity.getReceiver_name())) {
            mrl_address_ad.setVisibility(View.VISIBLE);
            mtv_lineitem_shr.setText("收货人：" + saleOrderity.getReceiver_name());  //收货人
            mtv_lineitem_dh.setText("电话：" + saleOrderity.getBuyer_tel());  //buyer_tel
            if (TextUtils.isEmpty(saleOrderity.getReceiver_address())) {
                mtv_lineitem_dz.setText("");
            } else {
                mtv_lineitem_dz.setText("地址：" + saleOrderity.getReceiver_address()); //地址
            }
        }
    }

    /**
     * 装修订单详情.
     */
    private void setupOrderDecorateDetail() {

        // Decoration orders share the header with building orders but swap which detail container
        // and which contact row are shown.
        setupBase();//设置基本信息

        building_materials_order_ll.setVisibility(View.GONE);
        decorate_order_ll.setVisibility(View.VISIBLE);

        // 客户信息
        decorate_realname_tel_tv.setText("客户信息：" + HmUtil.getStr(saleOrderity.getReal_name()) + " " + HmUtil.getStr(saleOrderity.getMobile()));
        decorate_realname_tel_ll.setVisibility(View.VISIBLE);

        bm_realname_tel_ll.setVisibility(View.GONE);

        //下单时间
        Date startDate = null;
        // Only the first ten characters of the create time go to HmUtil.TimeStamp2Date, whose text
        // must match this pattern to parse. A create time shorter than ten characters makes
        // substring throw StringIndexOutOfBoundsException.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (saleOrderity.getCreate_time() != null) {
            try {
                startDate = formatter.parse(HmUtil.TimeStamp2Date(saleOrderity.getCreate_time().substring(0, 10)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Shows the time in the same dashed pattern it was parsed with, whereas building
            // orders show dotted dates.
            String order_time = formatter.format(startDate);
            createorder_time.setText("下单时间：" + order_time);
        }

        // 公司名称
        decorate_order_complany_name_tv.setText(HmUtil.getStr(saleOrderity.getShop_name()));
        // 小区名称
        decorate_order_village_name.setText("小区名：" + HmUtil.getStr(saleOrderity.getSubdistrict_name()));

        // 房屋面积
        decorate_order_area.setText("房屋面积：" + HmUtil.getStr(saleOrderity.getArea()) + "平");

        // 装修方式
        decorate_order_type.setText("装修方式：" + HmUtil.getStr(getPacketTypeNameById(saleOrderity.getPacket_type_id())));

        // 合同价款
        decorate_order_contract.setText("合同价款：￥" + HmUtil.getStr(saleOrderity.getContract_amount()));
    }

    /**
     * Looks up the house style name for the packet type id. The id must be a decimal integer
     * string, because Integer.valueOf throws NumberFormatException on null or other text.
     */
    private String getPacketTypeNameById(String id) {
        return ZxCategoryManager.getInstance().getItemNameById("HOUSE_STYLE", Integer.valueOf(id));
    }

    /**
     * 加载装修数据
     */
    private void loadDecorateData() {
        // Fetches the decoration order for the current user and order_num under a blocking dialog
        // with no cache, and renders it on success. Called from initView and again for
        // RefreshMyOrderDetailEvent.
        ApiHelper.Builder builder = new ApiHelper.Builder();
        builder.context(mContext)
                .loadingType(LoadingType.DIALOG_LOADING)
                .cachePloy(CachePloy.NONE_CACHE)
                .build()
                .fetch(ApiServiceFactory.create(OrderApiService.class)
                        .getOrderDecorateDetail(UserManager.getUserIdStr(), "" + order_num),
                        "",
                        new ApiHelper.OnFetchListener<OrderWrap>() {
                            @Override
                            public void onSuccess(OrderWrap result) {

                                if (result != null && result.isRequestSuccess() && !result.isEmpty()) {
                                    // Only the first result is used; an empty result list leaves
                                    // saleOrderity as it was.
                                    saleOrderity = result.getResultList().get(0);
                                }

                                // Checks the field rather than the response, so a failed reload
                                // after an earlier success redraws the order already held instead
                                // of clearing the screen.
                                if (saleOrderity != null) {
                                    setupOrderDecorateDetail();
                                    showrScrollView();
                                    showCommentsBtn();
                                }
                            }

                            @Override
                            public void onError(HttpError error) {
                                HmUtil.showToast(error.getErrorMessage());
                            }
                        });
    }

    /**
     * 加载建材的数据
     */
    private void loadBuildingMaterialData() {
        // Same request flow as loadDecorateData, but against the building-materials endpoint, and
        // the result is rendered through setupOrderDetail.
        ApiHelper.Builder builder = new ApiHelper.Builder();
        builder.context(mContext)
                .loadingType(LoadingType.DIALOG_LOADING)
                .cachePloy(CachePloy.NONE_CACHE)
                .build()
                .fetch(ApiServiceFactory.create(OrderApiService.class)
                        .getOrderBuildingMaterialDetail(UserManager.getUserIdStr(), order_num),
                        "",
                        new ApiHelper.OnFetchListener<OrderWrap>() {
                            @Override
                            public void onSuccess(OrderWrap result) {

                                if (result != null && result.isRequestSuccess() && !result.isEmpty()) {
                                    saleOrderity = result.getResultList().get(0);
                                }

                                // As on the decoration path, an empty or failed reload redraws the
                                // order already held.
                                if (saleOrderity != null) {
                                    setupOrderDetail();
                                    showrScrollView();
                                    showCommentsBtn();
                                }
                            }

                            @Override
                            public void onError(HttpError error) {
                                HmUtil.showToast(error.getErrorMessage());
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the user's message data each time the screen comes back to the foreground.
        // setupOrderDetail reads the points balance from this same manager.
        UserMessageManager.getInstance().fetch();
    }

    /**
     * 建材订单详情.
     */
    private void setupOrderDetail() {
        // Renders a building-materials order. Status, type and share flags are read first. The
        // share or status branch then sets the bottom bar and buttons, and the later payment-type
        // and points blocks can overwrite texts it set, such as the bottom label and the
        // payment-type row.
        building_materials_order_ll.setVisibility(View.VISIBLE);
        decorate_order_ll.setVisibility(View.GONE);
        decorate_realname_tel_ll.setVisibility(View.GONE);

        bm_realname_tel_ll.setVisibility(View.VISIBLE);
        ordertype = HmUtil.getInt(saleOrderity.getOrder_type()); //订单类型 定金预约or全款购买
        int pay_type = saleOrderity.getPay_type(); //1.支持预约，0不支持预约
        // Order status must be a decimal string; anything else throws NumberFormatException here,
        // before any status text is set.
        int statuint = Integer.parseInt(saleOrderity.getOrder_status()); //订单状态
        is_need_share = HmUtil.getInt(saleOrderity.getIs_share_orders());  //是否为分享直购订单
        mtv_lineitem_zjsj.setText(HmUtil.getStr(saleOrderity.getSupplier_name()));  //商户名称
        // A missing product list is swallowed here, and goodtype keeps its earlier value; order_id
        // is assigned before the product lookup.
        try {
            order_id = saleOrderity.getId();
            goodtype = saleOrderity.getProductList().get(0).getGoods_type(); //商品类型
        } catch (Exception e) {
        }
        try {
            // An amount of zero still shows the paid row; share orders never show it.
            if (saleOrderity.getPaid_money() >= 0 && is_need_share == 0) {
                // 已支付
                mtv_lineitem_topsf.setVisibility(View.VISIBLE);
                mtv_lineitem_topsf.setText("已付：￥" + saleOrderity.getPaid_money()); //已支付金额
            }
        } catch (Exception e) {
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        Date orderPayEarnestTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        // The create time must be present and at least ten characters long, because substring runs
        // here without a null check. A parse failure is only logged.
        try {
            startDate = formatter.parse(HmUtil.TimeStamp2Date(saleOrderity.getCreate_time().substring(0, 10)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The full-payment time and the earnest time write the same label. When both exist, the
        // earnest time, written second, is the one left on screen.
        if (saleOrderity.getFull_pay_time() != null) {
            try {
                orderPayEarnestTime = formatter.parse(HmUtil.TimeStamp2Date(saleOrderity.getFull_pay_time().substring(0, 10)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String paytime = sdf.format(orderPayEarnestTime);
            mtv_lineitem_order_time.setText("(" + paytime + ")");
        }
        if (saleOrderity.getEarnest_time() != null) {
            try {
                orderPayEarnestTime = formatter.parse(HmUtil.TimeStamp2Date(saleOrderity.getEarnest_time().substring(0, 10)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String paytime = sdf.format(orderPayEarnestTime);
            mtv_lineitem_order_time.setText("(" + paytime + ")");
        }

        // Building orders show dates with dots, unlike the dashed pattern used for parsing.
        String order_time = sdf.format(startDate);
        createorder_time.setText("下单时间：" + order_time);

        // Share orders get a share button instead of pay or cancel. They never reach the
        // setmessage and setupBase calls in the other branch, so their order number, message and
        // address rows are not filled.
        if (is_need_share == 1) {
            submit_type = 2;
            mrl_lineitem_bottm_fk.setVisibility(View.VISIBLE);
            lineitem_zhifu_yk_btn.setVisibility(View.VISIBLE);
            lineitem_zhifu_yk_btn.setText("分享");

            // Status 0 means closed. Otherwise an empty verify code is read as shared, with
            // is_verify choosing between paid in full and success, and a non-empty code as not yet
            // shared.
            if (statuint == 0) {
                mtv_lineitem_jyzt.setText("交易关闭");
            } else if (TextUtils.isEmpty(HmUtil.getStr(saleOrderity.getVerify_code()))) {
                setVerify();
                if (HmUtil.getInt(saleOrderity.getIs_verify()) == 0) {
                    mtv_lineitem_jyzt.setText("已付全款");
                } else {
                    mtv_lineitem_jyzt.setText("交易成功");
                }
            } else {
                mtv_lineitem_jyzt.setText("未分享");
            }
        } else {
            submit_type = 1;
            // Handles status 0 closed, 1 unpaid (with pay and cancel buttons), 2 earnest paid, 6
            // fully paid, 10 received, 14 finished, 16 timed out and 17 shipped. Any other code
            // leaves the status text unchanged.
            switch (statuint) {
                case 0: //已取消
                    mtv_lineitem_jyzt.setText("交易关闭");
                    break;
                case 1: //1.未支付或者未付全款
                    mrl_lineitem_bottm_fk.setVisibility(View.VISIBLE);
                    lineitem_undo_btn.setVisibility(View.VISIBLE);
                    mtv_lineitem_jyzt.setText("未付款");
                    lineitem_zhifu_yk_btn.setVisibility(View.VISIBLE);
                    lineitem_zhifu_yk_btn.setText("付款");

                    lineitem_bottm_tv.setText("应付：");
                    mtv_lineitem_dbsf.setText("￥" + saleOrderity.getPayable_amount());      //应续尾款
                    break;
                case 2://已支付定金
                    // After an earnest, only order type 1 gets the button to pay the rest; both
                    // types show the paid-amount bar.
                    if (ordertype == 1) {
                        mrl_lineitem_bottm_fk.setVisibility(View.VISIBLE);
                        lineitem_zhifu_yk_btn.setVisibility(View.VISIBLE);
                        mtv_lineitem_jyzt.setText("已付定金");
                        lineitem_bottm_tv.setText("应付：");
                        lineitem_zhifu_yk_btn.setText("付款");
                        mtv_lineitem_dbsf.setText("￥" + saleOrderity.getPayable_amount());      //应续尾款
                    } else {
                        mtv_lineitem_jyzt.setText("已付定金");
                    }
                    lineitem_bottm_payed_rl.setVisibility(View.VISIBLE);
                    break;
                case 6:      //全款已付
                    mtv_lineitem_jyzt.setText("全款已付");
                    lineitem_bottm_payed_rl.setVisibility(View.VISIBLE);
                    break;
                case 10:      //已收货
                    mtv_lineitem_jyzt.setText("已收货");
                    break;
                case 14:      //交易成功
                    mtv_lineitem_jyzt.setText("交易结束(成功)");
                    break;
                case 16:      //订单超时
                    mtv_lineitem_jyzt.setText("订单超时");
                    break;
                case 17:      //已发货
                    mtv_lineitem_jyzt.setText("已发货");
                    break;
                default:
                    break;
            }
            // These run for every regular order after the status switch, so the verify code, buyer
            // message and header appear whatever the status is.
            setVerify();
            setmessage();
            setupBase();
        }

        // Product rows are rebuilt on every render, so a reload does not duplicate them.
        setupGoodCells();

        // Only pay_type 1 counts as reservable; any other value shows full payment. The two-hour
        // closing tip appears only for status 1 or 2 with an order type other than 2.
        if (!"1".equals(pay_type) && pay_type != 1) {  // 不预约
            lineitem_order_paytype_ll.setVisibility(View.VISIBLE);
            lineitem_order_paytype_value.setText("全款支付");
            if (statuint == 1 || statuint == 2) {
                if (saleOrderity.getOrder_type() != 2) {
                    lineitem_order_paytip.setVisibility(View.VISIBLE);
                    lineitem_order_paytip.setText(Html.fromHtml("订单将在<font color='red'>2小时后自动关闭</font>，马上支付全款，商家立即发货。"));
                } else {
                    lineitem_order_paytip.setVisibility(View.GONE);
                }
            } else {
                lineitem_order_paytip.setVisibility(View.GONE);
            }
        } else {
            // 可以预约
            lineitem_order_paytip.setVisibility(View.VISIBLE);
            // Reservable orders split on the earnest. Zero earnest is a free reservation whose tip
            // names the activity period; any other earnest is an earnest payment whose tip depends
            // on status 1 or 2.
            if (saleOrderity.getEarnest() == 0) {
                lineitem_order_paytype_ll.setVisibility(View.VISIBLE);
                lineitem_order_paytype_value.setText("0元预约");
                lineitem_order_paytip.setText(Html.fromHtml("可于" + saleOrderity.getActivity_period() + "日家博会现场看样抢购，数量有限，先买先得。"));
            } else {

                lineitem_order_paytype_ll.setVisibility(View.VISIBLE);
                lineitem_order_paytype_value.setText("定金支付");

                if (saleOrderity.getOrder_type() != 2) {
                    if (statuint == 1) {
                        lineitem_order_paytip.setVisibility(View.VISIBLE);
                        lineitem_order_paytip.setText(Html.fromHtml("订单将在<font color='red'>2小时后自动关闭</font>，马上支付全款，商家立即发货。"));
                    } else if (statuint == 2) {
                        lineitem_order_paytip.setVisibility(View.VISIBLE);
                        lineitem_order_paytip.setText(Html.fromHtml("马上支付全款，商家立即发货。"));
                    } else {
                        lineitem_order_paytip.setVisibility(View.GONE);
                    }
                } else {
                    lineitem_order_paytip.setVisibility(View.GONE);
                }
            }
        }

        // The favourable price rows are skipped for goods type 3 and for share orders.
        if (goodtype != 3 && is_need_share != 1) {
            setFavourablePrice();
        }

        // The total is the agreement price shown as it is, before any discount.
        Double price_zj = 0.0;
        price_zj = saleOrderity.getAgreement_price();
        lineitem_order_goods_prices_tj.setText("总价：￥" + price_zj);


        // An order of type 2 that is waiting for payment gets the discounts section with coupons
        // and points. Every other case hides it.
        if (ordertype == 2 && statuint == 1) {
            lineitem_order_paytype_ll.setVisibility(View.VISIBLE);
            if (!"1".equals(pay_type) && pay_type != 1) {  // 不预约
                lineitem_order_paytype_value.setText("全款支付");
            } else {
                lineitem_order_paytype_value.setText("定金支付");
            }

            // 使用优惠
            preferential_ll.setVisibility(View.VISIBLE);
            // 优惠券优惠
            ArrayList<Used_counpons> mListUsed_coupons = saleOrderity.getUsed_counpons();
            // Each coupon overwrites the title for its kind, so with two merchant coupons only the
            // last one shows. A supplier id of "0" marks a platform coupon. Amounts are truncated,
            // so 199.9 shows as 199.
            if (mListUsed_coupons != null && mListUsed_coupons.size() > 0) {
                for (int i = 0; i < mListUsed_coupons.size(); i++) {
                    if (!"0".equals(mListUsed_coupons.get(i).getSupplier_id())) {//商户优惠券
                        preferential_coupon_title.setText("使用商户优惠券：满" + (int) mListUsed_coupons.get(i).getConsume_amount()
                                + "减" + (int) mListUsed_coupons.get(i).getCoupon_value());
                    } else {//平台优惠券
                        preferential_merchants_coupon_title.setText("使用平台优惠券：满" + (int) mListUsed_coupons.get(i).getConsume_amount()
                                + "减" + (int) mListUsed_coupons.get(i).getCoupon_value());
                    }
                }
            }

            // Replaces the bottom label set by the status switch with a product count; three
            // products give "共3件,应付:".
            lineitem_bottm_tv.setText("共" + saleOrderity.getProductList().size() + "件,应付:");
            lineitem_undo_btn.setVisibility(View.GONE);

            // Orders the user has not confirmed let the user choose points, prefilled with as many
            // as allowed. Confirmed orders show the points already used as fixed text.
            if (saleOrderity.getIs_user_confirm() != 1) {
                inttegral = UserMessageManager.getInstance().getScore();

                if (inttegral > 0) {
                    double maxUseIntetegral = NumCalcUtil.calc(saleOrderity.getPayable_amount(), 100.0, 3);
                    canuse_integral_tv.setText("(可用积分" + ((int) inttegral) + "分)");
                    canuse_integral_tv.setVisibility(View.VISIBLE);

                    used_scroe_with_edit.setVisibility(View.VISIBLE);
                    used_scroe_tv.setVisibility(View.GONE);

                    // 使用积分
                    preferential_integral_ll.setVisibility(View.VISIBLE);

                    // When the balance exceeds the order cap, the field is prefilled with the cap
                    // and the amount due is set to zero. Otherwise the field gets the whole
                    // balance and the amount due is reduced by its yuan value. The watcher is
                    // attached, so each setText here also runs it and rewrites the same two
                    // labels.
                    if (inttegral > maxUseIntetegral) {
                        mtv_lineitem_dbsf.setText("￥0.0");
                        preferential_integral_input.setText((int) maxUseIntetegral + "");
                        deduction_tv.setText("抵扣" + NumCalcUtil.calc(maxUseIntetegral, 100.0, 4) + "元");
                    } else {
                        mtv_lineitem_dbsf.setText("￥" + NumCalcUtil.calc(saleOrderity.getPayable_amount(),
                                NumCalcUtil.calc(inttegral, 100.0, 4), 2));

                        preferential_integral_input.setText((int) inttegral + "");
                        deduction_tv.setText("抵扣" + NumCalcUtil.calc(inttegral, 100.0, 4) + "元");
                    }

                    lineitem_zhifu_yk_btn.setVisibility(View.VISIBLE);

                } else {
                    preferential_integral_ll.setVisibility(View.GONE);
                }
            } else {
                used_scroe_with_edit.setVisibility(View.GONE);
                used_scroe_tv.setVisibility(View.VISIBLE);

                // The score is the points already applied to the order; zero hides the points row.
                if (saleOrderity.getScore() > 0) {
                    used_scroe_tv.setText("使用积分" + saleOrderity.getScore() + "分");
                    double useredScore = saleOrderity.getScore();
                    deduction_tv.setText("抵扣" + NumCalcUtil.calc(useredScore, 100.0, 4) + "元");
                    canuse_integral_tv.setVisibility(View.GONE);
                    preferential_integral_input.setVisibility(View.GONE);
                } else {
                    preferential_integral_ll.setVisibility(View.GONE);
                }
            }

        } else {
            preferential_ll.setVisibility(View.GONE);
        }

        // Whatever the branches above did, the payment-type row ends up visible.
        lineitem_order_paytype_ll.setVisibility(View.VISIBLE);
    }


    /**
     * 设置验证码
     */
    private void setVerify() {
        // Shown only when a code exists. The row is never hidden here, so a code shown by an
        // earlier render stays visible.
        if (!TextUtils.isEmpty(saleOrderity.getVerify_code())) {
            mll_lineitem_yzm.setVisibility(View.VISIBLE);
            mtv_lineitem_yzm.setText("验证码：" + saleOrderity.getVerify_code());
            mtv_lineitem_yzmmsg.setText(saleOrderity.getVerify_code_desc());
        }
    }

    /**
     * Shows the buyer's note from the order's comment field when it is not empty. Like setVerify,
     * it never hides the row.
     */
    private void setmessage() {
        String desrString = saleOrderity.getComment();
        if (!TextUtils.isEmpty(desrString)) {
            leave_words_ll.setVisibility(View.VISIBLE);
            mtv_lineitem_messgaes.setText(desrString);
        }
    }


    /**
     * The scroll view is revealed only after a successful render.
     */
    private void showrScrollView() {
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * With zero comments, writing one is offered only for status "6" or "2" or a ZX order. A
     * positive count offers viewing the comments; a negative count hides the link.
     */
    private void showCommentsBtn() {
        if (saleOrderity != null) {
            if (saleOrderity.getOrder_comment_count() == 0) {
                tv_right.setVisibility(View.VISIBLE);
                if ("6".equals(saleOrderity.getOrder_status())
                        || DECORATE_ZX.equals(saleOrderity.getBiz_order_type())
                        || "2".equals(saleOrderity.getOrder_status())) {
                    tv_right.setText("点评");
                } else {
                    tv_right.setVisibility(View.GONE);
                }
            } else if (saleOrderity.getOrder_comment_count() > 0) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("查看点评");
            } else {
                tv_right.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示传统订单的优惠
     */
    private void setFavourablePrice() {

        // Fills the price breakdown: full price, earnest, discount, points, coupons and deposit
        // deduction. Each row is shown for a positive or present value and hidden otherwise. The
        // exception is a non-empty coupon list: the row for the coupon kind it lacks keeps its
        // previous visibility.
        try {
            earnest = saleOrderity.getEarnest();//定金
        } catch (Exception e) {
        }
        try {
            full_pay_money = saleOrderity.getAgreement_price();//全款
        } catch (Exception e) {
        }

        if (full_pay_money > 0) {
            mtv_lineitem_zjtj.setVisibility(View.VISIBLE);
            mtv_lineitem_zjtj.setText("全款：￥" + full_pay_money);
        } else {
            mtv_lineitem_zjtj.setVisibility(View.GONE);
        }

        if (earnest > 0) {
            mtv_lineitem_earnest.setVisibility(View.VISIBLE);
            mtv_lineitem_earnest.setText("定金：" + earnest);
        } else {
            mtv_lineitem_earnest.setVisibility(View.GONE);
        }
        double jb_discount_money = 0;
        double score = 0;
        try {
            jb_discount_money = saleOrderity.getJb_discount_money();
        } catch (Exception e) {
        }
        try {
            saleOrderity.getCoupon_value();
        } catch (Exception e) {
        }
        try {
            score = saleOrderity.getScore();
        } catch (Exception e) {
        }
        if (jb_discount_money > 0) {
            mtv_lineitem_zjzk.setVisibility(View.VISIBLE);
            // The amount goes through a string to a float before HmUtil.priceFormat, so it is
            // reduced to float precision first.
            mtv_lineitem_zjzk.setText("折扣：-￥" + HmUtil.priceFormat(Float.parseFloat(jb_discount_money + "")));
        } else {
            mtv_lineitem_zjzk.setVisibility(View.GONE);
        }

        if (score > 0) {
            mtv_lineitem_integral.setVisibility(View.VISIBLE);
            // Turns the points into a yuan amount by combining them with 0.01 in NumCalcUtil mode
            // 3.
            double scorsnums = NumCalcUtil.calc(score, 0.01, 3);
            mtv_lineitem_integral.setText("积分抵扣：-￥" + HmUtil.priceFormat(Float.parseFloat(scorsnums + "")));
        } else {
            mtv_lineitem_integral.setVisibility(View.GONE);
        }
        // 优惠券优惠
        ArrayList<Used_counpons> mListUsed_coupons = saleOrderity.getUsed_counpons();
        // As in setupOrderDetail, coupon amounts are truncated to whole yuan and the last coupon
        // of each kind wins.
        if (mListUsed_coupons != null && mListUsed_coupons.size() > 0) {
            for (int i = 0; i < mListUsed_coupons.size(); i++) {
                if (!"0".equals(mListUsed_coupons.get(i).getSupplier_id())) {//商户优惠券
                    lineitem_statzk_merchants_tv.setVisibility(View.VISIBLE);
                    lineitem_statzk_merchants_tv.setText("商户优惠券：-￥" + ((int) mListUsed_coupons.get(i).getCoupon_value()));
                } else {//平台优惠券
                    lineitem_statzk_platform_tv.setVisibility(View.VISIBLE);
                    lineitem_statzk_platform_tv.setText("平台优惠券：-￥" + ((int) mListUsed_coupons.get(i).getCoupon_value()));
                }
            }
        } else {
            lineitem_statzk_merchants_tv.setVisibility(View.GONE);
            lineitem_statzk_platform_tv.setVisibility(View.GONE);
        }

        List<PrivilegeEearnest> mPrivilegeEearnestList = saleOrderity.getPrerogative_earnest_list();

        // Adds up the deposit deduction amounts with NumCalcUtil mode 1, skipping entries whose
        // amount is null. A non-numeric amount makes parseDouble throw NumberFormatException.
        if (mPrivilegeEearnestList != null && mPrivilegeEearnestList.size() > 0) {

            //定金减免
            lineitem_deposit_deduction_tv.setVisibility(View.VISIBLE);
            Double PrivilegeEearnest_total = Double.valueOf(0.00);
            for (int i = 0; i < mPrivilegeEearnestList.size(); i++) {
                if(mPrivilegeEearnestList.get(i).getEarnest_worth_amount()!= null){
                    PrivilegeEearnest_total = NumCalcUtil.calc(PrivilegeEearnest_total, Double.parseDouble(mPrivilegeEearnestList.get(i).getEarnest_worth_amount()), 1);
                }
            }
            lineitem_deposit_deduction_tv.setText("订金抵扣活动：-￥" + PrivilegeEearnest_total);

        } else {
            lineitem_deposit_deduction_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the product rows: clears the old ones, adds one per product, then hides the bottom
     * spacer of the last row only, since fillSubGood turns every spacer on. Nothing changes when
     * the list is null or empty, so rows from an earlier render remain.
     */
    private void setupGoodCells() {
        List<Salegoodsity> salegoodsities = saleOrderity.getProductList();
        if (salegoodsities != null && salegoodsities.size() > 0) {
            ll_goods_cell.removeAllViews();
            for (int j = 0; j < salegoodsities.size(); j++) {
                fillSubGood(salegoodsities.get(j));
            }
            ll_goods_cell.getChildAt(salegoodsities.size() - 1).findViewById(R.id.view_bottom_blank).setVisibility(View.GONE);
        }
    }

    private void fillSubGood(Salegoodsity salegoodsity) {
        // The row is inflated without a parent, so its own root layout params are not applied. The
        // params passed to addView give it full width and content height.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.sub_item_good_layout, null);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_goods_cell.addView(view, llp);
        view.setVisibility(View.VISIBLE);

        ImageView drawee_view = (ImageView) view.findViewById(R.id.drawee_view);
        GlideUtil.loadImage(drawee_view, salegoodsity.getSmall_img_app_url(), R.drawable.default_img_rectangle);

        TextView tv_discount = (TextView) view.findViewById(R.id.tv_discount);
        double discount = salegoodsity.getDiscount_rate();
        // A rate below 1 is shown as a discount badge: 0.85 gives Math.round(85.0) = 85 and reads
        // "85折". A rate of 1 or more hides the badge. Rounding stops floating error from
        // truncating, since 0.57 * 100 yields 56.99999999999999.
        if (discount < 1) {
            tv_discount.setText((int) Math.round(100.0 * discount) + "折");
            tv_discount.setVisibility(View.VISIBLE);
        } else {
            tv_discount.setVisibility(View.GONE);
        }

        TextView tv_merchant_name = (TextView) view.findViewById(R.id.tv_merchant_name);
        tv_merchant_name.setText(salegoodsity.getGoods_name());

        TextView tv_spec = (TextView) view.findViewById(R.id.tv_spec);
        // Goods type 2 shows the goods number instead of the specs.
        if (salegoodsity.getGoods_type() == 2) {
            tv_spec.setText(StringUtil.unNullStr(salegoodsity.getGoods_num()));
        } else {
            List<Specs> specses = salegoodsity.getSpecs();
            if (specses != null && specses.size() > 0) {
                // Spec values are joined with semicolons and the trailing one is dropped, so
                // values Red and L give "Red;L".
                StringBuilder stringBuilder = new StringBuilder();
                for (Specs specs : specses) {
                    stringBuilder.append(specs.getSpec_value() + ";");
                }
                String specs = stringBuilder.toString();
                if (!TextUtils.isEmpty(specs)) {
                    tv_spec.setText(specs.substring(0, specs.length() - 1));
                }
            } else {
                tv_spec.setText("");
            }
        }

        StringBuilder priceBuilder = new StringBuilder();
        priceBuilder.append("单价：￥" + salegoodsity.getUnit_price());
        // The earnest part is appended only for a non-zero goods earnest, for example "单价：￥120.0
        // 定金：¥20.0".
        if (!(salegoodsity.getGoods_earnest() == 0.0 || salegoodsity.getGoods_earnest() == 0.00)) {
            priceBuilder.append("    定金：¥" + salegoodsity.getGoods_earnest());
        }

        TextView tv_price_and_num = (TextView) view.findViewById(R.id.tv_price_and_num);
        tv_price_and_num.setText(priceBuilder.toString());

        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_num.setText("数量：x" + salegoodsity.getGoods_quantity());

        // Every row starts with its spacer visible; setupGoodCells hides the last one once all
        // rows are added.
        view.findViewById(R.id.view_bottom_blank).setVisibility(View.VISIBLE);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // A RefreshMyOrderDetailEvent reloads through the same branch as initView. It uses
        // order_num, which may by then hold the server's number written by setupBase.
        if (event != null && event instanceof RefreshMyOrderDetailEvent) {
            if (DECORATE_ZX.equals(order_type)) {
                loadDecorateData();
            } else {
                loadBuildingMaterialData();
            }
        }
    }
}
