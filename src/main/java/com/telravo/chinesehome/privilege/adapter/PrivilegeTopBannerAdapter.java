/*
 * Pages a mix of images and videos for the privilege top banner, choosing a layout for each item
 * from isVideo(). Video pages talk to an optional PrivilegeBannerManager: starting playback pauses
 * it, and stopping playback restarts it with start(3000), so paging is held while a video plays.
 * The most recently bound video player is kept so setonPause and setonDestroy can release it.
 */
package com.telravo.chinesehome.privilege.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseViewPagerAdapter;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.data.privilege.IPrivilegeMedia;
import com.telravo.chinesehome.privilege.fragment.PrivilegeBannerManager;
import com.telravo.chinesehome.widget.HmVideoPlayerView;

public class PrivilegeTopBannerAdapter extends BaseViewPagerAdapter<IPrivilegeMedia> {
  /**
   * Holds only the most recently bound video player, and each video bind overwrites it.
   */
  JZVideoPlayerStandard mjzVideoPlayerStandard;


  /**
   * May be null; both video listeners check it before each call, so video pages work without a
   * manager.
   */
  private PrivilegeBannerManager privilegeBannerManager;

  public PrivilegeTopBannerAdapter(Context context) {
    super(context);
  }

  public PrivilegeBannerManager getPrivilegeBannerManager() {
    return privilegeBannerManager;
  }

  public void setPrivilegeBannerManager(PrivilegeBannerManager privilegeBannerManager) {
    this.privilegeBannerManager = privilegeBannerManager;
  }

  @Override
  protected int getInflateLayoutId(int position, IPrivilegeMedia data) {
    // The layout is chosen per item, so this method and bind must agree on isVideo for the same
    // data.
    return data.isVideo() ? R.layout.item_privilege_top_banner_video :
        R.layout.item_privilege_top_banner_image;
  }

  @Override
  protected void bind(View view, IPrivilegeMedia data, int position) {
    if (data.isVideo()) {
      HmVideoPlayerView jzVideoPlayerStandard = view.findViewById(R.id.video_player);
      mjzVideoPlayerStandard = jzVideoPlayerStandard;
      // Sets up the player with the item's video URL and an empty title string.
      jzVideoPlayerStandard.setUp(data.getVideoUrl(), 0,  "");
      jzVideoPlayerStandard.setOnVideoPlayerListener(new HmVideoPlayerView.OnVideoPlayerListener() {
        @Override public void onStart() {
          if(privilegeBannerManager!=null){
            privilegeBannerManager.pause();
          }
        }

        @Override public void onStop() {
          if(privilegeBannerManager!=null){
            privilegeBannerManager.start(3000);
          }
        }
      });
      // The thumbnail is stretched FIT_XY and loaded from getImageUrl, the same field an image
      // page shows.
      jzVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
      GlideUtil.loadImage(jzVideoPlayerStandard.thumbImageView, data.getImageUrl());
    } else {
      ScaleImageView imageView = view.findViewById(R.id.image_view);
      GlideUtil.loadImage(imageView, data.getImageUrl());
    }
  }

  /**
   * Each page fills the full pager width.
   */
  @Override public float getPageWidth(int position) {
    return 1f;
  }

  /**
   * setonPause and setonDestroy both release the same stored player, and both do nothing if no
   * video page has been bound.
   */
  public void setonPause(){
    if (mjzVideoPlayerStandard != null) {
      mjzVideoPlayerStandard.release();
    }
  }

  public void setonDestroy(){
    if (mjzVideoPlayerStandard != null) {
      mjzVideoPlayerStandard.release();
    }
  }
}
