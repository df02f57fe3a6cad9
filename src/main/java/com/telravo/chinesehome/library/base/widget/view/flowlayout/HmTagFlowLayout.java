/*
 * Extends the library TagFlowLayout so the maximum number of selected tags can be set from XML.
 * The constructor reads the custom styleable only when attributes are given. It calls
 * setMaxSelectCount only when hm_max_select is actually present, so without the attribute the
 * library's own default stays in effect.
 */
package com.telravo.chinesehome.library.base.widget.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.telravo.chinesehome.library.base.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 可点选的标签流式布局 (特权亮点标签, 品牌分类筛选): 标签由 {@link HmTagAdapter} 生成, 一行放不下就换行.
 * 点标签切换选中, 最多选中 setMaxSelectCount 个 (单选时点新标签自动取消旧的), 选中集合变化时回调 OnSelectListener.
 * XML 中可用 app:hm_max_select 指定最多选几个 (默认 -1 不限).
 */
public class HmTagFlowLayout extends TagFlowLayout {

    public HmTagFlowLayout(Context context) {
        this(context, null);
    }

    public HmTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HmTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HmTagFlowLayout);
            if (a.hasValue(R.styleable.HmTagFlowLayout_hm_max_select)) {
                // Because hasValue already passed, the -1 fallback is never used here.
                setMaxSelectCount(a.getInt(R.styleable.HmTagFlowLayout_hm_max_select, -1));
            }
            // Recycled in every case once the attribute has been read.
            a.recycle();
        }
    }
}
