/*
 * Hosts EditHouseInfoFragment for editing a case's information, passing it the FeedUsecaseDetail
 * read from the "FeedUsecaseDetail" serializable extra.
 */
package com.telravo.chinesehome.release.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUsecaseDetail;
import com.telravo.chinesehome.release.fragment.EditHouseInfoFragment;

/**
 * description 编辑信息
 */
public class EditHouseInfoActivity extends BaseActivity {

	private EditHouseInfoFragment mEditHouseInfoFragment;
	FeedUsecaseDetail feedUsecaseDetail;

	@Override
	public void parseIntent(Intent intent) {
		super.parseIntent(intent);
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			feedUsecaseDetail = (FeedUsecaseDetail)bundle.getSerializable("FeedUsecaseDetail");
		}
	}
	@Override
	protected Fragment getContentFragment() {
		// The detail is handed over only when the fragment is first built, so parseIntent has to
		// run before the first call. The detail is null if the intent had no extras.
		if (mEditHouseInfoFragment == null) {
			mEditHouseInfoFragment = new EditHouseInfoFragment();
			mEditHouseInfoFragment.setFeedUsecaseDetail(feedUsecaseDetail);
		}
		return mEditHouseInfoFragment;
	}

}
