/*
 * Inflates a panel with three choices: select picture, take picture and cancel. Each tap is
 * forwarded to the IOnClickListener set through setiOnClickListener. showSelectView and
 * hideSelectView change only the visibility of the rl_root_view container, so the buttons keep
 * their handlers while the panel is hidden. A tap with no listener set is ignored.
 */
package com.telravo.chinesehome.release.weiget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;

public class SelectTakePhotoWayView extends LinearLayout {
    private Context mContext;

    private TextView tv_select_pic;
    private TextView tv_take_paic;
    private TextView tv_canel;
    private IOnClickListener iOnClickListener;
    private RelativeLayout rl_root_view;

    public SelectTakePhotoWayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.activity_selectphotoway, this, true);
        initView();
    }

    /**
     * Each button maps to one callback: tv_canel to onCaneled, tv_select_pic to onSelected and
     * tv_take_paic to onOpenCamera. The listener field is read at click time, so it can be
     * replaced at any point.
     */
    private void initView() {
        tv_select_pic = (TextView) findViewById(R.id.tv_select_pic);
        tv_take_paic = (TextView) findViewById(R.id.tv_take_paic);
        tv_canel = (TextView) findViewById(R.id.tv_canel);
        rl_root_view = (RelativeLayout) findViewById(R.id.rl_root_view);
        tv_canel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnClickListener != null) {
                    iOnClickListener.onCaneled();
                }
            }
        });

        tv_select_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnClickListener != null) {
                    iOnClickListener.onSelected();
                }
            }
        });
        tv_take_paic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnClickListener != null) {
                    iOnClickListener.onOpenCamera();
                }
            }
        });
    }

    /**
     * Makes the root container visible and leaves the visibility of this view and its parent as it
     * is.
     */
    public void showSelectView() {
        rl_root_view.setVisibility(View.VISIBLE);
    }

    public void hideSelectView() {
        rl_root_view.setVisibility(View.GONE);
    }

    public IOnClickListener getiOnClickListener() {
        return iOnClickListener;
    }

    public void setiOnClickListener(IOnClickListener iOnClickListener) {
        this.iOnClickListener = iOnClickListener;
    }
}
