package com.telravo.chinesehome.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.MessageCommentsListFragment;

/**
 * 评论消息
 */

public class MessageCommentsListActivity extends BaseActivity {
    private MessageCommentsListFragment mMessageCommentsListFragment;
    private String message_type;

    @Override
    protected Fragment getContentFragment() {
        // Lazily created and cached for the life of this activity.
        if (mMessageCommentsListFragment == null) {
            mMessageCommentsListFragment = new MessageCommentsListFragment();
        }
        return mMessageCommentsListFragment;
    }

    /**
     * 跳转到消息详情
     */
    public void navigatorToDeail(String message_detail_id) {
        Bundle bundle = new Bundle();
        bundle.putString("message_detail_id", message_detail_id);
        mNavigator.navigate(mContext, bundle, MessageDetailActivity.class);
    }
}
