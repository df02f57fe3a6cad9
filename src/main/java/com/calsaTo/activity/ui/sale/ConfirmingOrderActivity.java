/*
 * Shows an order-confirmation screen for the one goods item passed in the launching intent,
 * computes the payable amount and submits the order. onCreate starts three background loads
 * (default address, coupons and the user's points), and each posts its result to the shared
 * handler under what code 0, 2 or 4; submitting posts under code 1. The price fields are chained:
 * reimindate fills Special_prices and jbzj, setotal folds the coupon par_value and jbzj into zhzk,
 * and setscore caps the points deduction and writes the payable text. Once a submit response
 * arrives, confnums is nonzero and later taps reuse the saved payment fields through intentconfirm
 * instead of posting again.
 */
package com.calsaTo.activity.ui.sale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.service.impl.BaseClient;
import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.calsaTo.common.utils.AddressXMLTool;
import com.calsaTo.common.utils.NetWorkUtils;
import com.calsaTo.common.utils.NumCalcUtil;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.telravo.chinesehome.library.base.widget.view.SlipButton;
import com.calsaTo.common.utils.Utils;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.model.base.CloseActivityEvent;
import com.calsaTo.model.base.MessageRefresh;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.entity.Goodsity;
import com.calsaTo.model.entity.ShopCartity;
import com.calsaTo.model.home.entity.Couponity;
import com.calsaTo.model.sale.entity.Address;
import com.calsaTo.model.sale.entity.Goodsumit;
import com.calsaTo.model.sale.entity.SaleOrderInfo;
import com.calsaTo.model.sale.entity.Specs;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认下单界面
 */
public class ConfirmingOrderActivity extends BasesActivity {
    private int pay_type = 3;//1支付定金   3支付全款
    /**
     * Address loaded by the handler's case 0; the shipping id used for submission is kept
     * separately in address_id.
     */
    private Address addrssinfo;
    /**
     * An empty value blocks submission for every goods_type except "3"; it is filled by SetAdress
     * or by the address picker result.
     */
    private String address_id = "";
    private String goods_type;
    /**
     * Holds the goods id followed by a comma, such as "123,", and is sent both to the coupon query
     * and to the coupon list screen.
     */
    private String product_ids = "";//所有商品的id
    private ImageView product_img ;
    private String Small_img_app_url;
    /**
     * Id of the coupon currently applied, passed to the coupon list so it can mark the current
     * choice.
     */
    private String check_coupon_id = "";
    private int pson ;
    private RelativeLayout reim_btoom_rl;
    private String user_id = null;
    /**
     * Coupon chosen automatically in the handler's case 2, or null when none qualifies.
     */
    private Couponity couponity = null;
    /**
     * Unit price times quantity, set in reimindate; it stays null until then, so the coupon
     * comparison in case 2 depends on reimindate running first.
     */
    private Double Special_prices = null;
    /**
     * Per-unit deposit read from the intent; setscore also uses it as the subtrahend for the
     * deposit-mode points cap.
     */
    private Double earnest = 0.0;
    /**
     * 乘以数量*/
    private Double earnests = 0.0;
    /**
     * Face value of the applied coupon, 0.0 when none is applied.
     */
    private Double par_value = 0.0;
    /**
     * Discount rate from the intent; only values strictly between 0 and 1 produce a deduction.
     */
    private Double discount = 0.0;
    /**
     * Final payable amount in full-pay mode, computed at the end of setscore.
     */
    private Double destr = 0.0;
    /**
     * Price after coupon and discount, recomputed by every setotal call.
     */
    private Double zhzk = 0.0;
    private String message = "";
    private String supplier_id = null;
    /**
     * 1 when the goods allow deposit payment, which also makes the deposit button visible in
     * reimindate.
     */
    private Integer is_earnest_pay = 0;
    private RelativeLayout reim_conpon_rl;
    private TextView reim_conpon_yhjje;
    private LinearLayout reim_zffs_ll;
    private EditText reim_edi_text;
    private String supplier_name = null;
    private String standard_flag;
    /**
     * Discount deduction derived from Special_prices and discount; it stays 0.0 when discount is
     * outside (0, 1) or goods_type is "3".
     */
    private Double jbzj = 0.0;
    private TextView reim_cpti_time;
    private RelativeLayout saleplacing_add_btn;
    /** 修改的收货地址信息 */
    private TextView saleplacing_dizhi_text;
    private TextView mtv_saleplacing_address;
    private TextView bottom_product_earneststv;
    private TextView reim_spqk_tv;
    private TextView reim_dpyh_tv;
    private TextView reim_jbzk_tv;
    private TextView reim_middle_jbzk_tv;
    private TextView reim_scroe_tv;
    private TextView integral_msg_tv;
   /**
    *商品sku  */
    private List<Goodsumit> productList = new ArrayList<Goodsumit>();
    private TextView reim_good_spes;
    /**
     * Single goods entry reused across submissions; only its id and quantity are filled.
     */
    private Goodsumit goodsuminfo = new Goodsumit();
    /**
     * Order object that accumulates the coupon id from the handler or the picker result before
     * submitOrder fills the remaining fields.
     */
    private SaleOrderInfo saleOrderinfo = new SaleOrderInfo();
    private TextView reim_good_quk;
    private TextView reim_good_sp;//价格
    private TextView reim_good_dj;
    private TextView reim_sp_name;
    private TextView reim_good_tilel;
    private TextView saleplacing_shifu_tv;
    private Button saleplacing_zfqk_btn ;
    private Button saleplacing_zfyk_btn ;
    private Button saleplacing_tijiao_btn;
    /**
     * Gson JSON of the one-element order list built in submitOrder and sent with AddSaleOrders.
     */
    private String order_info;//商品加店铺
    private String amount = null;
    private String notify_url = null;
    private String serial_number = null;
    /**
     * Counts successful submit responses; while it is 0 the submit button posts a new order, after
     * that it only repeats the payment navigation.
     */
    private int confnums = 0;
    private Context context;
    private String city_id = null;
    private CityInfo cityInfo = null;
    private String dynamic_code;
    /**
     * Mirrors the points toggle; when false, setscore zeroes the deduction after computing the
     * displayed offer.
     */
    private boolean isCheck = true;
    private double scoremoney = 0;
    /**
     * Points sent with the order: equal to scores while the toggle is on and 0 when it is off.
     */
    private int score = 0;
    /**
     * Total points available, taken from the refresh result in case 4 and never changed by the
     * toggle.
     */
    private int scores = 0;
    /**
     * Money deducted by points, capped in setscore against zhzk.
     */
    private double scoresmus;
    private RelativeLayout sale_sore_rl;
    private SlipButton use_integral_btn;
    /**
     * 1 sends the user to the payment screen and 0 to the success screen; the server value
     * overwrites this default in case 1.
     */
    private int is_need_pay = 1;
    ShopCartity supname;
    /**
     * Created on the thread that builds the activity, so background threads reach the views only
     * by posting messages to it; each message's obj is cast according to its what code.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ResultES<List<Address>> resultaddress = (ResultES<List<Address>>) msg.obj;
                    // Case 0 only uses the first address in the list as the default shipping
                    // address.
                    String flags = resultaddress.getInfoMap().get("flag")
                            .toString();// 获取结果信息
                    if ("1".equals(flags) && resultaddress.getResultList().size() > 0) {
                        try {
                            List<Address> homelists = resultaddress.getResultList();
                            addrssinfo = homelists.get(0);
                            SetAdress(addrssinfo);
                        } catch (Exception e) {

                        }
                    }else{
                        String need_relogin = resultaddress.getInfoMap().get("reason")
                                .toString();// 获取结果信息

                        // Only this exact reason text triggers a logout; any other failure leaves
                        // the address blank.
                        if("需要重新登录".equals(need_relogin)) {
                            HmUtil.quitLogin(mThis);
                        }
                    }
                    break;

                case 1:
                    ResultES result = (ResultES) msg.obj;
                    String infomps = result.getInfoMap().get("flag")
                            .toString();// 获取结果信息
                    if ("1".equals(infomps)) {
                        // A need_relogin key inside a flag "1" response still means the session is
                        // invalid, so the user is logged out and sent to LoginActivity.
                        if (result.getInfoMap().containsKey("need_relogin")) {
                            HmUtil.quitLogin(mThis);

                            toastShortMsg(getString(R.string.msg_login_err));
                            Intent i = new Intent(ConfirmingOrderActivity.this, LoginActivity.class);
                            startActivity(i);
                            ConfirmingOrderActivity.this.finish();
                            // This break leaves the whole switch, so handleErrorMsg and
                            // dismissDialog below still run before the activity finishes.
                            break;
                        }
                        try {
                            // Incremented before the fields are read, so it counts even when one
                            // of the reads below throws and only the reason toast is shown.
                            confnums ++;
                            amount = result.getInfoMap().get("amount")
                                    .toString();// 获取结果信息
                            notify_url = result.getInfoMap().get("notify_url")
                                    .toString();// 获取结果信息
                            serial_number = result.getInfoMap().get("serial_number")
                                    .toString();// 获取结果信息
                            // parseInt throws NumberFormatException for a non-numeric value, which
                            // lands in the catch and shows the reason instead of navigating.
                            is_need_pay = Integer.parseInt(result.getInfoMap().get("is_need_pay").toString());
                            intentconfirm();
                        } catch (Exception e) {
                            toastShortMsg(result.getInfoMap().get("reason")
                                    .toString());
                        }
                    } else {
                        try {

                            toastShortMsg(result.getInfoMap().get("reason")
                                    .toString());
                        } catch (Exception e) {
                        }
                    }
                    break;

                case 2:
                    try {
                        ResultES<List<Couponity>> resultscoupon = (ResultES<List<Couponity>>) msg.obj;
                        String flag = resultscoupon.getInfoMap().get("flag")
                                .toString();// 获取结果信息
                        if ("1".equals(flag) && resultscoupon.getResultList().size() > 0) {
                            List<Couponity> couponlists = resultscoupon.getResultList();
                            // Walks the coupons in list order: a coupon whose consume_amount is
                            // within Special_prices and whose par_value beats the current
                            // par_value becomes the choice, while a coupon above Special_prices
                            // resets couponity to null and par_value to 0.0.
                            for (int k = 0; k < couponlists.size(); k++) {
                                if (Special_prices >= couponlists.get(k).getConsume_amount()) {
                                    if (couponlists.get(k).getPar_value() > par_value) {
                                        par_value = couponlists.get(k).getPar_value();
                                        couponity = couponlists.get(k);
                                    }
                                } else {
                                    couponity = null;
                                    par_value = 0.0;
                                }
                            }
                        }else{
                            reim_dpyh_tv.setVisibility(View.GONE);
                        }
                    } catch (Exception e){
                        reim_dpyh_tv.setVisibility(View.GONE);
                    }
                    // When a coupon was chosen, it is applied to the order and the totals are
                    // recomputed through setscore; otherwise the row stays visible but disabled.
                    if (couponity != null) {
                        reim_conpon_yhjje.setText("-¥" + couponity.getPar_value() + "(满减)");
                        saleOrderinfo.setCoupon_id(couponity.getCoupon_id());
                        check_coupon_id = couponity.getCoupon_id();
                        par_value = couponity.getPar_value();
                        reim_dpyh_tv.setText("-¥"+par_value + "(满减)");
                        setscore(scores,pay_type);
                    } else {
                        reim_conpon_rl.setVisibility(View.VISIBLE);
                        reim_conpon_rl.setEnabled(false);
                        reim_conpon_yhjje.setText("您无可用优惠券");
                    }

                    break;

                case 4:
                    MessageRefresh msgResult = (MessageRefresh) msg.obj;
                    sale_sore_rl.setVisibility(View.VISIBLE);
                    // scores keeps the full balance so the points toggle can restore it after
                    // being switched off.
                    score = HmUtil.getInt(msgResult
                            .getScore());
                    scores = score;//需要使用的积分
                    if (scores == 0) {
                        use_integral_btn.setVisibility(View.GONE);
                    }

                    setscore(scores,pay_type);
                    break;
                default:
                    break;
            }
            // Runs for every what code, including the ones that did not open a dialog.
            handleErrorMsg(msg);
            dismissDialog();
        }
    };
    List<ShopCartity> saleorderd = new ArrayList<ShopCartity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reim_burse);
        setHeaderTitle("确认订单");
        // Without a network the method returns before reiminit, so no view is bound and nothing is
        // loaded.
        if (!NetWorkUtils.CheckNetworkNoCancel(this)) {
            return;
        }
        //初始化
        reiminit();
        //获取城市
        cityInfo = SharedPreferencesUtils
                .readSharedPreferencesCity(getAppContext());
        if(cityInfo!=null) {
            city_id = cityInfo.getCity_id();
        }
        // Must be set before reimindate, which passes context to the image loader.
        context = this;
        //获取商品相关信息
        goodinfo = (Goodsity) getIntent().getSerializableExtra("gooddeta");
        supplier_id = getIntent().getStringExtra("supplier_id");
        is_earnest_pay = getIntent().getIntExtra("is_earnest_pay",0);
        goods_type = getIntent().getStringExtra("goods_type");
        supplier_name = getIntent().getStringExtra("supplier_name");
        standard_flag = getIntent().getStringExtra("standard_flag");
        discount = getIntent().getDoubleExtra("discount",0.0);
        earnest = getIntent().getDoubleExtra("earnest",0.0);
        Small_img_app_url = getIntent().getStringExtra("small_img_app_url");
        user_id = HmUtil.getUserId(mThis);
        // Runs on its own thread; the address arrives later through case 0.
        GetAddress();

        product_ids = goodinfo.getGoods_id() + ",";
        getSore();
        // Runs before GetGoodcoupon because the coupon comparison needs Special_prices to be
        // filled.
        reimindate();
        //goods_type为3或6时不使用优惠券
        if ("3".equals(goods_type)||"6".equals(goods_type)) {
            reim_conpon_rl.setVisibility(View.GONE);
        }else{
            //获取优惠券信息
            reim_conpon_rl.setVisibility(View.VISIBLE);
            GetGoodcoupon();
        }
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null) {
            if (object instanceof CloseActivityEvent) {
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * 计算折后金额*/
    public void setotal() {
        // For goods_type "3", coupon and discount are ignored and zhzk equals the plain
        // Special_prices.
        if("3".equals(goods_type)) {
            zhzk = Special_prices;
        }else {
            // par_value and jbzj are first combined with operation code 1, and that result is then
            // applied to Special_prices with operation code 2.
            double sjkk = NumCalcUtil.calc(par_value, jbzj, 1);
            zhzk = NumCalcUtil.calc(Special_prices, sjkk, 2);
        }
    }
    /**
     * Overwritten in onCreate by the serialized "gooddeta" extra; the initializer only matters
     * until then.
     */
    private Goodsity goodinfo = new Goodsity();
    /**
     * 数据传递*/
    private void intentconfirm() {
        // Any is_need_pay value other than 0 or 1 starts no screen and leaves this activity open.
        if (is_need_pay == 1) {
            // Passes the server's amount, notify_url and serial_number to the payment screen, with
            // confrimfromid 1 marking where the request came from.
            Intent intent = new Intent(this, SaleConfirmActivity.class);
            intent.putExtra("confrimfromid", 1);
            intent.putExtra("amount", amount);
            intent.putExtra("notify_url", notify_url);
            intent.putExtra("serial_number", serial_number);
            startActivity(intent);
            finish();
        } else if (is_need_pay == 0) {
            Intent comfirminit = new Intent(ConfirmingOrderActivity.this, PaySuccessActivity.class);
            startActivity(comfirminit);
            finish();
        }
    }

    private void reimindate() {
        HmUtil.displayImage(context, product_img, Small_img_app_url);
        // getSpecial_price must be a numeric string, since Double.parseDouble throws on anything
        // else and onCreate would fail.
        Double spec = Double.parseDouble(goodinfo.getSpecial_price());
        double nums = goodinfo.getQuantity();
        Special_prices = NumCalcUtil.calc(spec, nums, 3);
        saleplacing_shifu_tv.setText("￥" + Special_prices);
        reim_sp_name.setText(supplier_name);
        reim_good_tilel.setText(goodinfo.getGoods_title());
        String specsStr = "";
        List<Specs> specsList =goodinfo.getSpecs();
        // Spec values are joined with a trailing semicolon each, so values "Red" and "XL" give
        // "Red;XL;".
        if (specsList.size() >0) {
            for (int i = 0; i < specsList.size(); i++) {
                specsStr = specsStr + specsList.get(i).getSpec_value() + ";";
            }
        }
        // This checks the goods_type of the goods object, not the goods_type intent extra used
        // elsewhere in this method.
        if ("2".equals(goodinfo.getGoods_type())) {
            reim_good_spes.setText(goodinfo.getGoods_num());
        } else {
            reim_good_spes.setText(specsStr);
        }
        reim_good_quk.setText("数量x" + goodinfo.getQuantity());
        reim_good_sp.setText("单价:¥" + goodinfo.getSpecial_price());
        if (is_earnest_pay == 1) {
            reim_good_dj.setText("定金:¥" + earnest);
            saleplacing_zfyk_btn.setVisibility(View.VISIBLE);
            // A standard_flag of "0" keeps the deposit per order; any other value scales earnest
            // by the quantity.
            if("0".equals(standard_flag) ){
                earnests = earnest;
            }else{
                earnests = NumCalcUtil.calc(earnest,nums,3);
            }
            bottom_product_earneststv.setText("定金:¥" + earnests);
        }

        //goods_type为3时隐藏优惠券、收货地址和支付方式
        if("3".equals(goods_type)) {
            reim_conpon_rl.setVisibility(View.GONE);
            saleplacing_add_btn.setVisibility(View.GONE);
            reim_zffs_ll.setVisibility(View.GONE);
            reim_cpti_time.setText("请于15分钟内支付，逾期订单将取消!");
        }else {
            if (discount < 1 && discount > 0) {
                jbzj = NumCalcUtil.calc(Special_prices, (1 - discount), 3);
                // Turns the rate into a whole number for display: discount 0.85 gives
                // Math.round(85.0) = 85, shown as "85折"; the division by 1 leaves the value
                // unchanged.
                int zkl = (int)(Math.round(discount*100)/1);
                reim_jbzk_tv.setText("-¥" + jbzj + "(" + zkl + "折)");
                reim_middle_jbzk_tv.setText(zkl + "折");
                reim_middle_jbzk_tv.setVisibility(View.VISIBLE);
            }
            // goods_type "6" is deposit-only, so pay_type is forced to 1 and the deposit button
            // gets the selected style.
            if("6".equals(goods_type)) {
                reim_cpti_time.setText("请于15分钟内支付，逾期订单将取消!");
                pay_type = 1;
                saleplacing_zfyk_btn.setBackgroundResource(R.drawable.shape3);
                saleplacing_zfyk_btn.setTextColor(getResources().getColor(R.color.app_text_red));
                saleplacing_zfqk_btn.setBackgroundResource(R.drawable.shape4);
                saleplacing_zfqk_btn.setTextColor(getResources().getColor(R.color.app_text_bbb));
                saleplacing_shifu_tv.setText("¥:" + String.valueOf(earnests));
            }else{
                reim_cpti_time.setText("请于2小时内支付，逾期订单将取消!");
            }
            reim_spqk_tv.setText("全款:¥" + Special_prices);
        }
    }
    /**
     * 设置积分信息*/
    public void  setscore(int score,int type) {
        // Refreshes zhzk first so the cap below uses the current coupon and discount.
        setotal();
        double s = score;
        // Turns the point count into money using the factor 0.01 with operation code 3; mscore
        // below applies the reciprocal factor 100.0 to convert back.
        double scoresnums1 = NumCalcUtil.calc(s,0.01,3);
        if(pay_type == 1) {
            // In deposit mode an offer larger than zhzk is capped at zhzk combined with the
            // per-unit earnest under operation code 2, rather than at zhzk itself.
            if (scoresnums1 > zhzk) {
                scoresmus = NumCalcUtil.calc(zhzk,earnest,2);
            } else {
                scoresmus = scoresnums1;
            }
        } else{
            if(scoresnums1 > zhzk) {
                scoresmus = zhzk;
            } else{
                scoresmus = scoresnums1;
            }
        }
        int mscore = (int) NumCalcUtil.calc(scoresmus,100.0,3);
        // The offer text is written before the toggle check, so it keeps showing the available
        // deduction even when points are switched off.
        integral_msg_tv.setText("可用" +mscore + "积分抵" + scoresmus + "元");
        if (!isCheck) {
            scoresmus = 0.0;
        }
        // Exactly zero hides the points line, which happens when the toggle is off or no points
        // are available.
        if (scoresmus == 0) {
            reim_scroe_tv.setVisibility(View.GONE);
        } else {
            reim_scroe_tv.setVisibility(View.VISIBLE);
            reim_scroe_tv.setText("-¥" + scoresmus + "(积分)");
        }
        // With type 1 the payable text shows the deposit earnests, so coupon, discount and points never
        // change the deposit figure shown.
        if (type == 1) {
            saleplacing_shifu_tv.setText("¥" + earnests);
        } else {
            destr = NumCalcUtil.calc(zhzk,scoresmus,2);
            saleplacing_shifu_tv.setText("¥" + destr);
        }
    }
    /**
     * 界面控件的初始化*/
    public void reiminit() {
        sale_sore_rl = (RelativeLayout) findViewById(R.id.reim_burse_sore_rl);
        use_integral_btn = (SlipButton) findViewById(R.id.comfirm_slipbuttn);
        integral_msg_tv = (TextView) findViewById(R.id.comfirm_integral_msg_tv);
        // Starts checked to match isCheck's initial true.
        use_integral_btn.setCheck(true);
        reim_cpti_time = (TextView) findViewById(R.id.reim_top_text);
        saleplacing_add_btn = (RelativeLayout) findViewById(R.id.rl_reim_placingaddd);
        saleplacing_dizhi_text = (TextView) findViewById(R.id.tv_reim_nameandmibil);
        mtv_saleplacing_address = (TextView) findViewById(R.id.tv_reim_address);
        reim_sp_name = (TextView) findViewById(R.id.reim_sp_name_tv);
        product_img = (ImageView) findViewById(R.id.reim_goods_tp);
        reim_good_tilel = (TextView) findViewById(R.id.reim_good_titel);
        reim_good_spes = (TextView) findViewById(R.id.reim_good_spes_tv);
        reim_good_quk = (TextView) findViewById(R.id.reim_good_qut_tv);
        reim_good_sp = (TextView) findViewById(R.id.reim_good_sp_tv);
        reim_good_dj = (TextView) findViewById(R.id.reim_good_el_tv);
        reim_conpon_rl = (RelativeLayout) findViewById(R.id.reim_yhj_rl);
        reim_conpon_yhjje = (TextView) findViewById(R.id.reim_pavar_tv);
        reim_edi_text = (EditText) findViewById(R.id.reim_goods_ly_et);
        reim_middle_jbzk_tv = (TextView) findViewById(R.id.reim_goods_discount_tv);
        bottom_product_earneststv = (TextView) findViewById(R.id.product_earnest);
        reim_spqk_tv = (TextView) findViewById(R.id.tv_reim_spqk);
        reim_dpyh_tv = (TextView) findViewById(R.id.tv_reim_dpyh);
        reim_jbzk_tv = (TextView) findViewById(R.id.tv_reim_jbzk);
        reim_scroe_tv = (TextView) findViewById(R.id.reim_integral_tv);
        reim_zffs_ll = (LinearLayout) findViewById(R.id.reim_zffs_ll);
        reim_btoom_rl = (RelativeLayout) findViewById(R.id.reim_bttom_rl);
        saleplacing_tijiao_btn = (Button) findViewById(R.id.btn_reim_submit);
        saleplacing_zfqk_btn = (Button) findViewById(R.id.reim_zhifuqk_btn);
        saleplacing_zfyk_btn = (Button) findViewById(R.id.reim_zhifudj_btn);
        saleplacing_shifu_tv = (TextView) findViewById(R.id.tv_reim_shifu);
        // Highlights full payment at start to match the default pay_type of 3.
        saleplacing_zfqk_btn.setBackgroundResource(R.drawable.shape3);
        saleplacing_zfqk_btn.setTextColor(getResources().getColor(R.color.app_text_red));
        //积分切换
        use_integral_btn.SetOnChangedListener(new SlipButton.OnChangedListener() {

            @Override
            public void OnChanged(boolean CheckState) {
                // Switching off sends 0 points with the order but keeps scores, so switching back
                // on restores the full balance.
                if (!CheckState) {
                    isCheck = false;
                    score = 0;
                    setscore(scores,pay_type);
                } else {
                    isCheck = true;
                    score = scores;
                    setscore(scores,pay_type);
                }
            }
        });
        reim_conpon_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2 pairs with the result code 2 branch of onActivityResult.
                Intent reiminit = new Intent(ConfirmingOrderActivity.this, CouPonListActivity.class);
                reiminit.putExtra("Special_prices", Special_prices);
                reiminit.putExtra("product_ids", product_ids);
                reiminit.putExtra("check_coupon_id", check_coupon_id);
                reiminit.putExtra("position", 1);
                startActivityForResult(reiminit, 2);
            }
        });
        /***
         * 支付全款*/
        saleplacing_zfqk_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deposit-only goods refuse full payment with a toast and keep pay_type at 1.
                if ("6".equals(goods_type)) {
                    toastShortMsg("仅可支付定金");
                } else {
                    pay_type = 3;
                    saleplacing_zfqk_btn.setBackgroundResource(R.drawable.shape3);
                    saleplacing_zfqk_btn.setTextColor(getResources().getColor(R.color.app_text_red));
                    saleplacing_zfyk_btn.setBackgroundResource(R.drawable.shape4);
                    saleplacing_zfyk_btn.setTextColor(getResources().getColor(R.color.app_text_bbb));
                    setotal();
                    setscore(scores,pay_type);
                }
            }
        });
        /**支付定金*/
        saleplacing_zfyk_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For goods_type "6" the tap does nothing, since deposit mode is already forced
                // there.
                if (!"6".equals(goods_type)) {
                    pay_type = 1;
                    saleplacing_zfyk_btn.setBackgroundResource(R.drawable.shape3);
                    saleplacing_zfyk_btn.setTextColor(getResources().getColor(R.color.app_text_red));
                    saleplacing_zfqk_btn.setBackgroundResource(R.drawable.shape4);
                    saleplacing_zfqk_btn.setTextColor(getResources().getColor(R.color.app_text_bbb));
                    // Shows the quantity-scaled deposit; setscore below sets the same figure.
                    saleplacing_shifu_tv.setText("¥:" + String.valueOf(earnests));
                    setotal();
                    setscore(scores,pay_type);
                }
            }
        });
        saleplacing_add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 pairs with the result code 1 branch of onActivityResult; fromType
                // 1 is passed to the address screen.
                Intent intent = new Intent(ConfirmingOrderActivity.this, AddressActivity.class);
                intent.putExtra("fromType", 1);
                startActivityForResult(intent, 1);
            }
        });

        saleplacing_tijiao_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goods_type "3" hides the address row in reimindate, so it is submitted without
                // an address.
                if ("3".equals(goods_type)) {
                    if(confnums == 0) {
                        submitOrder();
                    }else{
                        intentconfirm();
                    }
                }else {
                    if (address_id == null || "".equals(address_id)) {
                        toastMsg("你还没有选择收货地址");
                    } else {
                       // After the first response, repeated taps navigate with the stored payment
                       // fields instead of creating a second order.
                       if(confnums == 0) {
                           submitOrder();
                       }else {
                            intentconfirm();
                       }
                    }
                }
            }
        });
    }
    /**
     * 提交订单*/
    private void submitOrder() {
        message = reim_edi_text.getText().toString();
        List<SaleOrderInfo> saleOrderitys = new ArrayList<SaleOrderInfo>();
        // Only the goods id and quantity go into the order entry; price figures are not set on it.
        goodsuminfo.setGoods_id(goodinfo.getGoods_id());
        goodsuminfo.setQuantity(goodinfo.getQuantity());
        // Each call rebuilds productList with the single goods entry.
        productList.clear();
        productList.add(goodsuminfo);
        saleOrderinfo.setSupplier_id(supplier_id);
        saleOrderinfo.setSupplier_name(supplier_name);
        saleOrderinfo.setProductList(productList);
        message = reim_edi_text.getText().toString();
        saleOrderinfo.setMessage(message);
        // The request payload is a one-element list containing the single supplier order.
        saleOrderitys.add(saleOrderinfo);
        Gson gson = new Gson();
        order_info = gson.toJson(saleOrderitys);
        // The JSON is built before the message is checked, but nothing is sent while
        // Utils.checkText rejects the message.
        if(!Utils.checkText(message)){
            toastMsg("留言中包含非法字符");
        }else{
            AddSaleOrder();
        }

    }
    /**
     * 获取用户积分信息*/
    public void getSore(){

        // The callback reads the cached MessageRefresh from the database and posts it as what 4
        // only when one exists, so without a cached record the points row is never shown.
        BaseClient.getMessageRefreshStatus(mThis, new ICallBack() {
            @Override
            public void OnCallBack() {
                MessageRefresh mMessageRefresh = (MessageRefresh)  DBUtil.getSingleObject(mThis,MessageRefresh.class);
                if (mMessageRefresh != null) {
                    Message msg = handler.obtainMessage(4);
                    msg.obj = mMessageRefresh;
                    msg.sendToTarget();
                }
            }
        });
    }
    /**
     * 根据省市区拼接信息
     * @param addresinfo*/
    public void SetAdress(Address addresinfo) {
        // Stores the id used by the submit check and the order request, then shows the recipient,
        // phone and a region name resolved from the province, city and district codes.
        address_id = addresinfo.getAddress_id();
        saleplacing_dizhi_text.setText("收货人:" + addresinfo.getRecipients()
                + "    电话:"
                + addresinfo.getMobile());
        mtv_saleplacing_address.setText("收货地址:"
                + AddressXMLTool.getStrFromAddressXML(context, addresinfo.getProvince(),
                addresinfo.getCity(), addresinfo.getDistrict())
                + addresinfo.getAddress());
    }
    /**
     * 添加订单的接口
     * */
    private void AddSaleOrder() {
        // The dialog opened here is closed by the handler after the case 1 message or the error
        // message is handled.
        showDialog();
        new Thread() {
            public void run() {
                AppContext ac = getAppContext();
                try {
                    ResultES result = ac.AddSaleOrders(
                            user_id, address_id,
                            pay_type, dynamic_code, order_info,city_id,score);
                    Message msg = handler.obtainMessage(1);
                    msg.obj = result;
                    msg.sendToTarget();
                } catch (AppException e) {
                    // A failed request is passed to the handler through sendErrorMsg instead of a
                    // case 1 message.
                    sendErrorMsg(handler, e);
                }
            }
        }.start();

    }
    /**
     * 获取收货地址*/
    private void GetAddress() {
        new Thread() {
            public void run() {
                try {
                    AppContext ac = getAppContext();
                    ResultES<List<Address>> results = ac.getAddressList(user_id);
                    Message msg = handler.obtainMessage(0);
                    msg.obj = results;
                    msg.sendToTarget();
                } catch (AppException e) {
                    sendErrorMsg(handler, e);
                }
            }
        }.start();
    }

    /**
     * 商品优惠券接口*/

    private void GetGoodcoupon(){
        // The dialog is dismissed when the handler processes the coupon result or the error
        // message.
        showDialog();
        new Thread() {
            public void run() {
                try {
                    AppContext ac = getAppContext();
                    // Queries coupons for the comma-terminated product_ids; the result is posted
                    // as what 2.
                    ResultES<List<Couponity>> results = ac.getGoodsCoupon(
                            user_id,product_ids);
                    Message msg = handler.obtainMessage(2);
                    msg.obj = results;
                    msg.sendToTarget();
                } catch (AppException e) {
                    sendErrorMsg(handler, e);
                }
            }
        }.start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address picker result: the returned id replaces address_id and the two address lines are
        // filled from the extras, without reloading the list.
        if (requestCode == 1 && resultCode == 1) {
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            String phone = data.getStringExtra("phone");
            address_id = data.getStringExtra("addressid");
            saleplacing_dizhi_text
                    .setText("收货人:" + name + "    电话:" + phone);
            mtv_saleplacing_address.setText("收货地址:" + address);
        }else if (requestCode == 2 && resultCode == 2) {
            pson = data.getIntExtra("position", 0);
            String coupon_id = data.getStringExtra("coupon_id");
            par_value = data.getDoubleExtra("par_value",0.0);
            saleOrderinfo.setCoupon_id(coupon_id);
            check_coupon_id = coupon_id;
            if("0".equals(coupon_id)){
                reim_conpon_yhjje.setText("不使用优惠券");
                reim_dpyh_tv.setVisibility(View.GONE);
                par_value = 0.0;
            }else {
                reim_conpon_yhjje.setText("-¥" + par_value + "(满减)");
                reim_dpyh_tv.setText("-¥"+par_value + "(满减)");
                reim_dpyh_tv.setVisibility(View.VISIBLE);
            }
            // Recomputes zhzk, the points cap and the payable text with the new par_value.
            setscore(scores,pay_type);
        }
    }
}
