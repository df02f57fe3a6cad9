/*
 * A GridView that, once expanded, measures tall enough for all its rows instead of the height it
 * is offered, so it can sit inside a scrolling parent. setExpanded stores the flag, and onMeasure
 * swaps the height spec only while the flag is set.
 */
package com.telravo.chinesehome.library.base.widget.image.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可以放进 ScrollView 的 GridView: setExpanded(true) 后按全部内容的高度测量, 不再自己滚动,
 * 所有格子(已选图片 + 添加按钮)一次全部显示.
 */
public class ExpandableHeightGridView extends GridView {

    private boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Re-measure now, because the flag only takes effect in onMeasure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // AT_MOST 的最大值 (高两位是模式位, 所以右移两位) 让 GridView 按所有行的总高度测量
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            // AT_MOST with a huge bound makes GridView add up every row. UNSPECIFIED would make it
            // measure just one row.
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
