/*
 * Renders one user comment: its text, its images through CommentImageView, an optional header
 * line, and one inflated row per reply. setDate is the only entry point and may be called again on
 * the same view. Each call resets the image visibility, the header visibility and the reply rows,
 * so no state from an earlier comment stays behind.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.Ocomment;
import com.telravo.chinesehome.library.domain.brand.bean.Ucomment;

/**
 * 类的介绍：综合评论
 */

public class CommentView extends LinearLayout {
    private Context mContext;
    private View view;

    public CommentView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }
    private TextView u_content_tv;
    private TextView first_time_tv;
    private CommentImageView commentImageView;
    private LinearLayout more_ll;
    private void initView(){
        view = LayoutInflater.from(mContext).inflate(R.layout.view_comment_layout,this,true);
        u_content_tv = (TextView)view.findViewById(R.id.view_ucontent_tv);
        first_time_tv = (TextView)view.findViewById(R.id.view_fist_time);
        commentImageView = (CommentImageView)view.findViewById(R.id.view_comimg_cv);
        more_ll = (LinearLayout)view.findViewById(R.id.view_more_ll);
    }
    /**
     * date must not be null. needfisrttime decides whether the header line with time, user and
     * shop is shown.
     */
    public void setDate(Ucomment date,boolean needfisrttime){
        u_content_tv.setText(date.getContent());
        // Images show only when the first URL is non-empty. A list whose first entry is empty is
        // hidden entirely, even if later URLs exist.
        if (date.getImage_urls()!=null&&date.getImage_urls().size()>0){
            if (!TextUtils.isEmpty(date.getImage_urls().get(0))){
                commentImageView.setVisibility(VISIBLE);
                commentImageView.setData(date.getImage_urls());
            }else {
                commentImageView.setVisibility(GONE);
            }
        }else {
            commentImageView.setVisibility(GONE);
        }
        if (needfisrttime){
            // create_time is read as milliseconds and formatted with TimeUtils' default pattern.
            String time=TimeUtils.millis2String(date.getCreate_time());
            String name= HmUtil.getStr(date.getUsername());
            // The header joins the time, " 来自 ", the user name from HmUtil.getStr, and the shop
            // name wrapped in a font tag. Html.fromHtml then renders the shop name in the #ff9547
            // colour.
            String tip=time+" 来自 "+name+"对<font color='#ff9547'>"+date.getShop_name()+"</font>的评论";
            first_time_tv.setText(Html.fromHtml(tip));
            first_time_tv.setVisibility(VISIBLE);
        }else {
            first_time_tv.setVisibility(GONE);
        }
        // Replies are rebuilt when some exist; with none, views left from an earlier call
        // are removed.
        if (date.getCommentReplys()!=null&&date.getCommentReplys().size()>0){
            // Old rows are removed before new ones are added, so calling setDate again does not
            // append duplicate replies.
            if (more_ll!=null){
                more_ll.removeAllViews();
            }
            for (int i = 0; i <date.getCommentReplys().size() ; i++) {
                Ocomment ocomment = date.getCommentReplys().get(i);
                // Inflating with a null parent drops the root layout params from the XML, so
                // addView later gives the row default params.
                View data_view = LayoutInflater.from(mContext).inflate(R.layout.view_more_comment,null);
                TextView type_name_tv = (TextView)data_view.findViewById(R.id.view_type_name);
                TextView type_gfhf_tv = (TextView)data_view.findViewById(R.id.tv_gfhf_comment);
                TextView time_tv = (TextView)data_view.findViewById(R.id.view_time_tv);
                TextView content_tv = (TextView)data_view.findViewById(R.id.view_commment_tv);
                // Type id 1 shows the name label; any other type id shows the second label
                // instead.
                if (ocomment.getType_id()==1){
                    type_name_tv.setVisibility(VISIBLE);
                    type_gfhf_tv.setVisibility(GONE);
                }else {
                    type_name_tv.setVisibility(GONE);
                    type_gfhf_tv.setVisibility(VISIBLE);
                }
                time_tv.setText(TimeUtils.millis2String(ocomment.getCreate_time()));
                content_tv.setText(ocomment.getContent());
                more_ll.addView(data_view);
            }
        }else if (more_ll!=null){
            more_ll.removeAllViews();
        }
    }

}
