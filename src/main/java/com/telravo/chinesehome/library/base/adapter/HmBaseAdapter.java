/*
 * Binds BaseQuickAdapter to HmBaseViewHolder so that list screens share one holder type. Its
 * convert is empty, so subclasses override it to fill each row from its item.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HmBaseAdapter<T> extends BaseQuickAdapter<T, HmBaseViewHolder> {


    public HmBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public HmBaseAdapter(@Nullable List<T> data) {
        super(data);
    }

    public HmBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(HmBaseViewHolder helper, T item) {

    }


}
