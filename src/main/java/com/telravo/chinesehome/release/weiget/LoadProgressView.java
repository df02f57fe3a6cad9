/*
 * Shows one of two panels, a loading message or a failure message, and each panel has a close icon
 * whose tap is forwarded to an OnLoadClickListener. setLoadText and setLoadFailureText each set
 * their text, show their own panel and hide the other, so at most one panel is visible after
 * either call. hideLoadView hides both. The listener is read when a close icon is tapped, so it
 * may be set before or after a panel is shown.
 */
package com.telravo.chinesehome.release.weiget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;

public class LoadProgressView extends LinearLayout {
    private Context mContext;
    private RelativeLayout rl_load_progres_view;
    private TextView tv_load_tip;
    private ImageView img_load_close;

    private RelativeLayout rl_load_failure_progres_view;
    private TextView tv_load_failure_tip;
    private ImageView img_failure_close;

    OnLoadClickListener onLoadClickListener;


    public LoadProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_load_progress, this, true);
        initView();
    }

    /**
     * Both close icons check the listener when they are tapped, so a tap with no listener set does
     * nothing.
     */
    private void initView() {
        rl_load_progres_view = (RelativeLayout) findViewById(R.id.rl_load_progres_view);
        tv_load_tip = (TextView) findViewById(R.id.tv_load_tip);
        img_load_close = (ImageView) findViewById(R.id.img_load_close);
        img_load_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadClickListener != null) {
                    onLoadClickListener.onClickedLoadClose();
                }
            }
        });
        rl_load_failure_progres_view = (RelativeLayout) findViewById(R.id.rl_load_failure_progres_view);
        tv_load_failure_tip = (TextView) findViewById(R.id.tv_load_failure_tip);
        img_failure_close = (ImageView) findViewById(R.id.img_failure_close);
        img_failure_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadClickListener != null) {
                    onLoadClickListener.onClickedFailureClose();
                }
            }
        });
    }

    /**
     * Shows the loading panel with the given text and hides the failure panel, so calling it after
     * a failure switches the view back to loading.
     */
    public void setLoadText(String text) {
        tv_load_tip.setText(text);
        rl_load_progres_view.setVisibility(View.VISIBLE);
        rl_load_failure_progres_view.setVisibility(View.GONE);
    }

    public void setLoadFailureText(String text) {
        tv_load_failure_tip.setText(text);
        rl_load_failure_progres_view.setVisibility(View.VISIBLE);
        rl_load_progres_view.setVisibility(View.GONE);
    }

    public void setOnLoadClickListener(OnLoadClickListener onLoadClickListener) {
        this.onLoadClickListener = onLoadClickListener;
    }


    /**
     * Hides both panels without clearing their texts, so a later set call only needs to show one
     * panel again.
     */
    public void hideLoadView() {
        rl_load_failure_progres_view.setVisibility(View.GONE);
        rl_load_progres_view.setVisibility(View.GONE);
    }
}
