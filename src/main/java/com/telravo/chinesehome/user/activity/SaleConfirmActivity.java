/*
 * Reads the payment extras in parseIntent and fills the amount and serial number into the view in
 * initView. The chosen method is kept in payType, which selectPayType updates together with the
 * two check icons. Confirming reads payType to name the method, and the page finishes when a
 * PaySuccessEvent arrives.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.event.release.pay.PaySuccessEvent;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.user.bean.Order;
import com.telravo.chinesehome.pay.PayFailureActivity;

/**
 * 订单支付(确认支付)页: 由订单列表/订单详情在 payment.do 返回需要支付时打开。
 * <p>
 * Extras: confrimfromid(1 来自订单), amount 支付金额, notify_url 支付结果通知地址, serial_number 支付流水号,
 * order_info_flag 订单(Order, 支付成功页用来发表评论)。
 * <p>
 * 选择支付宝或微信支付后拉起支付客户端; 这里没有可用的支付客户端(支付宝/微信都未安装),
 * 支付结果按未支付处理, 打开支付失败页, 用户可返回本页重新支付。
 */
public class SaleConfirmActivity extends BaseActivity {

    private static final String TAG = "SaleConfirmActivity";

    /**
     * 支付方式: 1 支付宝, 2 微信
     */
    private static final int PAY_TYPE_ALIPAY = 1;
    private static final int PAY_TYPE_WEIXIN = 2;

    /**
     * Read from the intent with a default of 0 and only written to the log in pay.
     */
    private int confrimfromid;
    private String amount;
    private String notify_url;
    private String serial_number;
    private Order order;

    /**
     * Starts as Alipay, and initView selects Alipay again so the icons match this value.
     */
    private int payType = PAY_TYPE_ALIPAY;

    private TextView tv_pay_amount;
    private TextView tv_serial_number;
    private RelativeLayout rl_pay_alipay;
    private RelativeLayout rl_pay_weixin;
    private ImageView img_alipay_check;
    private ImageView img_weixin_check;
    private TextView tv_confirm_pay;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_sale_confirm;
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        confrimfromid = intent.getIntExtra("confrimfromid", 0);
        amount = intent.getStringExtra("amount");
        notify_url = intent.getStringExtra("notify_url");
        serial_number = intent.getStringExtra("serial_number");
        Bundle bundle = intent.getExtras();
        // The instanceof check also covers a missing key or a value of another type; both leave
        // order null.
        if (bundle != null && bundle.getSerializable("order_info_flag") instanceof Order) {
            order = (Order) bundle.getSerializable("order_info_flag");
        }
        // amount and serial_number are required here, while notify_url and the order may be
        // missing.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(serial_number)) {
            HmUtil.showToast("支付信息有误");
            finish();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        if (mToolbar != null) {
            mToolbar.setMainTitle("确认支付");
        }
        tv_pay_amount = findById(R.id.tv_pay_amount);
        tv_serial_number = findById(R.id.tv_serial_number);
        rl_pay_alipay = findById(R.id.rl_pay_alipay);
        rl_pay_weixin = findById(R.id.rl_pay_weixin);
        img_alipay_check = findById(R.id.img_alipay_check);
        img_weixin_check = findById(R.id.img_weixin_check);
        tv_confirm_pay = findById(R.id.tv_confirm_pay);

        // A null amount prints only the currency sign; otherwise the string goes through
        // HmUtil.StrFloatTail, on both the amount line and the confirm button.
        tv_pay_amount.setText("¥" + (amount == null ? "" : HmUtil.StrFloatTail(amount)));
        tv_serial_number.setText("支付流水号:" + (serial_number == null ? "" : serial_number));
        tv_confirm_pay.setText("确认支付 ¥" + (amount == null ? "" : HmUtil.StrFloatTail(amount)));

        rl_pay_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(PAY_TYPE_ALIPAY);
            }
        });
        rl_pay_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(PAY_TYPE_WEIXIN);
            }
        });
        tv_confirm_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Sets both check icons to match payType at startup; without this call neither icon would
        // be set from code.
        selectPayType(PAY_TYPE_ALIPAY);
    }

    /**
     * Writes payType and redraws both icons, so for the two known types exactly one icon shows
     * ic_selected.
     */
    private void selectPayType(int type) {
        payType = type;
        img_alipay_check.setImageResource(type == PAY_TYPE_ALIPAY ? R.drawable.ic_selected : R.drawable.ic_unselected);
        img_weixin_check.setImageResource(type == PAY_TYPE_WEIXIN ? R.drawable.ic_selected : R.drawable.ic_unselected);
    }

    /**
     * 拉起支付客户端(替身): 没有可用的支付客户端, 按未支付处理
     */
    private void pay() {
        // Any value other than PAY_TYPE_WEIXIN is named as Alipay.
        String method = payType == PAY_TYPE_WEIXIN ? "微信" : "支付宝";
        Log.i(TAG, "pay " + amount + " serial=" + serial_number + " by " + method
                + " notify=" + notify_url + " from=" + confrimfromid + ": no payment client here, not paid");
        HmUtil.showToast("您还未安装" + method + ",支付未完成");
        PayFailureActivity.navigate(mContext);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // 其它页面已完成支付
        if (event instanceof PaySuccessEvent) {
            // Closing here keeps this page from staying open after payment has been completed on
            // another page.
            finish();
        }
    }
}
