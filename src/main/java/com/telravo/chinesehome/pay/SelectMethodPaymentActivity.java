/*
 * Payment screen that loads an order's payable amount and status by order number, hands payment to
 * the WeChat client, then asks the server again when it comes back to the foreground. initView
 * relies on parseIntent having filled the fields, and it starts the first fetchPayInfo(false).
 * payByWeixin sets mWaitingPayResult only after a successful hand-off; onResume clears it and
 * calls fetchPayInfo(true), so each hand-off leads to exactly one result check. A paid status ends
 * in onPaySuccess, which finishes this screen. Every failure path only opens PayFailureActivity
 * and leaves this screen alive, and a ColsePayFailureEvent refreshes it through onEvent.
 */
package com.telravo.chinesehome.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.event.release.pay.ColsePayFailureEvent;
import com.telravo.chinesehome.event.release.pay.PaySuccessEvent;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.pay.PayInfo;
import com.telravo.chinesehome.library.domain.pay.PayInfoWrap;

/**
 * 选择支付方式
 * <p>
 * 特权订金(fromtype "1")或付费优惠券(fromtype "2")下单后进入: 按订单号查询应付金额和订单状态,
 * 用微信支付: 先向服务端统一下单, 再交给微信客户端付款; 回到本页时向服务端查询订单是否已付款.
 * 已付款 -> 发出 PaySuccessEvent(确认订单页随之关闭), 打开 PaySuccessV3_1Activity;
 * 未付款 -> 打开 PayFailureActivity, 关闭或重新支付后回到本页可再次支付.
 */
public class SelectMethodPaymentActivity extends BaseActivity {

    /**
     * Bundle keys shared by navigate and parseIntent; both sides must use these same constants.
     */
    public static final String ORDER_NUM_FLAG = "ORDER_NUM_FLAG";
    public static final String USER_TIME_ADDRESS_FLAG = "USER_TIME_ADDRESS_FLAG";
    public static final String BOOTH_FLAG = "BOOTH_FLAG";
    public static final String FROM_TYPE_FLAG = "FROM_TYPE_FLAG";

    /**
     * 微信开放平台应用 ID(与登录页相同)
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 订单状态: 2 已付款(1 待付款, 3 已使用, 4/5 已取消)
     */
    private static final int ORDER_STATUS_PAID = 2;

    /**
     * Required. initView closes the screen when this is null or empty.
     */
    private String mOrderNum;
    /**
     * This and the next two values are only passed on to PaySuccessV3_1Activity; this screen never
     * shows them.
     */
    private String mUserTimeAddress;
    private String mBoothNo;
    //fromtype  1是定金支付，2是付费优惠券支付
    private String mFromType;

    /**
     * Set from the first element of the latest successful, non-empty fetch. It stays null until
     * then, which is why onPaySuccess falls back to order id 0.
     */
    private PayInfo mPayInfo;

    /**
     * 已交给微信付款, 回到本页时要查询支付结果
     */
    private boolean mWaitingPayResult = false;

    private TextView tv_order_num;
    private TextView tv_pay_amount;
    private TextView tv_confirm_pay;

    /**
     * @param orderNum        下单返回的订单号
     * @param userTimeAddress 使用时间地点, 支付成功页显示, 可为空
     * @param boothNo         商户展位号, 支付成功页显示, 可为空
     * @param fromtype        "1" 定金支付, "2" 付费优惠券
     */
    public static void navigate(Context context, String orderNum, String userTimeAddress, String boothNo, String fromtype) {
        // All four values travel as strings in one Bundle. Null arguments are stored as null and
        // come back as null in parseIntent.
        Intent intent = new Intent(context, SelectMethodPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_NUM_FLAG, orderNum);
        bundle.putString(USER_TIME_ADDRESS_FLAG, userTimeAddress);
        bundle.putString(BOOTH_FLAG, boothNo);
        bundle.putString(FROM_TYPE_FLAG, fromtype);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras every field stays null, and initView then closes the screen because the
        // order number is empty.
        if (bundle != null) {
            mOrderNum = bundle.getString(ORDER_NUM_FLAG);
            mUserTimeAddress = bundle.getString(USER_TIME_ADDRESS_FLAG);
            mBoothNo = bundle.getString(BOOTH_FLAG);
            mFromType = bundle.getString(FROM_TYPE_FLAG);
        }
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_select_method_payment;
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        if (mToolbar != null) {
            mToolbar.setMainTitle("选择支付方式");
        }
        tv_order_num = findById(R.id.tv_order_num);
        tv_pay_amount = findById(R.id.tv_pay_amount);
        tv_confirm_pay = findById(R.id.tv_confirm_pay);

        // 没有订单号无法支付
        if (TextUtils.isEmpty(mOrderNum)) {
            HmUtil.showToast("参数异常");
            // The return after finish matters: finish does not stop this method, so without it the
            // click listener and the first fetch would still run with no order number.
            finish();
            return;
        }
        tv_order_num.setText(mOrderNum);

        // Every click goes through payByWeixin, which asks the server to create the payment again
        // each time.
        RxViewUtil.setClick(tv_confirm_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payByWeixin();
            }
        });

        // false here means a first load that finds the order unpaid only shows the amount and
        // waits, without opening the failure page. An order that is already paid goes straight to
        // the success path.
        fetchPayInfo(false);
    }

    /**
     * 查询订单的应付金额和状态
     *
     * @param afterPay 是否是付款后查询结果: 是则未付款时进入支付失败页
     */
    private void fetchPayInfo(final boolean afterPay) {
        // NONE_CACHE keeps the status coming from the server each time; a cached unpaid status
        // would hide a payment just made.
        new ApiHelper.Builder().context(mContext)
                .cachePloy(CachePloy.NONE_CACHE)
                .loadingType(LoadingType.DIALOG_LOADING)
                .build()
                .fetch(ApiServiceFactory.create(UserApiService.class).getPayOrderInfo(mOrderNum, UserManager.getUserIdStr(mContext)),
                        "", new ApiHelper.OnFetchListener<PayInfoWrap>() {
                            @Override
                            public void onSuccess(PayInfoWrap data) {
                                // Only the first PayInfo in the result list is used. A failed
                                // request, an empty list or any status other than paid all fall
                                // through to the afterPay check below.
                                if (data != null && data.isRequestSuccess() && !data.isEmpty()) {
                                    mPayInfo = data.getResultList().get(0);
                                    // Shows two decimals; for example, a paid amount of 99.5
                                    // appears as ￥99.50.
                                    tv_pay_amount.setText("￥" + String.format("%.2f", mPayInfo.getPaidMoney()));
                                    if (mPayInfo.getOrder_status() == ORDER_STATUS_PAID) {
                                        // Returning here skips the afterPay check, so a paid order
                                        // never also opens the failure page.
                                        onPaySuccess();
                                        return;
                                    }
                                }
                                // Initial loads and refreshes stay silent when the order is
                                // unpaid. Only a check made after a hand-off to WeChat reports
                                // failure.
                                if (afterPay) {
                                    onPayFailure();
                                }
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                if (httpError != null && httpError.getErrorMessage() != null) {
                                    HmUtil.showToast(httpError.getErrorMessage());
                                }
                                // During the post-payment check, a request error is handled the
                                // same way as an unpaid order.
                                if (afterPay) {
                                    onPayFailure();
                                }
                            }
                        });
    }

    /**
     * 微信支付: 服务端统一下单成功后交给微信客户端; 没有安装微信时支付无法完成
     */
    private void payByWeixin() {
        // Asks the server to create the payment for this order through getPaidwater. Only a
        // successful response moves on to the WeChat client.
        new ApiHelper.Builder().context(mContext)
                .cachePloy(CachePloy.NONE_CACHE)
                .loadingType(LoadingType.DIALOG_LOADING)
                .build()
                .fetch(ApiServiceFactory.create(UserApiService.class).getPaidwater(mOrderNum),
                        "", new ApiHelper.OnFetchListener<PayInfoWrap>() {
                            @Override
                            public void onSuccess(PayInfoWrap data) {
                                if (data == null || !data.isRequestSuccess()) {
                                    // Shows the server's reason when there is one, otherwise a
                                    // generic failure text.
                                    HmUtil.showToast(data != null && data.getReason() != null ? data.getReason() : "支付失败");
                                    onPayFailure();
                                    return;
                                }
                                // The API object is created and registered again on every attempt.
                                // Registration comes before the isWXAppInstalled and sendReq calls
                                // that use it.
                                IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, WX_APP_ID);
                                wxApi.registerApp(WX_APP_ID);
                                // Checked before sending, so a missing client leads straight to
                                // the failure page instead of a request that has nowhere to go.
                                if (!wxApi.isWXAppInstalled()) {
                                    HmUtil.showToast("请先安装微信");
                                    onPayFailure();
                                    return;
                                }
                                PayReq req = new PayReq();
                                req.appId = WX_APP_ID;
                                // The order number travels with the request as extData.
                                req.extData = mOrderNum;
                                // A true result only means the request was handed over, not that
                                // payment succeeded. A false result means nothing was sent, so the
                                // failure page opens at once.
                                if (wxApi.sendReq(req)) {
                                    // 付款在微信里完成, 回到本页(onResume)时查询结果
                                    mWaitingPayResult = true;
                                } else {
                                    onPayFailure();
                                }
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                if (httpError != null && httpError.getErrorMessage() != null) {
                                    HmUtil.showToast(httpError.getErrorMessage());
                                }
                                onPayFailure();
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before fetching so that a later onResume, for example when the
        // failure page closes, does not query again and open the failure page a second time.
        if (mWaitingPayResult) {
            mWaitingPayResult = false;
            fetchPayInfo(true);
        }
    }

    private void onPaySuccess() {
        HmUtil.sendEvent(new PaySuccessEvent());
        PaySuccessV3_1Activity.navigate(mContext, mUserTimeAddress, mBoothNo, mFromType,
                mPayInfo != null ? mPayInfo.getOrderId() : 0);
        // Finishing removes this screen after the success page opens, so going back cannot land on
        // an order that is already paid.
        finish();
    }

    private void onPayFailure() {
        // Does not finish this screen. It stays underneath, so the user can come back and pay
        // again.
        PayFailureActivity.navigate(mContext);
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // 支付失败页关闭(或点重新支付)后回到本页, 重新查询订单, 可再次支付
        if (object != null && object instanceof ColsePayFailureEvent) {
            // false here, so a refreshed order that is still unpaid reloads the amount without
            // reopening the failure page.
            fetchPayInfo(false);
        }
    }
}
