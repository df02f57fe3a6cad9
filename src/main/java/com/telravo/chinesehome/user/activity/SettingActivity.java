/*
 * Hosts SettingFragment as the page content; getContentFragment creates it on the first call and
 * returns the same instance afterwards.
 */
package com.telravo.chinesehome.user.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.SettingFragment;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    private SettingFragment mSettingFragment;

    @Override
    protected Fragment getContentFragment() {
        if (mSettingFragment == null) {
            mSettingFragment = new SettingFragment();
        }
        return mSettingFragment;
    }
}
