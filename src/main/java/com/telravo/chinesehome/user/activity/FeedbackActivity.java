/*
 * Supplies the feedback screen's content as one FeedbackFragment, created on the first
 * getContentFragment call and returned again on every later call.
 */
package com.telravo.chinesehome.user.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.FeedbackFragment;

public class FeedbackActivity extends BaseActivity {


    private FeedbackFragment mFeedbackFragment;

    @Override
    protected Fragment getContentFragment() {
        if (mFeedbackFragment == null) {
            mFeedbackFragment = new FeedbackFragment();
        }
        return mFeedbackFragment;
    }

}
