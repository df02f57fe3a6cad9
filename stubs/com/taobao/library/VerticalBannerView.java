// Stand-in for com.taobao.library (VerticalBannerView, not served by any registry): the members this app calls.
package com.taobao.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 垂直翻动的轮播条：同时只显示一条，每隔 mGap 毫秒向上滚出一条、滚入下一条，循环播放。
 * 两个条目 View 轮流使用，滚动结束后把滚出去的那个移到下面并填入下一条数据。
 */
public class VerticalBannerView extends LinearLayout implements BaseBannerAdapter.OnDataChangedListener {

    private static final int DEFAULT_GAP = 4000;
    private static final int DEFAULT_ANIM_DURATION = 1000;

    private int mGap = DEFAULT_GAP;
    private int mAnimDuration = DEFAULT_ANIM_DURATION;
    private final int mDefaultHeight;

    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    /** 当前显示的数据位置 */
    private int mPosition;
    private boolean isStarted;
    private AnimatorSet mAnimatorSet;

    private final Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            performSwitch();
            postDelayed(this, mGap);
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        // attrs are passed on but no custom attributes are read, so a gap or animation duration
        // set in XML has no effect here; the real view reads both from its layout attributes.
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipChildren(true);
        mDefaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        if (adapter == null) {
            throw new RuntimeException("adapter must not be null");
        }
        if (mAdapter != null) {
            mAdapter.setOnDataChangedListener(null);
        }
        mAdapter = adapter;
        mAdapter.setOnDataChangedListener(this);
        setupAdapter();
    }

    /** 开始轮播（只有一条数据时不动） */
    public void start() {
        if (mAdapter == null) {
            throw new RuntimeException("you must call setAdapter() before start()");
        }
        if (!isStarted && mAdapter.getCount() > 1) {
            isStarted = true;
            postDelayed(mAnimRunnable, mGap);
        }
    }

    public void stop() {
        removeCallbacks(mAnimRunnable);
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        isStarted = false;
    }

    @SuppressWarnings("unchecked")
    private void setupAdapter() {
        removeAllViews();
        mPosition = 0;
        if (mAdapter.getCount() == 0) {
            mFirstView = null;
            mSecondView = null;
            return;
        }
        mFirstView = mAdapter.getView(this);
        mAdapter.setItem(mFirstView, mAdapter.getItem(0));
        addItemView(mFirstView);
        if (mAdapter.getCount() > 1) {
            mSecondView = mAdapter.getView(this);
            mAdapter.setItem(mSecondView, mAdapter.getItem(1));
            addItemView(mSecondView);
        } else {
            mSecondView = null;
        }
    }

    private void addItemView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = mDefaultHeight;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        // 每个条目都占满一整条的高度
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams lp = getChildAt(i).getLayoutParams();
            lp.height = height;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        if (mFirstView != null) {
            mFirstView.layout(0, 0, width, height);
        }
        if (mSecondView != null) {
            mSecondView.layout(0, height, width, height * 2);
        }
    }

    /** 向上滚一条 */
    private void performSwitch() {
        if (mFirstView == null || mSecondView == null) {
            return;
        }
        float height = getHeight();
        ObjectAnimator firstOut = ObjectAnimator.ofFloat(mFirstView, "translationY", 0, -height);
        ObjectAnimator secondIn = ObjectAnimator.ofFloat(mSecondView, "translationY", 0, -height);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(firstOut, secondIn);
        mAnimatorSet.setDuration(mAnimDuration);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onAnimationEnd(Animator animation) {
                if (canceled || mFirstView == null || mSecondView == null) {
                    return;
                }
                mFirstView.setTranslationY(0);
                mSecondView.setTranslationY(0);
                // 滚出去的 View 换到下面，填入下一条
                View removed = mFirstView;
                mFirstView = mSecondView;
                mSecondView = removed;
                mPosition = (mPosition + 1) % mAdapter.getCount();
                int next = (mPosition + 1) % mAdapter.getCount();
                mAdapter.setItem(mSecondView, mAdapter.getItem(next));
                requestLayout();
            }
        });
        mAnimatorSet.start();
    }

    @Override
    public void onChanged() {
        boolean wasStarted = isStarted;
        stop();
        setupAdapter();
        if (wasStarted) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mAnimRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isStarted) {
            removeCallbacks(mAnimRunnable);
            postDelayed(mAnimRunnable, mGap);
        }
    }
}
