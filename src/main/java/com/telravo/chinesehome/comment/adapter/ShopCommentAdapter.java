/*
 * Binds shop comment cards: the score panel chosen by the shop's decoration flag, the commenter's
 * name and round avatar, the first comment with its formatted time, and an optional follow-up
 * comment. Three adapter-wide settings, show_type, total and neee_bottom, change every card the
 * same way and are read only during binding. Their setters do not request a rebind, so they need
 * to be set before items are bound or followed by a refresh.
 */
package com.telravo.chinesehome.comment.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.widget.CommentView;
import com.telravo.chinesehome.comment.activity.ShopCommentsActivity;
import com.telravo.chinesehome.comment.view.JcCommentScoreView;
import com.telravo.chinesehome.comment.view.ZxCommentScoreView;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.event.ShowZxTabEvent;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShareComment;
import com.telravo.chinesehome.library.domain.brand.bean.Ucomment;
import com.telravo.chinesehome.library.domain.commnet.ShopInfo;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 分享点评
 */
public class ShopCommentAdapter extends BaseVLayoutAdapter<ShareComment> {

    /**
     * 1 shows the title row with the count and a link to ShopCommentsActivity. 2 shows the title
     * row with a link that posts a tab event. Any other value, including the default 0, leaves the
     * title row untouched.
     */
    private int show_type = 0;

    /**
     * Shown as "(n)" in the title only when it is positive and show_type is 1; for example, 12
     * shows "(12)".
     */
    private int total = 0;

    /**
     * The value 1 hides the line below each card; other values leave its visibility unchanged.
     */
    private int neee_bottom = 0;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setNeee_bottom(int neee_bottom) {
        this.neee_bottom = neee_bottom;
    }

    @Override
    protected void bind(final DefaultViewHolder holder, final ShareComment data, int position) {
        super.bind(holder, data, position);
        final ShopInfo shopInfo = data.getShop();


        if (show_type == 1) {
            holder.setVisiable(R.id.shop_tiele_rl, View.VISIBLE);
            holder.setVisiable(R.id.view_div_lines, View.VISIBLE);

            if (total > 0) {
                holder.setText(R.id.item_counts_tv, "(" + total + ")");
            }

            holder.setOnClickListener(R.id.item_comment_go, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Passes 2 as the last argument, whereas the shared comment and search lists
                   // pass 1.
                   ShopCommentsActivity.jump(holder.getContext(),data.getShop_id(),shopInfo.getType_id(),2);
                }
            });

        } else if (show_type == 2) {
            holder.setVisiable(R.id.shop_tiele_rl, View.VISIBLE);
            holder.setVisiable(R.id.view_div_lines, View.VISIBLE);

            holder.setOnClickListener(R.id.item_comment_go, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowZxTabEvent showZxTabEvent = new ShowZxTabEvent();
                    // The event carries position 3 and is posted through HmUtil.sendEvent instead
                    // of starting an activity.
                    showZxTabEvent.position = 3;
                    HmUtil.sendEvent(showZxTabEvent);
                }
            });
        }

        JcCommentScoreView socre_view = (JcCommentScoreView) holder.findView(R.id.item_jccomment_view);
        ZxCommentScoreView zxCommentScoreView = (ZxCommentScoreView) holder.findView(R.id.item_zxcomment_view);
        // Decoration shops show the four-score panel and others the two-score panel. Both views
        // are set on each bind, so a recycled card shows only one.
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

        holder.setText(R.id.item_user_name, data.getUser_nickname());

        CircleImageView headview = (CircleImageView) holder.findView(R.id.item_userlogo_civ);
        GlideUtil.loadImageWithCircle(headview, data.getUser_head_url(), R.drawable.default_head_img);

        Ucomment fist_comment = data.getFirst_commentVo();
        CommentView first_view = (CommentView) holder.findView(R.id.view_comment_first);
        first_view.setDate(fist_comment, false);

        // Creation times are millisecond timestamps, formatted by TimeUtils.millis2String with its
        // default pattern.
        String f_time = TimeUtils.millis2String(fist_comment.getCreate_time());
        holder.setText(R.id.item_user_time, f_time);
        Ucomment t_comment = data.getRe_commentVo();

        RelativeLayout re_comment_rl = (RelativeLayout) holder.findView(R.id.view_comment_re_rl);
        // Without a follow-up comment the whole block is hidden, so its time and label texts are
        // set only when the follow-up exists.
        if (t_comment != null) {
            String t_time = TimeUtils.millis2String(t_comment.getCreate_time());
            holder.setText(R.id.item_zp_time_tv, t_time);

            String time = HmUtil.timeCommmentReturnDay(t_comment.getCreate_time(), fist_comment.getCreate_time());
            holder.setText(R.id.item_retitle_tv, time);

            re_comment_rl.setVisibility(View.VISIBLE);

            CommentView re_comment_view = (CommentView) holder.findView(R.id.itme_re_commenview);
            re_comment_view.setDate(t_comment, false);
        } else {
            re_comment_rl.setVisibility(View.GONE);
        }

        if (neee_bottom == 1) {
            holder.setVisiable(R.id.item_commment_line_t, View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_shopcomment;
    }
}
