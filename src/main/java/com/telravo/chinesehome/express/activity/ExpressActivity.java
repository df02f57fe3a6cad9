/*
 * Hosts ExpressFragment as the only content and turns off the activity toolbar.
 */
package com.telravo.chinesehome.express.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.express.fragment.ExpressFragment;
import com.telravo.chinesehome.express.presenter.ExpressPresenterImpl;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;

/**
 * 家博会(来家乐)首页，内容为 ExpressFragment，标题栏在 Fragment 中
 */
public class ExpressActivity extends BaseActivity {

    private ExpressFragment mExpressFragment;

    @Override
    protected Fragment getContentFragment() {
        // The fragment and its presenter are created once and cached, so repeated calls return the
        // same bound instance instead of a fresh one.
        if (mExpressFragment == null) {
            mExpressFragment = new ExpressFragment();
            // setPresenter 同时把 Fragment 绑定到 presenter
            mExpressFragment.setPresenter(new ExpressPresenterImpl());
        }
        return mExpressFragment;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }
}
