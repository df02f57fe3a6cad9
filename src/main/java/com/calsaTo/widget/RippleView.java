/*
 * Draws a translucent circle over the children that grows from the last touch-up point.
 * onTouchEvent records the point and starts a run. Each dispatchDraw draws one frame, advances
 * mTimer and posts mRunnable to invalidate again 10 ms later, until the circle reaches the
 * farthest corner and the listener is told.
 */
package com.calsaTo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 点击时从触点扩散水波纹的布局，波纹结束后回调 OnRippleCompleteListener
 */
public class RippleView extends RelativeLayout {

	private static final int FRAME_RATE = 10;
	private static final int RIPPLE_DURATION = 300;

	/**
	 * 波纹结束的回调
	 */
	public interface OnRippleCompleteListener {
		void onComplete(RippleView rippleView);
	}

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnRippleCompleteListener mOnCompletionListener;
	private float mX;
	private float mY;
	private int mTimer = 0;
	private boolean mAnimationRunning = false;

	private final Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			invalidate();
		}
	};

	public RippleView(Context context) {
		super(context);
		init();
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		// Clickable, so the layout consumes ACTION_DOWN and keeps receiving the ACTION_UP that
		// starts a ripple.
		setClickable(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(0x33000000);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		mOnCompletionListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP && !mAnimationRunning) {
			mX = event.getX();
			mY = event.getY();
			mTimer = 0;
			mAnimationRunning = true;
			invalidate();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!mAnimationRunning) {
			return;
		}
		// This is the distance to the farthest corner. In a 200x100 view touched at (50,20) it is
		// hypot(150,80) = 170.
		float maxRadius = (float) Math.hypot(Math.max(mX, getWidth() - mX),
				Math.max(mY, getHeight() - mY));
		// Thirty frames of 10 ms make 300 ms. At mTimer 15 the radius is half of maxRadius.
		float fraction = Math.min(1f, mTimer * FRAME_RATE / (float) RIPPLE_DURATION);
		canvas.drawCircle(mX, mY, maxRadius * fraction, mPaint);
		if (fraction >= 1f) {
			mAnimationRunning = false;
			mTimer = 0;
			// Redraws once more without the ripple so the full circle does not stay on screen.
			invalidate();
			if (mOnCompletionListener != null) {
				mOnCompletionListener.onComplete(this);
			}
			return;
		}
		mTimer++;
		postDelayed(mRunnable, FRAME_RATE);
	}
}
