/*
 * Shows the detail screen for one product series. It binds the views, reads the series id and
 * optional activity times from the Intent, and posts a Volley request for every goods in the
 * series. The Gson-parsed reply reaches `handler` as message 0, which fills in images, price,
 * stock, deposit, discount, services and spec groups, then starts a countdown chosen by goods_type
 * and the server times. Choosing a spec value goes through setMap, which finds the goods whose
 * spec values match and redraws it, replacing the shared `proucd`. Buy-now and add-to-cart wait
 * for a login check; cart results come back as message 1 and the cart count as message 2.
 */
package com.calsaTo.activity.ui.sale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.service.impl.BaseClient;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.activity.ui.welcome.MenuActivity;
import com.calsaTo.common.adapter.GoodEnsureity;
import com.calsaTo.common.adapter.SaledateGridAdapter;
import com.calsaTo.common.adapter.SaledetaExpandadapter;
import com.calsaTo.common.advertise.ImgViewPager;
import com.calsaTo.common.base.MyExpandableList;
import com.calsaTo.common.utils.BadgeView;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.common.utils.NetWorkUtils;
import com.calsaTo.common.utils.StringUtils;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.model.base.MessageRefresh;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.entity.Goodsity;
import com.calsaTo.model.sale.entity.Speces;
import com.calsaTo.model.sale.entity.Specs;
import com.calsaTo.model.sale.entity.SpecsValues;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Button clicks arrive through onClick below, and messages are handled by the anonymous `handler`
 * field; the Handler.Callback method only returns false.
 */
public class SaleDetailsActivity extends BasesActivity implements View.OnClickListener, Handler.Callback {

    private TextView product_des_text;// 产品描述

    private TextView product_share_btn;
    private ScrollView msaledeta_scrollview;
    private Button mttn_saledate_sold_out;// 商品售罄
    private Button mttn_saledate_sold_hint;// 未开售提示
    private TextView mtv_saledate_jbzk;// 折扣

    private RelativeLayout mrl_datehint, mrl_goodxq;
    private TextView mtv_datahint;
    private Button mbtn_datehint;// 关闭提示
    private ImgViewPager sale_pager_iv;

    private TextView product_description;// 商品标题
    private TextView product_earnest;// 定金

    private TextView mtv_saledate_xj;// 现价

    private TextView mtv_saledate_yj;// 原价

    private TextView mtv_saledate_djs;// 倒计时

    private TextView mtv_saledate_peiso;// 限购提示

    private TextView mtv_saledae_kucun;// 库存

    private MyExpandableList my_list;// expandlistview

    private Button mbtn_saledate_numjia, mbtn_saledate_addshopcar;
    private Button mbtn_saledate_numjian;
    private TextView mtv_saledate_numbers;
    private ImageView miv_saledate_shopcart;// 购物车
    private Button product_buynow_btn;
    private SaledetaExpandadapter saledetailaAdapter;
    private SaledateGridAdapter saledategrid;
    private BadgeView badge;
    private ListView sale_servicview;

    /**
     * Server-supplied type code. For "3" and "6" the cart button and cart icon are hidden and
     * timing goes through setPanicBuytiem; "6" also takes its times from the Intent and ignores
     * the plus button.
     */
    private String goods_type;
    /**
     * Filled from server timestamps in message 0; they stay null until that message has parsed
     * them, and every timer method reads them.
     */
    private Date endDate, startDate;
    private Date sysDate;
    /**
     * Copied from goodnums just before an order is opened or a cart add is sent.
     */
    private int quantity;
    List<String> imgurlList = new ArrayList<String>();
    /**
     * Stays null until the response is read; an empty discount string from the server sets it to
     * 1.0.
     */
    private Double discount = null;
    private Double earnest = 0.0;
    /**
     * Chosen purchase count. It never goes below 1 and is reset to 1 each time settext shows a
     * goods.
     */
    private int goodnums = 1;
    /**
     * Stock of the goods now shown, parsed by settext; a value below 1 counts as sold out
     * everywhere it is checked.
     */
    private int goodnumsbig = 0;
    private int shopcardnums = 0;
    private String base_info_flag = "1";
    private String product_id = null;
    private String user_id = null;
    private String productTitleShare = "";
    private String goods_s_id = null;

    /**
     * Sent with the product request: "1" when the Intent carried any source_from extra, otherwise
     * "0".
     */
    private String source_from = "0";

    private String goods_series_id;

    List<Speces> specsList = new ArrayList<Speces>();
    /**
     * Goods id to (spec id to spec value id), built by getSpacseMapByGoods and searched by
     * getGoodsFromChoose to find the goods that matches the chosen values.
     */
    Map<Integer, Map> spacseMapByGoods = new HashMap<Integer, Map>();

    /**
     * True while buying is allowed. The pre-start branch and the end timer set it false, and the
     * start timer's finish sets it true; both purchase buttons and settext check it.
     */
    private boolean isSaleOk = true;

    private String supplier_id = null;

    private Integer is_earnest_pay = 0;
    private String supplier_name = null;
    private String Small_img_app_url = null;
    private String standard_flag = "";
    /**
     * Every goods of the series, appended in message 0; the first one is shown by default.
     */
    List<Goodsity> gooddetaslists = new ArrayList<Goodsity>();
    List<GoodEnsureity> ensureda = new ArrayList<GoodEnsureity>();
    /**
     * Backing list of the spec adapter, filled once from specsList in setSpecinfo.
     */
    List<Speces> speceinfoList = new ArrayList<Speces>();
    private IWXAPI wxApi;
    private String good_wap_url = null;
    /**
     * Activity times taken from the Intent and used only for goods_type "6"; a missing extra stays
     * 0.
     */
    private long bigstartDate, bigendDate, bigsysDate;
    /**
     * Per-user purchase limit of the shown goods; 0 means no limit and hides the limit hint.
     */
    private int goodlint;
    /**
     * Goods now selected. It is serialized to the order screen, read by the share text, and its id
     * is used for the cart and detail page.
     */
    private Goodsity proucd = new Goodsity();

    @SuppressLint("UseSparseArrays")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_details);
        setHeaderTitle("产品详情");
        // When the network check returns false, no view is bound and no request is sent, so the
        // screen stays empty.
        if (NetWorkUtils.CheckNetworkNoCancel(this)) {
            // 初始化控件
            saledateilinit();
            // Has to run before getProductInfo, because the request sends goods_series_id and
            // source_from.
            parseIntent();
            // 获取商品信息
            getProductInfo();
            // Returning true consumes group clicks, so groups cannot collapse; setSpecinfo expands
            // them all.
            my_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            product_share_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productShare();
                }
            });
        }
    }

    private void parseIntent() {
        goods_series_id = getIntent().getStringExtra("goodid");
        try {
            // 得到大时间
            bigsysDate = getIntent().getLongExtra("good_sys_time", 0);
            bigstartDate = getIntent().getLongExtra("good_activity_start_time", 0);
            bigendDate = getIntent().getLongExtra("good_activity_end_time", 0);
            String source_from_tag = getIntent().getStringExtra("source_from");
            // Only whether the extra is present matters; its value is ignored.
            if (source_from_tag != null) {
                source_from = "1";
            } else {
                source_from = "0";
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds every view and click target. It must run before anything else touches a view field.
     */
    public void saledateilinit() {
        product_des_text = (TextView) findViewById(R.id.product_des_text);
        product_share_btn = (TextView) findViewById(R.id.product_share_btn);
        msaledeta_scrollview = (ScrollView) findViewById(R.id.saledate_scrollview);
        mttn_saledate_sold_out = (Button) findViewById(R.id.saledateils_sold_out);
        mttn_saledate_sold_hint = (Button) findViewById(R.id.saledateils_sold_hint);
        mtv_saledate_jbzk = (TextView) findViewById(R.id.saledetails_jbzk_tv);

        sale_servicview = (ListView) findViewById(R.id.saledate_gridview);
        sale_servicview.setFocusable(false);
        // The adapter wraps the ensureda list itself, so the later addAll plus
        // notifyDataSetChanged in message 0 is enough to show services.
        saledategrid = new SaledateGridAdapter(SaleDetailsActivity.this, ensureda);
        sale_servicview.setAdapter(saledategrid);

        mrl_datehint = (RelativeLayout) findViewById(R.id.rl_saledate_hint);
        mtv_datahint = (TextView) findViewById(R.id.tv_saledta_hint);
        mbtn_datehint = (Button) findViewById(R.id.btn_saledetails_countdown);

        sale_pager_iv = (ImgViewPager) findViewById(R.id.sale_imgviewpage);
        product_description = (TextView) findViewById(R.id.tv_saledetails_jstext);
        product_earnest = (TextView) findViewById(R.id.tv_saledetails_payment);

        mtv_saledate_xj = (TextView) findViewById(R.id.tv_saledeta_current);
        mtv_saledate_yj = (TextView) findViewById(R.id.saledeta_yj_tv);
        // Strikes through the original price so it reads as a crossed-out price next to the
        // current one.
        mtv_saledate_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mtv_saledate_djs = (TextView) findViewById(R.id.saledetail_djs_tv);
        mtv_saledate_peiso = (TextView) findViewById(R.id.saledetails_psfs_tv);
        my_list = (MyExpandableList) findViewById(R.id.saledetails_listv);
        my_list.setFocusable(false);

        mbtn_saledate_numjia = (Button) findViewById(R.id.saledate_spjia_btn);
        mtv_saledate_numbers = (TextView) findViewById(R.id.saledate_goodnums_tv);
        mbtn_saledate_numjian = (Button) findViewById(R.id.saledate_spjian_btn);
        mtv_saledae_kucun = (TextView) findViewById(R.id.slaedate_kucunnumber_tv);

        mrl_goodxq = (RelativeLayout) findViewById(R.id.saledate_cpxq_rl);

        miv_saledate_shopcart = (ImageView) findViewById(R.id.saledate_addshopcart_iv);
        // The badge sits on the cart icon and stays hidden until message 2 reports a count above
        // 0.
        badge = new BadgeView(this, miv_saledate_shopcart);
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge.setTextSize(10);
        badge.setVisibility(View.GONE);
        mbtn_saledate_addshopcar = (Button) findViewById(R.id.saledateils_addshop_btn);
        product_buynow_btn = (Button) findViewById(R.id.saledateils_lkqg_btn);

        mbtn_datehint.setOnClickListener(this);
        mbtn_saledate_numjia.setOnClickListener(this);
        mbtn_saledate_numjian.setOnClickListener(this);
        product_buynow_btn.setOnClickListener(this);
        mbtn_saledate_addshopcar.setOnClickListener(this);
        miv_saledate_shopcart.setOnClickListener(this);
        mrl_goodxq.setOnClickListener(this);

        // A null indicator removes the group expand arrows.
        my_list.setGroupIndicator(null);

    }

    /**
     * Called from message 0 only for goods_type "3" and "6", after the server dates and
     * goodnumsbig are set.
     */
    @SuppressWarnings("deprecation")
    private void setPanicBuytiem() {
        // 类型为 6 的商品使用传入的活动起止时间
        if ("6".equals(goods_type)) {
            // The long is turned into digits and passed through timestamp2Date: 13 digits are read
            // as milliseconds, anything else as seconds. For example, 1500000000 becomes
            // 1500000000000 ms. The formatted string is then parsed back by the deprecated
            // Date(String), so milliseconds are lost.
            endDate = new Date(timestamp2Date(bigendDate + ""));
            startDate = new Date(timestamp2Date(bigstartDate + ""));
        }
        /** 判断是否已过开售时间毫秒为单位 **/
        long temps = startDate.getTime() - sysDate.getTime();
        // A positive gap means the sale has not started. For example, a start at 10:00 with server
        // time 9:58 gives 120000 ms, which is counted down with type 1.
        if (temps > 0) {
            isSaleOk = false;
            /*** 未到开售时间 ***/
            if (goodnumsbig < 1) {
                mttn_saledate_sold_out.setVisibility(View.VISIBLE);
                product_buynow_btn.setVisibility(View.GONE);
            } else {
                mttn_saledate_sold_hint.setVisibility(View.VISIBLE);
                product_buynow_btn.setVisibility(View.GONE);
            }
            // Type 1 ticks every 100 ms until the start; its onFinish starts the end countdown
            // through setcount.
            new MyCount(temps, 100, 1).start();
        } else {
            isSaleOk = true;
            /*** 已过开售时间 ***/
            if (goodnumsbig < 1) {
                mttn_saledate_sold_out.setVisibility(View.VISIBLE);
                product_buynow_btn.setVisibility(View.GONE);
            } else {
                product_buynow_btn.setVisibility(View.VISIBLE);
            }
            // The sale has already started, so the countdown runs from server time to the end.
            setcountdown();
        }
    }

    /**
     * Share target 1 is the WeChat timeline, as chosen in wechatShare.
     */
    private void productShare() {
        toastShortMsg("正在打开微信,请稍候...");
        /** 自定义参数 **/
        String share_title = "我分享了" + productTitleShare + "，价格实惠又公道，产品品质优品家居来保障。 http://wap.shopsite.example/app/goodDetail.do?id=" + goods_s_id;
        // goods_s_id is set by settext, so the link points to the series of the goods now shown.
        String share_url = "http://wap.shopsite.example/app/goodDetail.do?id=" + goods_s_id;
        /** 第一个参数 0代表分享到会话 1代表分享到朋友圈 **/
        wechatShare(1, share_title, share_url);
    }

    /**
     * Builds spec groups only when the series has more than one goods; a single goods shows no
     * spec selector.
     */
    private void setSpecinfo() {
        if (gooddetaslists.size() > 1) {
            List<List<Specs>> specsInfoList = new ArrayList<List<Specs>>();
            for (int i = 0; i < gooddetaslists.size(); i++) {
                specsInfoList.add(gooddetaslists.get(i).getSpecs());
            }
            /** 过滤出属性列表 **/
            specsList = getSpecsList(specsInfoList);
            speceinfoList.addAll(specsList);
            saledetailaAdapter = new SaledetaExpandadapter(speceinfoList, SaleDetailsActivity.this);
            my_list.setAdapter(saledetailaAdapter);
            // Expands every group so all values are visible at once; collapsing is blocked in
            // onCreate.
            for (int i = 0; i < speceinfoList.size(); i++) {
                my_list.expandGroup(i);
            }
            msaledeta_scrollview.scrollTo(0, 100);
        }
    }

    /**
     * Counts down from the server's time to the end time, using type 2.
     */
    private void setcountdown() {
        long temp = endDate.getTime() - sysDate.getTime();
        new MyCount(temp, 100, 2).start();

    }

    /**
     * Runs when the pre-start timer ends, when the current time is about the start time. So it
     * counts the whole window, start to end: for example a 10:00 to 12:00 sale gives 7200000 ms.
     */
    private void setcount() {
        long tempz = endDate.getTime() - startDate.getTime();
        new MyCount(tempz, 100, 2).start();
    }

    /**
     * Type 1 counts down to the sale start and type 2 to the sale end. The type chooses the label
     * text and what onFinish does.
     */
    class MyCount extends CountDownTimer {
        int types;

        public MyCount(long millisInFuture, long countDownInterval, int _type) {
            super(millisInFuture, countDownInterval);
            this.types = _type;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (types == 1) {
                mtv_saledate_djs.setText("距离开卖还有" + getForMate(millisUntilFinished));
            } else {
                mtv_saledate_djs.setText("剩余" + getForMate(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            // At the start, it chains into the end countdown and allows buying, showing the buy
            // button only if there is stock.
            if (types == 1) {
                setcount();
                isSaleOk = true;
                if (goodnumsbig > 0) {
                    mttn_saledate_sold_hint.setVisibility(View.GONE);
                    product_buynow_btn.setVisibility(View.VISIBLE);
                }
            } else {
                // At the end, it closes both purchase paths and marks the sale as over.
                mttn_saledate_sold_out.setVisibility(View.VISIBLE);
                mbtn_saledate_addshopcar.setVisibility(View.GONE);
                product_buynow_btn.setVisibility(View.GONE);
                isSaleOk = false;
                mtv_saledate_djs.setText("已经结束");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Shows one goods and recomputes goodnumsbig and goodlint from it. Integer.parseInt throws
     * NumberFormatException if stock or limit is not numeric.
     */
    private void settext(Goodsity producinfo) {
        product_description.setText(producinfo.getGoods_title());
        mtv_saledate_xj.setText("￥" + producinfo.getSpecial_price());
        mtv_saledate_yj.setText("￥" + producinfo.getMarket_price());
        mtv_saledae_kucun.setText("库存:" + producinfo.getGoods_stock());
        goodnumsbig = Integer.parseInt(producinfo.getGoods_stock());
        goodlint = Integer.parseInt(producinfo.getLimit_num());
        // The count is reset because the newly shown goods may have a lower stock or limit than
        // the count already chosen.
        goodnums = 1;
        mtv_saledate_numbers.setText("" + goodnums);
        // When the sale is not open, button state is left to setPanicBuytiem and the timers.
        if (isSaleOk) {
            if (goodnumsbig < 1) {
                mttn_saledate_sold_out.setVisibility(View.VISIBLE);
                product_buynow_btn.setVisibility(View.GONE);
            } else {
                product_buynow_btn.setVisibility(View.VISIBLE);
                mttn_saledate_sold_out.setVisibility(View.GONE);
                // The cart button is offered only for goods types other than "3" and "6".
                if (!"3".equals(goods_type) && !"6".equals(goods_type)) {
                    mbtn_saledate_addshopcar.setVisibility(View.VISIBLE);
                }
            }
        }
        try {
            product_des_text.setText(producinfo.getGoods_descr());
        } catch (Exception e) {
        }
        /** 分享id **/
        productTitleShare = producinfo.getGoods_title();
        goods_s_id = producinfo.getGoods_series_id();
        /** 限购数量 **/
        if (goodlint != 0) {
            mtv_saledate_peiso.setVisibility(View.VISIBLE);
            mtv_saledate_peiso.setText("每个用户限购" + producinfo.getLimit_num() + "件");
        } else {
            mtv_saledate_peiso.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter map runs group position to (child position to checked). Each checked child
     * becomes an entry spec id to value id: for example group 0 (spec 5) with child 1 (value id
     * 12) checked gives {5:12}.
     */
    private void getGoodsFromChoose(List<Speces> specsList, Map<Integer, Map<Integer, Boolean>> map) {
        Set<Integer> keySet = map.keySet();
        Iterator<Integer> it = keySet.iterator();
        Map<Integer, Integer> chooseMap = new HashMap<Integer, Integer>();
        while (it.hasNext()) {
            Object key = it.next();
            Set<Map.Entry<Integer, Boolean>> entrySet = map.get(key).entrySet();
            Iterator<Map.Entry<Integer, Boolean>> it1 = entrySet.iterator();
            while (it1.hasNext()) {
                Map.Entry entry = (Map.Entry) it1.next();
                if (entry.getValue().toString().equals("true")) {
                    String i = specsList.get(Integer.parseInt(key.toString())).getSpec_id();
                    String k = ((SpecsValues) specsList.get(Integer.parseInt(key.toString())).getValueList().get(Integer.parseInt(entry.getKey().toString()))).getId();
                    chooseMap.put(Integer.parseInt(i), Integer.parseInt(k));
                }
            }
        }
        // Values ordered by spec id, for example {7:30, 5:12} becomes [12, 30], form the key that
        // is compared with each goods' own map.
        List<Integer> mapSor = mapSort(chooseMap);
        chooseMap.clear();
        String goodsId = null;
        Iterator<Map.Entry<Integer, Map>> msit = spacseMapByGoods.entrySet().iterator();
        while (msit.hasNext()) {
            Map.Entry<Integer, Map> entry = msit.next();
            // A goods matches only when its full spec map, reduced the same way, gives the
            // identical string. If none matches, goodsId stays null and the shown goods does not
            // change.
            if (listToString(mapSor).equals(listToString(mapSort(entry.getValue())))) {
                goodsId = entry.getKey().toString();
            }
        }
        // Re-renders with the matched goods, which also replaces proucd for ordering and sharing.
        for (int ii = 0; ii < gooddetaslists.size(); ii++) {
            if (gooddetaslists.get(ii).getGoods_id().equals(goodsId)) {
                proucd = gooddetaslists.get(ii);
                settext(proucd);
            }
        }
    }

    /**
     * Appends "#" after each element, so [12, 30] becomes "12#30#" and an empty list becomes "".
     */
    public static String listToString(List list) {
        StringBuffer sbuf = new StringBuffer();
        for (Object object : list) {
            sbuf.append(object.toString() + "#");
        }
        return sbuf.toString();
    }

    /**
     * Returns the values in ascending key order and drops the keys. Two results are therefore only
     * comparable when both maps use the same spec ids.
     */
    public static List<Integer> mapSort(Map<Integer, Integer> map) {
        List<Integer> result = new ArrayList<Integer>(map.size());
        Set<Integer> set = map.keySet();
        List<Integer> keys = new ArrayList<Integer>(set);
        Collections.sort(keys);
        for (Integer itg : keys) {
            Integer value = map.get(itg);
            result.add(value);
        }
        return result;
    }

    // 设置购物车数量
    public void setshopcardmsg() {
        // When logged in, it refreshes status, reads the stored MessageRefresh, and posts it as
        // message 2 so the badge is updated on the handler's thread; when logged out, the badge is
        // hidden.
        if (HmUtil.isLoginIn(mThis)) {
            BaseClient.getMessageRefreshStatus(mThis, new ICallBack() {
                @Override
                public void OnCallBack() {
                    MessageRefresh mMessageRefresh = (MessageRefresh) DBUtil.getSingleObject(mThis, MessageRefresh.class);
                    if (mMessageRefresh != null) {
                        Message msg = handler.obtainMessage(2);
                        msg.obj = mMessageRefresh;
                        msg.sendToTarget();
                    }
                }
            });

        } else {
            badge.setVisibility(View.GONE);

        }
    }

    /**
     * Makes each group single-choice: the tapped child becomes true and every other child in that
     * group false. The group must already have a child map in the adapter, sized to its children.
     */
    public void setMap(int groupInt, int childPosition) {
        Map<Integer, Map<Integer, Boolean>> map = saledetailaAdapter.map;
        Map<Integer, Boolean> childMap = map.get(groupInt);
        for (int i = 0; i < childMap.size(); i++) {
            if (i == childPosition) {
                childMap.put(i, true);
            } else {
                childMap.put(i, false);
            }
        }
        map.put(groupInt, childMap);
        saledetailaAdapter.map = map;
        // After the choice changes, the matching goods is looked up and shown, then the list is
        // redrawn to show the new checks.
        if (specsList != null) {
            getGoodsFromChoose(specsList, map);
        }
        saledetailaAdapter.notifyDataSetChanged();
    }

    /**
     * 得到商品的属性列表，过滤重复属性值
     * 
     * @param list
     * @return
     */
    public static List<Speces> getSpecsList(List<List<Specs>> list) {
        Iterator<List<Specs>> it = list.iterator();
        List<Speces> returnList = new ArrayList<Speces>();
        if (list.size() > 0) {
            List<Specs> list1 = it.next();
            for (int i = 0; i < list1.size(); i++) {
                List<SpecsValues> spList = new ArrayList<SpecsValues>();
                Set<String> set1 = new HashSet<String>();
                Speces return1 = new Speces();
                return1.setSpec_id(list1.get(i).getSpec_id());
                return1.setSpec_name(list1.get(i).getSpec_name());
                for (int k = 0; k < list.size(); k++) {
                    SpecsValues return2 = new SpecsValues();
                    List<Specs> list2 = list.get(k);
                    for (int j = 0; j < list2.size(); j++) {
                        if (list2.get(j).getSpec_id().equals(list1.get(i).getSpec_id())) {
                            if (set1.add(list2.get(j).getSpec_value())) {
                                return2.setId(list2.get(j).getSpec_value_id());
                                return2.setValue(list2.get(j).getSpec_value());
                                return2.setName(list2.get(j).getSpec_name());
                            }
                        }
                    }
                    // A goods whose value was already seen leaves return2 empty, so no duplicate
                    // entry is added.
                    if (return2.getValue() != null) {
                        spList.add(return2);
                    }
                }
                return1.setValueList(spList);
                returnList.add(return1);
            }
        }
        return returnList;
    }

    /**
     * 获取商品信息列表
     */
    private void getProductInfo() {
        // Sends the series id, source flag and info flag as form fields. On success the parsed
        // result goes to handler message 0; on failure the activity closes.
        Map<String, String> map = new HashMap<String, String>();
        map.put("base_info_flag", base_info_flag);
        map.put("goods_series_id", goods_series_id);
        map.put("source_from", source_from);
        showDialog();
        StringRequest getproduct = AppVolley.httpPost(mThis, "http://api.shopsite.example/shop/product/v1.0/get_products_by_series.do", map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                System.out.println("商品信息" + response);
                // The anonymous TypeToken subclass keeps the generic type ResultES<List<Goodsity>>
                // for Gson, which a plain class literal would lose.
                Type t = new TypeToken<ResultES<List<Goodsity>>>() {
                }.getType();
                ResultES<List<Goodsity>> results = (ResultES<List<Goodsity>>) GsonTools.jsonToBeans(response, t);
                Message msg = handler.obtainMessage(0);
                msg.obj = results;
                msg.sendToTarget();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError eror) {
                dismissDialog();
                finish();
                toastShortMsg("网络异常，获取数据失败");

            }
        });

        // The request only runs once it is added to the shared queue.
        mQueue.add(getproduct);

    }

    /**
     * 添加商品到购物车
     * 
     * @param type
     *            结果回传的消息类型
     */
    private void Addshopcard(final int type) {
        showDialog();
        new Thread() {
            public void run() {
                AppContext ac = getAppContext();
                try {
                    ResultES result = ac.Addgoodshopcard(user_id, product_id, quantity);
                    Message msg = handler.obtainMessage(type);
                    msg.obj = result;
                    msg.sendToTarget();
                } catch (AppException e) {
                    sendErrorMsg(handler, e);
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent saledatainit = new Intent();
        switch (id) {
            case R.id.btn_saledetails_countdown:
                mrl_datehint.setVisibility(View.GONE);
                break;
            case R.id.saledate_spjian_btn:
                // The count never goes below 1.
                if (goodnums > 1) {
                    goodnums--;
                    mtv_saledate_numbers.setText("" + goodnums);
                }
                break;
            case R.id.saledate_spjia_btn:
                // For goods type "6" the plus button does nothing, so the count stays at 1.
                if (!"6".equals(goods_type)) {
                    if (goodlint == 0) {
                        // With no limit, the count is capped by stock: with stock 3, pressing at 3
                        // shows the message with 3.
                        if (goodnums < goodnumsbig) {
                            goodnums++;
                            mtv_saledate_numbers.setText("" + goodnums);
                        } else {
                            toastShortMsg("此商品最多能购买" + goodnums + "件");
                        }

                    } else {
                        // With a limit, the count is capped by whichever is lower, stock or limit:
                        // for example stock 10 and limit 2 stop at 2.
                        if (goodnums < goodnumsbig && goodnums < goodlint) {
                            goodnums++;
                            mtv_saledate_numbers.setText("" + goodnums);
                        } else {
                            // toasnums is only incremented, so this message appears at most once
                            // while the activity lives.
                            if (toasnums < 1) {
                                toasnums++;
                                toastShortMsg("此商品最多能购买" + goodnums + "件");
                            }

                        }
                    }

                }
                break;
            case R.id.saledate_cpxq_rl:
                product_id = proucd.getGoods_id();
                // The detail page needs both a goods id and the series id kept in good_wap_url,
                // which come only from a successful response.
                if (product_id != null && good_wap_url != null) {
                    saledatainit.setClass(SaleDetailsActivity.this, WebViewActivity.class);
                    String sitegame = "http://wap.shopsite.example/app/goodInfo.do?id=" + good_wap_url;
                    saledatainit.putExtra("ExhibitioActivity", "图文详情");
                    saledatainit.putExtra("Exh_url", sitegame);
                    startActivity(saledatainit);
                }
                break;
            case R.id.saledate_addshopcart_iv:
                // The cart icon opens the menu screen on fragment 3.
                Intent intent = new Intent(this, MenuActivity.class);
                intent.putExtra("fragment", 3);
                startActivity(intent);
                break;
            case R.id.saledateils_lkqg_btn:
                /* 立刻抢购 */
                if (isSaleOk) {
                    if (goodnumsbig < 1) {
                        toastShortMsg("商品库存不够！");
                    } else {
                        HmUtil.jumpNeedLogin(mThis, new ICallBack() {
                            @Override
                            public void OnCallBack() {
                                // Runs after login. The count is copied into proucd before proucd
                                // is serialized into the order screen's bundle.
                                quantity = goodnums;
                                proucd.setQuantity(quantity);
                                Intent intenc = new Intent(SaleDetailsActivity.this, ConfirmingOrderActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("gooddeta", proucd);
                                intenc.putExtras(bundle);
                                intenc.putExtra("supplier_id", supplier_id);
                                intenc.putExtra("goods_type", goods_type);
                                intenc.putExtra("standard_flag", standard_flag);
                                intenc.putExtra("supplier_name", supplier_name);
                                intenc.putExtra("is_earnest_pay", is_earnest_pay);
                                intenc.putExtra("small_img_app_url", Small_img_app_url);
                                intenc.putExtra("earnest", earnest);
                                intenc.putExtra("discount", discount);
                                startActivity(intenc);
                            }
                        });
                    }
                } else {
                    toastShortMsg("当前商品销售已经结束");
                }
                break;
            case R.id.saledateils_addshop_btn:
                /* 添加购物车 */
                if (isSaleOk) {
                    HmUtil.jumpNeedLogin(mThis, new ICallBack() {
                        @Override
                        public void OnCallBack() {
                            // Fills the fields Addshopcard reads, then sends the add with result
                            // message type 1.
                            user_id = HmUtil.getUserId(mThis);
                            quantity = goodnums;
                            product_id = proucd.getGoods_id();
                            Addshopcard(1);
                        }
                    });
                } else {
                    toastShortMsg("当前商品销售已经结束");
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
            // 商品列表返回
                case 0:
                    ResultES<List<Goodsity>> results = (ResultES<List<Goodsity>>) msg.obj;
                    // Only a flag of "1" with at least one goods fills the page; any other reply
                    // opens NoGoodsActivity and closes this screen.
                    String flag = results.getInfoMap().get("flag").toString();

                    if ("1".equals(flag) && results.getResultList().size() > 0) {
                        String prompt = HmUtil.getStr(results.getInfoMap().get("prompt"));
                        if (!StringUtils.isEmpty(prompt)) {
                            mtv_datahint.setText(prompt);
                            mrl_datehint.setVisibility(View.VISIBLE);
                        }
                        // 多图
                        List<String> imgList = (List<String>) results.getInfoMap().get("goods_mult_big_img");
                        // A bad or missing image list is ignored and the pager keeps its state.
                        try {
                            sale_pager_iv.setImgList(imgList);
                        } catch (Exception e) {
                        }

                        // 是否定金支付
                        try {
                            // The deposit is read only when is_earnest_pay is "1". The cast
                            // expects a Double, and any failure skips the rest of this block.
                            if ("1".equals(results.getInfoMap().get("is_earnest_pay").toString())) {
                                is_earnest_pay = Integer.parseInt(results.getInfoMap().get("is_earnest_pay").toString());
                                earnest = (Double) results.getInfoMap().get("earnest");
                                product_earnest.setText("定金仅需" + results.getInfoMap().get("earnest") + "元");
                            } else {
                                product_earnest.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }

                        // 得到商品的ID和属性
                        try {
                            // The spec map is built before the supplier fields are read, so a
                            // missing supplier still leaves the map in place.
                            spacseMapByGoods = getSpacseMapByGoods(results.getResultList());
                            supplier_id = results.getInfoMap().get("supplier_id").toString();
                            supplier_name = results.getInfoMap().get("supplier_name").toString();
                        } catch (Exception e) {
                        }

                        // 标准标记和小图地址
                        try {
                            standard_flag = results.getInfoMap().get("standard_flag").toString();
                            Small_img_app_url = results.getInfoMap().get("small_img_app_url").toString();
                        } catch (Exception e) {
                        }

                        try {

                            if (!("".equals(results.getInfoMap().get("discount").toString())) && results.getInfoMap().get("discount").toString() != null) {
                                // For example, 0.85 becomes Math.round(85.0) = 85 and is shown as
                                // "85折". Values of 0 or less, or 1 or more, are stored but not
                                // displayed.
                                discount = Double.parseDouble(results.getInfoMap().get("discount").toString());
                                // 折扣在0到1之间时显示
                                if ((discount < 1 && discount > 0)) {
                                    // 乘以100后四舍五入
                                    int zkl = (int) (Math.round(discount * 100) / 1);
                                    // 显示折扣
                                    mtv_saledate_jbzk.setVisibility(View.VISIBLE);
                                    mtv_saledate_jbzk.setText(zkl + "折");
                                }
                            } else {
                                discount = 1.0;
                            }

                        } catch (Exception e) {
                        }
                        // 商品详情和属性
                        gooddetaslists.addAll(results.getResultList());
                        /** 默认显示第一条价格属性 **/
                        proucd = gooddetaslists.get(0);
                        // Runs before the time block below so that goodnumsbig is ready for its
                        // button choices; isSaleOk is still true at this point.
                        settext(proucd);
                        try {
                            good_wap_url = proucd.getGoods_series_id();
                        } catch (Exception e) {
                        }
                        try {
                            // goods_type is read first because setPanicBuytiem and the button
                            // rules depend on it.
                            goods_type = results.getInfoMap().get("goods_type").toString();
                            // end_time is read as a Number while start and sys time go
                            // through toString; if the read fails the whole time block is skipped.
                            long endtime = ((Number) results.getInfoMap().get("end_time")).longValue();
                            String starttime = results.getInfoMap().get("start_time").toString();
                            String systime = results.getInfoMap().get("sys_time").toString();
                            // Each server timestamp goes through timestamp2Date, which reads 13
                            // digits as milliseconds and anything else as seconds.
                            sysDate = new Date(timestamp2Date(systime + ""));
                            endDate = new Date(timestamp2Date(endtime + ""));
                            startDate = new Date(timestamp2Date(starttime + ""));
                            // 商品类型不为 3 和 6 时
                            if (!"3".equals(goods_type) && !"6".equals(goods_type)) {
                                // For ordinary types, an unexpired sale enables buying when there
                                // is stock. The end countdown starts either way.
                                if ((endDate.getTime() - sysDate.getTime()) > 0) {
                                    if (goodnumsbig < 1) {
                                        mttn_saledate_sold_out.setVisibility(View.VISIBLE);
                                        product_buynow_btn.setVisibility(View.GONE);
                                    } else {
                                        mbtn_saledate_addshopcar.setVisibility(View.VISIBLE);
                                        product_buynow_btn.setVisibility(View.VISIBLE);
                                    }
                                }
                                setcountdown();
                            } else {
                                mbtn_saledate_addshopcar.setVisibility(View.GONE);
                                // Types "3" and "6" never show the cart button, and their start
                                // check is done by setPanicBuytiem.
                                setPanicBuytiem();
                            }
                        } catch (Exception e) {
                        }
                        // 商品服务
                        try {
                            if (!"".equals(results.getInfoMap().get("services").toString())) {
                                Gson gson = new Gson();
                                // The services value arrives as a generic object, so it is written
                                // back to JSON and parsed again into typed GoodEnsureity objects.
                                String ensstr = gson.toJson(results.getInfoMap().get("services"));
                                Type t = new TypeToken<List<GoodEnsureity>>() {
                                }.getType();
                                List<GoodEnsureity> ensuredatas = (List<GoodEnsureity>) GsonTools.jsonToBeans(ensstr, t);
                                ensureda.addAll(ensuredatas);
                                saledategrid.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                        // 商品属性
                        setSpecinfo();
                        // Runs last, after goods_type is known, because message 2 uses it to
                        // decide whether to show the cart icon.
                        setshopcardmsg();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(SaleDetailsActivity.this, NoGoodsActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                // 添加到购物车结果
                case 1:
                    ResultES result = (ResultES) msg.obj;
                    // A flag of "1" with the re-login reason starts login again; any other "1"
                    // counts as success. Any other flag shows the server's reason.
                    String infomps = result.getInfoMap().get("flag").toString();
                    if ("1".equals(infomps)) {
                        if ("需要重新登录".equals(result.getInfoMap().get("reason").toString())) {
                            HmUtil.loginagain(mThis);
                        } else {
                            setshopcardmsg();
                            toastShortMsg("加入购物车成功");
                        }
                    } else {
                        toastShortMsg(result.getInfoMap().get("reason").toString());
                    }
                    break;
                // 设置购物车数量
                case 2:
                    MessageRefresh msgResult = (MessageRefresh) msg.obj;
                    shopcardnums = 0;
                    shopcardnums = HmUtil.getInt(msgResult.getCart_goods_num());
                    // Cart-less types "3" and "6" hide the cart icon whatever the count.
                    if ("3".equals(goods_type) || "6".equals(goods_type)) {
                        miv_saledate_shopcart.setVisibility(View.GONE);
                    } else {
                        miv_saledate_shopcart.setVisibility(View.VISIBLE);
                        if (shopcardnums > 0) {
                            badge.setText(shopcardnums + "");
                            badge.show();
                            badge.setVisibility(View.VISIBLE);
                        } else {
                            badge.setVisibility(View.GONE);
                        }
                    }
                    break;

                default:
                    break;
            }

            // Runs after every message, including 0 to 2, so error handling and hiding the loading
            // dialog happen after each reply.
            handleErrorMsg(msg);
            dismissDialog();
        }
    };
    private int toasnums = 0;

    /**
     * 毫秒 -> 天/时/分/秒
     * 
     * @param t
     *            剩余毫秒数
     */
    public static String getForMate(long t) {
        long l = t / 1000;
        int s = (int) (l % 60);
        int m = (int) ((l /= 60) % 60);
        int h = (int) ((l /= 60) % 24);
        int d = (int) (l /= 24);
        return (d + "天") + (h < 10 || h % 24 < 10 ? "0" : "") + (h > 24 ? h % 24 : h) + "时" + (m > 9 ? m : "0" + m) + "分" + (s > 9 ? s : "0" + s) + "秒";
    }

    @SuppressLint("UseSparseArrays")
    private static Map<Integer, Map> getSpacseMapByGoods(List<Goodsity> list) {
        Map<Integer, Map> returnMap = new HashMap<Integer, Map>();
        for (int i = 0; i < list.size(); i++) {
            List<Specs> specslist = list.get(i).getSpecs();
            Map<Integer, Integer> specsMap = new HashMap<Integer, Integer>();
            for (int j = 0; j < specslist.size(); j++) {
                specsMap.put(Integer.parseInt(specslist.get(j).getSpec_id()), Integer.parseInt(specslist.get(j).getSpec_value_id()));
            }
            returnMap.put(Integer.parseInt(list.get(i).getGoods_id()), specsMap);
        }
        return returnMap;
    }

    /**
     * A 13-character string is read as milliseconds; anything else is read as seconds through
     * toInt and multiplied by 1000. A value toInt cannot parse as an int becomes 0, which is the
     * epoch. Formatting uses the default time zone, the same one Date(String) uses to read it
     * back.
     */
    public static String timestamp2Date(String str_num) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date;
        if (str_num.length() == 13) {
            date = sdf.format(new Date(toLong(str_num)));
        } else
            date = sdf.format(new Date(toInt(str_num) * 1000l));
        return date;
    }

    /**
     * Returns 0 when the string does not parse as a long.
     */
    public static long toLong(String obj) {
        long l = 0L;
        try {
            l = Long.parseLong(obj);
        } catch (Exception e) {
        }
        return l;
    }

    /**
     * Returns 0 for null or for any value whose text does not parse as an int.
     */
    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        try {
            return Integer.parseInt(obj.toString());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 分享到微信
     * 
     * @param frientOrCircle
     *            0 分享到会话，其他分享到朋友圈
     * @param share_title
     * @param share_url
     */
    private void wechatShare(int frientOrCircle, String share_title, String share_url) {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share_url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "我刚看上了个" + proucd.getGoods_title() + "，只要" + proucd.getSpecial_price() + "元，快来帮我看看怎么样！";
        msg.description = "我刚看上了个" + proucd.getGoods_title() + "，只要" + proucd.getSpecial_price() + "元，快来帮我看看怎么样！";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction tag that marks this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = frientOrCircle == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Returning false from this Handler.Callback method lets a handler it is attached to go on to
     * its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
