/*
 * Shows an order confirmation screen for the goods passed in the launching intent, then places the
 * order. onCreate groups the goods by supplier and goods type, sums the full price, the per-item
 * discount and the deposit, and binds the list adapter. Background threads fetch the default
 * address, per-group coupons and the user's points, and each posts its result to the handler by
 * message code: 0 for address, 1 for order, 2 for coupon and 3 for points. setscore turns the full
 * price, coupon and discount deductions and the points deduction into the payable amount.
 * Submitting needs an address id, posts the order, and then opens the payment confirm screen or
 * goes straight to the success screen.
 */
package com.calsaTo.activity.ui.buyTools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.sale.AddressActivity;
import com.calsaTo.activity.ui.sale.PaySuccessActivity;
import com.calsaTo.activity.ui.sale.SaleConfirmActivity;
import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.calsaTo.common.utils.AddressXMLTool;
import com.calsaTo.common.utils.NumCalcUtil;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.telravo.chinesehome.library.base.widget.view.SlipButton;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.entity.Goodsity;
import com.calsaTo.model.home.entity.Couponity;
import com.calsaTo.model.sale.entity.Address;
import com.calsaTo.model.sale.entity.SaleOrderitys;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.HmUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 下单
 */
public class SalePlacingActivity extends BasesActivity
        implements View.OnClickListener {
    /**
     * Row holding the points slider; it is made visible when the points request answers, whatever
     * its flag.
     */
    private RelativeLayout sale_sore_rl;
    private SlipButton use_integral_btn;// 积分滑块
    private TextView integral_msg_tv;// 显示积分

    private RelativeLayout saleplacing_add_btn;
    private Button saleplacing_tijiao_btn, saleplacing_zfqk_btn, saleplacing_zfdj_btn;
    private TextView palac_totalprices, palac_dpyh, palac_jbzk, saleplacing_dizhi_text, mtv_saleplacing_address,
            saleplacing_shifu_tv, palac_integral;

    private ListView saleplacing_listv;
    private UnifyOrderAdapter unifyorder_adapter;
    private Context context;
    private Address addrssinfo;

    private int pay_type = 3;// 3为全款支付，1为定金支付，默认为全款支付
    private String address_id = null;// 地址id
    private String dynamic_code = "";// 设备动态码，登录返回
    /**
     * Sum of getIs_earnest_pay over all goods; zero hides the deposit button in placinginit.
     */
    private int mus = 0;
    private Double earnest = 0.0;// 定金和

    private User loginUserInfo = null;
    private String user_id = null;

    private String city_id = null;
    private CityInfo cityInfo = null;

    private String amount = null;// 需要支付的金额
    private String notify_url = null;// 回调地址
    private String serial_number = null;// 批次号
    private Double totalprice = 0.0;
    private Double discountyprice = 0.0;
    private Double actuallyprice = 0.0;
    /**
     * Replaced by the order response; intentconfirm opens the payment screen for 1 and the success
     * screen for 0, and does nothing for any other value.
     */
    private int is_need_pay = 1;// 都要支付

    Couponity couponity = null;
    Double Special_prices = null;
    /**
     * coupoui and addreui let GetGoodcoupon and GetAddress run only on the first onResume, so
     * returning from another screen does not refetch and overwrite a chosen address or coupon.
     */
    private int coupoui = 0;
    private int addreui = 0;
    /**
     * Incremented on each successful order response; while nonzero, submit goes to the payment
     * step with the stored amount instead of posting again. Switching pay type resets it to 0.
     */
    private int addorder = 0;
    private String order_info;// 下单信息
    private double scoremoney = 0.00;// 积分抵扣的钱
    /**
     * Points sent with the order: equal to scores while the slider is on, 0 when it is off.
     */
    private int score = 0;
    /**
     * Points balance read from the response handled under message 3.
     */
    private int scores = 0;
    private boolean isusescore = false;// 是否使用积分

    private List<SaleOrderitys> saleOrderitys = new ArrayList<SaleOrderitys>();
    private List<Goodsity> goodeta = new ArrayList<Goodsity>();
    /**
     * Maps a coupon id to the supplier id of the group using it; both places that apply a coupon
     * check this map first, so one coupon goes to at most one group.
     */
    private Map<String, String> mapcouid = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_placing);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        context = this;
        setHeaderTitle("确认订单");
        // The stored city is optional; city_id stays null when none is saved and is sent that way
        // with the order.
        cityInfo = SharedPreferencesUtils.readSharedPreferencesCity(getAppContext());
        if (cityInfo != null) {
            city_id = cityInfo.getCity_id();
        }
        loginUserInfo = HmUtil.getUser(mThis);
        if (loginUserInfo == null || loginUserInfo.getUser_id() == null) {
            toastShortMsg(getString(R.string.msg_login_err));
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            finish();
        } else {
            user_id = loginUserInfo.getUser_id();
            dynamic_code = loginUserInfo.getDynamic_code();
        }
        // The goods list must be passed under "uniyorder"; the loop below and every price sum read
        // it.
        goodeta = (List<Goodsity>) getIntent().getSerializableExtra("uniyorder");

        for (int i = 0; i < goodeta.size(); i++) {
            mus = mus + goodeta.get(i).getIs_earnest_pay();
        }
        // Order matters: calc must fill saleOrderitys before placinginit wraps it in the adapter
        // and sums discounts over it, and placinginit must bind the views before setscore writes
        // to them.
        sumdjs();
        saleOrderitys = calc();
        placinginit();
        getCartGoodsNumber();
        setscore();
    }

    // 处理地址、下单、优惠券和积分请求的结果
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        // Runs on the main thread. After the branch, handleErrorMsg and dismissDialog run for
        // every message, including each per-group message sent by GetGoodcoupon.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ResultES<List<Address>> resultaddress = (ResultES<List<Address>>) msg.obj;
                    // The screen is filled only when the flag is "1" and at least one address
                    // comes back, and the first address is taken as the default.
                    String flag = resultaddress.getInfoMap().get("flag").toString();
                    if ("1".equals(flag)) {
                        if (resultaddress.getResultList().size() > 0) {
                            List<Address> homelists = resultaddress.getResultList();
                            addrssinfo = homelists.get(0);
                            SetAdress(addrssinfo);
                        }
                    }
                    break;
                case 1:
                    ResultES result = (ResultES) msg.obj;
                    String infomps = result.getInfoMap().get("flag").toString();
                    if ("1".equals(infomps)) {
                    	// A success flag that carries need_relogin logs the user out instead of
                    	// going on to payment.
                    	if (result.getInfoMap().containsKey("need_relogin")) {
                            HmUtil.quitLogin(mThis);
                            break;
                        }
                        try {
                            // addorder is counted before the payment fields are read, so a later
                            // submit tap goes to intentconfirm with whatever values were stored.
                            addorder++;
                            amount = result.getInfoMap().get("amount").toString();
                            notify_url = result.getInfoMap().get("notify_url").toString();
                            serial_number = result.getInfoMap().get("serial_number").toString();
                            is_need_pay = Integer.parseInt(result.getInfoMap().get("is_need_pay").toString());
                            intentconfirm();
                        } catch (Exception e) {
                            toastShortMsg("提交订单失败！");
                        }

                    } else {
                        // On failure the server reason is shown; a missing reason is ignored.
                        try {
                            toastShortMsg(result.getInfoMap().get("reason").toString());
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 2:
                    // One message comes per group; the list and totals refresh only when that
                    // group got a coupon.
                    Boolean couisok = (Boolean) msg.obj;
                    if (couisok) {
                        unifyorder_adapter.notifyDataSetChanged();
                        setscore();
                    }
                    break;
                case 3:
                    ResultJson cartShopResult = (ResultJson) msg.obj;
                    String cartShopflag = cartShopResult.getInfoMap().get("flag").toString();
                    // The points row is shown before the flag is checked, so it appears even when
                    // the flag is not "1".
                    sale_sore_rl.setVisibility(View.VISIBLE);
                    if ("1".equals(cartShopflag)) {
                        try {
                            scores = Integer.parseInt(cartShopResult.getInfoMap().get("score").toString());
                            // A zero balance hides the slider and turns points off; any other
                            // balance turns them on, matching the slider's initial checked state.
                            if (scores == 0) {
                                isusescore = false;
                                use_integral_btn.setVisibility(View.GONE);
                            } else {
                                isusescore = true;
                                use_integral_btn.setVisibility(View.VISIBLE);
                            }
                            score = scores;
                            setscore();
                        } catch (Exception e) {

                        }
                    }
                    break;
                default:
                    break;
            }
            handleErrorMsg(msg);
            dismissDialog();
        }
    };

    /**
     * For is_need_pay 1, passes amount, notify_url and serial_number with confrimfromid 1 to the
     * confirm screen; for 0, nothing is left to pay, so it opens the success screen. Both branches
     * close this screen.
     */
    private void intentconfirm() {
        if (is_need_pay == 1) {
            Intent intent = new Intent(SalePlacingActivity.this, SaleConfirmActivity.class);
            intent.putExtra("confrimfromid", 1);
            intent.putExtra("amount", amount);
            intent.putExtra("notify_url", notify_url);
            intent.putExtra("serial_number", serial_number);
            startActivity(intent);
            finish();
        } else if (is_need_pay == 0) {
            Intent comfirminit = new Intent(SalePlacingActivity.this, PaySuccessActivity.class);
            startActivity(comfirminit);
            finish();
        }
    }

    /**
     * Groups goods by the string of supplier id followed by goods type, and each group takes the
     * supplier id and name of its first item. For example, A and B with supplier 7, type 1, and C
     * with supplier 7, type 2 give two groups, [A, B] and [C]. The result follows HashMap
     * iteration order, not input order, and its positions are the indexes the adapter and the
     * coupon code use.
     */
    public ArrayList<SaleOrderitys> calc() {
        Map<String, SaleOrderitys> infomap = new HashMap<String, SaleOrderitys>();

        // 按店铺和商品类型分组
        for (Goodsity tp : goodeta) {
            final String supplierId = tp.getSupplier_id() + tp.getGoods_type();
            if (infomap.containsKey(supplierId)) {
                SaleOrderitys saleOrderitys = infomap.get(supplierId);
                if (saleOrderitys == null) {
                    saleOrderitys = new SaleOrderitys();
                    saleOrderitys.setSupplier_id(tp.getSupplier_id());
                    saleOrderitys.setSupplier_name(tp.getSupplier_name());
                    List<Goodsity> productList = new ArrayList<>();
                    productList.add(tp);
                    saleOrderitys.setProductList(productList);
                    continue;
                }
                List<Goodsity> productList = saleOrderitys.getProductList();
                if (productList == null) {
                    productList = new ArrayList<>();
                    saleOrderitys.setProductList(productList);
                }
                productList.add(tp);
                continue;
            }
            SaleOrderitys saleOrderitys = new SaleOrderitys();
            saleOrderitys.setSupplier_id(tp.getSupplier_id());
            saleOrderitys.setSupplier_name(tp.getSupplier_name());
            List<Goodsity> productList = new ArrayList<>();
            productList.add(tp);
            saleOrderitys.setProductList(productList);
            infomap.put(tp.getSupplier_id() + tp.getGoods_type(), saleOrderitys);
        }

        ArrayList<SaleOrderitys> list = new ArrayList<SaleOrderitys>(infomap.values());

        return list;
    }

    /**
     * For each group, fetches the user's coupons for that group's goods and applies the first
     * returned coupon whose consume_amount the group total reaches and that mapcouid does not
     * already hold. Example: with a group total of 120 and coupons requiring 200 and then 100, the
     * first is skipped and the second applied. coupoui limits this to one run per activity, and an
     * AppException stops the remaining groups.
     */
    public void GetGoodcoupon() {
        if (coupoui < 1) {
            coupoui = coupoui + 1;
            showDialog();
            new Thread() {
                public void run() {
                    try {
                        AppContext ac = getAppContext();
                        for (int k = 0; k < saleOrderitys.size(); k++) {
                            Boolean couponisok = false;
                            // Goods ids joined with a trailing comma, e.g. "5,8,".
                            String product_ids = "";
                            List<Goodsity> proddec = saleOrderitys.get(k).getProductList();
                            for (Goodsity good : proddec) {
                                product_ids = product_ids + good.getGoods_id() + ",";
                            }
                            // Group total is special price times quantity, with no per-item
                            // discount taken off.
                            Double goodtotal = 0.0;
                            for (int y = 0; y < proddec.size(); y++) {// 该组商品的总金额
                                Double sl = Double.parseDouble(proddec.get(y).getSpecial_price());
                                Integer nums = proddec.get(y).getQuantity();
                                goodtotal = goodtotal + sl * nums;
                            }
                            ResultES<List<Couponity>> goodsCoupon = ac.getGoodsCoupon(user_id, product_ids);
                            try {
                                ResultES<List<Couponity>> resultscoupon = goodsCoupon;
                                String flag = resultscoupon.getInfoMap().get("flag").toString();
                                if ("1".equals(flag)) {
                                    if (resultscoupon.getResultList().size() > 0) {
                                        List<Couponity> couponlists = resultscoupon.getResultList();
                                        for (int d = 0; d < couponlists.size(); d++) {
                                            if (goodtotal >= couponlists.get(d).getConsume_amount()) {
                                                // A coupon already recorded in mapcouid marks the
                                                // group with coupon id "0", and the loop goes on to
                                                // the next coupon.
                                                if (!mapcouid.containsKey(couponlists.get(d).getCoupon_id())) {
                                                    mapcouid.put(couponlists.get(d).getCoupon_id(), saleOrderitys.get(k).getSupplier_id());
                                                    Double parvalue = couponlists.get(d).getPar_value();
                                                    Double amount = couponlists.get(d).getConsume_amount();
                                                    String coupon = couponlists.get(d).getCoupon_id();
                                                    unifyorder_adapter.setcoupon(k, parvalue, amount, coupon);
                                                    saleOrderitys.get(k).setCoupon_id(coupon);
                                                    saleOrderitys.get(k).setConsume_amount(amount);
                                                    saleOrderitys.get(k).setPar_value(parvalue);
                                                    couponisok = true;
                                                    break;
                                                } else {
                                                    saleOrderitys.get(k).setCoupon_id("0");
                                                }
                                            }
                                        }
                                    }

                                }
                            } catch (Exception e) {

                            }
                            // A message is sent even when parsing failed, carrying false, so the
                            // handler still dismisses the dialog for this group.
                            Message msg = handler.obtainMessage(2);
                            msg.obj = couponisok;
                            msg.sendToTarget();
                        }
                    } catch (AppException e) {
                        sendErrorMsg(handler, e);
                    }
                }
            }.start();

        }
    }

    /**
     * Binds the views, creates the adapter over the grouped orders and computes totalprice and
     * discountyprice. Those two are computed only here, so later changes affect only the coupon
     * and points deductions.
     */
    public void placinginit() {
        sale_sore_rl = (RelativeLayout) findViewById(R.id.sale_sore_rl);
        use_integral_btn = (SlipButton) findViewById(R.id.placing_slipbuttn);
        integral_msg_tv = (TextView) findViewById(R.id.placing_integral_msg_tv);
        // The slider starts checked, which matches isusescore becoming true when the points
        // balance is nonzero.
        use_integral_btn.setCheck(true);
        saleplacing_add_btn = (RelativeLayout) findViewById(R.id.rl_sale_placingaddd);
        saleplacing_add_btn.setOnClickListener(this);
        palac_totalprices = (TextView) findViewById(R.id.tv_saleplacing_spqk);
        palac_dpyh = (TextView) findViewById(R.id.tv_saleplacing_dpyh);
        palac_jbzk = (TextView) findViewById(R.id.tv_saleplacing_jbzk);
        palac_integral = (TextView) findViewById(R.id.salepalcing_integral_tv);
        saleplacing_dizhi_text = (TextView) findViewById(R.id.tv_pacing_nameandmibil);
        mtv_saleplacing_address = (TextView) findViewById(R.id.tv_pacing_address);
        saleplacing_tijiao_btn = (Button) findViewById(R.id.btn_saleplacing_submit);
        saleplacing_tijiao_btn.setOnClickListener(this);
        saleplacing_zfqk_btn = (Button) findViewById(R.id.saleplacing_zhifuqk_btn);
        saleplacing_zfqk_btn.setOnClickListener(this);
        saleplacing_zfdj_btn = (Button) findViewById(R.id.saleplacing_zfdj_btn);
        saleplacing_zfdj_btn.setOnClickListener(this);
        saleplacing_listv = (ListView) findViewById(R.id.item_salesubmit_listv);

        saleplacing_shifu_tv = (TextView) findViewById(R.id.tv_placing_shifu);
        unifyorder_adapter = new UnifyOrderAdapter(this, saleOrderitys);
        saleplacing_listv.setAdapter(unifyorder_adapter);
        if (mus == 0) {
            saleplacing_zfdj_btn.setVisibility(View.GONE);
        } else {
            saleplacing_zfdj_btn.setVisibility(View.VISIBLE);
        }
        totalprice = Sumtotalprice();
        discountyprice = Sumdiscountprice();
        palac_totalprices.setText("全款:￥" + totalprice);
        // Full payment is highlighted by default, matching pay_type 3.
        saleplacing_zfqk_btn.setBackgroundResource(R.drawable.shape3);
        saleplacing_zfqk_btn.setTextColor(getResources().getColor(R.color.app_text_red));
        // Toggling switches between using the whole fetched balance and none, then recomputes the
        // payable amount.
        use_integral_btn.SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
                if (CheckState) {
                    isusescore = true;
                    score = scores;
                    setscore();

                } else {
                    isusescore = false;
                    score = 0;
                    setscore();
                }
            }
        });
    }

    /**
     * calc's third argument picks the operation as used here: 1 adds, 2 subtracts and 3
     * multiplies. Each point is worth 0.01, and the points money is capped at full price minus
     * coupons minus discount. Example: 5000 points give 50.0; with full price 300, coupons 20 and
     * discount 30 the cap is 250, so 50.0 is used and 200.0 is payable.
     */
    public void setscore() {
        double scoreValue = 1.0 * scores;
        actuallyprice = 0.0;
        scoremoney = NumCalcUtil.calc(scoreValue, 0.01, 3);
        Double dpyh = Sumdpyh();
        Double jmnums = NumCalcUtil.calc(dpyh, discountyprice, 1);
        Double numscoreprice = NumCalcUtil.calc(totalprice, jmnums, 2);
        if (scoremoney > numscoreprice) {
            scoremoney = numscoreprice;
        }
        // The label shows the points usable after the cap; for example, a 40.0 cap turns 50.0 into
        // 4000 points.
        int mscore = (int) NumCalcUtil.calc(scoremoney, 100.0, 3);
        integral_msg_tv.setText("可用" + mscore + "积分抵" + scoremoney + "元");
        // The label above is set before this check, so it shows the usable amount even with the
        // slider off; only the deduction is zeroed.
        if (isusescore == false) {
            scoremoney = 0.00;
            palac_integral.setVisibility(View.GONE);
            palac_integral.setText("");
        } else {
            palac_integral.setVisibility(View.VISIBLE);
            palac_integral.setText("-¥" + scoremoney + "(积分)");
        }
        // Only full payment writes the payable amount here; deposit mode keeps the earnest total
        // set in onClick.
        if (pay_type == 3) {
            actuallyprice = NumCalcUtil.calc(numscoreprice, scoremoney, 2);
            saleplacing_shifu_tv.setText("￥" + actuallyprice);
        }
    }

    @Override
    public void onClick(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.rl_sale_placingaddd:
                Intent intent = new Intent(SalePlacingActivity.this, AddressActivity.class);
                intent.putExtra("fromType", 1);
                // Request code 1 pairs with result code 1, which onActivityResult handles.
                startActivityForResult(intent, 1);
                break;
            case R.id.saleplacing_zhifuqk_btn:
                pay_type = 3;// 全款
                // Resetting addorder makes the next submit post a new order with the new pay_type.
                addorder = 0;
                saleplacing_zfqk_btn.setBackgroundResource(R.drawable.shape3);
                saleplacing_zfqk_btn.setTextColor(getResources().getColor(R.color.app_text_red));
                saleplacing_zfdj_btn.setBackgroundResource(R.drawable.shape4);
                saleplacing_zfdj_btn.setTextColor(getResources().getColor(R.color.app_text_bbb));
                setscore();
                break;
            case R.id.saleplacing_zfdj_btn:
                pay_type = 1;// 定金
                addorder = 0;

                saleplacing_zfdj_btn.setBackgroundResource(R.drawable.shape3);
                saleplacing_zfdj_btn.setTextColor(getResources().getColor(R.color.app_text_red));
                saleplacing_zfqk_btn.setBackgroundResource(R.drawable.shape4);
                saleplacing_zfqk_btn.setTextColor(getResources().getColor(R.color.app_text_bbb));
                // Deposit mode shows the summed earnest, with no coupon, discount or points
                // subtracted.
                saleplacing_shifu_tv.setText("￥" + earnest);
                break;
            case R.id.btn_saleplacing_submit:
                // Submitting needs an address id, set by the default address or by the address
                // picker.
                if ("".equals(address_id) || address_id == null) {
                    toastMsg("你还没有选择收货地址");
                } else {
                    // order_info is rebuilt from the adapter on each tap, but it is sent only when
                    // a new order is posted.
                    order_info = unifyorder_adapter.resultjson();
                    if (addorder == 0) {
                        AddSaleOrder();
                    } else {
                        intentconfirm();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Both fetches are guarded to run once, so the onResume that follows the address picker
        // keeps the picked address.
        GetAddress();
        GetGoodcoupon();
        super.onResume();
    }

    /**
     * Records the address id used on submit and shows recipient, phone, and the region text built
     * from the province, city and district values.
     */
    public void SetAdress(Address addresinfo) {
        address_id = addresinfo.getAddress_id();
        saleplacing_dizhi_text.setText("收货人:"
                + addresinfo.getRecipients() + "    "
                + "电话:"
                + addresinfo.getMobile());
        mtv_saleplacing_address.setText("收货地址:"
                + AddressXMLTool.getStrFromAddressXML(context,
                addresinfo.getProvince(), addresinfo.getCity(),
                addresinfo.getDistrict())
                + addresinfo.getAddress());
    }

    /**
     * Sums earnest times quantity into earnest; an item whose earnest read throws
     * NullPointerException counts as 0. Example: 50 x 2 plus 30 x 1 gives 130.0.
     */
    private void sumdjs() {
        if (goodeta != null) {
            Double dj = 0.0;
            Double total = 0.0;
            for (int i = 0; i < goodeta.size(); i++) {
                try {
                    dj = goodeta.get(i).getEarnest();
                } catch (NullPointerException e) {
                    dj = 0.0;
                }
                int nums = goodeta.get(i).getQuantity();
                total = total + dj * nums;
            }
            earnest = total;
        }
    }

    /**
     * Full price is special price times quantity, summed over all goods; for example, 99.5 x 2
     * plus 10 x 1 gives 209.0. A NullPointerException ends the loop and returns the partial sum.
     */
    private Double Sumtotalprice() {
        Double total = 0.0;
        try {
            if (goodeta != null) {
                for (int i = 0; i < goodeta.size(); i++) {
                    Double sl = Double.parseDouble(goodeta.get(i).getSpecial_price());
                    double nums = goodeta.get(i).getQuantity();
                    total = total + NumCalcUtil.calc(sl, nums, 3);
                }
            }
        } catch (NullPointerException e) {
        }
        return total;
    }

    /**
     * Sums par_value over the groups that have one and, as a side effect, shows or hides the
     * coupon deduction line; a sum of 0 hides it.
     */
    private Double Sumdpyh() {
        Double yhjDouble = 0.0;
        try {
            for (int i = 0; i < saleOrderitys.size(); i++) {
                if (saleOrderitys.get(i).getPar_value() != null) {
                    yhjDouble = yhjDouble + saleOrderitys.get(i).getPar_value();
                }
            }
        } catch (NullPointerException e) {
        }
        if (yhjDouble == 0) {
            palac_dpyh.setVisibility(View.GONE);
            palac_dpyh.setText(" ");
        } else {
            palac_dpyh.setVisibility(View.VISIBLE);
            palac_dpyh.setText("-¥" + yhjDouble + "(满减)");
        }

        return yhjDouble;
    }

    /**
     * The discount deduction for each item is price times quantity times (1 - discount), summed
     * per group and then over all groups. Example: price 100, quantity 2 and discount 0.9 deduct
     * 20.0. If reading the discount throws, the factor stays 1.0 and the whole line price is
     * counted.
     */
    private Double Sumdiscountprice() {
        Double zbzk = 0.0;
        for (int g = 0; g < saleOrderitys.size(); g++) {
            List<Goodsity> gradd = saleOrderitys.get(g).getProductList();
            Double goodtotal = 0.0;
            for (int z = 0; z < gradd.size(); z++) {
                Double sl = Double.parseDouble(gradd.get(z).getSpecial_price());
                double nums = gradd.get(z).getQuantity();
                Double zkl = 1.0;
                try {
                    zkl = 1.0 - gradd.get(z).getDiscount();
                } catch (Exception e) {

                }
                goodtotal = NumCalcUtil.calc(goodtotal, NumCalcUtil.calc( NumCalcUtil.calc(sl, nums, 3),zkl,3), 1);
            }
            zbzk=NumCalcUtil.calc(zbzk,goodtotal,1);
        }
        palac_jbzk.setText("-¥"+zbzk+"(折扣)");
        return zbzk;
    }

    /**
     * Fetches the address list once per activity and posts it as message 0.
     */
    private void GetAddress() {
        if (addreui < 1) {
            addreui = addreui + 1;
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
    }

    /**
     * Fetches the points balance, read later from the key score, and posts it as message 3.
     */
    private void getCartGoodsNumber() {
        new Thread() {
            public void run() {
                try {
                    AppContext ac = getAppContext();
                    ResultJson results = ac.getCartGoodsNumber(user_id);
                    Message msg = handler.obtainMessage(3);
                    msg.obj = results;
                    msg.sendToTarget();
                } catch (AppException e) {
                    sendErrorMsg(handler, e);
                }
            }
        }.start();
    }

    /**
     * Posts the order with the chosen pay_type, the points value score and the adapter's
     * order_info; the result comes back as message 1.
     */
    private void AddSaleOrder() {
        showDialog();
        new Thread() {
            public void run() {
                AppContext ac = getAppContext();
                try {
                    ResultES result = ac.AddSaleOrders(user_id, address_id, pay_type, dynamic_code, order_info, city_id, score);
                    Message msg = handler.obtainMessage(1);
                    msg.obj = result;
                    msg.sendToTarget();
                } catch (AppException e) {
                    sendErrorMsg(handler, e);
                }
            }
        }.start();
    }

    /**
     * Returns the key of the last entry in iteration order whose value equals value, or "" when
     * none does; null values are skipped.
     */
    public static String getKeyByValue(Map map, Object value) {
        String key = "";
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Object obj = entry.getValue();
            if (obj == null) {
                continue;
            } else if (obj.equals(value)) {
                key = (String) entry.getKey();
            }

        }
        return key;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address picker result: updates the id used on submit and sets the displayed text
        // directly from the extras.
        if (requestCode == 1 && resultCode == 1) {
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            String phone = data.getStringExtra("phone");
            address_id = data.getStringExtra("addressid");
            saleplacing_dizhi_text.setText("收货人:" + name
                    + "    " + "电话:" + phone);
            mtv_saleplacing_address.setText("收货地址:" + address);
        } else if (requestCode == 2 && resultCode == 2) {
            int pson = data.getIntExtra("position", 0);
            String coupon_id = data.getStringExtra("coupon_id");
            Double parvalue = data.getDoubleExtra("par_value", 0.0);
            Double amount = data.getDoubleExtra("consume_amount", 0.0);
            if ("0".equals(coupon_id)) {
                String Supplier_id = saleOrderitys.get(pson).getSupplier_id();
                if (mapcouid.containsValue(Supplier_id)) {
                    String keys = getKeyByValue(mapcouid, Supplier_id);
                    mapcouid.remove(keys);
                }
                saleOrderitys.get(pson).setCoupon_id(coupon_id);
                saleOrderitys.get(pson).setConsume_amount(amount);
                saleOrderitys.get(pson).setPar_value(parvalue);
                unifyorder_adapter.setcoupon(pson, parvalue, amount, coupon_id);
                unifyorder_adapter.notifyDataSetChanged();
                setscore();
            } else {
                // A coupon already held by any group, including this one, is refused with a toast.
                if (mapcouid.containsKey(coupon_id)) {
                    toastShortMsg("您已经使用过此优惠券");
                } else {
                    saleOrderitys.get(pson).setCoupon_id(coupon_id);
                    saleOrderitys.get(pson).setConsume_amount(amount);
                    saleOrderitys.get(pson).setPar_value(parvalue);
                    unifyorder_adapter.setcoupon(pson, parvalue, amount, coupon_id);
                    unifyorder_adapter.notifyDataSetChanged();
                    mapcouid.put(coupon_id, saleOrderitys.get(pson).getSupplier_id());
                    setscore();
                }
            }
        }
    }


}
