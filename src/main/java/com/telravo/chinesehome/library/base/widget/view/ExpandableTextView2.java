/*
 * Animates the text view's height when the toggle flips instead of jumping straight to the new
 * size. onToggle measures the text at the new line limit. A ValueAnimator then moves the text
 * view's layout height from its current height to that value and finally restores wrap_content so
 * later changes size normally. A zero duration, a view not laid out yet, or no change in height
 * skips the animation and only requests layout.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.widget.text.ExpandableTextView;

/**
 * 带展开/收起动画的 {@link ExpandableTextView} (店铺/品牌简介).
 * 布局里一般写好 id 为 expandable_text 的 TextView 和 id 为 expand_collapse 的按钮;
 * 切换时文字高度在 app:etv_anim_duration 毫秒 (默认300) 内平滑变化.
 */
public class ExpandableTextView2 extends ExpandableTextView {

    private static final int DEFAULT_ANIM_DURATION = 300;

    private int mAnimationDuration;
    /**
     * Kept so a running animation can be cancelled before the next one starts.
     */
    private ValueAnimator mAnimator;

    public ExpandableTextView2(Context context) {
        this(context, null);
    }

    public ExpandableTextView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnimationDuration = DEFAULT_ANIM_DURATION;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
            // Read from the same styleable as the parent's attributes.
            mAnimationDuration = a.getInt(R.styleable.ExpandableTextView_etv_anim_duration, DEFAULT_ANIM_DURATION);
            a.recycle();
        }
    }

    @Override
    protected void onToggle() {
        if (mAnimator != null) {
            // Cancelling fires onAnimationEnd, but the height read below is still the
            // mid-animation height until the next layout.
            mAnimator.cancel();
        }
        final int startHeight = mTv.getHeight();
        // 按目标行数量出结束高度
        mTv.setMaxLines(mCollapsed ? mMaxCollapsedLines : Integer.MAX_VALUE);
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, mTv.getWidth()), MeasureSpec.EXACTLY);
        // Measuring at the current width with unlimited height gives the full height for the new
        // line limit.
        mTv.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int endHeight = mTv.getMeasuredHeight();
        // startHeight is 0 before the first layout.
        if (mAnimationDuration <= 0 || startHeight <= 0 || startHeight == endHeight) {
            requestLayout();
            return;
        }
        final ViewGroup.LayoutParams lp = mTv.getLayoutParams();
        mAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        mAnimator.setDuration(mAnimationDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame fixes the height in px; the parent re-lays out the text view at that
                // size.
                lp.height = (Integer) animation.getAnimatedValue();
                mTv.setLayoutParams(lp);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Going back to wrap_content lets later text or width changes resize the view.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mTv.setLayoutParams(lp);
            }
        });
        mAnimator.start();
    }
}
