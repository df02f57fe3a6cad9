/*
 * Lays out this adapter's rows as a vlayout grid, with the column count and auto-expand taken from
 * overridable hooks and the bottom margin converted from dp to pixels.
 */
package com.telravo.chinesehome.library.base.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class BaseGridAdapter<T> extends BaseVLayoutAdapter<T> {

    /**
     * Two columns unless a subclass overrides getSpanCount.
     */
    private int DEFAULT_SPAN_COUNT = 2;

    public BaseGridAdapter() {
    }

    public BaseGridAdapter(List<T> dataList) {
        super(dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper helper = new GridLayoutHelper(getSpanCount());
        helper.setMarginBottom(SizeUtils.dp2px(getMarginBottom()));
        helper.setAutoExpand(autoExpand());
        return helper;
    }

    protected int getSpanCount() {
        return DEFAULT_SPAN_COUNT;
    }

    protected boolean autoExpand() {
        return false;
    }
}
