/*
 * Hosts EditPhotoSpeceFragment, set up from intent extras: the serialized SpeceData, the is_load
 * flag and the diary id stored under "case_id". When an EditSpecePicEvent arrives, the edited
 * SpecePic it carries is forwarded to the fragment so it can update the matching picture.
 */
package com.telravo.chinesehome.release.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.chinesehome.event.release.EditSpecePicEvent;
import com.telravo.chinesehome.library.base.bean.user.SpecePic;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.release.fragment.EditPhotoSpeceFragment;
import com.telravo.chinesehome.release.weiget.SpeceData;

public class EditPhotoSpeceActivity extends BaseActivity {
	private EditPhotoSpeceFragment mEditPhotoSpeceFragment;
	private SpeceData mSpeceData;
	private boolean isLoad = false;
	private String house_diary_id = "";//室内日志id

	@Override
	protected Fragment getContentFragment() {
		// The three values are copied into the fragment only when it is first created; later
		// changes to these fields do not reach it.
		if (mEditPhotoSpeceFragment == null) {
			mEditPhotoSpeceFragment = new EditPhotoSpeceFragment();
			mEditPhotoSpeceFragment.setLoad(isLoad);
			mEditPhotoSpeceFragment.setHouse_diary_id(house_diary_id);
			mEditPhotoSpeceFragment.setmSpeceData(mSpeceData);
		}
		return mEditPhotoSpeceFragment;
	}
	


	@Override
	public void initView(View view) {
		super.initView(view);
	}

	@Override
	public void parseIntent(Intent intent) {
		super.parseIntent(intent);
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			mSpeceData = (SpeceData)bundle.getSerializable("SPECE_DATA");
			isLoad = bundle.getBoolean("is_load");
			// getString returns null when "case_id" is absent, which replaces the "" default.
			house_diary_id = bundle.getString("case_id");
		}
	}

	@Override
	public void onEvent(Object object) {
		super.onEvent(object);
		if(object!=null&&object instanceof EditSpecePicEvent){
			SpecePic mSpecePic = ((EditSpecePicEvent) object).getmSpecePic();
			// Forwarding needs the fragment that getContentFragment has already created.
			mEditPhotoSpeceFragment.updateOnClickSpecePic(mSpecePic);
		}
	}

}
