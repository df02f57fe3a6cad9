/*
 * Stops this ScrollView from taking over gestures that are mostly horizontal, so such swipes stay
 * with its child views.
 */
package com.calsaTo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView：横向滑动（如首页轮播图）交给子控件，只拦截竖向滑动
 */
public class ScrollViewExtend extends ScrollView {

	private float xDistance, yDistance, xLast, yLast;

	public ScrollViewExtend(Context context) {
		super(context);
	}

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewExtend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			// Adds up absolute movement since ACTION_DOWN. Moves of (10,2) then (8,3) give 18
			// against 5, so the event is left to the child.
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;
			if (xDistance > yDistance) {
				return false;
			}
			break;
		default:
			break;
		}
		// Otherwise ScrollView decides as usual. Once it intercepts, this method is no longer
		// asked for the rest of that gesture.
		return super.onInterceptTouchEvent(ev);
	}
}
