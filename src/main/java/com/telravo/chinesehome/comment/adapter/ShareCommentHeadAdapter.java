/*
 * Binds the single header of the shared comment feed: a search bar that opens
 * CommentSearchActivity, an award banner with a scrolling danmaku of award entries, the total
 * comment count, and an all-filter button reported to an OnFilterListener. The banner shows only
 * while award_start is positive. The count is kept apart from the bound ShareCommentHead and
 * pushed in through setTotalRecords. The last danmaku view bound is kept so the owner can stop it
 * through setonDestroy.
 */
package com.telravo.chinesehome.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.RequestManager;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.comment.activity.CommentSearchActivity;
import com.telravo.chinesehome.danmakuview.GSDanmuView;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.commnet.ShareCommentHead;

/**
 * 装修点评
 */
public class ShareCommentHeadAdapter extends BaseVLayoutAdapter<ShareCommentHead> {


    /**
     * Shown as-is in the count label; it stays 0 until setTotalRecords is called.
     */
    private int totalRecords = 0;

    private OnFilterListener onFilterListener;

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    private Context context;
    /**
     * Holds only the most recently bound danmaku view; it is replaced on each bind where
     * award_start is positive.
     */
    private GSDanmuView mGSDanmuView;
    /**
     * Handed to the danmaku view together with the award list.
     */
    private final RequestManager glide;

    public ShareCommentHeadAdapter(Context contexts, RequestManager glide) {
        this.context = contexts;
        this.glide = glide;

    }

    /**
     * Changes only the count, but triggers a full rebind of the header.
     */
    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(DefaultViewHolder holder, ShareCommentHead data, int position) {
        holder.setOnClickListener(R.id.tv_search_mask, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CommentSearchActivity.class);
                mContext.startActivity(intent);
            }
        });

        FrameLayout frameLayout = (FrameLayout) holder.findView(R.id.award_banner_fl);
        // A zero or negative award_start hides the banner frame and skips the danmaku entirely.
        // The banner click and image are set only when the commentav entry exists; without it, the
        // frame stays visible anyway.
        if (data.getAward_start() > 0) {
            frameLayout.setVisibility(View.VISIBLE);
            final HomeOperate banner = data.getCommentav();
            if (banner != null) {
                String bgimg_url = banner.getBanner_img();

                holder.setOnClickListener(frameLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the constructor's context, while the search click uses the base
                        // adapter's mContext.
                        Navigator.DEFAULT.navigate(context, WebViewActivity.buildIntent(context, banner.getTitle(), banner.getBanner_content()));
                    }
                });
                GlideUtil.loadImage((ImageView) holder.findView(R.id.head_comment_danmu), bgimg_url, R.drawable.default_img_rectangle);
            }

            GSDanmuView gsDanmuView = (GSDanmuView) holder.findView(R.id.gs_dmview);
            this.mGSDanmuView = gsDanmuView;

            gsDanmuView.setView_mWidth(ScreenUtils.getScreenWidth());
            // Items are added and playback starts once per award list on a view; rebinding, for
            // example after setTotalRecords, leaves the running danmaku alone.
            if (data.getAwards() != null && data.getAwards().size() > 0 && gsDanmuView.getTag() != data.getAwards()) {
                gsDanmuView.setTag(data.getAwards());
                gsDanmuView.add(data.getAwards(), glide);
                gsDanmuView.startPlay(false);
            }
        } else {
            frameLayout.setVisibility(View.GONE);
        }


        holder.setText(R.id.comment_counts_tv, "" + totalRecords);
        holder.setOnClickListener(R.id.all_filter_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterListener.onClick();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.headview_sharecomment;
    }

    /**
     * Calls quit only on the last bound danmaku view, and does nothing if award_start was never
     * positive on a bind.
     */
    public void setonDestroy() {
        if (mGSDanmuView != null) {
            mGSDanmuView.quit();
        }
    }

    public interface OnFilterListener {
        void onClick();
    }
}
