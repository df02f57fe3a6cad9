/*
 * Inflates view_more_comment into itself, attaching it as children, and keeps references to the
 * name, time and comment text views it contains.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.domain.brand.bean.Ucomment;

public class MoreCommentView extends LinearLayout {

    /**
     * The context from whichever constructor ran; it is used only to create the LayoutInflater.
     */
    private Context mTthis;
    private View view;
    private TextView type_name;
    private TextView type_time;
    private TextView type_comment;
    private Ucomment ucomment;

    public MoreCommentView(Context context) {
        super(context);
        mTthis = context;
        initView();
    }

    public MoreCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTthis = context;
        initView();
    }

    public MoreCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTthis = context;
        initView();
    }

    /**
     * All three constructors call this, so the inflation and view lookups happen once per
     * instance. With attachToRoot true, the view returned is this layout itself.
     */
    private void initView() {
        view = LayoutInflater.from(mTthis).inflate(R.layout.view_more_comment,this,true);

        type_name = (TextView) view.findViewById(R.id.view_type_name);
        type_time = (TextView) view.findViewById(R.id.view_time_tv);
        type_comment = (TextView) view.findViewById(R.id.view_album_more_tv);
    }


}
