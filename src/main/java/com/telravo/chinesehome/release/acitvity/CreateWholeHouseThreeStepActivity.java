/*
 * Hosts the room-entry step for a house diary. parseIntent reads HOUSE_DIARY_ID before
 * getContentFragment builds the fragment, which receives that id once at creation. EditSpeceEvent
 * events push edited room data into the fragment. The back key is handed to the fragment instead
 * of the default handling.
 */
package com.telravo.chinesehome.release.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.telravo.chinesehome.event.release.EditSpeceEvent;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.release.fragment.CreateWholeHouseThreeStepFragment;
import com.telravo.chinesehome.release.weiget.SpeceData;

/** 房间信息录入页面
 *
 */
public class CreateWholeHouseThreeStepActivity extends BaseActivity {

    CreateWholeHouseThreeStepFragment mCreateWholeHouseThreeStepFragment;

    /**
     * Bundle.getString returns null when the key is absent, so this can end up null rather than
     * "".
     */
    private String house_diary_id = "";

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            house_diary_id = bundle.getString("HOUSE_DIARY_ID");
        }
    }

    @Override
    protected Fragment getContentFragment() {
        if(mCreateWholeHouseThreeStepFragment==null){
            mCreateWholeHouseThreeStepFragment=new CreateWholeHouseThreeStepFragment();
            // The id is set only when the fragment is first created, so it relies on parseIntent
            // having run already.
            mCreateWholeHouseThreeStepFragment.setHouse_diary_id(house_diary_id);
        }
        return  mCreateWholeHouseThreeStepFragment;
    }

    /**
     * 编辑房间详情，编辑成功后刷新界面
     * @param object
     */
    @Override
    public void onEvent(Object object) {
        super.onEvent(object);

        if(object != null && object instanceof EditSpeceEvent){
            SpeceData ms = ((EditSpeceEvent)object).getSpeceData();
            // This assumes getContentFragment has already created the fragment; the field is null
            // until then.
            mCreateWholeHouseThreeStepFragment.refreshView(ms);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isConsume = false;
        /*
        * 对返回键进行监听
        * */
        if(keyCode == KeyEvent.KEYCODE_BACK){
            mCreateWholeHouseThreeStepFragment.ListenToBackBtn();
            System.out.println("按下了back键 onKeyDown()");
        }else{
            isConsume = super.onKeyDown(keyCode, event);
        }
       return isConsume;
    }
}
