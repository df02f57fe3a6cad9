/*
 * Adds a flag to ScrollView that, while false, stops it from intercepting or handling touches, so
 * child views receive the whole gesture.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以临时禁止滚动的 ScrollView: 刮奖时 setScrollable(false), 手指在刮刮卡上滑动不会带动页面,
 * 抬起后 setScrollable(true) 恢复.
 */
public class ScrollableScrollView extends ScrollView {

    private boolean mScrollable = true;

    public ScrollableScrollView(Context context) {
        super(context);
    }

    public ScrollableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不可滚动时不拦截, 事件全部交给子View (刮刮卡)
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed; the flag is read on every event, so a
        // change takes effect within a gesture.
        if (!mScrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
