/*
 * Generic base adapter for HmTagFlowLayout that passes the data list to the library TagAdapter and
 * adds no behaviour.
 */
package com.telravo.chinesehome.library.base.widget.view.flowlayout;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * {@link HmTagFlowLayout} 的标签适配器: 子类实现 getView(FlowLayout, int, T) 生成标签,
 * 可覆盖 onSelected / unSelected 改变选中样式, setSelectedList 预选中.
 */
public abstract class HmTagAdapter<T> extends TagAdapter<T> {

    public HmTagAdapter(List<T> datas) {
        super(datas);
    }
}
