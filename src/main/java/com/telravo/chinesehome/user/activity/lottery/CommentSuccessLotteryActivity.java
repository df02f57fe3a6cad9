/*
 * Runs a scratch-card page that appears after a review succeeds; it has a toolbar with a close
 * action and a link to the rule page. The LotteryPresenter is built in parseIntent and then used
 * by initView to load data, so the base class must call parseIntent first. The presenter answers
 * through the ILotteryViewModel callbacks. refreshLotteryPage puts the prize and draw code on the
 * card. Finishing the scratch sends that draw code back through confirmLotteryData.
 */
package com.telravo.chinesehome.user.activity.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.user.Lottery;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.manager.AppManagerService;
import com.telravo.chinesehome.user.activity.scratch.LotteryPresenter;
import com.telravo.chinesehome.widget.ScratchLotteryView;

public class CommentSuccessLotteryActivity extends BaseActivity implements ILotteryViewModel {

    private ScratchLotteryView mScratchLotteryView;
    private TextView tv_activity_rule;
    private LotteryPresenter mLotteryPresenter;
    /**
     * Draw code from the latest refreshLotteryPage. It stays null until the first refresh arrives,
     * and it is what the scratch-finish callback confirms.
     */
    private String mCurrentDrawCode;
    private String mRuleDescription;
    private TextView tv_activity_tip;


    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // The presenter is given this activity as its ILotteryViewModel, so its results come back
        // to the methods below.
        mLotteryPresenter = new LotteryPresenter(mContext, this);
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_comment_success_lottery;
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
        mToolbar.setMainTitle("点评成功");
        mScratchLotteryView = (ScratchLotteryView) findViewById(R.id.scratchLotteryView);
        mScratchLotteryView.setOnScratchFinishListener(new ScratchLotteryView.OnScratchFinishListener() {
            @Override
            public void onFinished() {
                // Confirms the card now shown, using the draw code stored by the last refresh.
                mLotteryPresenter.confirmLotteryData(mCurrentDrawCode);
            }

            @Override
            public void onTouchBegin() {

            }

            @Override
            public void onTouchEnd() {

            }
        });

        tv_activity_rule = (TextView) findViewById(R.id.tv_activity_rule);
        RxViewUtil.setClick(tv_activity_rule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The rule text comes from the global scratch-lottery manager, not from
                // mRuleDescription. It is sent under the key that LotteryRegularActivity reads.
                bundle.putString("home_express_pojo_flag", AppManagerService.getScratchLotteryManager().getGlobeLotteryRule());
                mNavigator.navigate(mContext, bundle, LotteryRegularActivity.class);
            }
        });
        tv_activity_tip = (TextView) findViewById(R.id.tv_activity_tip);
        // The first load passes false; the retry set up in showLoadErrorPage passes true.
        mLotteryPresenter.getLotteryData(false);


        mToolbar.setRightTextView("关闭");
        mToolbar.mTextRightTitle.setVisibility(View.VISIBLE);
        mToolbar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

    }

    @Override
    public void refreshLotteryPage(int lottery_count, Lottery lottery, int unCommentOrderCount, String draw_code, String ruleDescription) {
        mCurrentDrawCode = draw_code;
        mRuleDescription = ruleDescription;
        // With draws left, the card is reset before the new prize is set, so it starts covered.
        // With none left, it shows Lottery.EMPTY without a reset and the tip is hidden.
        if (lottery_count > 0) {
            mScratchLotteryView.reset();
            mScratchLotteryView.setLottery(lottery);
            tv_activity_tip.setVisibility(View.VISIBLE);
        } else {
            mScratchLotteryView.setLottery(Lottery.EMPTY);
            tv_activity_tip.setVisibility(View.GONE);
        }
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
        // The retry listener is attached only if this layout holds the error view; if it doesn't,
        // the error has no visible effect here.
        View tv_load_error_tips = findViewById(R.id.tv_load_error_tips);
        if (tv_load_error_tips != null) {
            tv_load_error_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLotteryPresenter.getLotteryData(true);
                }
            });
        }
    }

    @Override
    public void onNetworkInvalid() {
        // Covers the card again so the user can scratch once more.
        mScratchLotteryView.reset();
    }

    @Override
    public void onConfirmSuccess() {

    }

    @Override
    protected void onDestroy() {
        // Frees the card's resources before the base class tears down the activity.
        mScratchLotteryView.clear();
        super.onDestroy();
    }
}
