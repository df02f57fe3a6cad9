/*
 * Shows comment messages through one lazily created MessageCommentsListFragment. navigatorToDeail
 * lets the list open a message's detail screen by passing its id to MessageDetailActivity.jump.
 */
package com.telravo.chinesehome.user.activity;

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
        if (mMessageCommentsListFragment == null) {
            mMessageCommentsListFragment = new MessageCommentsListFragment();
        }
        return mMessageCommentsListFragment;
    }

    /**
     * 跳转到消息详情
     */
    public void navigatorToDeail(String message_detail_id) {
        // Going through jump puts the id under "message_detail_id", the key
        // MessageDetailActivity.parseIntent reads.
        MessageDetailActivity.jump(mContext, message_detail_id);
    }
}
