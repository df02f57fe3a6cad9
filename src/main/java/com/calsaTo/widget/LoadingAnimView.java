/*
 * Animated loading indicator made of three dots in a row whose radii keep growing and shrinking
 * out of step. onDraw computes each dot's size from the time since the animation started and
 * schedules the next frame itself, so the animation runs only while frames are being drawn.
 */
package com.calsaTo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 加载动画：三个圆点依次放大缩小，显示期间不断重绘
 */
public class LoadingAnimView extends View {

	private static final int DOT_COUNT = 3;
	private static final long PERIOD = 900;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * -1 means not started; the first drawn frame sets the start time.
	 */
	private long mStartTime = -1;

	public LoadingAnimView(Context context) {
		super(context);
		init();
	}

	public LoadingAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mPaint.setColor(0xffff5a00);
		setMinimumHeight(dp(20));
		setMinimumWidth(dp(60));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getVisibility() != VISIBLE) {
			// Resetting here makes the animation begin again from the first frame the next time
			// the view is drawn as visible.
			mStartTime = -1;
			return;
		}
		long now = System.currentTimeMillis();
		if (mStartTime < 0) {
			mStartTime = now;
		}
		// Limited by half the height and by one ninth of the width, so each dot's diameter fits in
		// its third of the width with room to spare.
		float maxRadius = Math.min(getHeight() / 2f, getWidth() / (DOT_COUNT * 3f));
		float gap = getWidth() / (float) DOT_COUNT;
		for (int i = 0; i < DOT_COUNT; i++) {
			// Each dot's phase is offset by PERIOD / DOT_COUNT = 300 ms. At the start dot 0 has
			// phase 0 (scale 0.4), and dots 1 and 2 have phases 1/3 and 2/3 (sin 0.866, scale
			// about 0.92); dot 0 reaches scale 1.0 at 450 ms.
			float phase = ((now - mStartTime + i * PERIOD / DOT_COUNT) % PERIOD) / (float) PERIOD;
			float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase));
			canvas.drawCircle(gap * i + gap / 2f, getHeight() / 2f, maxRadius * scale, mPaint);
		}
		// Schedules the next frame about 30 ms later; drawing again from here keeps the animation
		// running.
		postInvalidateDelayed(30);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
