/*
 * Opens the edit screen for a whole house. It reads the HouseDiary stored under "HOUSE_INFO" and
 * passes it once to a lazily created EditAllHouseFragment.
 */
package com.telravo.chinesehome.release.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.release.fragment.EditAllHouseFragment;

public class EditAllHouseActivity extends BaseActivity {


    HouseDiary mHouseDiary;

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            // This is null when the bundle lacks the key. The cast fails if another type is stored
            // there.
            mHouseDiary = ( HouseDiary)bundle.getSerializable("HOUSE_INFO");
            LogUtils.e("HOUSE_INFO"+mHouseDiary);
        }
    }

    private EditAllHouseFragment mEditAllHouseFragment;
    @Override
    protected Fragment getContentFragment() {
        if(mEditAllHouseFragment==null){
            mEditAllHouseFragment=new EditAllHouseFragment();
            // The diary is set only at creation, so parseIntent must come first.
            mEditAllHouseFragment.setmHouseDiary(mHouseDiary);
        }
        return  mEditAllHouseFragment;
    }
}
