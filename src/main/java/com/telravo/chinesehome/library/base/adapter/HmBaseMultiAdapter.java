/*
 * Multi-item BaseQuickAdapter variant for BaseBean items that uses HmBaseViewHolder. Its convert
 * is empty, which leaves the binding of each row to subclasses.
 */
package com.telravo.chinesehome.library.base.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

public class HmBaseMultiAdapter<T extends BaseBean> extends BaseMultiItemQuickAdapter<T, HmBaseViewHolder> {


    public HmBaseMultiAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected void convert(HmBaseViewHolder helper, T item) {

    }
}
