/*
 * Hosts ChangePassFragment as this activity's content; getContentFragment creates it on the first
 * call and returns that same instance on later calls.
 */
package com.telravo.chinesehome.user.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.ChangePassFragment;

/**
 * @desc 修改密码
 */

public class ChangePassActivity extends BaseActivity {

    private ChangePassFragment mChangePassFragment;

    @Override
    protected Fragment getContentFragment() {
        if (mChangePassFragment == null) {
            mChangePassFragment = new ChangePassFragment();
        }
        return mChangePassFragment;
    }
}
