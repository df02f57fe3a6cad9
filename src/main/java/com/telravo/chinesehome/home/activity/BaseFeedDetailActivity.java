/*
 * Base for feed detail screens: parseIntent reads the feed id from the intent extras, and
 * getContentFragment later builds the subclass's fragment once and hands it that id. The fragment
 * takes whatever mFeedId holds when it is first built, so the intent must be parsed before
 * getContentFragment is called. An empty or missing id shows the subclass's toast and closes the
 * screen.
 */
package com.telravo.chinesehome.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.telravo.chinesehome.home.fragment.BaseFeedDetailFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;

/**
 * 各种 Feed 流详情界面的基类，默认实现了详情界面的实现方式，即从传进来的 bundle 中解析出 feed_id ，然后
 * 由详情 Fragment 来展示详情；如果有需求，可完全重写此类
 *
 */

public abstract class BaseFeedDetailActivity<F extends BaseFeedDetailFragment> extends BaseActivity {

    protected String mFeedId;

    protected F mContentFragment;


    @Override
    public void parseIntent(Intent intent) {
        if (intent == null)
            return;

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // This key must match the one the subclasses' jump methods write.
            mFeedId = bundle.getString("home_express_pojo_flag");
        }

        if (TextUtils.isEmpty(mFeedId)) {
            ToastUtils.showShort(getNoFeedIdTips());
            finishSelf();
        }
    }

    @Override
    protected Fragment getContentFragment() {
        if (mContentFragment == null) {
            mContentFragment = buildFragment();
            mContentFragment.setFeed_id(mFeedId);
        }
        return mContentFragment;
    }

    protected abstract F buildFragment();

    protected abstract String getNoFeedIdTips();
}
