/*
 * Gives each half-width item in a staggered grid a gap on both sides and a gap below. Items in
 * even span indexes get the full gap on the left, odd ones on the right. The optional callback, a
 * missing adapter position, layout params of another type and full-span items all leave the
 * offsets at zero.
 */
package com.telravo.chinesehome.library.base.widget.view.recylerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 两列瀑布流的间距: 左列 左边整距/右边半距, 右列 左边半距/右边整距, 每个条目下方整距, 两列间隔与两侧边距相同.
 * 占满整行的条目 (头部, 底部加载更多) 以及 {@link IngoreSpanCallback#needIgnore(int)} 返回 true 的位置不加间距.
 */
public class StaggeredViewItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 决定某个位置是否不参与瀑布流间距 (如首页列表前面的 banner, 导航, 楼层)
     */
    public interface IngoreSpanCallback {
        boolean needIgnore(int position);
    }

    private static final int SPACE_DP = 6;

    private IngoreSpanCallback mIngoreSpanCallback;

    public void setIngoreSpanCallback(IngoreSpanCallback callback) {
        mIngoreSpanCallback = callback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Cleared first because RecyclerView reuses the Rect, and every early return must leave no
        // offset.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (mIngoreSpanCallback != null && mIngoreSpanCallback.needIgnore(position)) {
            return;
        }
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            return;
        }
        // Converts the dp value to pixels. Example: at density 3 this gives space 18 and half 9,
        // so the gap between columns is 18; at density 1.5 space is 9 and half is 4, so the
        // columns are 8 apart.
        int space = (int) (SPACE_DP * parent.getResources().getDisplayMetrics().density);
        int half = space / 2;
        // The even or odd span index picks the side. With more than two spans the pattern
        // alternates the same way.
        if (lp.getSpanIndex() % 2 == 0) {
            outRect.left = space;
            outRect.right = half;
        } else {
            outRect.left = half;
            outRect.right = space;
        }
        outRect.bottom = space;
    }
}
