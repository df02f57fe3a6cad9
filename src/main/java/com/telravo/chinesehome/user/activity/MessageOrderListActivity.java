/*
 * Shows order messages in one lazily created MessageOrderListFragment. navigatorToDeail opens a
 * message's detail screen through MessageDetailActivity.jump, which carries the id under
 * "message_detail_id".
 */
package com.telravo.chinesehome.user.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.MessageOrderListFragment;

/**
 * 订单消息
 */

public class MessageOrderListActivity extends BaseActivity {
    private MessageOrderListFragment mMessageOrderListFragment;

    @Override
    protected Fragment getContentFragment() {
        if (mMessageOrderListFragment == null) {
            mMessageOrderListFragment = new MessageOrderListFragment();
        }
        return mMessageOrderListFragment;
    }

    /**
     * 跳转到消息详情
     */
    public void navigatorToDeail(String message_detail_id) {
        MessageDetailActivity.jump(mContext, message_detail_id);
    }
}
