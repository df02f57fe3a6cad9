/*
 * List adapter that shows each PrivilegeMedia either as a video player or as an image, choosing
 * both the layout and the binding from the same isVideo test. It remembers the last player it
 * bound so the page can release it through setonPause.
 */
package com.telravo.chinesehome.privilege.adapter;

import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.data.privilege.PrivilegeMedia;
import com.telravo.chinesehome.widget.HmVideoPlayerView;

/**
 * 特权详情页底部的图文详情: 头部是轮播和内容(由 BasePrivilegeDetailFragment 的子类加入),
 * 列表项是详情图片(按原图比例显示)或详情视频(播放器, 显示封面)
 */
public class PrivilegeDetailAdapter extends BaseAdapterPro<PrivilegeMedia> {

    /**
     * 最近绑定的视频播放器, 页面暂停时释放
     */
    private HmVideoPlayerView mVideoPlayerView;

    @Override
    protected int getInflateLayoutId(int position) {
        // 视频和图片用不同的布局, bind 里按同样的条件区分
        return getData(position).isVideo() ? R.layout.item_privilege_detail_video
                : R.layout.item_privilege_detail_image;
    }

    @Override
    protected void bind(DefaultViewHolder holder, PrivilegeMedia data, int position) {
        if (data.isVideo()) {
            HmVideoPlayerView videoPlayerView = holder.findView(R.id.video_player);
            // Only the most recent video item is tracked. If several video items are bound,
            // setonPause releases just this one.
            mVideoPlayerView = videoPlayerView;
            videoPlayerView.setUp(data.getVideoUrl(), 0, "");
            // FIT_XY stretches the cover to fill the thumbnail without keeping its aspect ratio.
            videoPlayerView.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.loadImage(videoPlayerView.thumbImageView, data.getImageUrl());
        } else {
            // Images keep their real aspect ratio, with default_img_rectangle passed as the
            // placeholder.
            holder.loadImageWithActualSize(R.id.image_view, data.getImageUrl(), R.drawable.default_img_rectangle);
        }
    }

    /**
     * 页面暂停时释放正在播放的视频; 没有绑定过视频时什么也不做
     */
    public void setonPause() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.release();
        }
    }
}
