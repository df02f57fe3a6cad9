// Stand-in for com.lauzy.freedom.lbehaviorlib (LBehavior, not served by any registry): the members this app calls.
package com.lauzy.freedom.lbehaviorlib.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 底部栏的滚动行为：内容向上滚（手指上滑，dy &gt; 0）时把底部 View 向下滑出隐藏，
 * 向下滚时滑回显示。
 */
public class LBottomBehavior extends CoordinatorLayout.Behavior<View> {

    private static final int ANIM_DURATION = 300;

    /** 底部 View 是否已隐藏（或正滑向隐藏）；null 表示还没看过 View 的当前位置 */
    private Boolean isHidden = null;

    public LBottomBehavior() {
        super();
    }

    public LBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (isHidden == null) {
            isHidden = child.getTranslationY() > 0;
        }
        if (dy > 0 && !isHidden) {
            hide(child);
        } else if (dy < 0 && isHidden) {
            show(child);
        }
    }

    private void hide(final View child) {
        isHidden = true;
        int bottomMargin = 0;
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            bottomMargin = ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }
        animate(child, child.getHeight() + bottomMargin);
    }

    private void show(final View child) {
        isHidden = false;
        animate(child, 0);
    }

    private void animate(View child, float translationY) {
        // 新动画会取代还没播完的旧动画
        child.animate().cancel();
        child.animate()
                .translationY(translationY)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(ANIM_DURATION)
                .start();
    }
}
