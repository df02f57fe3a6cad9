/*
 * Draws grid lines over the cells after the children are drawn: a right edge for every cell not in
 * the last column and a bottom edge for every cell above the last row, with a thin stroke of at
 * least one pixel.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.telravo.chinesehome.library.base.R;

/**
 * 带分割线的 GridView (筛选弹窗里的分类格子): 每个格子画右边线和下边线,
 * 最后一列不画右边线, 最后一行不画下边线, 形成"井"字格.
 */
public class LineGridView extends GridView {

    private final Paint mLinePaint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLinePaint.setStyle(Paint.Style.STROKE);
        // Half the density but never under 1px; at density 3 the stroke is 1.5px.
        mLinePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density / 2f));
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.base_line));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        int columns = getNumColumns();
        if (columns <= 0) {
            // AUTO_FIT 还没算出列数时, 按第一行的格子数算
            View first = getChildAt(0);
            // Example: a 1080px wide grid with 270px cells gives 4 columns; a zero cell width is
            // treated as 1 to avoid dividing by zero.
            columns = Math.max(1, getWidth() / Math.max(1, first.getWidth()));
        }
        int total = getAdapter() == null ? childCount : getAdapter().getCount();
        // Position where the last row begins; with 7 items in 3 columns it is 6, so only items 0
        // to 5 get a bottom line.
        int lastRowStart = ((total - 1) / columns) * columns;
        int firstPosition = getFirstVisiblePosition();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Children are only the visible cells, so the adapter position is the first visible
            // position plus the child index.
            int position = firstPosition + i;
            // Positions 2, 5, 8 and so on in a 3-column grid end a row and get no right line.
            if ((position + 1) % columns != 0) {
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), mLinePaint);
            }
            if (position < lastRowStart) {
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), mLinePaint);
            }
        }
    }
}
