/*
 * Shows system messages in one MessageShopListFragment, created on first request and reused.
 * navigatorToDeail opens a message's detail screen by passing its id to
 * MessageDetailActivity.jump.
 */
package com.telravo.chinesehome.user.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.MessageShopListFragment;

/**
 * 系统消息
 */

public class MessageShopListActivity extends BaseActivity {
    private MessageShopListFragment mMessageShopListFragment;
    private String message_type;
    @Override
    protected Fragment getContentFragment() {
        if (mMessageShopListFragment == null) {
            mMessageShopListFragment = new MessageShopListFragment();
        }
        return mMessageShopListFragment;
    }

    /**
     * 跳转到消息详情
     */
    public void navigatorToDeail(String message_detail_id) {
        MessageDetailActivity.jump(mContext, message_detail_id);
    }
}
