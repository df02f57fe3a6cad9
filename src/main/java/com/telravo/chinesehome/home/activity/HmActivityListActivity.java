/*
 * Hosts the activity list screen, creating its HmActivityListFragment on the first
 * getContentFragment call and returning that same instance afterwards.
 */
package com.telravo.chinesehome.home.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.home.fragment.HmActivityListFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;

public class HmActivityListActivity extends BaseActivity {

    private HmActivityListFragment hmActivityListFragment;

    @Override
    protected Fragment getContentFragment() {
        // Lazy creation keeps repeated calls from building a second fragment.
        if (hmActivityListFragment == null) {
            hmActivityListFragment = new HmActivityListFragment();
        }

        return hmActivityListFragment;
    }

}
