/*
 * Lets the image be pinch-zoomed and dragged by editing one Matrix. The ScaleGestureDetector sees
 * every event first. Its onScale keeps mSaveScale within 1..4 and scales around the fingers' focus
 * point, while onTouchEvent pans by finger movement only when zoomed in and not mid-pinch.
 */
package com.calsaTo.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放（1 到 4 倍）、单指拖动的图片控件
 */
public class TouchImageView extends ImageView {

	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 4f;

	private final Matrix mMatrix = new Matrix();
	private final PointF mLast = new PointF();
	private ScaleGestureDetector mScaleDetector;
	private float mSaveScale = 1f;
	private boolean mDragging;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setClickable(true);
		mScaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float factor = detector.getScaleFactor();
						float origScale = mSaveScale;
						// The factor is rescaled so the total lands exactly on the bound. From
						// 3.5, a factor of 1.5 would give 5.25, so the factor becomes 4/3.5 ≈
						// 1.14.
						mSaveScale *= factor;
						if (mSaveScale > MAX_SCALE) {
							mSaveScale = MAX_SCALE;
							factor = MAX_SCALE / origScale;
						} else if (mSaveScale < MIN_SCALE) {
							mSaveScale = MIN_SCALE;
							factor = MIN_SCALE / origScale;
						}
						useMatrix();
						mMatrix.postScale(factor, factor, detector.getFocusX(),
								detector.getFocusY());
						setImageMatrix(mMatrix);
						return true;
					}
				});
	}

	private void useMatrix() {
		if (getScaleType() != ScaleType.MATRIX) {
			// Copies the matrix the current scale type produced before switching to MATRIX, so the
			// image does not jump when the first gesture takes over.
			mMatrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLast.set(event.getX(), event.getY());
			mDragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDragging && !mScaleDetector.isInProgress() && mSaveScale > MIN_SCALE) {
				useMatrix();
				mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
				setImageMatrix(mMatrix);
			}
			// Updated on every move, even when not panning, so a pan that starts after a pinch
			// begins from the current point.
			mLast.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
