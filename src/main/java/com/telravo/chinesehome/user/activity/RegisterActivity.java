/*
 * Shows the registration screen by supplying one RegisterFragment as the activity's content,
 * created on first request and reused after that.
 */
package com.telravo.chinesehome.user.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.RegisterFragment;

public class RegisterActivity extends BaseActivity {

    private RegisterFragment mRegisterFragment;


    @Override
    protected Fragment getContentFragment() {
        if (mRegisterFragment == null) {
            mRegisterFragment = new RegisterFragment();
        }
        return mRegisterFragment;
    }
}
