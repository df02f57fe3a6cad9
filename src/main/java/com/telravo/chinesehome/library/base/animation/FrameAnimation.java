/*
 * Cycles an ImageView through a list of image resources, one frame per duration, by posting a
 * Runnable to the view itself. Each tick checks isShown; when the view is hidden, the tick sets
 * the pause flag and stops posting. A pre-draw listener, registered only while the view is in a
 * window, restarts the ticks once the view is shown again. Playback starts inside the constructor,
 * and setAnimationListener must be called before the posted start message runs for
 * onAnimationStart to be delivered.
 */
package com.telravo.chinesehome.library.base.animation;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 帧动画：在 ImageView 上按固定间隔依次显示一组图片，创建后立即开始播放
 * <p>
 * 比 AnimationDrawable 省内存：同一时刻只解码当前一帧。
 * ImageView 不可见（自身或父布局隐藏、移出窗口）时暂停换图，重新显示后继续。
 */
public class FrameAnimation {

    private final ImageView mImageView;
    private final int[] mFrameRess;
    private final int mDuration;
    private final boolean mIsRepeat;
    /**
     * Index of the last frame, or -1 when there are no frames; for example, three frames give 2.
     */
    private final int mLastFrame;

    private AnimationListener mAnimationListener;

    private int mCurrentFrame;
    private boolean mStopped;
    /**
     * Set when a tick finds the view not shown, or on detach; only the pre-draw check clears it.
     */
    private boolean mPaused;

    /**
     * 暂停后界面重绘时检查是否重新可见
     */
    private final ViewTreeObserver.OnPreDrawListener mResumeChecker = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (mPaused && !mStopped && mImageView.isShown()) {
                mPaused = false;
                // Resuming waits a full duration before the next tick, and that tick then moves
                // past the frame that was showing when playback paused.
                mImageView.postDelayed(mNextFrame, mDuration);
            }
            // Returning true lets the current draw pass go ahead.
            return true;
        }
    };

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (mStopped) {
                return;
            }
            if (!mImageView.isShown()) {
                mPaused = true;
                return;
            }
            // Example with three frames at 100 ms: frame 0 shows at 0 ms, frame 1 at 100 and frame
            // 2 at 200. The tick at 300 either restarts at frame 0 when repeating, or sets
            // mStopped, leaves frame 2 on screen and reports onAnimationEnd.
            if (mCurrentFrame >= mLastFrame) {
                if (mIsRepeat) {
                    if (mAnimationListener != null) {
                        // onAnimationRepeat runs before frame 0 is shown again.
                        mAnimationListener.onAnimationRepeat();
                    }
                    mCurrentFrame = 0;
                    showFrame();
                } else {
                    mStopped = true;
                    if (mAnimationListener != null) {
                        mAnimationListener.onAnimationEnd();
                    }
                }
            } else {
                mCurrentFrame++;
                showFrame();
            }
        }
    };

    /**
     * @param iv        显示动画的 ImageView
     * @param frameRes  每一帧的图片资源
     * @param duration  每一帧显示的时长（毫秒）
     * @param isRepeat  是否循环播放
     */
    public FrameAnimation(ImageView iv, int[] frameRes, int duration, boolean isRepeat) {
        this.mImageView = iv;
        this.mFrameRess = frameRes;
        this.mDuration = duration;
        this.mIsRepeat = isRepeat;
        this.mLastFrame = frameRes == null ? -1 : frameRes.length - 1;

        // With no view, or a null or empty frame array, nothing is scheduled and the start
        // callback is never posted.
        if (mImageView == null || mLastFrame < 0) {
            mStopped = true;
            return;
        }
        mImageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mImageView.getViewTreeObserver().addOnPreDrawListener(mResumeChecker);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // 移出窗口时暂停，重新加入窗口并显示后继续
                mPaused = true;
                // Pending ticks are removed so that nothing advances while the view is detached.
                mImageView.removeCallbacks(mNextFrame);
                mImageView.getViewTreeObserver().removeOnPreDrawListener(mResumeChecker);
            }
        });
        // A view that is already in a window gets no onViewAttachedToWindow for that attachment,
        // so the resume check is registered directly here.
        if (mImageView.getWindowToken() != null) {
            mImageView.getViewTreeObserver().addOnPreDrawListener(mResumeChecker);
        }
        // 监听器在构造后才设置，开始回调放到下一帧的消息里
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                if (!mStopped && mAnimationListener != null) {
                    mAnimationListener.onAnimationStart();
                }
            }
        });
        mCurrentFrame = 0;
        showFrame();
    }

    private void showFrame() {
        int resId = mFrameRess[mCurrentFrame];
        // A resource id of 0 or below skips the image change but still waits one duration, so the
        // previous image stays up for that slot.
        if (resId > 0) {
            mImageView.setImageResource(resId);
        }
        mImageView.postDelayed(mNextFrame, mDuration);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.mAnimationListener = listener;
    }

    /**
     * 动画监听
     */
    public interface AnimationListener {

        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }
}
