/*
 * Binds each user comment row: name, formatted time, content or a deleted notice, an avatar that
 * opens the user's home, and a like toggle. The row's position adds extras: the first row can
 * carry the total comment count and the last row a "see all" link. When needShowReply is set, the
 * row also lists author replies. A logged-in user whose id string equals author_id also gets a
 * reply button; its dialog adds the new reply to the model locally and rebinds the whole list.
 * Setters only store values, so they take effect at the next bind.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OpenUserHomeHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.DateUtils;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.text.ExpandableTextView;
import com.telravo.chinesehome.library.domain.inspiration.bean.AuthorReply;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserComment;
import com.telravo.chinesehome.manager.StarManager;
import com.telravo.chinesehome.util.DialogUtil;
import com.telravo.chinesehome.widget.AuthorApplyDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserCommentAdapter extends BaseVLayoutAdapter<UserComment> {

    /**
     * When false, bind hides both the reply button and the reply list for every row.
     */
    private boolean needShowReply = false;

    public boolean isNeedShowReply() {
        return needShowReply;
    }

    public void setNeedShowReply(boolean needShowReply) {
        this.needShowReply = needShowReply;
    }

    /**
     * Total comment count shown above the first row; 0 or less hides that header.
     */
    private int commentCount;
    /**
     * Shows the "see all" link under the last row only.
     */
    private boolean needShowAllCommentBtn;

    /**
     * Read at click time, so it may be set after the rows are bound; null makes the link do
     * nothing.
     */
    private View.OnClickListener allCommentClickListener;

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    /**
     * Compared with the logged-in user's id string to decide who may reply; a null value never
     * matches.
     */
    private String author_id;


    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isNeedShowAllCommentBtn() {
        return needShowAllCommentBtn;
    }

    public void setNeedShowAllCommentBtn(boolean needShowAllCommentBtn) {
        this.needShowAllCommentBtn = needShowAllCommentBtn;
    }

    public View.OnClickListener getAllCommentClickListener() {
        return allCommentClickListener;
    }

    public void setAllCommentClickListener(View.OnClickListener allCommentClickListener) {
        this.allCommentClickListener = allCommentClickListener;
    }

    @Override
    protected void bind(final DefaultViewHolder holder, final UserComment data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.userhead_name, data.getUsername());
        // Date(long) takes milliseconds since the epoch, so create_time must be in milliseconds,
        // not seconds.
        holder.setText(R.id.userhead_time, DateUtils.formatDateTime(new Date(data.getCreate_time())));
        ExpandableTextView expandableTextView = (ExpandableTextView) holder.findView(R.id.tv);
        // Only is_show 1 shows the text; any other value swaps it for the deleted notice.
        if (data.getIs_show() == 1) {
            expandableTextView.setText(data.getContent());
            holder.setVisiable(R.id.tv_has_delete, View.GONE);
            expandableTextView.setVisibility(View.VISIBLE);
        } else {
            holder.setVisiable(R.id.tv_has_delete, View.VISIBLE);
            holder.setText(R.id.tv_has_delete, "此条评论已被删除");
            expandableTextView.setVisibility(View.GONE);
        }
        GlideUtil.loadImage((ImageView) holder.findView(R.id.userhead_iv), data.getHead_image(), R.drawable.default_head_img);

        holder.setOnClickListener(R.id.userhead_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenUserHomeHelper.navigate(mContext, data.getUser_id(), data.getHead_image(), data.getUsername());
            }
        });

        final TextView view = (TextView) holder.findView(R.id.see_number_tv);
        // The icon reflects the praise state held in the model, which the like handler below
        // updates.
        if (data.praised()) {
            holder.setImageSrc(R.id.img_star, R.drawable.ic_star_h);
        } else {
            holder.setImageSrc(R.id.img_star, R.drawable.ic_star);
        }

        holder.setText(R.id.see_number_tv, "" + data.getPraise_num());
        // Asks for the opposite of the current state, so a comment not yet praised sends true.
        // Only the success callback changes the row.
        holder.setOnClickListener(R.id.ll_star, v -> StarManager.starOrCancel(holder.getContext(), "" + data.getId(), 9, !data.praised(), new ApiHelper.OnFetchListener() {
            @Override
            public void onSuccess(BaseBeanWrap wrap) {
                // The model and views are updated locally rather than fetched again: a comment not
                // praised with 5 likes becomes praised with 6 and the ic_star_h icon, and a second
                // tap takes it back to 5.
                if (data.praised()) {
                    data.setIs_praise(0);
                    data.setPraise_num(data.getPraise_num() - 1);
                    holder.setImageSrc(R.id.img_star, R.drawable.ic_star);
                    holder.setText(R.id.see_number_tv, "" + data.getPraise_num());
                } else {
                    data.setIs_praise(1);
                    data.setPraise_num(data.getPraise_num() + 1);
                    holder.setImageSrc(R.id.img_star, R.drawable.ic_star_h);
                    holder.setText(R.id.see_number_tv, "" + data.getPraise_num());
                }
            }
        }));

        // Both branches set visibility because row views are reused; without the else a recycled
        // row could keep the header.
        if (position == 0 && commentCount > 0) {
            holder.setVisiable(R.id.tv_all_comment_num, View.VISIBLE);
            holder.setText(R.id.tv_all_comment_num, " 评论 " + commentCount);
        } else {
            holder.setVisiable(R.id.tv_all_comment_num, View.GONE);
        }

        // getItemCount() - 1 is the last row; with one comment, position 0 is also the last, so
        // that row can show both the header and the link.
        if (position == getItemCount() - 1 && needShowAllCommentBtn) {
            holder.setVisiable(R.id.tv_see_all_comment, View.VISIBLE);
            holder.setOnClickListener(R.id.tv_see_all_comment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allCommentClickListener != null) {
                        allCommentClickListener.onClick(v);
                    }
                }
            });
        } else {
            holder.setVisiable(R.id.tv_see_all_comment, View.GONE);
        }
        if (!needShowReply) {
            holder.setVisiable(R.id.img_author_reply, View.GONE);
            holder.setVisiable(R.id.ll_author_reply, View.GONE);
        }else {
            if (UserManager.isLoginIn()) {
                // String.equals returns false for a null author_id, so in that case no one sees
                // the reply button.
                if (UserManager.getUserIdStr().equals(author_id)) {
                    holder.setVisiable(R.id.img_author_reply, View.VISIBLE);
                    holder.setOnClickListener(R.id.img_author_reply, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AuthorApplyDialog dialog = DialogUtil.buildAuthorReplyDialog(mContext);
                            dialog.setOnAuthorApplySuccess(new DialogUtil.OnAuthorApplySuccess() {
                                @Override
                                public void onSuccess(String content) {
                                    //刷新页面
                                    List<AuthorReply> replys = data.getReply_content();
                                    // A new reply is built from the dialog text with is_show 1 and
                                    // put first, so the newest reply shows on top; a null list is
                                    // replaced by a new one-element list.
                                    if (replys == null) {
                                        replys = new ArrayList<>();
                                        AuthorReply r = new AuthorReply();
                                        //拿到返回值内容
                                        r.setContent(content);
                                        r.setIs_show(1);
                                        replys.add(r);
                                        //添加进去content
                                    } else {
                                        AuthorReply r = new AuthorReply();
                                        r.setContent(content);
                                        r.setIs_show(1);
                                        replys.add(0,r);
                                    }
                                    // The list is set back on the comment so the null case is
                                    // stored too, then every row is rebound, which redraws the
                                    // reply list.
                                    data.setReply_content(replys);
                                    notifyDataSetChanged();
                                }
                            });
                            // The comment id is handed to the dialog before it shows, for the
                            // reply it sends.
                            dialog.setComment_id(data.getId());
                            dialog.show();
                        }
                    });

                } else {
                    holder.setVisiable(R.id.img_author_reply, View.GONE);
                }
            } else {
                holder.setVisiable(R.id.img_author_reply, View.GONE);
            }

            LinearLayout ll_author_reply = (LinearLayout) holder.findView(R.id.ll_author_reply);
            List<AuthorReply> reply_content = data.getReply_content();
            // Reply views are added by hand, so the container is emptied first; otherwise a reused
            // row would keep the previous comment's replies.
            ll_author_reply.removeAllViews();
            if (reply_content != null && reply_content.size() > 0) {
                holder.setVisiable(R.id.ll_author_reply, View.VISIBLE);
                ll_author_reply.removeAllViews();
                for (AuthorReply r : reply_content) {
                    TextView textView = new TextView(mContext);
                    // setTextSize(float) reads the value in sp.
                    textView.setTextSize(12);
                    // Each reply starts with a blue "楼主回复:" prefix built through Html.fromHtml; a
                    // reply whose is_show is not 1 shows the deleted notice in gray instead of its
                    // content.
                    if (r.getIs_show()==1){
                      textView.setText(Html.fromHtml("<font color=\"#5084E4\">楼主回复:</font>" + r.getContent())); }
                    else {
                        textView.setText(Html.fromHtml("<font color=\"#5084E4\">楼主回复:</font>" + "此条评论已被删除"));
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_CCCCCC));
                    }
                    ll_author_reply.addView(textView);
                }
            } else {
                holder.setVisiable(R.id.ll_author_reply, View.GONE);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        return R.layout.item_useromment;
    }


}
