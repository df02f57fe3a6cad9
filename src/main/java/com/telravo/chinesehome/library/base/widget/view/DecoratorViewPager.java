/*
 * A ViewPager that settles who owns a gesture when it sits in scrolling parents, and can wrap its
 * height to its tallest page. dispatchTouchEvent records the down point and blocks parent
 * interception right away. After the first move past touch slop it keeps the block for a
 * horizontal drag or releases it for a vertical one; lifting or cancelling always releases it.
 * onMeasure measures normally, and for heights that are not exact it re-measures the attached
 * pages and fixes its height to the tallest plus padding.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * 嵌在可纵向滚动的页面 (列表头部, AppBar) 里的 ViewPager (品牌页优惠券卡片):
 * <ul>
 * <li>横向拖动时请求所有父容器不要拦截事件, 纵向拖动时交还给父容器, 两个方向互不抢手势;</li>
 * <li>高度为 wrap_content 时按最高的一页测量 (普通 ViewPager 会撑满可用高度).</li>
 * </ul>
 */
public class DecoratorViewPager extends ViewPager {

    /**
     * Slop in px; movement inside it does not decide a direction yet.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Becomes true once a move passes the slop, and resets on each down, so every gesture is
     * judged only once.
     */
    private boolean mDirectionDecided;

    public DecoratorViewPager(Context context) {
        this(context, null);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDirectionDecided = false;
                // Blocking at down stops a parent from taking the first moves before the direction
                // is known.
                requestParentsDisallowIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDirectionDecided) {
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    // With a slop of 24, a move of dx=30, dy=10 keeps the block, while dx=10,
                    // dy=30 releases it. A tie counts as horizontal.
                    if (dx > mTouchSlop || dy > mTouchSlop) {
                        mDirectionDecided = true;
                        // 纵向为主时把事件交还给外层滚动容器
                        requestParentsDisallowIntercept(dx >= dy);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestParentsDisallowIntercept(false);
                break;
            default:
                break;
        }
        // Events always pass on, so paging itself is unchanged; only parent interception is
        // adjusted.
        return super.dispatchTouchEvent(ev);
    }

    private void requestParentsDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            // 会沿父链一直传上去
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先按原规格测量一次, ViewPager 会在这里创建当前页附近的页面
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height, such as match_parent or a fixed size, is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int height = 0;
        // Only pages currently attached count, so the tallest is chosen among those around the
        // current item.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its full content height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only zero-height ones, the first measurement stands.
        if (height > 0) {
            height += getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                // Pages of 120 and 180 with padding 10+10 give 200; an AT_MOST of 150 caps that at
                // 150.
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // wrap_content: 高度取最高的一页
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
