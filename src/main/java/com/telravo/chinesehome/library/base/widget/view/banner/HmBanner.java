/*
 * Keeps a horizontal swipe inside this banner and lets a vertical one go to the parent. On each
 * down event it blocks parent interception at once, so a refresh or scroll container cannot take
 * the gesture before its direction is known. The first move past the touch slop decides the
 * direction once for the whole gesture. Up or cancel always releases the parent again. Every event
 * still reaches the Banner's own handling afterwards.
 */
package com.telravo.chinesehome.library.base.widget.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.youth.banner.Banner;

/**
 * 放在可下拉刷新 / 可折叠头部里的 Banner (品牌页顶部):
 * 手指横向滑动翻页时请求父容器不要拦截, 避免斜着滑时被下拉刷新或外层滚动抢走手势;
 * 纵向滑动时照常交给父容器.
 */
public class HmBanner extends Banner {

    /**
     * Scaled touch slop in pixels, read once in the constructor; the decision in
     * dispatchTouchEvent waits until movement exceeds it.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * True once this gesture's direction has been fixed, so later moves never switch it. Reset on
     * every ACTION_DOWN.
     */
    private boolean mDirectionDecided;

    public HmBanner(Context context) {
        this(context, null);
    }

    public HmBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HmBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDirectionDecided = false;
                disallowParentIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDirectionDecided) {
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    if (dx > mTouchSlop || dy > mTouchSlop) {
                        mDirectionDecided = true;
                        // Example with a slop of 16: dx 20 and dy 10 stays horizontal and keeps
                        // the parent blocked, while dx 5 and dy 20 gives the gesture back to the
                        // parent. A tie counts as horizontal.
                        disallowParentIntercept(dx >= dy);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                break;
            default:
                break;
        }
        // Runs after the parent request in every case, so paging still works no matter which
        // branch ran.
        return super.dispatchTouchEvent(ev);
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
