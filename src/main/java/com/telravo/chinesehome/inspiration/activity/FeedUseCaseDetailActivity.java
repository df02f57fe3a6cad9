/*
 * Opens the detail screen for one decoration case: jump puts the feed id into a bundle and
 * navigates here. The inherited BaseFeedDetailActivity gets a FeedUseCaseDetailFragment as its
 * content and the text to use when no feed id is present.
 */
package com.telravo.chinesehome.inspiration.activity;

import android.content.Context;
import android.os.Bundle;

import com.telravo.chinesehome.home.activity.BaseFeedDetailActivity;
import com.telravo.chinesehome.home.fragment.BaseFeedDetailFragment;
import com.telravo.chinesehome.inspiration.fragment.FeedUseCaseDetailFragment;
import com.telravo.chinesehome.library.base.navigator.Navigator;

/**
 * 装修案例详情。
 */
public class FeedUseCaseDetailActivity extends BaseFeedDetailActivity {

  public static void jump(Context context, String feed_id) {
    Bundle bundle = new Bundle();
    // The id is stored under "home_express_pojo_flag", so the receiving side must read that same
    // key.
    bundle.putString("home_express_pojo_flag", feed_id);
    Navigator.DEFAULT.navigate(context, bundle, FeedUseCaseDetailActivity.class);
  }

  @Override protected BaseFeedDetailFragment buildFragment() {
    return new FeedUseCaseDetailFragment();
  }

  @Override protected String getNoFeedIdTips() {
    return "没有找到案例";
  }
}
