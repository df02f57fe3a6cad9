/*
 * Opens the detail screen for a picture post or house diary. jump puts the feed id, case id and
 * type id into extras, and parseIntent reads them back, setting the inherited mFeedId.
 * buildFragment then passes the case id and type id to a new ShowPictureDetailFragment. The status
 * bar is made translucent after the base view is set up.
 */
package com.telravo.chinesehome.inspiration.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.telravo.chinesehome.home.activity.BaseFeedDetailActivity;
import com.telravo.chinesehome.inspiration.fragment.ShowPictureDetailFragment;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.statusbar.Eyes;

public class ShowPictureDetailActivity extends BaseFeedDetailActivity<ShowPictureDetailFragment>  {

  private int type_id;
  private String mCaseId;

  public static void jump(Context context,String feed_id,String case_id,  int type_id) {
    Bundle bundle = new Bundle();
    bundle.putString("FEED_SHOW_PICTURE_DETAIL_FLAG", feed_id);
    bundle.putString("FEED_SHOW_PICTURE_CASE_ID", case_id);
    bundle.putInt("FEED_TYPE_ID", type_id);
    Navigator.DEFAULT.navigate(context, bundle, ShowPictureDetailActivity.class);
  }

  /**
   * Does not call super, so this method alone reads the extras and must set mFeedId itself.
   */
  @Override public void parseIntent(Intent intent) {
    if (intent != null) {
      mFeedId = intent.getStringExtra("FEED_SHOW_PICTURE_DETAIL_FLAG");
      // A missing or empty feed id shows the tip and finishes the screen. The remaining extras are
      // still read afterwards.
      if (TextUtils.isEmpty(mFeedId)) {
        ToastUtils.showShort(getNoFeedIdTips());
        finishSelf();
      }
      mCaseId = intent.getStringExtra("FEED_SHOW_PICTURE_CASE_ID");
      // type_id falls back to 0 when the extra is absent.
      type_id = intent.getIntExtra("FEED_TYPE_ID", 0);
    }
  }

  @Override public void initView(View rootView) {
    super.initView(rootView);
    Eyes.translucentStatusBar(this, false);
  }

  @Override protected boolean needEyes() {
    return false;
  }

  @Override protected ShowPictureDetailFragment buildFragment() {
    // Needs type_id and mCaseId to be parsed already, so parseIntent must run before this method.
    ShowPictureDetailFragment fragment = new ShowPictureDetailFragment();
    fragment.setType_id(type_id);
    fragment.setCase_id(mCaseId);
    return fragment;
  }

  @Override protected String getNoFeedIdTips() {
    return "未找到该美图、全屋记";
  }
}
