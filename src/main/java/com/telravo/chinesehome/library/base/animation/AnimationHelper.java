/*
 * Fades a view in or out through its ViewPropertyAnimator, and each call cancels the animation in
 * flight, so show and hide can be called repeatedly in any order. A canceled fade-out never hides
 * the view, so a show that arrives mid-hide wins and the view stays VISIBLE.
 */
package com.telravo.chinesehome.library.base.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 简单的显示 / 隐藏渐变动画
 */
public class AnimationHelper {

    private AnimationHelper() {
    }

    /**
     * 淡入显示
     *
     * @param duration 动画时长（毫秒）
     */
    public static void show(final View view, long duration) {
        if (view == null) {
            return;
        }
        // A view that is visible but partly faded, e.g. at alpha 0.4 during a hide, passes this
        // check and fades up from 0.4.
        if (view.getVisibility() == View.VISIBLE && view.getAlpha() == 1f) {
            return;
        }
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        // The listener is cleared so that the fade-out listener from an earlier hide cannot run
        // when this animation ends.
        view.animate().alpha(1f).setDuration(duration).setListener(null).start();
    }

    /**
     * 淡出隐藏，结束后设为 INVISIBLE（保留占位，标题栏其它控件不会跳动）
     *
     * @param duration 动画时长（毫秒）
     */
    public static void hide(final View view, long duration) {
        // GONE or INVISIBLE views are left untouched, so hide never turns a GONE view into an
        // INVISIBLE one.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // cancel() is followed by onAnimationEnd, so this flag is what stops a canceled
                // fade from hiding the view.
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                if (!mCanceled) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }).start();
    }
}
