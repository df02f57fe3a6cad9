/*
 * Shows one deposit order. It reads an order id from the launching intent, fetches that order's
 * details and renders its goods, totals, payment info, status-dependent buttons and one row per
 * verification code. The fetched order, its first prerogative entry and its code list are kept in
 * fields, and later click handlers read those fields. Details are loaded from initView, onResume,
 * an order-list update event and the end of the payment countdown, and each successful load
 * redraws the views. For an order in status "1" a countdown shows what is left of a ten-minute
 * window, and other actions open dialogs for payment, cancellation, refunds, QR display and usage
 * detail.
 */
package com.telravo.chinesehome.user.activity.privilege;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.NumCalcUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.base.widget.view.CommonLoadingView;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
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
import com.telravo.chinesehome.privilege.activity.PrivilegeGoodDetailActivity;
import com.telravo.chinesehome.user.util.DopositUtil;

import java.util.ArrayList;

public class DepositOrderDetailActivity extends BaseActivity {

    /**
     * Shows a loading state while the detail request runs, is hidden after a successful load and
     * shows the empty state on any failure.
     */
    private CommonLoadingView common_loading_view;

    private ScrollView root_scrollview;
    private ImageView                 img_close;
    private TextView                  tv_order_determine;
    private TextView                  tv_remaining_time;
    private TextView                  tv_mobile;
    private TextView                  tv_need_pay;
    private LinearLayout              ll_goods_parent;
    private TextView                  tv_goods_count;
    private TextView                  tv_total_price;
    private TextView                  tv_order_num;
    private TextView                  tv_order_time;
    private TextView                  tv_buy_src;
    private TextView                  tv_order_method_payment;
    private TextView                  tv_order_payamount;
    private TextView                  tv_read;
    private TextView tv_canel_order;
    private TextView verification_refund_tip;
    private LinearLayout li_verification_view;
    private RelativeLayout rl_verification_view;
    private TextView tv_rebuy;
    private LinearLayout li_pay_view;
    private LinearLayout li_forpay_view;
    private LinearLayout li_order_canel;
    private LinearLayout ll_time_view;
    private TextView verification_use_tip;
    /**
     * The extras key is shared by navigate, which writes the id, and parseIntent, which reads it
     * back.
     */
    private static final String KEY_DEPOSIT_ORDER_ID="deposit_order_id";
    private String DEPOSIT_ORDER_ID=null;
    /**
     * Reset to zero at the start of each render and incremented once per prerogative entry.
     */
    private int                       total_goods_count;
    /**
     * Boxed total that initOrderView resets to 0.0 and then adds each entry's earnest-by-count
     * value to, so repeated renders do not pile up.
     */
    private Double                    total_price    = 0.0;
    /**
     * The payment countdown, created only for orders in status "1" and cancelled in onDestroy so
     * its ticks stop writing to the views.
     */
    PayOrderCountDownCount mPayOrderCountDownCount;

    /**
     * First entry of the loaded order's prerogative list. It supplies the need-pay text, the goods
     * count, the amounts in every code row, the refund dialog title and the rebuy target.
     */
    PrerogativeInfo mPrerogativeInfo=null;
    /**
     * Verification codes of the loaded order. When null, initVerificationCodeView clears the
     * container and adds no rows.
     */
    ArrayList<CouponVerificationCode> mCouponVerificationCodeList =null;
    /**
     * Null until the first successful load. It is then replaced on every successful reload,
     * together with the two fields above.
     */
    DopositOrder mDopositOrder=null;

    /**
     * Starts this screen for one order, putting the id into the extras under the key that
     * parseIntent reads.
     */
    public static void navigate(Context context,String OrderId) {
        Intent intent = new Intent(context, DepositOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEPOSIT_ORDER_ID,OrderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
         // The order id is kept in an instance field, so each instance of this activity has its
         // own.
         DEPOSIT_ORDER_ID=intent.getStringExtra(KEY_DEPOSIT_ORDER_ID);
        // A missing id only shows a toast. The activity stays open, and the detail request that
        // follows is sent with a null id.
        if(DEPOSIT_ORDER_ID==null){
            HmUtil.showToast("参数异常");
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        img_close = (ImageView) findViewById(R.id.img_close);
        tv_order_determine = (TextView) findViewById(R.id.tv_order_determine);
        tv_remaining_time = (TextView) findViewById(R.id.tv_remaining_time);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
        ll_goods_parent = (LinearLayout) findViewById(R.id.ll_goods_parent);
        tv_goods_count = (TextView) findViewById(R.id.tv_goods_count);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_buy_src = (TextView) findViewById(R.id.tv_buy_src);
        tv_order_method_payment = (TextView) findViewById(R.id.tv_order_method_payment);
        tv_order_payamount = (TextView) findViewById(R.id.tv_order_payamount);
        tv_read = (TextView) findViewById(R.id.tv_read);
        tv_canel_order=(TextView)findViewById(R.id.tv_canel_order);
        verification_refund_tip=(TextView)findViewById(R.id.verification_refund_tip);
        rl_verification_view=(RelativeLayout)findViewById(R.id.rl_verification_view);
        tv_rebuy=(TextView)findViewById(R.id.tv_rebuy);
        common_loading_view = (CommonLoadingView) findViewById(R.id.common_loading_view);
        root_scrollview = (ScrollView) findViewById(R.id.root_scrollview);
        ll_time_view = (LinearLayout) findViewById(R.id.ll_time_view);
        li_pay_view = (LinearLayout) findViewById(R.id.li_pay_view);
        li_forpay_view = (LinearLayout) findViewById(R.id.li_forpay_view);
        li_verification_view=(LinearLayout)findViewById(R.id.li_verification_view);
        li_order_canel=(LinearLayout)findViewById(R.id.li_order_canel);
        verification_use_tip=(TextView)findViewById(R.id.verification_use_tip);

        // Cancelling only opens a confirmation dialog, and the request goes out from that dialog's
        // OK button.
        RxViewUtil.setClick(tv_canel_order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanelDopositOrder();
            }
        });
        RxViewUtil.setClick(tv_read,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptCallService();
            }
        });
        RxViewUtil.setClick(img_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Payment button. initOrderView shows it only for order status "1", which is set after
        // mDopositOrder has been loaded.
        RxViewUtil.setClick(tv_order_determine, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is a label made of the venue name, a space and the use
                // period as begin and end "MM.dd" dates joined by a hyphen, for example "Hall A
                // 03.01-03.05". The booth and a fixed "1" follow it.
                SelectMethodPaymentActivity.navigate(mContext,mDopositOrder.getPrerogative_order_num(),mDopositOrder.getVenue_name()+" "+HmUtil.formatTime("MM.dd", mDopositOrder.getUse_begin_date())+"-"+HmUtil.formatTime("MM.dd", mDopositOrder.getUse_end_date()),mDopositOrder.getBooth(), "1");
            }
        });

        // Nothing else in this class shows this tip, so it stays hidden for every order.
        verification_use_tip.setVisibility(View.GONE);
        // First detail request. onResume requests again, so the screen is refreshed each time it
        // comes back to the foreground.
        getDopositOrderDetail();

    }


    /**
     * Rebuilds one inflated row per verification code. Each row shows amounts and a status label,
     * plus the buttons that match its use status, and it wires those buttons to dialogs that read
     * the loaded order.
     */
    private void initVerificationCodeView(){

        // Clears the rows of the previous render so that a reload does not add the same codes
        // twice.
        li_verification_view.removeAllViews();

        if(mCouponVerificationCodeList!=null){
            for (int i = 0; i <mCouponVerificationCodeList.size(); i++) {

                // Declared final so the click listeners below can capture this row's code.
                final  CouponVerificationCode mCouponVerificationCode=mCouponVerificationCodeList.get(i);
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.item_coupon_verification_code,null);

                final TextView verification_coupon_status = (TextView)view.findViewById(R.id.verification_coupon_status);
                TextView tv_code=(TextView)view.findViewById(R.id.tv_code);
                TextView tv_paipay_amount=(TextView)view.findViewById(R.id.tv_paipay_amount);
                TextView tv_paipay_deduction=(TextView)view.findViewById(R.id.tv_paipay_deduction);
                TextView tv_title_value=(TextView)view.findViewById(R.id.tv_title_value);

                final TextView tv_use_detail=(TextView)view.findViewById(R.id.tv_use_detail);
                TextView tv_refund_amount=(TextView)view.findViewById(R.id.tv_refund_amount);
                final TextView tv_use_address=(TextView)view.findViewById(R.id.tv_use_address);
                final TextView tv_use_refund=(TextView)view.findViewById(R.id.tv_use_refund);
                ImageView img_verification=(ImageView)view.findViewById(R.id.img_verification);
                // This local view shadows the field of the same name, so the listener below is
                // attached to the row's own refund tip.
                TextView verification_refund_tip=(TextView)view.findViewById(R.id.verification_refund_tip);
                RelativeLayout rl_refund_view=(RelativeLayout)view.findViewById(R.id.rl_refund_view);
                LinearLayout li_coupon_deduction=(LinearLayout)view.findViewById(R.id.li_coupon_deduction);


                // Every row gets the same fixed title, whatever its status.
                tv_title_value.setText("特权订金");

                // Use status "1" shows the QR-location and refund buttons and hides the
                // verification mark, the detail button and the refund block.
                if(mCouponVerificationCode.getUse_status()!= null && "1".equals(mCouponVerificationCode.getUse_status())){
//                     待使用
                    tv_use_address.setVisibility(View.VISIBLE);
                    tv_use_refund.setVisibility(View.VISIBLE);
                    tv_use_detail.setVisibility(View.GONE);
                    img_verification.setVisibility(View.GONE);
                    rl_refund_view.setVisibility(View.GONE);
                }
                else if(mCouponVerificationCode.getUse_status()!=null && "5".equals(mCouponVerificationCode.getUse_status())){
                    tv_use_address.setVisibility(View.GONE);
                    tv_use_refund.setVisibility(View.GONE);
                    img_verification.setVisibility(View.GONE);
                    rl_refund_view.setVisibility(View.VISIBLE);
                    tv_use_detail.setVisibility(View.GONE);
                }else if(mCouponVerificationCode.getUse_status()!=null && "4".equals(mCouponVerificationCode.getUse_status())){
                    tv_use_address.setVisibility(View.GONE);
                    tv_use_refund.setVisibility(View.GONE);
                    img_verification.setVisibility(View.GONE);
                    tv_use_detail.setVisibility(View.GONE);
                    rl_refund_view.setVisibility(View.VISIBLE);
                }else if(mCouponVerificationCode.getUse_status()!=null && "3".equals(mCouponVerificationCode.getUse_status())){
                    tv_use_address.setVisibility(View.GONE);
                    tv_use_refund.setVisibility(View.GONE);
                    img_verification.setVisibility(View.VISIBLE);
                    rl_refund_view.setVisibility(View.GONE);
                    tv_use_detail.setVisibility(View.VISIBLE);
                }else if (mCouponVerificationCode.getUse_status() != null  && "2".equals(mCouponVerificationCode.getUse_status())) {
//                              已核销
                    tv_use_address.setVisibility(View.GONE);
                    tv_use_refund.setVisibility(View.GONE);
                    img_verification.setVisibility(View.VISIBLE);
                    rl_refund_view.setVisibility(View.GONE);
                    tv_use_detail.setVisibility(View.VISIBLE);
                }else if(mCouponVerificationCode.getUse_status()!=null && "-1".equals(mCouponVerificationCode.getUse_status())){
                    tv_use_address.setVisibility(View.GONE);
                    tv_use_refund.setVisibility(View.GONE);
                    img_verification.setVisibility(View.VISIBLE);
                    rl_refund_view.setVisibility(View.GONE);
                    tv_use_detail.setVisibility(View.GONE);

                }
                // The earnest and its deduction value come from the order's first prerogative
                // entry, so every row shows the same two figures. Only the refund amount is taken
                // per code.
                li_coupon_deduction.setVisibility(View.VISIBLE);
                tv_paipay_amount.setText("￥"+mPrerogativeInfo.getEarnest());
                tv_paipay_deduction.setText("￥"+mPrerogativeInfo.getEarnest_worth_amount());
                tv_refund_amount.setText("￥"+mCouponVerificationCodeList.get(i).getRefund_amount());

                verification_coupon_status.setText(HmUtil.getPrivilegedCodeStatus(mCouponVerificationCode.getUse_status()));
                tv_code.setText(mCouponVerificationCode.getUse_code());

                verification_refund_tip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refundInstructions();
                    }
                });

                // The QR dialog subtitle prefers the brand name and falls back to the supplier
                // name. For example, a null brand with a supplier name set shows the supplier
                // name.
                String supplierStr;
                if(mCouponVerificationCode.getBrand_name() != null){
                    supplierStr = StringUtil.getNotNullString(mCouponVerificationCode.getBrand_name());
                }else{
                    supplierStr = StringUtil.getNotNullString(mCouponVerificationCode.getSupplier_name());
                }
                final String finalSupplierBrandStr = supplierStr;

                // The detail dialog does the opposite and prefers the supplier name over the
                // brand. When both are null, getNotNullString supplies the value for both strings.
                String supplierNameStr;
                if( mCouponVerificationCode.getSupplier_name() != null){
                    supplierNameStr = StringUtil.getNotNullString(mCouponVerificationCode.getSupplier_name());
                }else{
                    supplierNameStr =  StringUtil.getNotNullString(mCouponVerificationCode.getBrand_name());
                }
                final String finalSupplierNameStr =supplierNameStr;

                tv_use_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Guards against a click before any order has been loaded.
                        if (mDopositOrder == null) {
                            return;
                        }

                        View privilege_use_detail = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item,null);

                        final PrerogativeDialog dialog = new PrerogativeDialog(mContext);
                        // Joins merchant, city and session, use time and linked order number with
                        // <br/> breaks. A use time of 0 leaves the time part blank instead of
                        // formatting it.
                        String content = "核销商户："+finalSupplierNameStr+"<br/>核销展届："+mCouponVerificationCode.getCity_name()+"第"+mCouponVerificationCode.getSession()+"届<br/>核销时间："+ (mCouponVerificationCode.getUse_time() == 0? "" : HmUtil.formatTime("yyyy/MM/dd HH:mm:ss  ",mCouponVerificationCode.getUse_time())) +"<br/>关联订单："+ StringUtil.getNotNullString(mCouponVerificationCode.getJb_order_num())+"";
                        dialog.setContent(content);//设置内容
                        dialog.setNeedCanelBtn(true);//是否需要取消按钮
                        dialog.setNeedOkBtn(false);//是否需要确定按钮
                        dialog.setNeedTitle(false);//是否根据内容设置文本居中
                        dialog.setView(privilege_use_detail);//设置自定义视图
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
                });
                // Shows the code as a QR image with the venue, use period and booth. No null check
                // is needed here because rows are only built after a load has set mDopositOrder.
                tv_use_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        View qrecode_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_create_qrcode_item,null);
                        final QrCodeDialog dialog = new QrCodeDialog(mContext);
                        dialog.setTitle("核销码："+mCouponVerificationCode.getUse_code());
                        dialog.setTitle_2(finalSupplierBrandStr);
                        String  content = "-使用地点："+ StringUtil.getNotNullString(mDopositOrder.getVenue_name())+"<br/>-使用时间："+HmUtil.formatTime("MM.dd", mDopositOrder.getUse_begin_date())+"-"+HmUtil.formatTime("MM.dd", mDopositOrder.getUse_end_date())+"<br/>-商户展位号：" + StringUtil.getNotNullString(mDopositOrder.getBooth());
                        dialog.setContent(content);//设置内容
                        dialog.setQrcode(mCouponVerificationCode.getUse_code());//二维码
                        dialog.setView(qrecode_view);//设置自定义视图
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
                });

                tv_use_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Starts a refund for this one code, passing the prerogative name, a
                        // summary with the code and refund amount, the order's pay type id, the
                        // refund amount as text and the code itself.
                        DopositUtil.DopositApplyRefundWithContent(mContext,
                                mPrerogativeInfo.getPrerogative_name(),
                                "类型：商品特权<br/>数量：1件<br/>核销码："
                                +mCouponVerificationCode.getUse_code()+"<br/>退款金额：￥"+mCouponVerificationCode.getRefund_amount()
                                ,mDopositOrder.getPay_type_id() ,mCouponVerificationCode.getRefund_amount()+"",mCouponVerificationCode.getUse_code());

                    }
                });
                    // Each row is appended in list order, so rows appear in the order the server
                    // returned the codes.
                    li_verification_view.addView(view);

            }
        }
    }

    /**
     * Shows the refund rules, loaded from AppConfigManager, in a dialog that has only the
     * acknowledge button.
     */
    private void refundInstructions(){
        final PrerogativeDialog dialog = new PrerogativeDialog(mContext);
        dialog.setTitle("退款说明");//设置标题
        dialog.setContent(""+ AppConfigManager.getRefundInstructions());//设置内容
        dialog.setNeedCanelBtn(true);//是否需要取消按钮
        dialog.setNeedOkBtn(false);//是否需要确定按钮
        dialog.setNeedTitle(true);//是否根据内容设置文本居中
        dialog.setCancelText("知道了");
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item,null));//设置自定义视图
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
     * Asks for confirmation, then sends the cancel request for the current order id.
     */
    private void CanelDopositOrder(){

        final PrerogativeDialog dialog = new PrerogativeDialog(mContext);
        dialog.setTitle("确定要取消订单吗？");//设置标题
        dialog.setCancelText("取消");
        dialog.setNeedCanelBtn(true);//是否需要取消按钮
        dialog.setNeedOkBtn(true);//是否需要确定按钮
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item,null));//设置自定义视图
        dialog.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                dialog.dismiss();

            }

            @Override
            public void onClickedOk() {

                // Uses no cache and a page-level loading tip, so each cancel reaches the server.
                ApiHelper apiHelper = new ApiHelper.Builder()
                        .cachePloy(CachePloy.NONE_CACHE)
                        .loadingType(LoadingType.PAGE_LOADING)
                        .loadingTip("取消订单申请中...")
                        .context(getContext()).build();
                // Sends the order id from the intent together with a fixed "5" argument.
                apiHelper.fetch(new UserRepository().CanelDopositOrder(DEPOSIT_ORDER_ID,"5"), "FETCH_CANELDOPOSITORDER", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onError(HttpError httpError) {

                    }

                    @Override
                    public void onSuccess(BaseBeanWrap mBaseBeanWrap) {

                        // On success the list-update event is posted. If it reaches this
                        // activity's onEvent, the details reload and show the new status.
                        if(mBaseBeanWrap.isRequestSuccess()){
                            HmUtil.showToast("订单取消成功");
                            HmUtil.sendEvent(new UpateOrderListEvent());
                        }else{
                            HmUtil.showToast(mBaseBeanWrap.getReason());
                        }
                    }
                });

                // The dialog closes as soon as the request is issued, before any response arrives.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Fetches the order details for the current id and app user. On success it fills the three
     * order fields and renders; otherwise it shows the empty state.
     */
    private void getDopositOrderDetail(){

        common_loading_view.showLoading();
        ApiHelper apiHelper = new ApiHelper.Builder()
                .cachePloy(CachePloy.NONE_CACHE)
                .loadingType(LoadingType.PAGE_LOADING)
                   .context(getContext()).build();
        apiHelper.fetch(new UserRepository().getDopositOrderDetail(DEPOSIT_ORDER_ID, UserManager.getAppUserId(mContext)), "FETCH_DOPOSIT_ORDERDETAIL", new ApiHelper.OnFetchListener<DopositOrderWrap>() {
            @Override
            public void onError(HttpError httpError) {
                   common_loading_view.showDataEmpty();
            }

            @Override
            public void onSuccess(DopositOrderWrap mDopositOrderWrap) {

                // A successful flag alone is not enough: at least one order must come back, and
                // only the first one is used. Its first prerogative entry becomes the field that
                // the render reads.
                if(mDopositOrderWrap.isRequestSuccess()&& mDopositOrderWrap.getResultList().size()>0){
                    mDopositOrder=mDopositOrderWrap.getResultList().get(0);
                    mPrerogativeInfo=mDopositOrder.getPrerogativeInfoList().get(0);
                    mCouponVerificationCodeList=mDopositOrder.getPrerogativeOrderUseCodeList();
                    // Views are filled in before the scroll view is shown, so the order never
                    // appears half rendered.
                    initOrderView();
                     root_scrollview.setVisibility(View.VISIBLE);

                     common_loading_view.hideLoading();
                }else{
                    // The server's reason is shown as a toast and the page switches to the empty
                    // state.
                    HmUtil.showToast(mDopositOrderWrap.getReason());
                    common_loading_view.showDataEmpty();
                }

            }
        });

    }

    /**
     * Redraws every order view from the loaded fields. It sets visibilities by order status,
     * restarts the countdown for status "1" and ends by rebuilding the code rows.
     */
    private void initOrderView(){

        // The counters are reset because this method runs again on every reload.
        total_goods_count = 0;
        total_price= 0.0;
        tv_mobile.setText("买家手机号   "+mDopositOrder.getUser_mobile());
        // The need-pay figure uses the first entry's earnest, not the computed total.
        tv_need_pay.setText("需支付：￥"+this.mPrerogativeInfo.getEarnest());

        // Clears the goods rows from the previous render.
        ll_goods_parent.removeAllViews();
        if(mDopositOrder.getPrerogativeInfoList() != null && mDopositOrder.getPrerogativeInfoList().size() > 0){
            for (int i = 0; i < mDopositOrder.getPrerogativeInfoList().size(); i++) {

                // This local variable shadows the field inside the loop only. After the loop, and
                // inside the rebuy listener below, the same name refers to the field, which is the
                // first entry.
                PrerogativeInfo mPrerogativeInfo=mDopositOrder.getPrerogativeInfoList().get(i);

                View view = getLayoutInflater().inflate(R.layout.item_doposit_goods,null);
                TextView item_tv_goods_desc = (TextView)view.findViewById(R.id.item_tv_goods_desc);
                ScaleImageView simpledraweeview_goods_img = (ScaleImageView)view.findViewById(R.id.simpledraweeview_goods_img);
                TextView item_tv_goods_price = (TextView)view.findViewById(R.id.item_tv_goods_price);
                TextView item_tv_goods_num = (TextView)view.findViewById(R.id.item_tv_goods_num);
                TextView item_tv_deposit_arrived = (TextView)view.findViewById(R.id.item_tv_deposit_arrived);
                item_tv_goods_desc.setText(StringUtil.getNotNullString(mPrerogativeInfo.getPrerogative_name()));
                item_tv_goods_num.setText("x"+StringUtil.getNotNullString(mPrerogativeInfo.getBuy_count()));
                GlideUtil.loadImage(simpledraweeview_goods_img,mPrerogativeInfo.getImage_url());
                // The exclusive price is parsed as a float, formatted by HmUtil and followed by
                // the entry's price unit.
                item_tv_goods_price.setText(HmUtil.priceFormat(Float.parseFloat(mPrerogativeInfo.getExclusive_price())) + StringUtil.getNotNullString(mPrerogativeInfo.getPrice_unit()));
                // When earnest expansion is "1", the row shows the earnest and what it is worth.
                // Order type 2 takes that worth from earnest_worth_amount, and other types take it
                // from coupon_value.
                if("1".equals(mPrerogativeInfo.getIs_earnest_expansion())){//是否开启订金延伸
                    item_tv_deposit_arrived.setVisibility(View.VISIBLE);
                    if(mDopositOrder.getType_id()==2){
                        item_tv_deposit_arrived.setText("(订金￥"+ HmUtil.priceFormat(Float.parseFloat(mPrerogativeInfo.getEarnest()+""))+"抵￥"+HmUtil.priceFormat(Float.parseFloat(mPrerogativeInfo.getEarnest_worth_amount()))+")");
                    }else{
                        item_tv_deposit_arrived.setText("(订金￥"+HmUtil.priceFormat(Float.parseFloat(mPrerogativeInfo.getEarnest()+""))+"抵￥"+HmUtil.priceFormat(Float.parseFloat(mPrerogativeInfo.getCoupon_value()))+")");
                    }
                }else{
                    item_tv_deposit_arrived.setVisibility(View.GONE);
                }
                total_goods_count++;
                // Adds NumCalcUtil.calc of this entry's earnest and buy count, with 3 as its third
                // argument, to the running total.
                total_price = total_price + NumCalcUtil.calc(mPrerogativeInfo.getEarnest() , Double.parseDouble(mPrerogativeInfo.getBuy_count()+""), 3);

                ll_goods_parent.addView(view);

            }

        }

        // The count shown comes from the first entry's buy count through the field, not from
        // total_goods_count.
        tv_goods_count.setText("共" + this.mPrerogativeInfo.getBuy_count() + "件");
        // The total is shown in its Double string form without price formatting. For example,
        // 150.5 appears as ￥150.5.
        tv_total_price.setText("￥" + StringUtil.getNotNullString(total_price+""));
        tv_order_num.setText(mDopositOrder.getPrerogative_order_num());
        tv_order_time.setText(HmUtil.formatTime("yyyy-MM-dd HH:mm:ss", mDopositOrder.getOrder_create_time()));
        tv_buy_src.setText(mDopositOrder.getFrom_client());
        // Pay type ids "1" and "2" map to two named payment methods. Any other id, or null, shows
        // a single space.
        String payTypeName = " ";
        if("1".equals(mDopositOrder.getPay_type_id())){
            payTypeName = "微信";
        }else if("2".equals(mDopositOrder.getPay_type_id())){
            payTypeName = "支付宝";
        }
        tv_order_method_payment.setText(payTypeName);
        // A null pay amount shows a space instead of a price.
        tv_order_payamount.setText(mDopositOrder.getPay_amount()!=null?"￥"+StringUtil.getNotNullString(mDopositOrder.getPay_amount()):" ");


        // Status "1" shows the timer and payment area, "5" and "4" show the payment area, and
        // every other status shows the verification area.
        if("1".equals(mDopositOrder.getOrder_status())){//待支付
            ll_time_view.setVisibility(View.VISIBLE);
            li_pay_view.setVisibility(View.VISIBLE);
            rl_verification_view.setVisibility(View.GONE);

            if(mPayOrderCountDownCount!=null){
                mPayOrderCountDownCount.cancel();
            }
            // The window is 600000 ms minus the time between order creation and the server time.
            // For example, with 120000 ms gone the timer runs for 480000 ms and starts at
            // 00:08:00.
            mPayOrderCountDownCount = new PayOrderCountDownCount((600 * 1000)-(mDopositOrder.getSys_time() -mDopositOrder.getOrder_create_time() ),1000);
            // Each load of an order still awaiting payment replaces the previous timer with a new
            // one, and every tick writes to tv_remaining_time.
            mPayOrderCountDownCount.start();
        }else{

            ll_time_view.setVisibility(View.GONE);
            if("5".equals(mDopositOrder.getOrder_status()) || "4".equals(mDopositOrder.getOrder_status())){
                li_pay_view.setVisibility(View.VISIBLE);
                rl_verification_view.setVisibility(View.GONE);
            }else{
                li_pay_view.setVisibility(View.GONE);
                rl_verification_view.setVisibility(View.VISIBLE);

            }
        }

        // Statuses "1", "5" and "4" show the action bar. Status "1" gets cancel and pay, while "5"
        // and "4" get the cancelled-order block and rebuy.
        if("1".equals(mDopositOrder.getOrder_status()) || "5".equals(mDopositOrder.getOrder_status()) || "4".equals(mDopositOrder.getOrder_status())){
            li_forpay_view.setVisibility(View.VISIBLE);
            if("1".equals(mDopositOrder.getOrder_status())){
                tv_canel_order.setVisibility(View.VISIBLE);
                tv_order_determine.setVisibility(View.VISIBLE);
                li_order_canel.setVisibility(View.GONE);
                tv_rebuy.setVisibility(View.GONE);
            }else{
                tv_canel_order.setVisibility(View.GONE);
                tv_order_determine.setVisibility(View.GONE);

                if( "5".equals(mDopositOrder.getOrder_status())|| "4".equals(mDopositOrder.getOrder_status())){
                    li_order_canel.setVisibility(View.VISIBLE);
                    tv_rebuy.setVisibility(View.VISIBLE);
                }else{
                    li_order_canel.setVisibility(View.GONE);
                    tv_rebuy.setVisibility(View.GONE);
                }
            }

        }else{
            // Any other status hides both the action bar and the cancelled-order block.
            li_forpay_view.setVisibility(View.GONE);
            li_order_canel.setVisibility(View.GONE);
        }

        // The listener is registered again on every render. It opens the goods detail screen for
        // the first entry's prerogative id, parsed as an int.
        RxViewUtil.setClick(tv_rebuy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivilegeGoodDetailActivity.navigate(mContext,Integer.parseInt(mPrerogativeInfo.getPrerogative_id()));
            }
        });

        //渲染核销券
        initVerificationCodeView();

    }

    /**
     * Layout that BaseActivity inflates for this screen.
     */
    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_deposit_order_detail;
    }
    /**
     * Opens a call dialog preset with a fixed service number and its own layout.
     */
    private void promptCallService() {

        PhoneCallDialog dialog = new PhoneCallDialog(mContext);
        dialog.setPhoneNumber("4000000000");
        dialog.setView(LayoutInflater.from(mContext).inflate(R.layout.phone_call_dialog_layout,null));
        dialog.show();
    }


    /**
     * 订单列表更新时重新获取订单详情
     */
    @Override
    public void onEvent(Object object){
        // A successful cancel on this screen posts this same event, so this screen also reloads
        // after a successful cancel, provided the event reaches onEvent.
        super.onEvent(object);
        if(object != null  && object instanceof UpateOrderListEvent){
            getDopositOrderDetail();
        }

    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's views and its reload
     * method.
     */
    class PayOrderCountDownCount extends CountDownTimer {

        public PayOrderCountDownCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override

        public void onTick(long millisUntilFinished) {
            // Splits the remaining milliseconds into hours, minutes mod 60 and seconds mod 60,
            // padding each value below 10 with a leading zero. For example, 65000 ms shows
            // 00:01:05.
            tv_remaining_time.setText("剩余时间："+((millisUntilFinished / 1000/60/60) < 10 ? "0" + (millisUntilFinished / 1000/60/60) : (millisUntilFinished / 1000/60/60)) + ":"
                    + ((millisUntilFinished / 1000/60 % 60) < 10 ? "0" + (millisUntilFinished / 1000/60 % 60) : (millisUntilFinished/ 1000/60 % 60) ) + ":"
                    + ((millisUntilFinished / 1000 % 60) < 10 ? "0" + (millisUntilFinished / 1000 % 60) : (millisUntilFinished / 1000 % 60)));
        }

        @Override
        public void onFinish() {
               // Reloads once the window runs out. When the computed duration is zero or negative,
               // CountDownTimer.start calls onFinish at once, so the order is fetched again
               // straight away.
               getDopositOrderDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the payment screen or any other activity refetches the order, so a status
        // change made there appears here.
        getDopositOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so that no later tick or finish callback touches
        // the destroyed views.
        if(mPayOrderCountDownCount!=null){
            mPayOrderCountDownCount.cancel();
        }
        super.onDestroy();
    }
}
