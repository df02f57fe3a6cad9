/*
 * Draws an on/off switch as a rounded track with a round thumb and turns touches into state
 * changes. A tap goes through performClick and toggles, while a move past the touch slop becomes a
 * drag whose thumb follows the finger until release decides the state from the finger's position.
 * mChecked holds the state, mDragFraction overrides it for drawing during a drag, and changeState
 * is the only place the listener is called.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telravo.chinesehome.library.base.R;

/**
 * 滑动开关 (设置页的推送开关). 点击切换, 也可以拖动滑块, 松手时滑块过半即为打开.
 * 用户操作改变状态后回调 {@link OnChangedListener#OnChanged(boolean)}; setCheck 只改状态不回调.
 */
public class SlipButton extends View {

    public interface OnChangedListener {
        /**
         * @param CheckState 改变后的状态, true 为打开
         */
        void OnChanged(boolean CheckState);
    }

    private boolean mChecked = false;
    private OnChangedListener mListener;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrackRect = new RectF();
    /**
     * The track color shows which half the thumb is in, not only the stored state.
     */
    private final int mOnColor;
    private final int mOffColor;
    private final int mTouchSlop;

    /**
     * 拖动中滑块的位置, 0 = 关, 1 = 开; 小于0表示没有在拖动
     */
    private float mDragFraction = -1f;
    private float mDownX;
    private boolean mDragging;

    public SlipButton(Context context) {
        this(context, null);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlipButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOnColor = ContextCompat.getColor(context, R.color.colorStandard);
        mOffColor = ContextCompat.getColor(context, R.color.base_slip_off);
        mThumbPaint.setColor(Color.WHITE);
        // White thumb with a faint 2px blur shadow offset 1px downward.
        mThumbPaint.setShadowLayer(2f, 0f, 1f, 0x33000000);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setCheck(boolean check) {
        mChecked = check;
        // Clears any drag display so the thumb jumps to the new state; the listener is not called.
        mDragFraction = -1f;
        invalidate();
    }

    public void SetOnChangedListener(OnChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size of 52 by 30dp plus padding, resolved against the parent's limits.
        int w = resolveSize((int) (52 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right <= left || height <= 0) {
            return;
        }
        // During a drag the finger's fraction sets both the thumb position and the color, which
        // flips at 0.5.
        float fraction = mDragFraction >= 0 ? mDragFraction : (mChecked ? 1f : 0f);
        mTrackRect.set(left, top, right, bottom);
        mTrackPaint.setColor(fraction >= 0.5f ? mOnColor : mOffColor);
        canvas.drawRoundRect(mTrackRect, height / 2f, height / 2f, mTrackPaint);

        // The thumb sits 8% of the height inside the track. Example: height 30 gives inset 2.4 and
        // radius 12.6; on a track from 0 to 52, minX is 15 and maxX 37, so fraction 0.5 puts the
        // centre at 26.
        float inset = height * 0.08f;
        float radius = height / 2f - inset;
        float minX = left + inset + radius;
        float maxX = right - inset - radius;
        float cx = minX + (maxX - minX) * fraction;
        canvas.drawCircle(cx, top + height / 2f, radius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture, so horizontal drags
                    // reach this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement under the slop still counts as a tap, so a slightly shaky tap toggles
                // instead of dragging.
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mDragFraction = fractionAt(event.getX());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // 拖动: 松手时滑块过半即为打开
                    boolean newState = fractionAt(event.getX()) >= 0.5f;
                    mDragging = false;
                    mDragFraction = -1f;
                    changeState(newState);
                    invalidate();
                } else {
                    // 点击: 切换
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the drag and keeps the previous state without calling
                // the listener.
                mDragging = false;
                mDragFraction = -1f;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // Accessibility click actions also arrive here, so they toggle the switch too.
        changeState(!mChecked);
        invalidate();
        return super.performClick();
    }

    private void changeState(boolean newState) {
        // Setting the state it already has calls nothing.
        if (newState != mChecked) {
            mChecked = newState;
            if (mListener != null) {
                mListener.OnChanged(mChecked);
            }
        }
    }

    private float fractionAt(float x) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (right <= left) {
            // Before layout, or when padding fills the width, the current state is returned so a
            // release leaves it unchanged.
            return mChecked ? 1f : 0f;
        }
        // Maps x over the whole track, not just the thumb's travel, and clamps the result to 0..1.
        float f = (x - left) / (right - left);
        return Math.max(0f, Math.min(1f, f));
    }
}
