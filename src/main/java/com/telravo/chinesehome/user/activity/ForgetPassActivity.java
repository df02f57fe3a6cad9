/*
 * Supplies the forgotten-password screen's content as one ForgetPassFragment, created on the first
 * getContentFragment call and reused after that.
 */
package com.telravo.chinesehome.user.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.ForgetPassFragment;

public class ForgetPassActivity extends BaseActivity {

    private ForgetPassFragment mForgetPassFragment;

    @Override
    protected Fragment getContentFragment() {
        if (mForgetPassFragment == null) {
            mForgetPassFragment = new ForgetPassFragment();
        }
        return mForgetPassFragment;
    }
}
