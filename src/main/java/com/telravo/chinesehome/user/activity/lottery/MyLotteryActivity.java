/*
 * Runs the "my scratch cards" page. It shows a scratch card, the number of draws left, a continue
 * button, and a banner for orders not yet reviewed that links to the order list. LotteryPresenter
 * loads data during initView and reports back through ILotteryViewModel. refreshLotteryPage stores
 * the draw code, count and rule text. A finished scratch confirms that draw code, and
 * onConfirmSuccess updates the count and the button. continueLottery resets the card and asks for
 * the next one, so the cycle repeats for as long as draws remain.
 */
package com.telravo.chinesehome.user.activity.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.alertview.OnItemClickListener;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.user.Lottery;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.util.AlertUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.ScrollableScrollView;
import com.telravo.chinesehome.user.activity.MyOrderActivity;
import com.telravo.chinesehome.user.activity.scratch.LotteryPresenter;
import com.telravo.chinesehome.widget.ScratchLotteryView;

public class MyLotteryActivity extends BaseActivity implements ILotteryViewModel {

    private ScratchLotteryView scratchLotteryView;
    private ScrollableScrollView scroll_view;
    private Button btn_continue_lottery;
    private RelativeLayout rl_not_comment_rootview;
    private TextView tv_uncomment_order_num;
    private TextView tv_activity_rule;
    private TextView tv_lottery_num;
    private ImageView img_lottery_adv;
    private LotteryPresenter mLotteryPresenter;
    /**
     * Count from the last refresh. onConfirmSuccess displays one less but never writes the lower
     * value back here.
     */
    int mLotteryCount = 0;
    /**
     * Stays true until the first refresh that has draws left. That keeps the continue button
     * hidden while the card shown on entry is still unscratched.
     */
    private boolean bFirstShow = true;
    private String mCurrentDrawCode;
    private String mRuleDescription = "";


    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_my_lottery;
    }


    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    protected boolean needLoading() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mLotteryPresenter = new LotteryPresenter(mContext, this);
        mToolbar.setMainTitle("我的刮刮奖");

        rl_not_comment_rootview = (RelativeLayout) findById(R.id.rl_not_comment_rootview);
        // Opens the order list with int extra 0 and closes this page, so going back does not
        // return here.
        RxViewUtil.setClick(rl_not_comment_rootview, v -> {
            Intent intent = new Intent(mContext, MyOrderActivity.class);
            intent.putExtra("home_express_pojo_flag", 0);
            startActivity(intent);
            finishSelf();
        });

        scroll_view = (ScrollableScrollView) findById(R.id.scroll_view);
        scratchLotteryView = (ScratchLotteryView) findById(R.id.scratchLotteryView);
        // Every use of the card is guarded, because the layout might not contain it.
        if (scratchLotteryView != null) {
            scratchLotteryView.setOnScratchFinishListener(new ScratchLotteryView.OnScratchFinishListener() {
                @Override
                public void onFinished() {
                    mLotteryPresenter.confirmLotteryData(mCurrentDrawCode);
                }

                @Override
                public void onTouchBegin() {
                    // Turns off scrolling while the finger is down, so the drag scratches the card
                    // instead of moving the page.
                    scroll_view.setScrollable(false);
                }

                @Override
                public void onTouchEnd() {
                    scroll_view.setScrollable(true);
                }
            });
        }

        btn_continue_lottery = (Button) findById(R.id.btn_continue_lottery);
        RxViewUtil.setClick(btn_continue_lottery, v -> {
            continueLottery();
        });
        tv_uncomment_order_num = (TextView) findById(R.id.tv_uncomment_order_num);
        tv_activity_rule = (TextView) findById(R.id.tv_activity_rule);
        tv_lottery_num = (TextView) findById(R.id.tv_lottery_num);
        img_lottery_adv = (ImageView) findById(R.id.img_lottery_adv);

        RxViewUtil.setClick(tv_activity_rule, v -> {
            Bundle bundle = new Bundle();
            // Uses the rule text from the last refresh; before any refresh this is the empty
            // string.
            bundle.putString("home_express_pojo_flag", mRuleDescription);
            mNavigator.navigate(mContext, bundle, LotteryRegularActivity.class);
        });
        // The loading view stays up until refreshLotteryPage calls hideLoadingPage.
        showLoadingPage();//显示加载界面
        mLotteryPresenter.getLotteryData(false);
    }

    @Override
    public void refreshLotteryPage(int lottery_count, Lottery lottery, int unCommentOrderCount, String draw_code, String ruleDescription) {
        mCurrentDrawCode = draw_code;
        mLotteryCount = lottery_count;
        mRuleDescription = ruleDescription;
        // The displayed count is set before any branch, so it updates even when no draws are left.
        tv_lottery_num.setText("" + lottery_count);
        if (lottery_count > 0) {
            if (scratchLotteryView != null) {
                scratchLotteryView.reset();
                scratchLotteryView.setLottery(lottery);
            }
            btn_continue_lottery.setEnabled(true);

            // Example: entering with 2 draws shows the card and hides the button. After
            // continueLottery, the next refresh with 1 draw finds bFirstShow false and shows the
            // button.
            if (bFirstShow) {
                bFirstShow = false;
                btn_continue_lottery.setVisibility(View.GONE);
            } else {
                btn_continue_lottery.setVisibility(View.VISIBLE);
            }
        } else {
            // With zero draws the button is both disabled and hidden, and the card shows
            // Lottery.EMPTY.
            btn_continue_lottery.setEnabled(false);
            if (scratchLotteryView != null) {
                scratchLotteryView.setLottery(Lottery.EMPTY);
            }
            btn_continue_lottery.setVisibility(View.GONE);
        }
        // The banner appears only for a positive count, for example "未点评订单(3)" for 3 orders.
        if (unCommentOrderCount > 0) {
            rl_not_comment_rootview.setVisibility(View.VISIBLE);
            tv_uncomment_order_num.setText("未点评订单(" + unCommentOrderCount + ")");
        } else {
            rl_not_comment_rootview.setVisibility(View.GONE);
        }
        // A successful refresh clears any earlier network-error view as well as the loading view.
        hideNetError();
        hideLoadingPage();
    }

    @Override
    public void showLoadingPage() {
        showLoading();
    }

    @Override
    public void hideLoadingPage() {
        hideLoading();
    }

    @Override
    public void showLoadErrorPage() {
        showNetError();
    }

    @Override
    public void onNetworkInvalid() {
        if (scratchLotteryView != null) {
            scratchLotteryView.reset();
        }
        // The dialog's single confirm button only dismisses it. The card has already been reset so
        // it can be scratched again.
        AlertUtil.showSweetDialog(mContext, "提示", "您的网络状况不好，请重新刮奖", new String[]{"确认"}, null, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

            }
        });
    }

    @Override
    public void onConfirmSuccess() {
        // Example: mLotteryCount 3 displays 2; with 0 it displays 0 rather than -1.
        tv_lottery_num.setText("" + Math.max(0, mLotteryCount - 1)); //抽奖次数-1
        // The button appears only when the presenter reports, through hasLotteryChange, that
        // another draw is available.
        if (mLotteryPresenter.hasLotteryChange()) {
            btn_continue_lottery.setVisibility(View.VISIBLE);
        } else {
            btn_continue_lottery.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the card, asks for a new card with true, and hides the button until onConfirmSuccess
     * shows it again or a later refresh changes it.
     */
    private void continueLottery() {
        if (scratchLotteryView != null) {
            scratchLotteryView.reset();
        }
        mLotteryPresenter.getLotteryData(true);
        btn_continue_lottery.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (scratchLotteryView != null) {
            scratchLotteryView.clear();
        }
        super.onDestroy();
    }
}
