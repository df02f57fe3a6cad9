/*
 * Runs one-shot ObjectAnimator animations on a View's alpha or rotation property, starting each at
 * once with an optional listener.
 */
package com.telravo.chinesehome.library.base.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * anim util
 */

public class AnimationUtil {


    /**
     * 透明度动画
     *
     * @param view
     * @param alphaF
     */
    public static void alpha(View view, float alphaF, float alphaT, int durationMs, Animator.AnimatorListener listener) {
        // Animates from alphaF to alphaT over durationMs; for example, 1f to 0f over 300 ms fades
        // the view out. A null listener is skipped.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", alphaF, alphaT).setDuration(durationMs);
        if (listener != null)
            animator.addListener(listener);
        animator.start();
    }

    /**
     * 角度动画
     *
     * @param view
     * @param rotateF
     * @param rotateT
     * @param durationMs
     */
    public static void rotate(View view, float rotateF, float rotateT, int durationMs, Animator.AnimatorListener... listener) {
        // Only the first listener in the varargs is attached; any others are ignored.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", rotateF, rotateT).setDuration(durationMs);
        if (listener != null && listener.length > 0)
            animator.addListener(listener[0]);
        animator.start();
    }


}
