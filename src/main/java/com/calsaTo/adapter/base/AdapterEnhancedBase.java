/*
 * Adapter for lists with several row layouts. getView asks getItemViewType for a type and uses it
 * as an index into the layout array. It then gets a reused or new ViewHolderHelper for that layout
 * and hands it, with the item, to convert.
 */
package com.calsaTo.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 支持多种 item 布局的 Adapter：layoutResArrays 的下标即 item 类型（子类重写 getItemViewType 区分），
 * 由 ViewHolderHelper 复用控件，子类在 convert 中绑定数据
 */
public class AdapterEnhancedBase<T> extends AdapterBase<T> {

	protected final int[] mLayoutResArrays;

	public AdapterEnhancedBase(Context context, int[] layoutResArrays) {
		this(context, layoutResArrays, null);
	}

	public AdapterEnhancedBase(Context context, int[] layoutResArrays, List<T> data) {
		super(context, data);
		mLayoutResArrays = layoutResArrays;
	}

	@Override
	public int getViewTypeCount() {
		// Reports at least one type, even for a null or empty array.
		return mLayoutResArrays == null || mLayoutResArrays.length == 0 ? 1
				: mLayoutResArrays.length;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// Out-of-range types fall back to layout 0; for example, with two layouts a type of 2 uses
		// the first. The array must hold at least one layout, since it is indexed here.
		if (type < 0 || type >= mLayoutResArrays.length) {
			type = 0;
		}
		ViewHolderHelper helper = ViewHolderHelper.get(mContext, convertView, parent,
				mLayoutResArrays[type], position);
		convert(helper, getItem(position));
		return helper.getView();
	}

	/**
	 * 把 item 的数据绑定到控件上
	 */
	protected void convert(ViewHolderHelper helper, T item) {
	}
}
