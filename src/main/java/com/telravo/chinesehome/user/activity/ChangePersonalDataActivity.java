/*
 * Hosts ChangePersonalDataFragment and forwards two bus events to it: a ChangUserInfoEvent makes
 * it re-apply the user info, and an UpdateAddressEvent makes it reload the address.
 */
package com.telravo.chinesehome.user.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.event.release.user.ChangUserInfoEvent;
import com.telravo.chinesehome.event.release.user.UpdateAddressEvent;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.ChangePersonalDataFragment;

/**
 * @desc 修改个人资料
 */

public class ChangePersonalDataActivity extends BaseActivity {

    private ChangePersonalDataFragment mChangePersonalDataFragment;

    @Override
    protected Fragment getContentFragment() {
        if (mChangePersonalDataFragment == null) {
            mChangePersonalDataFragment = new ChangePersonalDataFragment();
        }
        return mChangePersonalDataFragment;
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Both branches use the fragment field directly, so they rely on getContentFragment having
        // created it before such an event arrives; other events reach only the base handler.
        if (event != null && event instanceof ChangUserInfoEvent) {
            //修改个人信息
            mChangePersonalDataFragment.setUserinfo();
        } else if (event instanceof UpdateAddressEvent) {
            //收货地址已修改
            mChangePersonalDataFragment.getUserAddress();
        }
    }
}
