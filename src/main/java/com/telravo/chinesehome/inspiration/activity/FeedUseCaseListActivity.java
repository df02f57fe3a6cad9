/*
 * Hosts the decoration case list inside a BaseActivity. The toolbar shows the case title with its
 * right image hidden. The content fragment is created on the first request and the same instance
 * is returned after that.
 */
package com.telravo.chinesehome.inspiration.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.chinesehome.inspiration.fragment.FeedUseCaseListFragmentPro;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;

/**
 * 装修案例列表
 */
public class FeedUseCaseListActivity extends BaseActivity {

  private FeedUseCaseListFragmentPro feedUseCaseListFragmentPro;

  @Override protected boolean needToolbar() {
    return true;
  }

  @Override protected void initToolbar() {
    super.initToolbar();
    mToolbar.setMainTitle("装修案例");
    mToolbar.getRightImage().setVisibility(View.GONE);
  }

  @Override protected Fragment getContentFragment() {
    // Keeping the instance means repeated calls return one fragment, not a new one each time.
    if (feedUseCaseListFragmentPro == null) {
      feedUseCaseListFragmentPro = new FeedUseCaseListFragmentPro();
    }
    return feedUseCaseListFragmentPro;
  }
}
