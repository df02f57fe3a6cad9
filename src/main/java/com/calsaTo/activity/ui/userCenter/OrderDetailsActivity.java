/*
 * Shows one sale order that the launching Intent passes as a serialized SaleOrderity under
 * "unifydata". onCreate binds the views in initview, then initdate fills in the header, status,
 * supplier, goods list and, depending on the order, the price breakdown, verification code,
 * message and address. initdate also sets submit_type, which decides what the bottom button does.
 * Type 1 opens SaleConfirmActivity with the order number to pay. Type 2 shares the order and then
 * calls shareupate, which posts to the share endpoint, stores the returned verification code and
 * shows it. The cancel button opens a confirmation dialog, and CancelOrder posts the cancel
 * request and closes the screen on success.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.ui.sale.SaleConfirmActivity;
import com.calsaTo.common.base.CouPonDialog;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.common.utils.NumCalcUtil;
import com.calsaTo.common.utils.StringUtils;
import com.calsaTo.common.utils.Utils;
import com.calsaTo.interfaces.ShareCallback;
import com.calsaTo.model.base.ReloadPageEvent;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.zoe.entity.SaleOrderity;
import com.calsaTo.model.zoe.entity.Salegoodsity;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 商品订单详情
 */
public class OrderDetailsActivity extends BasesActivity {
    private int is_verifya = 0; // 是否有业主验房 是1 否0
    /**
     * Overwritten in initdate from the first product's goods_type. It stays 1 if the product list
     * is empty or the lookup throws. Value 3 suppresses both the address block and the price
     * breakdown.
     */
    private int goodtype = 1; // 商品类别：1、优惠商品，2图文商品 3.积分商品,4.标准商品
    private RelativeLayout mrl_lineitem_bottm_fk, mrl_lineitem_zjsf, mrl_address_ad;
    private TextView mtv_lineitem_jyzt, mtv_lineitem_ddh, mtv_lineitem_order_time;
    private TextView mtv_lineitem_shr, mtv_lineitem_dh, mtv_lineitem_dz;
    private TextView mtv_lineitem_zjdh, mtv_lineitem_zjsj, mtv_lineitem_zjtj, mtv_lineitem_zjzk;
    private TextView mtv_lineitem_integral, mtv_lineitem_couponvalue, mtv_lineitem_earnest;
    private LinearLayout leave_words_ll;
    private TextView mtv_lineitem_messgaes, mtv_lineitem_zjsf, mtv_lineitem_topsf, lineitem_bottm_tv;
    private LinearLayout mll_lineitem_yzm;
    private TextView mtv_lineitem_yzm, mtv_lineitem_yzmmsg;
    private TextView orderpaper_nums, mtv_lineitem_dbsf;
    private ListView lineitem_lisyview;
    private OrderListSonadapter unify_adapter;
    private Button lineitem_zhifu_yk_btn;
    private Button lineitem_undo_btn;
    private SaleOrderity saleOrderity;
    List<Salegoodsity> goodsdata = new ArrayList<>();
    /**
     * Both stay null until initdate runs. The pay button does nothing while order_number is null.
     */
    private String order_number = null, order_id = null;
    /**
     * Passed unchanged to CouPonDialog.showCancelOrder; nothing in this class changes it from 2.
     */
    private int showtype = 2;
    /**
     * Only consulted for order status 2, where value 1 adds a pay button for the remaining
     * balance.
     */
    private int ordertype;// 1.标准品代付定金订单,2标准品代付全款订单 3标准品，没有定金

    // 定金，全款
    private double full_pay_money = 0, earnest = 0;
    /**
     * Chosen in initdate: 2 when is_need_share is 1, otherwise 1. Because the default is 1, a
     * missing order leaves the button on the pay path, which is then guarded by the null
     * order_number.
     */
    private int submit_type = 1; // 1 需要支付, 2 需要分享验证码
    /**
     * Empty unless the product list has entries, in which case it takes the first product's name.
     */
    private String sharetitle = "";
    // 是否需要分享验证码
    private int is_need_share = 0;

    // 纸质订单号
    private String sub_order_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_item);
        setHeaderTitle("订单详情");
        // Views must be bound before initdate runs, because initdate writes straight into them and
        // into the adapter.
        initview();
        saleOrderity = (SaleOrderity) this.getIntent().getSerializableExtra(
                "unifydata");
        // With no order the screen keeps its layout defaults; the button listeners below are still
        // attached.
        if (saleOrderity != null) {
            initdate(saleOrderity);
        } else {
            toastShortMsg("数据获取失败！");
        }
        lineitem_zhifu_yk_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // 跳转支付
                if (submit_type == 1) {
                    if (order_number != null) {
                        Intent ints = new Intent(OrderDetailsActivity.this,
                                SaleConfirmActivity.class);
                        ints.putExtra("order_number", order_number);
                        startActivity(ints);
                    }
                } else if (submit_type == 2) {
                    // Hands the whole order to the share helper, and the callback receives the
                    // platform the user picked.
                    HmUtil.shareToSinaAndWeixin(OrderDetailsActivity.this,
                            sharetitle, "", v, saleOrderity, new ShareCallback() {

                                @Override
                                public void OnCallBack(int platform_type) {
                                    // The server call is made only while the order has no
                                    // verification code. Once shareupate stores a code, later
                                    // shares from this screen do not post again.
                                    if (!StringUtils.isEmpty(HmUtil.getStr(saleOrderity.getVerify_code()))) {

                                    } else {
                                        shareupate(platform_type);
                                    }
                                }
                            });
                }

            }
        });
        lineitem_undo_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The dialog receives the current showtype and order_id; order_id is null if
                // initdate never ran.
                CouPonDialog.showCancelOrder(mThis, "是否确定取消订单？", showtype,
                        order_id);
            }
        });
    }

    /**
     * 初始化控件
     */
    public void initview() {
        mtv_lineitem_jyzt = (TextView) findViewById(R.id.lineitem_state_tv);
        mtv_lineitem_topsf = (TextView) findViewById(R.id.linoitem_ordersf_tv);
        mtv_lineitem_ddh = (TextView) findViewById(R.id.linoitem_orderid_tv);
        orderpaper_nums = (TextView) findViewById(R.id.orderpaper_nums);
        mtv_lineitem_order_time = (TextView) findViewById(R.id.lineitem_order_time);
        mrl_address_ad = (RelativeLayout) findViewById(R.id.lineitem_address_rl);
        mtv_lineitem_shr = (TextView) findViewById(R.id.lineitem_add_name_tv);
        mtv_lineitem_dh = (TextView) findViewById(R.id.lineitem_add_phone_tv);
        mtv_lineitem_dz = (TextView) findViewById(R.id.lineitem_addr_tv);
        // 商家信息
        mtv_lineitem_zjdh = (TextView) findViewById(R.id.lineitem_spphone_tv);
        mtv_lineitem_zjsj = (TextView) findViewById(R.id.lineitem_spmerchant_tv);
        mtv_lineitem_zjtj = (TextView) findViewById(R.id.lineitem_stats_tv);
        mtv_lineitem_zjzk = (TextView) findViewById(R.id.lineitem_statzk_tv);
        mtv_lineitem_integral = (TextView) findViewById(R.id.lineitem_integral_tv);// 积分
        mtv_lineitem_couponvalue = (TextView) findViewById(R.id.lineitem_couponvalue_tv);// 优惠卷
        mtv_lineitem_earnest = (TextView) findViewById(R.id.lineitem_earnest_tv);// 定金
        leave_words_ll = (LinearLayout) findViewById(R.id.leave_words_ll);
        mtv_lineitem_messgaes = (TextView) findViewById(R.id.order_messages);
        // 验证码
        mll_lineitem_yzm = (LinearLayout) findViewById(R.id.lineitem_yzm_ll);
        mtv_lineitem_yzm = (TextView) findViewById(R.id.lineitem_yzm_tv);
        mtv_lineitem_yzmmsg = (TextView) findViewById(R.id.lineitem_yzmmsg_tv);
        // 底部
        mrl_lineitem_bottm_fk = (RelativeLayout) findViewById(R.id.lineitem_bottm_rl);
        lineitem_bottm_tv = (TextView) findViewById(R.id.lineitem_bottm_tv);
        mtv_lineitem_dbsf = (TextView) findViewById(R.id.lineitem_bottmsf_tv);
        lineitem_zhifu_yk_btn = (Button) findViewById(R.id.lineitem_zhifu_yk_btn);
        lineitem_undo_btn = (Button) findViewById(R.id.lineitem_undo_btn);
        // 列表
        lineitem_lisyview = (ListView) findViewById(R.id.lineitem_listview);
        // The adapter is bound to the goodsdata list instance itself, so initdate only appends to
        // it and calls notifyDataSetChanged. Reassigning goodsdata would disconnect the list view.
        unify_adapter = new OrderListSonadapter(this, goodsdata);
        lineitem_lisyview.setAdapter(unify_adapter);

    }

    private void initdate(SaleOrderity saleOrderity) {
        order_number = saleOrderity.getOrder_number();
        mtv_lineitem_ddh.setText("订单号:" + order_number);
        sub_order_num = HmUtil.getStr(saleOrderity.getSub_order_num());
        ordertype = HmUtil.getInt(saleOrderity.getOrder_type());
        saleOrderity.getPay_type();// 获取支付类型
        // Integer.parseInt is outside any try, so a null or non-numeric status throws out of
        // onCreate.
        int statuint = Integer.parseInt(saleOrderity.getOrder_status());
        is_need_share = HmUtil.getInt(saleOrderity.getIs_share_orders());
        mtv_lineitem_zjsj.setText(HmUtil.getStr(saleOrderity.getSupplier_name()));
        // order_id is assigned before the product lookup, so it is kept even when get(0) throws on
        // an empty list or the list is null; only goodtype falls back to its default.
        try {
            // 订单id
            order_id = saleOrderity.getOrder_id();
            goodtype = saleOrderity.getProductList().get(0).getGoods_type();
        } catch (Exception e) {
        }
        // The paper order number line is hidden when the value is empty.
        if (StringUtils.isEmpty(sub_order_num)) {
            orderpaper_nums.setVisibility(View.GONE);
        } else {
            orderpaper_nums.setText("纸质订单号:" + sub_order_num);
            orderpaper_nums.setVisibility(View.VISIBLE);
        }

        // 已付金额
        try {
            // The paid amount at the top is shown only for non-share orders with something paid;
            // share orders show their state through the verification code instead.
            if (saleOrderity.getPaid_money() > 0 && is_need_share == 0) { // 是否需要分享验证码
                // 显示
                mtv_lineitem_topsf.setVisibility(View.VISIBLE);
                mtv_lineitem_topsf.setText("已付:￥" + saleOrderity.getPaid_money());
            }

        } catch (Exception e) {
        }

        // 下单时间
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        try {
            // The first ten characters of create_time go through Utils.TimeStamp2Date, whose
            // result must match "yyyy-MM-dd HH:mm:ss". Only ParseException is caught, so a null or
            // shorter create_time throws.
            startDate = formatter.parse(Utils.TimeStamp2Date(saleOrderity.getCreate_time().substring(
                    0, 10)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (startDate != null) {
            // Re-renders the parsed time with dots instead of dashes and wraps it in parentheses.
            // If parsing failed, the time view keeps its layout text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss"); // 下单时间所显示的格式
            String order_time = sdf.format(startDate);
            mtv_lineitem_order_time.setText("(" + order_time + ")");
        }
        // 判断是否需要分享
        if (is_need_share == 1) {
            // 需要分享的商品
            submit_type = 2;
            // Share orders always get the bottom bar with a share button, even when closed, and
            // never show the cancel button, address or message.
            mrl_lineitem_bottm_fk.setVisibility(View.VISIBLE);
            lineitem_zhifu_yk_btn.setVisibility(View.VISIBLE);
            lineitem_zhifu_yk_btn.setText("分享");
            if (statuint == 0) {
                mtv_lineitem_jyzt.setText("交易状态: 交易关闭");
            } else {
                // A present verification code means the share already succeeded. is_verify 0 is
                // shown as fully paid but unused, and any other value as completed.
                if (!StringUtils.isEmpty(HmUtil.getStr(saleOrderity.getVerify_code()))) {
                    // 有验证码
                    setVerify();
                    if (HmUtil.getInt(saleOrderity.getIs_verify()) == 0) {
                        // 未使用
                        mtv_lineitem_jyzt.setText("交易状态:已付全款");
                    } else {
                        // 已使用
                        mtv_lineitem_jyzt.setText("交易状态:交易成功");
                    }
                } else {
                    // 未分享
                    mtv_lineitem_jyzt.setText("交易状态:未分享");
                }
            }
        } else {
            // Statuses not listed in this switch (for example 3) leave the status text at its
            // layout default and show no buttons.
            submit_type = 1;
            switch (statuint) {
                case 0:
                    mtv_lineitem_jyzt.setText("交易状态:交易关闭");
                    break;
                case 1:
                    // Only an unpaid order (status 1) shows the cancel button, together with a pay
                    // button and the payable amount.
                    mrl_lineitem_bottm_fk.setVisibility(View.VISIBLE);
                    lineitem_undo_btn.setVisibility(View.VISIBLE);
                    mtv_lineitem_jyzt.setText("交易状态:未付款");
                    lineitem_zhifu_yk_btn.setVisibility(View.VISIBLE);
                    lineitem_zhifu_yk_btn.setText("支付");
                    lineitem_bottm_tv.setText("应付:");
                    mtv_lineitem_dbsf.setText("￥" + saleOrderity.getPayable_amount());
                    break;
                case 2:
                    // Status 2 with ordertype 1 means a deposit order with a balance due, so the
                    // pay button and payable amount appear. Other order types just show the
                    // deposit-paid label.
                    if (ordertype == 1) {
                        // 已付定金，待付余款
                        mrl_lineitem_bottm_fk.setVisibility(View.VISIBLE);
                        lineitem_zhifu_yk_btn.setVisibility(View.VISIBLE);
                        mtv_lineitem_jyzt.setText("订单状态:已付定金");
                        lineitem_bottm_tv.setText("应付:");
                        lineitem_zhifu_yk_btn.setText("支付");
                        mtv_lineitem_dbsf.setText("￥" + saleOrderity.getPayable_amount());
                    } else {
                        mtv_lineitem_jyzt.setText("订单状态:已付定金");
                    }
                    break;
                case 17:
                    mtv_lineitem_jyzt.setText("订单状态:已发货");
                    break;
                case 10:
                    mtv_lineitem_jyzt.setText("订单状态:已收货");
                    break;
                case 6:
                    mtv_lineitem_jyzt.setText("订单状态:全款已付");
                    break;
                case 14:
                    mtv_lineitem_jyzt.setText("订单状态:交易结束(成功)");
                    break;
                case 16:
                    mtv_lineitem_jyzt.setText("订单状态:订单超时");
                    break;
            }
            // 验证码信息
            setVerify();
            // 留言信息
            setmessage();
            // 收货地址
            setAddress();
        }

        // 商品列表
        if (saleOrderity.getProductList().size() > 0) {
            sharetitle = saleOrderity.getProductList().get(0).getGoods_name();
            // goodsdata is appended to, not cleared; initdate runs once from onCreate, so rows are
            // not duplicated. A null product list would already have thrown on the size() check
            // above.
            List<Salegoodsity> siteorderlists = saleOrderity.getProductList();
            goodsdata.addAll(siteorderlists);
            unify_adapter.notifyDataSetChanged();
        }
        // 商家的电话
        String sup_tel = HmUtil.getStr(saleOrderity.getSupplier_tel());
        // The supplier phone line is revealed only when a number is present.
        if (!StringUtils.isEmpty(sup_tel)) {
            mtv_lineitem_zjdh.setVisibility(View.VISIBLE);
            mtv_lineitem_zjdh.setText("电话:" + sup_tel);
        }

        // The price breakdown is skipped for goods type 3 and for share orders.
        if (goodtype != 3 && is_need_share != 1) {
            setFavourablePrice();
        }

    }

    /**
     * 优惠类别
     */
    private void setFavourablePrice() {
        // 定金，全款
        try {
            // Each getter is wrapped on its own, so one failing field leaves only that amount at 0
            // and the rest still display.
            earnest = saleOrderity.getEarnest();
        } catch (Exception e) {
        }
        try {
            full_pay_money = saleOrderity.getAgreement_price();
        } catch (Exception e) {
        }
        if (full_pay_money > 0.0) {
            mtv_lineitem_zjtj.setText("全款:￥" + full_pay_money);
        }
        if (earnest > 0.0) {
            mtv_lineitem_earnest.setText("定金:" + earnest);
        }
        // 优惠计算
        double jb_discount_money = 0, coupon_value = 0, score = 0;
        try {
            jb_discount_money = saleOrderity.getJb_discount_money();
        } catch (Exception e) {
        }
        try {
            coupon_value = saleOrderity.getCoupon_value();
        } catch (Exception e) {
        }
        try {
            score = saleOrderity.getScore();
        } catch (Exception e) {
        }
        // Discounts are shown as negative amounts, and each line appears only when its value is
        // positive.
        if (jb_discount_money > 0.0) {
            mtv_lineitem_zjzk.setText("-￥" + jb_discount_money + "(折扣)");
        }
        if (coupon_value > 0) {
            mtv_lineitem_couponvalue.setText("-￥" + coupon_value + "(满减)");
        }
        if (score > 0) {
            // The score is passed with 0.01 and 3 to NumCalcUtil.calc, and that result is what is
            // displayed as the deduction.
            double scorsnums = NumCalcUtil.calc(score, 0.01, 3);
            mtv_lineitem_integral.setText("-￥" + scorsnums + "(积分)");
        }
    }

    /**
     * 收货地址
     */
    private void setAddress() {
        // 是否需要收货地址
        if (is_need_share != 1 && goodtype != 3) {
            // Only reached from the non-share branch, so in practice only goods type 3 or an empty
            // receiver name hides the address block. Phone and address are concatenated as
            // returned by the getters.
            if (!StringUtils.isEmpty(HmUtil.getStr(saleOrderity.getReceiver_name()))) {
                mrl_address_ad.setVisibility(View.VISIBLE);
                mtv_lineitem_shr.setText("收货人:" + saleOrderity.getReceiver_name());
                mtv_lineitem_dh.setText("电话:" + saleOrderity.getBuyer_tel());
                mtv_lineitem_dz.setText("地址:" + saleOrderity.getReceiver_address());
            }
        }
    }

    /**
     * 显示验证码
     */
    private void setVerify() {
        // Checks the raw code rather than HmUtil.getStr. The row is only ever made visible, never
        // hidden, so a second call after shareupate just refreshes the texts.
        if (!StringUtils.isEmpty(saleOrderity.getVerify_code())) {
            mll_lineitem_yzm.setVisibility(View.VISIBLE);
            mtv_lineitem_yzm.setText("验证码:" + saleOrderity.getVerify_code());
            mtv_lineitem_yzmmsg.setText(saleOrderity.getVerify_code_desc());
        }

    }

    /**
     * 留言信息
     */
    private void setmessage() {
        // The message row is shown for every non-share order, even when the comment is empty.
        leave_words_ll.setVisibility(View.VISIBLE);
        mtv_lineitem_messgaes
                .setText(HmUtil.getStr(saleOrderity.getComment()));
    }

    /**
     * 更新分享数据
     */
    private void shareupate(int platform) {
        // The server identifies the order by order_number and records which platform it was shared
        // to.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", HmUtil.getUserId(mThis));
        map.put("order_number", order_number);
        map.put("platform_type_id", "" + platform);
        StringRequest getconfig = AppVolley.httpPost(mThis,
                "https://api.shop.example/order/v1.0/share_order.do", map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String res) {
                        if (AppVolley.isRequestSuccess(res)) {
                            // The raw response body is parsed into ResultJson so the new
                            // verification code and its description can be read from infoMap.
                            ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(
                                    res.getBytes());
                            ResultJson msgfresh = JsonUtils.fromJson(
                                    localByteArrayInputStream,
                                    ResultJson.class);
                            Map<String, Object> infoMap = msgfresh
                                    .getInfoMap();
                            // The reload event lets other screens refresh. The new code is then
                            // written back onto saleOrderity, which both setVerify and the share
                            // callback's check at 107 read.
                            HmUtil.postEvent(new ReloadPageEvent());
                            saleOrderity.setVerify_code(HmUtil.getStr(infoMap.get("verify_code")));
                            saleOrderity.setVerify_code_desc(HmUtil.getStr(infoMap.get("verify_code_desc")));
                            // Matches the label initdate uses for a share order whose code exists
                            // but is unused.
                            mtv_lineitem_jyzt.setText("交易状态:已付全款");
                            setVerify();
                        } else {
                            // A failed result either sends the user to log in again or toasts the
                            // server's error text.
                            if (AppVolley.isNeedLogin(res)) {
                                HmUtil.quitLogin(mThis);// 需要登录
                            } else {
                                toastShortMsg(AppVolley.Requesterror(res));
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError eror) {
                    // Transport failures leave the order unchanged, so the next share tries the
                    // server again.
                    toastShortMsg("网络异常，获取数据失败");
                }
            });
        // The request is sent only once it is queued; building it above does not start it.
        mQueue.add(getconfig);

    }

    // 取消订单
    public void CancelOrder(String order_ids) {
        // Overwrites order_id with the id being cancelled before the request is built.
        this.order_id = order_ids;
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", HmUtil.getUserId(mThis));
        map.put("order_id", order_ids);
        // The progress dialog opened here is dismissed in both the success and the error listener.
        showDialog();
        StringRequest cancelorder = AppVolley.httpPost(mThis,
                "https://api.shop.example/order/order/v1.0/cancel", map, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                dismissDialog();
                if (AppVolley.isRequestSuccess(res)) {
                    // On success the reload event is posted before finish, so list screens can
                    // refresh once this one closes.
                    HmUtil.postEvent(new ReloadPageEvent());// 刷新数据
                    toastShortMsg("取消成功！");
                    finish();
                } else {
                    if (AppVolley.isNeedLogin(res)) {
                        HmUtil.quitLogin(mThis);// 需要登录
                    } else {
                        // Non-login failures keep the screen open and show the server's error
                        // text.
                        toastShortMsg(AppVolley.Requesterror(res));
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError eror) {
                dismissDialog();
                toastShortMsg("网络异常，获取数据失败");

            }
        });
        mQueue.add(cancelorder);
    }

}
