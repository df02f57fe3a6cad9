/*
 * Hosts EditPhotoSpecePicFragment for editing the one SpecePic passed under "SPECE_EDIT_DATA".
 * Tags chosen on another screen arrive as an AddTagEvent and are passed back to the fragment.
 */
package com.telravo.chinesehome.release.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.chinesehome.library.base.bean.user.SpecePic;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.AddTagEvent;
import com.telravo.chinesehome.release.fragment.EditPhotoSpecePicFragment;

import java.util.ArrayList;

public class EditPhotoSpecePicActivity extends BaseActivity {

	private EditPhotoSpecePicFragment mEditPhotoSpecePicFragment;
	private SpecePic mSpecePic;
	


	@Override
	protected Fragment getContentFragment() {
		if (mEditPhotoSpecePicFragment == null) {
			mEditPhotoSpecePicFragment = new EditPhotoSpecePicFragment();
			// The picture is set only on first creation, so parseIntent must have run first;
			// otherwise the fragment gets null.
			mEditPhotoSpecePicFragment.setmSpecePic(mSpecePic);
		}
		return mEditPhotoSpecePicFragment;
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
			mSpecePic = (SpecePic)bundle.getSerializable("SPECE_EDIT_DATA");
		}
	}


	@Override
	public void onEvent(Object object) {
		super.onEvent(object);
		if (object != null && object instanceof AddTagEvent) {
			String mtag = ((AddTagEvent) object).getTags();
			ArrayList<String> tagsList = ((AddTagEvent) object).getTagsList();
			// Passes the event's tag string and tag list together with the picture held by this
			// activity, which is the same object the fragment was given.
			mEditPhotoSpecePicFragment.setAddTag(mtag, mSpecePic,tagsList);

		}
	}
}
