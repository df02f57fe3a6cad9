/*
 * Result screen with two actions. "View my tickets" is wrapped in navigateNeedLogin with
 * LoginActivity as the login screen, and the coupon action opens the coupon center through
 * ExpressNavigationHelper.
 */
package com.telravo.chinesehome.express.activity;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.ExpressNavigationHelper;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MyTicketActivity;

/**
 * 索票成功(未登录用户索票成功后显示)
 * 可以登录后查看我的门票，或去领券中心领券。
 */
public class GetTicketSuccessActivity extends BaseActivity {

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_get_ticket_success;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolbar.setMainTitle("索票成功");
        mToolbar.hideRightImage();

        // 门票属于账号，登录后查看
        RxViewUtil.setClick(findById(R.id.tv_look_ticket), v ->
                Navigator.navigateNeedLogin(mContext, () -> mNavigator.navigate(mContext, MyTicketActivity.class, true), LoginActivity.class));

        // The coupon button navigates directly, with no login wrapper, unlike the ticket button
        // above.
        RxViewUtil.setClick(findById(R.id.tv_get_coupon), v -> ExpressNavigationHelper.jumpToCoupon(mContext));
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }
}
