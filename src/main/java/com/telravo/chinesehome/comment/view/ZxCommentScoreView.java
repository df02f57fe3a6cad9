/*
 * Shows the four sub-scores of a decoration-company review, each as a star bar with the score as
 * text. Every constructor runs initView, which inflates the layout into this vertical LinearLayout
 * and looks up the eight child views once. setData then passes each score through bindScore to its
 * star bar and label. Nothing is cached between calls, so the latest setData always overwrites all
 * four rows.
 */
package com.telravo.chinesehome.comment.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.comment.StarbarView;

/**
 * 装修公司点评的分项评分: 设计、施工、服务、工期, 每项一排星星加分数
 */
public class ZxCommentScoreView extends LinearLayout {

    private StarbarView mDesignStar;
    private TextView mDesignScoreTv;
    private StarbarView mQualityStar;
    private TextView mQualityScoreTv;
    private StarbarView mServiceStar;
    private TextView mServiceScoreTv;
    private StarbarView mProgressStar;
    private TextView mProgressScoreTv;

    public ZxCommentScoreView(Context context) {
        super(context);
        initView(context);
    }

    public ZxCommentScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZxCommentScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become direct children of this LinearLayout.
        // The findViewById calls below search those children and would return null if the inflate
        // were skipped or an id were renamed.
        LayoutInflater.from(context).inflate(R.layout.view_zx_comment_score, this, true);
        mDesignStar = (StarbarView) findViewById(R.id.zx_score_design_sr);
        mDesignScoreTv = (TextView) findViewById(R.id.zx_score_design_tv);
        mQualityStar = (StarbarView) findViewById(R.id.zx_score_quality_sr);
        mQualityScoreTv = (TextView) findViewById(R.id.zx_score_quality_tv);
        mServiceStar = (StarbarView) findViewById(R.id.zx_score_service_sr);
        mServiceScoreTv = (TextView) findViewById(R.id.zx_score_service_tv);
        mProgressStar = (StarbarView) findViewById(R.id.zx_score_progress_sr);
        mProgressScoreTv = (TextView) findViewById(R.id.zx_score_progress_tv);
    }

    /**
     * @param score_design   设计
     * @param score_quality  施工
     * @param score_service  服务
     * @param score_progress 工期
     */
    public void setData(float score_design, float score_quality, float score_service, float score_progress) {
        // Argument order is design, quality, service, progress. All four are plain floats, so
        // swapping two still compiles and quietly shows a score in the wrong row.
        bindScore(mDesignStar, mDesignScoreTv, score_design);
        bindScore(mQualityStar, mQualityScoreTv, score_quality);
        bindScore(mServiceStar, mServiceScoreTv, score_service);
        bindScore(mProgressStar, mProgressScoreTv, score_progress);
    }

    private void bindScore(StarbarView starbarView, TextView scoreTv, float score) {
        starbarView.setStarMark(score);
        // The label is the float's default string form: 4.5f shows as "4.5" and 5f shows as "5.0",
        // with no rounding or formatting.
        scoreTv.setText("" + score);
    }
}
