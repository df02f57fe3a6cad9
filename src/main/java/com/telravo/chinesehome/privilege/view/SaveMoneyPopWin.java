/*
 * Shows the same savings breakdown as a bottom PopupWindow built entirely in its constructor, and
 * adds a pay-deposit button. The constructor inflates the layout, binds the widgets, configures
 * the window, fills the price rows with the same show-or-hide rules as the presenter, and then
 * sets up the button from the privilege's shelf status and stock. Tapping the pay button goes
 * through a login check. Once the user is logged in, the callback builds a PrerogativeInfo for one
 * item and opens the deposit order confirmation screen. Tapping the payment details area dismisses
 * the window.
 */
package com.telravo.chinesehome.privilege.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.privilege.IPrivilegeGood;
import com.telravo.chinesehome.library.data.privilege.PriviegeMoneyDetailInfoMap;
import com.telravo.chinesehome.library.domain.user.bean.PrerogativeInfo;
import com.telravo.chinesehome.pay.DopositGoodsMakeSureOrderActivity;
import com.telravo.chinesehome.privilege.activity.InstructionsActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;

public class SaveMoneyPopWin extends PopupWindow {

    /**
     * Kept only to create the LayoutInflater.
     */
    private Context mthis;

    private View windowview;

    private TextView tv_sum_price, tv_name, tv_zxj_price, tv_red_pirce, tv_djpz_title, tv_djpz_price, tv_coupon_sm, tv_shop_coupon, tv_pt_coupon, tv_jbzk_title, tv_jbzk_price,
            tv_xjz_title, tv_xjz_price, tv_red_totalprice;

    private RelativeLayout rl_pop_djpz, rl_pop_spyh, rl_pop_ptyh, rl_pop_jbzk, rl_pop_xjz;

    private LinearLayout ll_payment_details;

    /**
     * Natural size of the content, recorded in setPopup after an unconstrained measure.
     */
    private int popupHeight;

    private int popupWidth;

    private Button pay_btn;

    /**
     * Every field is set before this constructor returns, so the window is complete as soon as it
     * is built.
     */
    public SaveMoneyPopWin(final Context mContext, String name, final PriviegeMoneyDetailInfoMap data, final String earnestPrice, final String earnestWorthAmount,
                           final IPrivilegeGood privilege) {
        mthis = mContext;
        LayoutInflater mLayoutInflater = LayoutInflater.from(mthis);
        windowview = mLayoutInflater.inflate(R.layout.pop_save_money, null);
        // Bound here rather than in initWidget, but still before anything reads it.
        tv_name = (TextView) windowview.findViewById(R.id.pop_goodname_tv);
        initWidget();
        // Has to run after inflation, because it measures windowview and sets it as the content.
        setPopup();

        RxViewUtil.setClick(tv_coupon_sm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the instructions text as is, without the colour conversion that the
                // presenter applies.
                InstructionsActivity.navigate(mContext, "优惠攻略", data.getSave_money_instructions());
            }
        });
        tv_name.setText(name);
        tv_zxj_price.setText("¥" + data.getExclusive_price());
        float sumprice = data.getSumprice();
        // removeFloatTail is used for this header line; the two summary lines further down use a
        // two-decimal format.
        tv_red_pirce.setText("现在抢特权订金、抢优惠券，至少可省¥" + HmUtil.removeFloatTail(sumprice));
        float earnest_expansion_amount = data.getEarnest_expansion_amount();
        if (earnest_expansion_amount > 0) {
            tv_djpz_title.setText("订金膨胀 (" + earnestPrice + "抵" + earnestWorthAmount + "):");
            tv_djpz_price.setText("-¥" + earnest_expansion_amount);
        } else {
            rl_pop_djpz.setVisibility(View.GONE);
        }

        float ptcoupon = data.getPlatform_discount_amount();
        if (ptcoupon > 0) {
            tv_pt_coupon.setText("-¥" + ptcoupon);
        } else {
            rl_pop_ptyh.setVisibility(View.GONE);
        }

        float spcoupon = data.getSupplier_discount_amount();
        if (spcoupon > 0) {
            tv_shop_coupon.setText("-¥" + spcoupon);
        } else {
            rl_pop_spyh.setVisibility(View.GONE);
        }
        float discount = data.getUnify_cash_discount_rate();
        // A rate between 0 and 1 is scaled by 10 for the label, e.g. 0.5 is shown as "5.0折". Any
        // other rate hides the row.
        if (discount > 0 && discount < 1) {
            discount = discount * 10;
            tv_jbzk_title.setText("家博折扣(" + discount + "折):");
            tv_jbzk_price.setText("-¥" + data.getJb_discount_amount());
        } else {
            rl_pop_jbzk.setVisibility(View.GONE);
        }

        float cash_reward_amount = data.getCash_reward_amount();
        if (cash_reward_amount > 0) {

            tv_xjz_title.setText("现金奖(最低" + cash_reward_amount + "元):");
            tv_xjz_price.setText("-¥" + cash_reward_amount);
        } else {
            rl_pop_xjz.setVisibility(View.GONE);
        }
        tv_red_totalprice.setText("共计优惠：-¥" + String.format("%.2f", sumprice));
        // Same sum as the total line, e.g. 35.5 is shown as "35.50".
        tv_sum_price.setText("现场购买至少可省¥" + String.format("%.2f", sumprice));

        // Only a shelf status of 1 can enable payment. Any other value shows the 已下架 label on a
        // grey background with no click handler.
        if (privilege.getShelf_status() == 1) {
            // With no stock, the button shows 已抢光 in grey and gets no click handler.
            if (privilege.getStockCount() > 0) {
                pay_btn.setText("支付¥" + privilege.getEarnestPrice() + "订金");
                RxViewUtil.setClick(pay_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback runs only once the user is logged in; LoginActivity is the
                        // screen used for logging in.
                        Navigator.navigateNeedLogin(mContext, new ICallback() {
                            @Override
                            public void call() {
                                PrerogativeInfo pInfo = new PrerogativeInfo();
                                pInfo.setEarnest(privilege.getEarnestPrice());
                                pInfo.setEarnest_worth_amount("" + privilege.getEarnestWorthAmount());
                                // The order always starts with a quantity of one.
                                pInfo.setBuy_count("1");
                                pInfo.setEarnestCanExpansion(privilege.isEarnestCanExpansion());
                                pInfo.setExclusive_price("" + privilege.getExclusivePrice());

                                pInfo.setPrerogative_id("" + privilege.getPrivilegeId());
                                pInfo.setPrerogative_name(privilege.getPrivilegeName());
                                pInfo.setImage_url(privilege.getCoverImage());
                                pInfo.setStock_count(privilege.getStockCount());
                                pInfo.setLimit_buy_count(privilege.getLimit_buy_count());

                                pInfo.setPrice_unit(privilege.getUnitprice());

                                // The purchase limit and stock are passed separately as well as
                                // inside pInfo.
                                DopositGoodsMakeSureOrderActivity.navigate(mContext, pInfo, privilege.getUsertimeAddress(), privilege.getBooth(), privilege.getLimit_buy_count(), privilege.getStockCount());
                            }
                        }, LoginActivity.class);
                    }
                });
            } else {
                pay_btn.setText("已抢光");
                pay_btn.setBackgroundResource(R.drawable.gray_button_background);
            }
        } else {
            pay_btn.setText("已下架");
            pay_btn.setBackgroundResource(R.drawable.gray_button_background);
        }

    }

    /**
     * Makes a full-width window whose height wraps its content, with a slide animation from the
     * bottom style.
     */
    private void setPopup() {
        setContentView(windowview);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Focusable and outside-touchable, together with a background drawable, lets a touch
        // outside the content or the back key close the window.
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
        // Measures with no size constraint so the content reports its natural width and height
        // before it is shown.
        windowview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = windowview.getMeasuredHeight();
        popupWidth = windowview.getMeasuredWidth();
        setAnimationStyle(R.style.popwin_bottom_anim);
    }

    /**
     * Caches each child by id and wires the details area to close the window.
     */
    private void initWidget() {
        tv_zxj_price = (TextView) windowview.findViewById(R.id.pop_good_price_tv);
        tv_red_pirce = (TextView) windowview.findViewById(R.id.pop_red_price_tv);
        tv_djpz_title = (TextView) windowview.findViewById(R.id.pop_zjpz_title_tv);
        tv_djpz_price = (TextView) windowview.findViewById(R.id.pop_zjpz_price_tv);
        rl_pop_djpz = (RelativeLayout) windowview.findViewById(R.id.pop_djbz_rl);
        tv_coupon_sm = (TextView) windowview.findViewById(R.id.couponing_tv);
        rl_pop_spyh = (RelativeLayout) windowview.findViewById(R.id.pop_shyh_rl);
        tv_shop_coupon = (TextView) windowview.findViewById(R.id.pop_shopcoupon_price_tv);
        rl_pop_ptyh = (RelativeLayout) windowview.findViewById(R.id.pop_ptyh_rl);
        tv_pt_coupon = (TextView) windowview.findViewById(R.id.pop_ptcoupon_price_tv);
        rl_pop_jbzk = (RelativeLayout) windowview.findViewById(R.id.pop_jbzk_rl);
        tv_jbzk_title = (TextView) windowview.findViewById(R.id.pop_jbzk_title_tv);
        tv_jbzk_price = (TextView) windowview.findViewById(R.id.pop_jbzk_price_tv);
        rl_pop_xjz = (RelativeLayout) windowview.findViewById(R.id.xjz_rl);
        tv_xjz_title = (TextView) windowview.findViewById(R.id.pop_xjz_title_tv);
        tv_xjz_price = (TextView) windowview.findViewById(R.id.pop_xjz_price_tv);
        tv_red_totalprice = (TextView) windowview.findViewById(R.id.pop_total_price_tv);
        ll_payment_details = (LinearLayout) windowview.findViewById(R.id.ll_payment_details);
        tv_sum_price = (TextView) windowview.findViewById(R.id.tv_patment);
        pay_btn = (Button) windowview.findViewById(R.id.btn_payment);

        ll_payment_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup; the window's own animation style is used for the exit.
                dismiss();
            }
        });

    }
}
