/*
 * Hosts a single TicketFragment as the activity's content; getContentFragment creates it on the
 * first call and returns that same instance on every later call.
 */
package com.telravo.chinesehome.user.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.TicketFragment;

/**
 * model: 我有优惠券
 */

public class MyTicketActivity extends BaseActivity {
    private TicketFragment mTicketFragment;

    @Override
    protected Fragment getContentFragment() {
        if (mTicketFragment==null){
            mTicketFragment= new TicketFragment();
        }
        return mTicketFragment;
    }
}
