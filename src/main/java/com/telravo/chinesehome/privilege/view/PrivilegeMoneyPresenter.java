/*
 * Drives an in-page savings panel that slides up from the bottom, inside a root view supplied by
 * the caller rather than a separate window. The constructor binds the child views and makes a tap
 * on the root close the panel. setData fills the price rows and hides rows whose amount is not
 * positive. onOrderAccountsClicked toggles between showOrderAccountsWithAnim and
 * hideOrderAccountsWithAnim. Those two run 300 ms animations whose listeners keep isAniming and
 * isShowing current, so taps that arrive mid-animation are ignored.
 */
package com.telravo.chinesehome.privilege.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.privilege.IPrivilegeGood;
import com.telravo.chinesehome.library.data.privilege.PriviegeMoneyDetailInfoMap;
import com.telravo.chinesehome.privilege.activity.InstructionsActivity;

/**
 * 省钱提示框
 */
public class PrivilegeMoneyPresenter {
    /**
     * Only used as the launch context when the instructions screen is opened.
     */
    private Context mContext;
    /**
     * Both flags are written only by the animator listeners below. The click handlers read them to
     * drop taps during an animation and to choose between showing and hiding.
     */
    private volatile boolean isAniming = false;
    private volatile boolean isShowing = false;
    /**
     * Root overlay passed in by the caller. It is made VISIBLE when the show animation starts and
     * GONE when the hide animation ends, and a tap on it closes the panel.
     */
    private View windowview;
    private TextView tv_name, tv_zxj_price, tv_red_pirce, tv_djpz_title, tv_djpz_price, tv_coupon_sm, tv_shop_coupon, tv_pt_coupon, tv_jbzk_title, tv_jbzk_price, tv_xjz_title,
            tv_xjz_price, tv_red_totalprice;
    private RelativeLayout rl_pop_djpz, rl_pop_spyh, rl_pop_ptyh, rl_pop_jbzk, rl_pop_xjz;
    private LinearLayout bottom_ll;

    private TextView tv_pt_getcoupon, tv_sh_getcoupon;
    /**
     * Slide distance for the panel. It is read once in initWidget and not refreshed afterwards, so
     * it reflects whatever height the layout had at construction time.
     */
    private int mTotalHeight;

    /**
     * Optional; both coupon buttons null-check it before calling it.
     */
    private OpenCoupnListener openCoupnListener;

    public void setOpenCoupnListener(OpenCoupnListener openCoupnListener) {
        this.openCoupnListener = openCoupnListener;
    }

    //打开关闭监听
    public interface OpenListener {
        void onOpenChanged(boolean open);
    }

    /**
     * Called without a null check at the start of every show and hide, so setOpenListener must be
     * called before either animation runs.
     */
    private OpenListener mOpenListener;

    public void setOpenListener(OpenListener openListener) {
        this.mOpenListener = openListener;
    }

    /**
     * Binds the widgets first because the root click handler and setData both rely on the cached
     * fields.
     */
    public PrivilegeMoneyPresenter(Context context, View view) {
        this.mContext = context;
        this.windowview = view;
        initWidget();
        RxViewUtil.setClick(windowview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while an animation is running or when the panel is already hidden,
                // so a tap cannot start a second, overlapping hide.
                if (isAniming || !isShowing) {
                    return;
                }
                hideOrderAccountsWithAnim();
            }
        });
    }

    /**
     * Looks up each child by id once and caches it, so setData never searches the view tree.
     */
    private void initWidget() {
        bottom_ll = (LinearLayout) windowview.findViewById(R.id.pop_money_layout);
        mTotalHeight = bottom_ll.getHeight();
        tv_name = (TextView) windowview.findViewById(R.id.pop_goodname_tv);
        tv_zxj_price = (TextView) windowview.findViewById(R.id.pop_good_price_tv);
        tv_red_pirce = (TextView) windowview.findViewById(R.id.pop_red_price_tv);
        tv_djpz_title = (TextView) windowview.findViewById(R.id.pop_zjpz_title_tv);
        tv_djpz_price = (TextView) windowview.findViewById(R.id.pop_zjpz_price_tv);
        rl_pop_djpz = (RelativeLayout) windowview.findViewById(R.id.pop_djbz_rl);
        tv_coupon_sm = (TextView) windowview.findViewById(R.id.couponing_tv);
        rl_pop_spyh = (RelativeLayout) windowview.findViewById(R.id.pop_shyh_rl);
        tv_sh_getcoupon = (TextView) windowview.findViewById(R.id.sh_getcoupon_tv);
        tv_shop_coupon = (TextView) windowview.findViewById(R.id.pop_shopcoupon_price_tv);
        rl_pop_ptyh = (RelativeLayout) windowview.findViewById(R.id.pop_ptyh_rl);
        tv_pt_getcoupon = (TextView) windowview.findViewById(R.id.pt_getcoupon_tv);
        tv_pt_coupon = (TextView) windowview.findViewById(R.id.pop_ptcoupon_price_tv);
        rl_pop_jbzk = (RelativeLayout) windowview.findViewById(R.id.pop_jbzk_rl);
        tv_jbzk_title = (TextView) windowview.findViewById(R.id.pop_jbzk_title_tv);
        tv_jbzk_price = (TextView) windowview.findViewById(R.id.pop_jbzk_price_tv);
        rl_pop_xjz = (RelativeLayout) windowview.findViewById(R.id.xjz_rl);
        tv_xjz_title = (TextView) windowview.findViewById(R.id.pop_xjz_title_tv);
        tv_xjz_price = (TextView) windowview.findViewById(R.id.pop_xjz_price_tv);
        tv_red_totalprice = (TextView) windowview.findViewById(R.id.pop_total_price_tv);
    }

    /**
     * Each optional row (earnest expansion, platform coupon, shop coupon, discount, cash reward)
     * is filled only when its amount is positive; otherwise the row is set to GONE. earnestPrice
     * and earnestWorthAmount are only used in the earnest expansion title.
     */
    public void setData(String name, final PriviegeMoneyDetailInfoMap data, String earnestPrice, String earnestWorthAmount, final IPrivilegeGood privilege) {
        RxViewUtil.setClick(tv_coupon_sm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the link is tapped, not when setData runs, so the text comes from the
                // data object at click time.
                String originalHtml = data.getSave_money_instructions();
                // Converts rgb colour notation in the HTML through HmUtil before the instructions
                // screen shows it.
                String afterReplaceHtml = HmUtil.replaceRgbToHexStr2(originalHtml);
                InstructionsActivity.navigate(mContext, "优惠攻略", afterReplaceHtml);
            }
        });
        tv_name.setText(name);
        tv_zxj_price.setText("¥" + data.getExclusive_price());
        float sumprice = data.getSumprice();
        // The header rounds through removeFloatTail, while the total at the bottom always shows
        // two decimals.
        tv_red_pirce.setText("现在抢特权订金、抢优惠券，至少可省¥" + HmUtil.removeFloatTail(sumprice));
        float earnest_expansion_amount = data.getEarnest_expansion_amount();
        if (earnest_expansion_amount > 0) {
            tv_djpz_title.setText("订金膨胀 (" + earnestPrice + "抵" + earnestWorthAmount + "):");
            // Plain float concatenation, so an amount of 20 is shown as "-¥20.0".
            tv_djpz_price.setText("-¥" + earnest_expansion_amount);
        } else {
            rl_pop_djpz.setVisibility(View.GONE);
        }

        float ptcoupon = data.getPlatform_discount_amount();
        if (ptcoupon > 0) {
            tv_pt_coupon.setText("-¥" + ptcoupon);
            // The get-coupon link is wired only when this coupon row is visible.
            RxViewUtil.setClick(tv_pt_getcoupon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the panel first and then tells the listener, so whatever opens next
                    // appears over a closing panel.
                    hideOrderAccountsWithAnim();
                    if (openCoupnListener != null) {
                        openCoupnListener.onCouponClicked();
                    }
                }
            });
        } else {
            rl_pop_ptyh.setVisibility(View.GONE);
        }
        float spcoupon = data.getSupplier_discount_amount();
        if (spcoupon > 0) {
            tv_shop_coupon.setText("-¥" + spcoupon);
            RxViewUtil.setClick(tv_sh_getcoupon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideOrderAccountsWithAnim();
                    if (openCoupnListener != null) {
                        openCoupnListener.onCouponClicked();
                    }
                }
            });
        } else {
            rl_pop_spyh.setVisibility(View.GONE);
        }
        float discount = data.getUnify_cash_discount_rate();
        // Only a rate strictly between 0 and 1 is shown. It is scaled to a tenths figure, e.g. 0.5
        // becomes 5.0 and is shown as "(5.0折)". A rate of 0 or of 1 or more hides the row.
        if (discount > 0 && discount < 1) {
            discount = discount * 10;
            tv_jbzk_title.setText("家博折扣(" + discount + "折):");
            tv_jbzk_price.setText("-¥" + data.getJb_discount_amount());
        } else {
            rl_pop_jbzk.setVisibility(View.GONE);
        }
        float cash_reward_amount = data.getCash_reward_amount();
        if (cash_reward_amount > 0) {
            // The same amount is used for both the title's minimum and the deduction line.
            tv_xjz_title.setText("现金奖(最低" + cash_reward_amount + "元):");
            tv_xjz_price.setText("-¥" + cash_reward_amount);
        } else {
            rl_pop_xjz.setVisibility(View.GONE);
        }
        //共计优惠
        tv_red_totalprice.setText("共计优惠：-¥" + String.format("%.2f", sumprice));
    }

    /**
     * Entry point for the toggle button. A tap during an animation is dropped, so the state can
     * only flip once each animation has finished.
     */
    public void onOrderAccountsClicked() {
        if (isAniming) {
            return;
        }
        if (isShowing) {
            hideOrderAccountsWithAnim();
        } else {
            showOrderAccountsWithAnim();
        }
    }

    public void showOrderAccountsWithAnim() {
        // Notifies the listener before the animation starts rather than when it ends.
        mOpenListener.onOpenChanged(true);
        // Alpha动画
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(windowview, "alpha", HIGH_ALPHA, LOW_ALPHA);
        // Translation动画
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(bottom_ll, "translationY", mTotalHeight, 0);
        //聚合动画
        AnimatorSet animSet = new AnimatorSet();
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.setDuration(300);
        animSet.playTogether(anim1, anim2);
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isAniming = true;
                // The root becomes visible only when the animation starts, so the panel is not
                // shown before the slide begins.
                windowview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAniming = false;
                // isShowing becomes true only once the slide has finished, which is when the root
                // tap handler starts accepting taps.
                isShowing = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animSet.start();
    }

    public void hideOrderAccountsWithAnim() {
        // Called from the root tap, from both coupon links and from the toggle. The toggle and
        // root callers check isAniming first; the coupon links do not.
        mOpenListener.onOpenChanged(false);
        // Alpha动画
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(windowview, "alpha", HIGH_ALPHA, LOW_ALPHA);
        // Translation动画
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(bottom_ll, "translationY", 0, mTotalHeight);
        //聚合动画
        AnimatorSet animSet = new AnimatorSet();
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.setDuration(300);
        animSet.playTogether(anim1, anim2);
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isAniming = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAniming = false;
                isShowing = false;
                // The root is hidden only after the slide has ended, so the panel stays visible
                // while it moves out.
                windowview.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animSet.start();
    }

    /**
     * Both values are equal, so the alpha animators do not change the transparency.
     */
    private static final float HIGH_ALPHA = 1F, LOW_ALPHA = 1F;

    /**
     * Raised when either get-coupon link is tapped, after the panel has started hiding.
     */
    public interface OpenCoupnListener {
        void onCouponClicked();
    }
}
