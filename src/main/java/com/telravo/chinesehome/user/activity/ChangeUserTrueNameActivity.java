/*
 * Hosts the name-editing screen as a single fragment. parseIntent reads a "type" extra, and
 * getContentFragment passes it to the fragment when it first creates it. An UpdateUserInfoEvent
 * then makes that fragment refresh the user info it shows.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.event.release.user.UpdateUserInfoEvent;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.ChangeTrueNameFragment;

/**
 * 修改用户名字
 */

public class ChangeUserTrueNameActivity extends BaseActivity {

    private ChangeTrueNameFragment mChangeTrueNameFragment;
    /**
     * Starts as an empty string and is replaced by the "type" extra in parseIntent; it reaches the
     * fragment only once, at creation.
     */
    private String type = "";

    @Override
    protected Fragment getContentFragment() {
        if (mChangeTrueNameFragment == null) {
            mChangeTrueNameFragment = new ChangeTrueNameFragment();
            mChangeTrueNameFragment.setType(type);
        }
        return mChangeTrueNameFragment;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle b = intent.getExtras();
        type = b.getString("type");
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null && object instanceof UpdateUserInfoEvent) {
            mChangeTrueNameFragment.setUserinfo();
        }
    }

}
