/*
 * Hosts GetTicketFragment as the content, creating it on the first request and reusing it
 * afterwards, with the activity toolbar turned off.
 */
package com.telravo.chinesehome.express.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.GetTicketFragment;

/**
 * 索票页面，内容为 GetTicketFragment，标题栏在 Fragment 中
 */
public class GetTicketActivity extends BaseActivity {

    private GetTicketFragment mGetTicketFragment;

    @Override
    protected Fragment getContentFragment() {
        if (mGetTicketFragment == null) {
            mGetTicketFragment = new GetTicketFragment();
        }
        return mGetTicketFragment;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }
}
