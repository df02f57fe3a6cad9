/*
 * Halts a RecyclerView's fling and resets its touch handling: stopScroll, then a synthetic DOWN
 * and a CANCEL sent at the view's origin.
 */
package com.telravo.chinesehome.library.base.util;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * RecyclerView 工具
 */
public class RecyclerViewUtil {

    private RecyclerViewUtil() {
    }

    /**
     * 立即停止 RecyclerView 的惯性滚动（如弹出筛选菜单前）
     * <p>
     * stopScroll 停止 fling，再补发一次 DOWN/CANCEL，清掉列表正在处理的手势状态
     */
    public static void forceStopRecyclerViewScroll(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.stopScroll();
        long now = SystemClock.uptimeMillis();
        // Each event takes the current uptime as both its down time and its event time, and is
        // recycled right after dispatch because obtain takes it from a shared pool.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0);
        recyclerView.dispatchTouchEvent(down);
        down.recycle();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        // CANCEL ends the gesture that the synthetic DOWN began, so no click or drag is recorded.
        recyclerView.dispatchTouchEvent(cancel);
        cancel.recycle();
    }
}
