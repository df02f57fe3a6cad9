/*
 * Message centre: hosts one MessageFragment and calls SystemMessageHelper.getHashMap when the view
 * is set up. It also maps a message category string to the list screen for that category.
 */
package com.telravo.chinesehome.user.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.chinesehome.helper.SystemMessageHelper;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.MessageFragment;

/**
 * 消息中心
 */

public class MessagesActivity extends BaseActivity {

    private MessageFragment mMessageFragment;

    @Override
    protected Fragment getContentFragment() {
        if (mMessageFragment == null) {
            mMessageFragment = new MessageFragment();
        }
        return mMessageFragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        SystemMessageHelper.getHashMap();

    }

    /**
     * "ORDER_MESSAGE", "COMMENT_MESSAGE" and "SHOP_MESSAGE" open the order, comment and shop
     * lists. Any other value, including null, opens nothing, and because equals is called on the
     * constant, null does not throw.
     */
    public void navigatorToMessageActivity(String type) {
        if ("ORDER_MESSAGE".equals(type)) {
            mNavigator.navigate(mContext, MessageOrderListActivity.class);
        } else if ("COMMENT_MESSAGE".equals(type)) {
            mNavigator.navigate(mContext, MessageCommentsListActivity.class);
        } else if ("SHOP_MESSAGE".equals(type)) {
            mNavigator.navigate(mContext, MessageShopListActivity.class);
        }
    }
}
