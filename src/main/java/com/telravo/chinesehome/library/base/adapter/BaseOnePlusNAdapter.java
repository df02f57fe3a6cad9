/*
 * Keeps the base list handling but lays the rows out with a vlayout one-plus-N helper, applying
 * only the bottom margin after converting it from dp to pixels.
 */
package com.telravo.chinesehome.library.base.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;

public class BaseOnePlusNAdapter<T> extends BaseVLayoutAdapter<T> {

    public BaseOnePlusNAdapter() {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        OnePlusNLayoutHelper helper = new OnePlusNLayoutHelper();
        helper.setMarginBottom(SizeUtils.dp2px(getMarginBottom()));
        return helper;
    }
}
