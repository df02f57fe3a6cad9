/*
 * Draws an indeterminate spinner that redraws itself: onDraw ends with invalidate, so the fields
 * advance once per frame. Until mFirstAnimationOver is set, a translucent filled circle grows from
 * the center. After that, a rotating stroked arc stretches and shrinks. disableFirstAnimation goes
 * straight to the arc.
 */
package com.calsaTo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Material 风格的圆形不确定进度条：先有一段圆点放大的开场动画，之后是不断旋转伸缩的圆弧
 * （disableFirstAnimation 跳过开场动画）
 */
public class ProgressBarCircularIndeterminate extends View {

	private static final int BACKGROUND_COLOR = 0xff1e88e5;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	private boolean mFirstAnimationOver = false;
	private float mRadius1 = 0;
	private int mArcD = 1;
	private int mArcO = 0;
	private float mRotateAngle = 0;
	private int mLimit = 0;

	public ProgressBarCircularIndeterminate(Context context) {
		super(context);
		init();
	}

	public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setMinimumHeight(dp(32));
		setMinimumWidth(dp(32));
		mPaint.setColor(BACKGROUND_COLOR);
	}

	/**
	 * 跳过开场动画，直接显示旋转圆弧
	 */
	public void disableFirstAnimation() {
		mFirstAnimationOver = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Returning before invalidate stops the frame loop while the view is hidden. It starts
		// again when something redraws the view.
		if (getVisibility() != VISIBLE) {
			return;
		}
		if (!mFirstAnimationOver) {
			drawFirstAnimation(canvas);
		} else {
			drawSecondAnimation(canvas);
		}
		invalidate();
	}

	private void drawFirstAnimation(Canvas canvas) {
		float max = getWidth() / 2f;
		mPaint.setStyle(Paint.Style.FILL);
		if (mRadius1 < max) {
			// The radius grows 1px per frame, so a 64px-wide view needs 32 frames. The next frame
			// draws nothing and only switches phase.
			mRadius1 = mRadius1 >= max ? max : mRadius1 + 1;
			mPaint.setAlpha(0x55);
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mRadius1, mPaint);
			mPaint.setAlpha(0xff);
		} else {
			mFirstAnimationOver = true;
		}
	}

	private void drawSecondAnimation(Canvas canvas) {
		// The sweep grows 6° per frame from 1 to 295, which takes 49 frames. Then mArcO advances
		// 6° per frame while the sweep shrinks back to 1. Once mArcO passes mLimit+290, at 294,
		// the start angle mLimit jumps there and the cycle repeats.
		if (mArcO == mLimit) {
			mArcD += 6;
		}
		if (mArcD >= 290 || mArcO > mLimit) {
			mArcO += 6;
			mArcD -= 6;
		}
		if (mArcO > mLimit + 290) {
			mLimit = mArcO;
			mArcO = mLimit;
			mArcD = 1;
		}
		mRotateAngle += 4;
		int stroke = dp(4);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(stroke);
		mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		canvas.save();
		// On top of that cycle, the whole arc turns 4° per frame around the center. save and
		// restore keep this rotation out of later drawing.
		canvas.rotate(mRotateAngle, getWidth() / 2f, getHeight() / 2f);
		canvas.drawArc(mOval, mLimit, mArcD, false, mPaint);
		canvas.restore();
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
