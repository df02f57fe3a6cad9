/*
 * Shows one product's detail screen, lets the user pick a quantity, and either adds the product to
 * the cart or opens order confirmation, with a cart-count badge and a share action. onCreate reads
 * the series id from the intent and starts two requests: the product query, whose parsed result
 * reaches the handler as message 0, and the cart-count refresh, which arrives as
 * MSG_ACTION_CCALLBACK. Handler case 0 fills the views and the shared fields (proucd, supplier,
 * type, discount) that the buy and add-to-cart clicks read later, so those clicks use an empty
 * Goodsity until the product has loaded. Network replies and the add-to-cart thread report back
 * through the handler, so view updates run on the main thread.
 */
package com.calsaTo.activity.ui.sale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.service.impl.BaseClient;
import com.calsaTo.activity.ui.welcome.MenuActivity;
import com.calsaTo.common.utils.BadgeView;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.model.base.MessageRefresh;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.entity.Goodsity;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also implements PlatformActionListener for share results, and Handler.Callback so that UIHandler
 * delivers those results to handleMessage(Message) below instead of to the handler field.
 */
@SuppressWarnings("all")
public class ExpoOrderActivity extends BasesActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback {
    private static final int MSG_TOAST = 1;
    /**
     * Used as the what code by both the cart-count refresh posted to the handler field and the
     * share callbacks posted through UIHandler; the two go to different receivers, so they do not
     * collide.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    /**
     * Share-cancel code carried in arg1, alongside 1 for complete and 2 for error.
     */
    private static final int MSG_CANCEL_NOTIFY = 3;
    private Button mbtn_exporder_numjia, mbtn_exporder_numjian, mbtn_exporder_tobuy, mbtn_exporder_addshopcar;
    private TextView mtv_exporder_title, mtv_exporder_numbers, mtv_exporder_currprice, mtv_exporder_costprce, mtv_exporder_discount;
    private TextView mtv_exporder_model;
    private ImageView miv_exporder_imgs, miv_exporder_shopcart;
    private Context mcontext;
    private BadgeView badge_exporder;
    private RelativeLayout mrl_exporder_blow;
    /**
     * Stays null until a product response is handled; an empty discount string becomes 1.0 there.
     */
    private Double discount = null;//折扣
    private Double earnest = 0.0;
    /**
     * The plus and minus buttons keep the quantity between 1 and goddnumsbig, and it is copied
     * into proucd only when buying.
     */
    private int goodnums = 1;// 商品个数
    private int goddnumsbig = 10000;// 商品最多购买个数
    private int shopcardnums = 0;
    private int score = 0;
    private String user_id = null;//用户登录的id
    private String product_id = null;//商品产品的goods_id
    /**
     * Never changed, so the product query always sends "1".
     */
    private String base_info_flag = "1";//传的字段
    /**
     * Set in onCreate from whether the intent carries a source_from extra.
     */
    private String source_from = "0"; //1表示带有来源参数，0表示其他
    private String supplier_id = null;//传给订单页
    /**
     * is_earnest_pay and earnest are never changed in this class, so order confirmation always
     * receives 0 and 0.0.
     */
    private Integer is_earnest_pay = 0;
    private String supplier_name = null;//供应商的名字传到确认订单
    private String Small_img_app_url = null;//传给订单小图
    private String standard_flag = "";//是否为标准款
    List<Goodsity> gooddetaslists = new ArrayList<Goodsity>();
    private String good_wap_url = null;
    /**
     * Starts as an empty Goodsity and is replaced by the first entry of the product response.
     */
    private Goodsity proucd = new Goodsity();
    private String imgurlStr = null;
    private String goods_type;//商品类型
    private String goods_series_id;//商品系列ID
    private String goods_s_id;
    private String expoProductTitleShare;
    private String expoProductimageUrl;

    /**
     * Created on the main thread, so every message posted from the Volley listener or the
     * add-to-cart thread is handled on the UI thread.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // Product response posted by getProductInfo.
                    ResultES<List<Goodsity>> results = (ResultES) msg.obj;
                    // A flag of "1" with at least one result shows the product; any other flag, or
                    // an empty list, opens NoGoodsActivity and closes this screen.
                    String flag = results.getInfoMap().get("flag").toString();
                    if ("1".equals(flag)) {
                        if (results.getResultList().size() > 0) {
                            mrl_exporder_blow.setVisibility(View.VISIBLE);
                            // A missing key makes toString throw, which stops this block at that
                            // key and leaves the remaining fields at their previous values.
                            try {
                                standard_flag = results.getInfoMap().get("standard_flag").toString();
                                Small_img_app_url = results.getInfoMap().get("small_img_app_url").toString();
                                goods_type = results.getInfoMap().get("goods_type").toString();
                            } catch (Exception ex) {
                            }
                            //图片显示
                            try {
                                // Only the first image of goods_mult_big_img is shown; an empty or
                                // missing list is caught here and leaves the image view blank.
                                List<String> imgList = (List<String>) results.getInfoMap().get("goods_mult_big_img");
                                imgurlStr = imgList.get(0);
                                if (imgurlStr != null) {
                                    HmUtil.displayImage(ExpoOrderActivity.this, miv_exporder_imgs, imgurlStr);
                                }

                            } catch (Exception ex) {
                            }

                            try {
                                // An empty string gives 1.0. Worked example: "0.85" parses to
                                // 0.85, rounds to 85 and shows "85折". Values of 1 or more, or of 0
                                // and below, are kept but show no label.
                                if ("".equals(results.getInfoMap().get("discount").toString()) || results.getInfoMap().get("discount").toString() == null) {
                                    discount = 1.0;
                                } else {
                                    discount = Double.parseDouble(results.getInfoMap().get("discount").toString());
                                    if (discount < 1 && discount > 0) {
                                        int zkl = (int) (Math.round(discount * 100) / 1);
                                        mtv_exporder_discount.setVisibility(View.VISIBLE);
                                        mtv_exporder_discount.setText(zkl + "折");
                                    }
                                }
                            } catch (Exception ex) {
                            }
                            gooddetaslists = results.getResultList();
                            proucd = gooddetaslists.get(0);
                            // goods_name, goods_type, supplier_id and supplier_name are read
                            // without a guard from here on, so the response must contain them.
                            mtv_exporder_title.setText(results.getInfoMap().get("goods_name").toString());
                            proucd.setGoods_type(results.getInfoMap().get("goods_type").toString());
                            try {
                                // Checks the goods_type field set in the first try block, not the
                                // value just copied into proucd.
                                if ("2".equals(goods_type)) {
                                    proucd.setGoods_title(results.getInfoMap().get("goods_name").toString());
                                }
                            } catch (Exception ex) {
                            }
                            // The supplier fields are passed on to ConfirmingOrderActivity by the
                            // buy button.
                            supplier_id = results.getInfoMap().get("supplier_id").toString();
                            supplier_name = results.getInfoMap().get("supplier_name").toString();
                            mtv_exporder_model.setText(proucd.getGoods_num());
                            mtv_exporder_currprice.setText("￥" + proucd.getSpecial_price());//售价
                            mtv_exporder_costprce.setText("￥" + proucd.getMarket_price());//市场价

                            // The title and series id feed the share text built in
                            // expoProductShare.
                            expoProductTitleShare = results.getInfoMap().get("goods_name").toString();
                            goods_s_id = proucd.getGoods_series_id();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(ExpoOrderActivity.this, NoGoodsActivity.class);
                            ExpoOrderActivity.this.startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(ExpoOrderActivity.this, NoGoodsActivity.class);
                        ExpoOrderActivity.this.startActivity(intent);
                        finish();
                    }

                    break;
                case 1:
                    // Add-to-cart result posted by the thread in Addshopcard.
                    ResultES result = (ResultES) msg.obj;
                    String infomps = result.getInfoMap().get("flag").toString();
                    if ("1".equals(infomps)) {
                        // A flag of "1" with the re-login reason logs the user out through
                        // HmUtil.quitLogin; any other reason counts as success and refreshes the
                        // badge. Any other flag shows nothing here.
                        if ("需要重新登录".equals(result.getInfoMap().get("reason").toString())) {
                            HmUtil.quitLogin(mThis);
                        } else {
                            toastShortMsg("加入购物车成功");
                            getCartGoodsNumber();
                        }
                    }
                    break;

                case MSG_ACTION_CCALLBACK:// 购物车个数刷新
                {
                    // Cart count from the stored MessageRefresh; a count of 0 or less hides the
                    // badge.
                    MessageRefresh msgResult = (MessageRefresh) msg.obj;
                    shopcardnums = 0;
                    shopcardnums = HmUtil.getInt(msgResult.getCart_goods_num());
                    score = HmUtil.getInt(msgResult.getScore());
                    if (shopcardnums > 0) {
                        badge_exporder.setText(shopcardnums + "");
                        badge_exporder.show();
                        badge_exporder.setVisibility(View.VISIBLE);
                    } else {
                        badge_exporder.setVisibility(View.GONE);
                    }
                }
                break;
            }
            // Runs after every message, matched or not, so errors sent through sendErrorMsg are
            // handled here and the progress dialog opened by showDialog is closed.
            handleErrorMsg(msg);
            dismissDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expo_order);
        setHeaderTitle("产品详情");
        mcontext = this;
        initui();
        // The "goodid" extra holds the goods series id sent with the product query.
        goods_series_id = getIntent().getStringExtra("goodid");
        try {
            String sourceFrom = getIntent().getStringExtra("source_from");
            // Any non-null extra, whatever its value, sets "1".
            if (sourceFrom != null) {
                source_from = "1";
            } else {
                source_from = "0";
            }
        } catch (Exception ex) {

        }
        // Both requests start together, and their replies may arrive in either order because each
        // one updates different views.
        getProductInfo();
        getCartGoodsNumber();

    }

    //产品页的分享
    private void expoProductShare() {
        // Builds an image share whose text holds the product title and series id gathered in
        // handler case 0; the outcome comes back through onComplete, onError and onCancel.
        ShareSDK.initSDK(this);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("我分享了" + expoProductTitleShare + "，价格实惠又公道，产品品质示例家居来保障。 http://wap.shop.example/app/goodDetail.do?id=" + goods_s_id);
        // When no product image URL is set, a fixed default image URL is shared instead.
        if (expoProductimageUrl == "" || expoProductimageUrl == null) {
            sp.setImageUrl("http://files.shop.example/app_fx_wx_image.png");
        } else {
            sp.setImageUrl(expoProductimageUrl);
        }
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform weixin = ShareSDK.getPlatform(ExpoOrderActivity.this, WechatMoments.NAME);
        weixin.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        weixin.share(sp);
    }

    private void initui() {
        miv_exporder_imgs = (ImageView) findViewById(R.id.exporder_img);//产品图片
        mtv_exporder_title = (TextView) findViewById(R.id.exporder_title_tv);//title
        mtv_exporder_model = (TextView) findViewById(R.id.exporder_model_tv);//型号
        mtv_exporder_currprice = (TextView) findViewById(R.id.exporder_currentprice_tv);//现价
        mtv_exporder_costprce = (TextView) findViewById(R.id.exporder_costprice_tv);//原价
        // Strikes through the market price shown in this view.
        mtv_exporder_costprce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 加删除线
        mtv_exporder_discount = (TextView) findViewById(R.id.exporder_discount_tv);//折扣
        mbtn_exporder_numjia = (Button) findViewById(R.id.exporder_puls_btn);
        mtv_exporder_numbers = (TextView) findViewById(R.id.exporder_goodnums_tv);
        mbtn_exporder_numjian = (Button) findViewById(R.id.exporder_minus_btn);
        mrl_exporder_blow = (RelativeLayout) findViewById(R.id.exporder_below_rl);
        miv_exporder_shopcart = (ImageView) findViewById(R.id.exporder_shopcardmsg_img);
        // The badge is anchored to the cart icon and stays hidden until a positive cart count
        // arrives.
        badge_exporder = new BadgeView(this, miv_exporder_shopcart);
        badge_exporder.setBadgePosition(2);
        badge_exporder.setTextSize(10);
        badge_exporder.setVisibility(View.GONE);
        mbtn_exporder_tobuy = (Button) findViewById(R.id.exporder_tobuy_btn);
        mbtn_exporder_addshopcar = (Button) findViewById(R.id.exporder_addshopcard_btn);
        mbtn_exporder_numjian.setOnClickListener(this);
        mbtn_exporder_numjia.setOnClickListener(this);
        miv_exporder_shopcart.setOnClickListener(this);
        mbtn_exporder_tobuy.setOnClickListener(this);
        mbtn_exporder_addshopcar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.exporder_minus_btn:
                // Minus stops at 1.
                if (goodnums > 1) {
                    goodnums--;
                    mtv_exporder_numbers.setText(goodnums + "");
                }
                break;
            case R.id.exporder_puls_btn:
                // Plus stops at goddnumsbig (10000) and shows a limit toast instead.
                if (goodnums < goddnumsbig) {
                    goodnums++;
                    mtv_exporder_numbers.setText(goodnums + "");
                } else {
                    toastShortMsg("此商品最多能购买" + goodnums + "件");
                }
                break;
            case R.id.exporder_shopcardmsg_img:
                // Opens MenuActivity with a fragment extra of 3.
                Intent intent = new Intent(this, MenuActivity.class);
                intent.putExtra("fragment", 3);
                startActivity(intent);
                break;
            case R.id.exporder_tobuy_btn:
                // jumpNeedLogin runs the callback for the buy step. The product must already be
                // loaded, because proucd and the supplier fields come from handler case 0.
                HmUtil.jumpNeedLogin(mThis, new ICallBack() {
                    @Override
                    public void OnCallBack() {
                        user_id = HmUtil.getUserId(mThis);
                        // The quantity chosen with the plus and minus buttons is stored in the
                        // serialized product.
                        proucd.setQuantity(goodnums);
                        Intent intenc = new Intent(ExpoOrderActivity.this, ConfirmingOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("gooddeta", proucd);
                        intenc.putExtras(bundle);
                        intenc.putExtra("supplier_id", supplier_id);
                        intenc.putExtra("goods_type", goods_type);//商品类型
                        intenc.putExtra("standard_flag", standard_flag);//是否为标准款
                        intenc.putExtra("supplier_name", supplier_name);//供应商的名字
                        intenc.putExtra("is_earnest_pay", is_earnest_pay);//订金
                        intenc.putExtra("small_img_app_url", Small_img_app_url);//传给订单小图
                        intenc.putExtra("earnest", earnest);
                        intenc.putExtra("discount", discount);
                        ExpoOrderActivity.this.startActivity(intenc);
                    }
                });
                break;
            case R.id.exporder_addshopcard_btn:
                // Captures the user and goods id just before the request, then runs Addshopcard.
                HmUtil.jumpNeedLogin(mThis, new ICallBack() {
                    @Override
                    public void OnCallBack() {
                        user_id = HmUtil.getUserId(mThis);
                        product_id = proucd.getGoods_id();
                        Addshopcard();
                    }
                });

                break;
        }

    }

    /**
     * Posts the series query through Volley. The response is parsed with Gson into
     * ResultES<List<Goodsity>> through a TypeToken, so the generic list type is kept, and is then
     * handed to handler case 0.
     */
    private void getProductInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("base_info_flag", base_info_flag);
        map.put("goods_series_id", goods_series_id);
        map.put("source_from", source_from);
        showDialog();
        StringRequest getproduct = AppVolley.httpPost(mThis, "http://api.shop.example/app/product/v1.0/get_products_by_series.do", map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                System.out.println("订单分享"+response);
                Type t = new TypeToken<ResultES<List<Goodsity>>>() {
                }.getType();
                ResultES<List<Goodsity>> results = GsonTools.jsonToBeans(response, t);
                Message msg = handler.obtainMessage(0);
                msg.obj = results;
                msg.sendToTarget();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError eror) {
                // A network failure closes the screen rather than leaving an empty product shown.
                dismissDialog();
                finish();
                toastShortMsg("网络异常，获取数据失败");
            }
        });
        mQueue.add(getproduct);
    }

    //获取购物车个数信息
    public void getCartGoodsNumber() {
        // Logged-out users get no badge and no request.
        if (!HmUtil.isLoginIn(mThis)) {
            badge_exporder.setVisibility(View.GONE);
            return;
        }
        BaseClient.getMessageRefreshStatus(mThis, new ICallBack() {
            @Override
            public void OnCallBack() {
                // The refresh callback reads the stored MessageRefresh from DBUtil; when none is
                // stored, nothing is posted and the badge keeps its current state.
                MessageRefresh mMessageRefresh = DBUtil.getSingleObject(mThis, MessageRefresh.class);
                if (mMessageRefresh != null) {
                    Message msg = handler.obtainMessage(MSG_ACTION_CCALLBACK);
                    msg.obj = mMessageRefresh;
                    msg.sendToTarget();
                }
            }
        });

    }

    /**
     * 加入购物车
     */
    private void Addshopcard() {
        // The dialog stays up until the handler closes it after the result or error message.
        showDialog();
        // Runs AppContext.Addgoodshopcard on a separate thread and posts the result as message 1;
        // an AppException is sent through sendErrorMsg instead.
        new Thread() {
            public void run() {
                AppContext ac = getAppContext();
                try {
                    ResultES result = ac.Addgoodshopcard(user_id, product_id, goodnums);
                    Message msg = handler.obtainMessage(1);
                    msg.obj = result;
                    msg.sendToTarget();
                } catch (AppException e) {
                    sendErrorMsg(handler, e);
                }
            }
        }.start();
    }

    @SuppressWarnings("unused")
    public void onCancel(Platform platform, int action) {

        // Cancel, complete and error each post MSG_ACTION_CCALLBACK through UIHandler with this
        // activity as the callback, with the outcome in arg1 and the action in arg2.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = MSG_CANCEL_NOTIFY;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // arg1 of 1 marks completion, which handleMessage does not toast.
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // 操作失败的处理代码
        t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);

    }

    // 监听回调事件，在主线程分模块弹吐司
    @Override
    public boolean handleMessage(Message msg) {
        // Dispatches on arg1: 2 shows the failure toast and MSG_CANCEL_NOTIFY shows the cancel
        // toast; a completion (1) shows nothing.
        switch (msg.arg1) {
            case 2:
                String text = "分享失败";
                toastShortMsg(text);
                break;
            case MSG_CANCEL_NOTIFY:
                text = "分享取消";
                toastShortMsg(text);

                break;
        }

        // Returning false reports the message as not consumed.
        return false;
    }


}
