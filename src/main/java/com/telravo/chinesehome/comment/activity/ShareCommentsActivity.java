/*
 * Shows shared-item comments by hosting one ShareCommentFragment, which is built on the first
 * request and reused after that.
 */
package com.telravo.chinesehome.comment.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.comment.fragment.ShareCommentFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;

/**
 * 分享评论
 */

public class ShareCommentsActivity extends BaseActivity {

    private ShareCommentFragment shareCommentFragment;

    @Override
    protected Fragment getContentFragment() {
    // The fragment is built once and returned on every later call.
    if(shareCommentFragment==null){
        shareCommentFragment =new ShareCommentFragment();

    }
        return shareCommentFragment;
    }
}
