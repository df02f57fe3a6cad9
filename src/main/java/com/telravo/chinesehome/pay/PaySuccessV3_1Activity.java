/*
 * Shows the screen that follows a successful payment, with text, an order-detail link and ad
 * banners that depend on how the user paid. The static navigate method packs the payment type, an
 * optional time/address, an optional booth number and the order id into an Intent. parseIntent
 * reads them back into fields, and initView uses those fields, so parseIntent has to run first.
 * initView binds the views and picks the success text and the detail screen from fromType. It then
 * fills one long banner and up to two short banners from the lists held by the HomeOperateManager
 * singleton.
 */
package com.telravo.chinesehome.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.user.activity.paycoupon.PayCouponDetailActivity;
import com.telravo.chinesehome.user.activity.privilege.DepositOrderDetailActivity;

import java.util.List;

/**
 * 付款完成的页面，区分定金支付和抵用券支付
 */
public class PaySuccessV3_1Activity extends BaseActivity {

    /**
     * Container for the short-ad row; it is hidden as a whole when there are no short ads, and its
     * two children are then left untouched.
     */
    private LinearLayout li_paysuccess_add_short;
    private ScaleImageView li_paysuccess_add_short_a, li_paysuccess_add_short_b, pay_banner_scaleimag;
    private ImageView img_close;

    //入参flag
    private static String PAYSUCCESSV3_1_USE_RTIMEADDRESS_FLAG = "paysuccessv3_1_usertimeaddress_flag";
    /**
     * These keys are shared by navigate and parseIntent; renaming one side alone makes the
     * matching value arrive as null, or 0 for the order id.
     */
    private static String PAYSUCCESSV3_1_BOOTHNO_FLAG = "paysuccessv3_1_boothno_flag";
    private static String PAYSUCCESSV3_1_ORDER_NUM_FLAG = "paysuccessv3_1_order_num_flag";
    private static String PAYSUCCESSV3_1_FROMTYPE_FLAG = "paysuccessv3_1_fromtype_flag";


    /**
     * Stays null when the extra is absent, which is how initView knows to hide the matching line.
     */
    private String userTimeAddress = null;
    private String boothNo = null;
    //fromtype  1是定金支付，其他是抵用券支付
    private String fromType = "1";

    private TextView tv_use_time_address, tv_supplier_booth, tv_read_order_detail, tv_pay_success;
    /**
     * Kept as an int here and turned into a string only when handed to a detail screen; it is 0 if
     * the extra was missing.
     */
    private int mOrderId;

    /**
     * 跳转的方法
     *
     * @param context
     */
    public static void navigate(Context context, String usetimeaddress, String boothno, String fromtype, int order_id) {
        Intent i = new Intent(context, PaySuccessV3_1Activity.class);
        Bundle b = new Bundle();
        b.putString(PAYSUCCESSV3_1_USE_RTIMEADDRESS_FLAG, usetimeaddress);
        b.putString(PAYSUCCESSV3_1_BOOTHNO_FLAG, boothno);
        // Stored with putInt, so parseIntent must read it with getIntExtra; reading it as a string
        // would give null.
        b.putInt(PAYSUCCESSV3_1_ORDER_NUM_FLAG, order_id);
        b.putString(PAYSUCCESSV3_1_FROMTYPE_FLAG, fromtype);
        i.putExtras(b);
        context.startActivity(i);
    }

    @Override
    public void parseIntent(Intent it) {
        super.parseIntent(it);
        this.userTimeAddress = it.getStringExtra(PAYSUCCESSV3_1_USE_RTIMEADDRESS_FLAG);
        this.boothNo = it.getStringExtra(PAYSUCCESSV3_1_BOOTHNO_FLAG);
        this.mOrderId = it.getIntExtra(PAYSUCCESSV3_1_ORDER_NUM_FLAG, 0);
        // Overwrites the "1" default, so a missing extra leaves fromType null; every check
        // compares with "1".equals(fromType), which sends null to the voucher branch instead of
        // throwing.
        this.fromType = it.getStringExtra(PAYSUCCESSV3_1_FROMTYPE_FLAG);


    }

    @Override
    public void initView(View v) {
        super.initView(v);
        img_close = (ImageView) findViewById(R.id.img_close);
        pay_banner_scaleimag = (ScaleImageView) findViewById(R.id.pay_banner_scaleimag);
        li_paysuccess_add_short_a = (ScaleImageView) findViewById(R.id.li_paysuccess_add_short_a);
        li_paysuccess_add_short_b = (ScaleImageView) findViewById(R.id.li_paysuccess_add_short_b);
        li_paysuccess_add_short = (LinearLayout) findViewById(R.id.li_paysuccess_add_short);
        tv_use_time_address = (TextView) findViewById(R.id.tv_use_time_address);
        tv_supplier_booth = (TextView) findViewById(R.id.tv_supplier_booth);
        tv_read_order_detail = (TextView) findViewById(R.id.tv_read_order_detail);
        tv_pay_success = (TextView) findViewById(R.id.tv_pay_success);

        // "1" means a deposit payment (booked, redeem with the merchant); any other value, null
        // included, shows the voucher purchase text.
        if ("1".equals(fromType)) {
            tv_pay_success.setText("已预订成功，展会时间内到现场找到商家核销");
        } else {
            tv_pay_success.setText("已购买成功，展会时间内到现场核销");
        }

        //查看订单详情
        tv_read_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(fromType)) {
                    // The int id is turned into a string by concatenation, e.g. 42 becomes "42".
                    DepositOrderDetailActivity.navigate(mContext, mOrderId + "");
                }else{
                    PayCouponDetailActivity.navigate(mContext, mOrderId + "");
                }
                // Finishing after starting the detail screen takes this page off the back stack,
                // so Back from the details does not return here.
                finish();
            }
        });

        //关闭
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //时间地点为空就隐藏相应的布局即可
        if (userTimeAddress != null) {
            tv_use_time_address.setVisibility(View.VISIBLE);
            tv_use_time_address.setText("-时间地点：" + userTimeAddress);
        } else {
            tv_use_time_address.setVisibility(View.GONE);
        }
        //展位号为空也隐藏
        if (boothNo != null) {
            tv_supplier_booth.setVisibility(View.VISIBLE);
            tv_supplier_booth.setText("-商户展位号：" + boothNo);
        } else {
            tv_supplier_booth.setVisibility(View.GONE);
        }

        //这里是长图的广告位，只显示第一个，点击进行跳转
        final List<HomeOperate> mPayFinish_longAd = HomeOperateManager.getInstance().getPayFinish_longAd();
        // Only the first long ad is shown and wired up; any further entries in the list are
        // ignored.
        if (mPayFinish_longAd != null && mPayFinish_longAd.size() > 0) {
            pay_banner_scaleimag.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithActualSize(pay_banner_scaleimag, mPayFinish_longAd.get(0).getBanner_img(),R.drawable.default_img_rectangle);
            //跳转，
            RxViewUtil.setClick(pay_banner_scaleimag, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is captured as final, so the click opens the same first entry that
                    // was loaded into the image.
                    OperateNavigationHelper.navigate(mContext, mPayFinish_longAd.get(0));
                }
            });
        } else {
            pay_banner_scaleimag.setVisibility(View.GONE);
        }

        //这里是短图的两个广告位，按一个或两个进行适配，没有就隐藏
        final List<HomeOperate> mPayFinish_shortAd = HomeOperateManager.getInstance().getPayFinish_shortAd();
        if (mPayFinish_shortAd != null && mPayFinish_shortAd.size() > 0) {
            li_paysuccess_add_short.setVisibility(View.VISIBLE);
            // With one ad, the second slot is made INVISIBLE rather than GONE, so it keeps its
            // space in the row while showing nothing.
            if (mPayFinish_shortAd.size() == 1) {
                li_paysuccess_add_short_a.setVisibility(View.VISIBLE);
                li_paysuccess_add_short_b.setVisibility(View.INVISIBLE);
                GlideUtil.loadImage(li_paysuccess_add_short_a, mPayFinish_shortAd.get(0).getImage_url());
                RxViewUtil.setClick(li_paysuccess_add_short_a, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OperateNavigationHelper.navigate(mContext, mPayFinish_shortAd.get(0));

                    }
                });
            } else if (mPayFinish_shortAd.size() == 2) {
                li_paysuccess_add_short_a.setVisibility(View.VISIBLE);
                li_paysuccess_add_short_b.setVisibility(View.VISIBLE);
                // With two ads, each slot gets its own entry by index: slot a opens entry 0 and
                // slot b opens entry 1.
                GlideUtil.loadImage(li_paysuccess_add_short_a, mPayFinish_shortAd.get(0).getBanner_img());
                RxViewUtil.setClick(li_paysuccess_add_short_a, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OperateNavigationHelper.navigate(mContext, mPayFinish_shortAd.get(0));

                    }
                });
                GlideUtil.loadImage(li_paysuccess_add_short_b, mPayFinish_shortAd.get(1).getBanner_img());
                RxViewUtil.setClick(li_paysuccess_add_short_b, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OperateNavigationHelper.navigate(mContext, mPayFinish_shortAd.get(1));

                    }
                });
            }
        } else {
            li_paysuccess_add_short.setVisibility(View.GONE);
        }


    }


    @Override
    public int getInflateLayoutId() {
        // Every id looked up in initView must exist in this layout; otherwise findViewById returns
        // null and the later setText or setVisibility call throws.
        return R.layout.activity_pay_success_v2;
    }
}
