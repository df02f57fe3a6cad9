/*
 * A vertical LinearLayout that inflates its own layout and shows two scores, product quality and
 * after-sales service, each as a StarbarView plus a number. The four child views are looked up
 * once when the view is built, and setData then pushes both values into them.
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
 * 建材商家点评的分项评分: 商品质量、售后服务, 每项一排星星加分数
 */
public class JcCommentScoreView extends LinearLayout {

    private StarbarView mQualityStar;
    private TextView mQualityScoreTv;
    private StarbarView mServiceStar;
    private TextView mServiceScoreTv;

    public JcCommentScoreView(Context context) {
        super(context);
        initView(context);
    }

    public JcCommentScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JcCommentScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // findViewById can find them right after.
        LayoutInflater.from(context).inflate(R.layout.view_jc_comment_score, this, true);
        mQualityStar = (StarbarView) findViewById(R.id.jc_score_quality_sr);
        mQualityScoreTv = (TextView) findViewById(R.id.jc_score_quality_tv);
        mServiceStar = (StarbarView) findViewById(R.id.jc_score_service_sr);
        mServiceScoreTv = (TextView) findViewById(R.id.jc_score_service_tv);
    }

    /**
     * @param score_quality 商品质量
     * @param score_service 售后服务
     */
    public void setData(float score_quality, float score_service) {
        mQualityStar.setStarMark(score_quality);
        // String concatenation prints the float in Java's default form: 4.5 shows "4.5" and 5
        // shows "5.0".
        mQualityScoreTv.setText("" + score_quality);
        mServiceStar.setStarMark(score_service);
        mServiceScoreTv.setText("" + score_service);
    }
}
