/*
 * Binds shared comment cards: brand logo, shop name with a star rating and a good, general or bad
 * badge, a score panel chosen by whether the shop is a decoration shop, the first comment and an
 * optional follow-up comment. getItemViewType and bind agree on a special first row: when item 0
 * has show_nodate set to 1, the empty-state layout is used and bind fills only its tip text.
 * Tapping the brand area opens ShopCommentsActivity for the shop.
 */
package com.telravo.chinesehome.comment.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.widget.CommentView;
import com.telravo.chinesehome.comment.StarbarView;
import com.telravo.chinesehome.comment.activity.ShopCommentsActivity;
import com.telravo.chinesehome.comment.view.JcCommentScoreView;
import com.telravo.chinesehome.comment.view.ZxCommentScoreView;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.brand.bean.ShareComment;
import com.telravo.chinesehome.library.domain.brand.bean.Ucomment;
import com.telravo.chinesehome.library.domain.commnet.ShopInfo;

/**
 * 分享点评
 */
public class ShareCommentAdapter extends BaseVLayoutAdapter<ShareComment> {



    @Override
    protected void bind(DefaultViewHolder holder, final ShareComment data, int position) {
        // This check must match the one in getItemViewType. Returning early keeps bind from
        // looking up views that belong to the card layout.
        if(position == 0  && data.getShow_nodate() == 1) {
            holder.setVisiable(R.id.layout_common_load_empty, View.VISIBLE);
            holder.setText(R.id.tv_load_empty_tips,"暂无相关点评");
            return;
        }
        Brand brand = data.getBrand();
        final ShopInfo shopInfo = data.getShop();
        if (brand != null) {
            String log_url = brand.getLogo_url();
            ScaleImageView scaleImageView = (ScaleImageView) holder.findView(R.id.item_brand_iv);
            // shopInfo may be null for a brand without a shop; such a row uses the non-decoration
            // scale.
            if (shopInfo != null && shopInfo.isDeocrateShop()) {
                scaleImageView.setScale(1.0f);
            } else {
                scaleImageView.setScale(0.5f);
            }
            GlideUtil.loadImageWithRound(scaleImageView, log_url);
        }
        if (shopInfo != null) {
            // The star mark and the badge use the user's average score from the comment, not a
            // score from the shop info.
            float avg = data.getUser_avg_Score();
            holder.setText(R.id.item_brand_name, shopInfo.getShop_name());
            StarbarView star = (StarbarView) holder.findView(R.id.item_ratingnar);
            star.setStarMark(avg);
            TextView eva_good_tv = (TextView) holder.findView(R.id.item_evagood_tv);
            TextView eva_gen_tv = (TextView) holder.findView(R.id.item_eval_tv);
            TextView eva_bad_tv = (TextView) holder.findView(R.id.item_bad_tv);
            // Badge ranges: 4 and above shows good, 3 up to below 4 shows general, and 1 up to
            // below 3 shows bad. Anything below 1, such as 0.5 or an unscored 0, hides all three.
            // For example, 3.5 fails the first test and passes the second, so only the general
            // badge shows.
            if (avg >= 4) {
                eva_good_tv.setVisibility(View.VISIBLE);
                eva_gen_tv.setVisibility(View.GONE);
                eva_bad_tv.setVisibility(View.GONE);
            } else if (avg >= 3 && avg < 4) {
                eva_good_tv.setVisibility(View.GONE);
                eva_gen_tv.setVisibility(View.VISIBLE);
                eva_bad_tv.setVisibility(View.GONE);
            } else if (avg >= 1 && avg < 3) {
                eva_good_tv.setVisibility(View.GONE);
                eva_gen_tv.setVisibility(View.GONE);
                eva_bad_tv.setVisibility(View.VISIBLE);
            } else {
                eva_good_tv.setVisibility(View.GONE);
                eva_gen_tv.setVisibility(View.GONE);
                eva_bad_tv.setVisibility(View.GONE);
            }
            JcCommentScoreView socre_view = (JcCommentScoreView) holder.findView(R.id.item_jccomment_view);
            ZxCommentScoreView zxCommentScoreView = (ZxCommentScoreView) holder.findView(R.id.item_zxcomment_view);
            // Decoration shops get the four-score panel (design, quality, service, progress) and
            // other shops the two-score panel (quality, service). Both views are set each time, so
            // a recycled card shows only one.
            if (shopInfo.isDeocrateShop()) {
                socre_view.setVisibility(View.GONE);
                zxCommentScoreView.setVisibility(View.VISIBLE);
                zxCommentScoreView.setData(data.getScore_design(),data.getScore_quality(),
                        data.getScore_service(),data.getScore_progress());
            } else {
                socre_view.setVisibility(View.VISIBLE);
                zxCommentScoreView.setVisibility(View.GONE);
                socre_view.setData(data.getScore_quality(), data.getScore_service());
            }
        }
        Ucomment fist_comment = data.getFirst_commentVo();
        CommentView first_view = (CommentView) holder.findView(R.id.view_comment_first);
        // The nickname and shop name are copied onto the first comment before it is drawn, which
        // mutates the data object. This also requires the first comment to be non-null; the shop
        // name is copied only when shopInfo is present.
        fist_comment.setUsername(data.getUser_nickname());
        if (shopInfo != null) {
            fist_comment.setShop_name(shopInfo.getShop_name());
        }
        first_view.setDate(fist_comment, true);
        Ucomment t_comment = data.getRe_commentVo();
        RelativeLayout re_comment_rl = (RelativeLayout) holder.findView(R.id.view_comment_re_rl);
        // The follow-up block is hidden when there is no follow-up comment. Its label text comes
        // from HmUtil.timeCommmentReturnDay, given the follow-up's and the first comment's
        // creation times.
        if (t_comment != null) {
            re_comment_rl.setVisibility(View.VISIBLE);

            String time = HmUtil.timeCommmentReturnDay(t_comment.getCreate_time(), fist_comment.getCreate_time());
            holder.setText(R.id.item_retitle_tv, time);
            CommentView re_comment_view = (CommentView) holder.findView(R.id.itme_re_commenview);
            re_comment_view.setDate(t_comment, false);
        } else {
            re_comment_rl.setVisibility(View.GONE);
        }
        // The listener is attached only to the brand area and reads the shop's type id at tap
        // time.
        holder.setOnClickListener(R.id.item_coment_br_rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCommentsActivity.jump(mContext,data.getShop_id(),shopInfo.getType_id(),1);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can use the empty-state layout, and only when the first item's
        // show_nodate is 1. Every other position uses the card layout, so later items ignore their
        // own show_nodate.
        if(position == 0  && getData(0).getShow_nodate() == 1) {
            return R.layout.layout_common_load_empty;
        } else {
            return R.layout.item_share_comment;
        }

    }
}
