/*
 * Opened from ReleaseActivity when the user already has a case. It hosts one
 * SelectContinueOrCreateFragment, created on first request and returned again on later calls.
 */
package com.telravo.chinesehome.release.acitvity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.release.fragment.SelectContinueOrCreateFragment;

public class SelectContinueOrCreateActivity extends BaseActivity {

	private SelectContinueOrCreateFragment mSelectContinueOrCreateFragment;

	@Override
	protected Fragment getContentFragment() {
		if (mSelectContinueOrCreateFragment == null) {
			mSelectContinueOrCreateFragment = new SelectContinueOrCreateFragment();
		}
		return mSelectContinueOrCreateFragment;
	}

}
