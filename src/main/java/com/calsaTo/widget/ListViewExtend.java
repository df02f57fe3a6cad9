/*
 * ListView that stays out of mostly horizontal drags, so child views such as a horizontal pager
 * inside a list header keep those gestures. It records where each touch starts and compares the
 * horizontal and vertical movement on every move event.
 */
package com.calsaTo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 列表：横向滑动（如列表头里的轮播图）不被列表拦截
 */
public class ListViewExtend extends ListView {

	private float mDownX;
	private float mDownY;

	public ListViewExtend(Context context) {
		super(context);
	}

	public ListViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewExtend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: a move 30px right and 10px down is horizontal, so the list does not take
			// the gesture; when both distances are equal, the normal ListView rule decides.
			if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
				return false;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
