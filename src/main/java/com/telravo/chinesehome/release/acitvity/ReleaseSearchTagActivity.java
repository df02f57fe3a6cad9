/*
 * Hosts a single ReleaseSearchTagFragment, created on the first getContentFragment call and reused
 * after that.
 */
package com.telravo.chinesehome.release.acitvity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.release.fragment.ReleaseSearchTagFragment;

public class ReleaseSearchTagActivity extends BaseActivity {

    private ReleaseSearchTagFragment mReleaseSearchTagFragment;


    @Override
    protected Fragment getContentFragment() {
        if (mReleaseSearchTagFragment == null) {
            mReleaseSearchTagFragment = new ReleaseSearchTagFragment();
        }
        return mReleaseSearchTagFragment;
    }


}
