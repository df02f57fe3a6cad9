/*
 * Shows the first step of creating a whole-house entry by hosting a single
 * CreateWholeHouseFragment.
 */
package com.telravo.chinesehome.release.acitvity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.release.fragment.CreateWholeHouseFragment;

/**
 * 新建整装编辑页面
 */

public class CreateWholeHouseOneStepActivity extends BaseActivity {

    CreateWholeHouseFragment mCreateWholeHouseFragment;
    @Override
    protected Fragment getContentFragment() {
        // The fragment is created only once, so repeated calls return the same instance.
        if(mCreateWholeHouseFragment==null){
            mCreateWholeHouseFragment=new CreateWholeHouseFragment();
        }
        return  mCreateWholeHouseFragment;
    }

}
