/*
 * Second step of creating a whole house. It reads the Serializable HouseDiary stored under
 * "HOUSE_INFO" and gives it to a lazily created CreateWholeHouseTwoStepFragment. parseIntent has
 * to run before getContentFragment so the fragment gets the diary.
 */
package com.telravo.chinesehome.release.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.release.fragment.CreateWholeHouseTwoStepFragment;

/** 整装房间创建第二步
 *
 */
public class CreateWholeHouseTwoStepActivity extends BaseActivity {

    CreateWholeHouseTwoStepFragment mCreateWholeHouseTwoStepFragment;

    HouseDiary mHouseDiary;

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle != null){
           // The cast expects a HouseDiary under this key. The value is null when the key is
           // absent, and the fragment then gets null.
           mHouseDiary = ( HouseDiary)bundle.getSerializable("HOUSE_INFO");
            LogUtils.e("HOUSE_INFO"+mHouseDiary);
        }
    }



    @Override
    protected Fragment getContentFragment() {
        if(mCreateWholeHouseTwoStepFragment==null){
            mCreateWholeHouseTwoStepFragment=new CreateWholeHouseTwoStepFragment();
            // The diary is handed over only when the fragment is created. Later changes to
            // mHouseDiary do not reach it.
            mCreateWholeHouseTwoStepFragment.setmHouseDiary(mHouseDiary);
        }
        return  mCreateWholeHouseTwoStepFragment;
    }

}
