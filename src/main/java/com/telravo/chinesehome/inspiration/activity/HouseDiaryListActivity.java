/*
 * Hosts the house diary tab fragment as the content of a BaseActivity. The toolbar is titled 全屋记
 * and its right image is hidden. The fragment is created on the first request and reused on later
 * calls.
 */
package com.telravo.chinesehome.inspiration.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.chinesehome.inspiration.fragment.HouseDiaryTabFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;

public class HouseDiaryListActivity extends BaseActivity {
  private HouseDiaryTabFragment houseDiaryFragment;

  @Override protected Fragment getContentFragment() {
    if (houseDiaryFragment == null) {
      houseDiaryFragment = new HouseDiaryTabFragment();
    }
    return houseDiaryFragment;
  }

  @Override protected boolean needToolbar() {
    return true;
  }

  @Override protected void initToolbar() {
    super.initToolbar();
    mToolbar.setMainTitle("全屋记");
    mToolbar.getRightImage().setVisibility(View.GONE);
  }
}
