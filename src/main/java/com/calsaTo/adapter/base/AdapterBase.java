/*
 * Base for list adapters: it owns a private copy of the items and answers the count, item and id
 * queries from it. Every change through setData, addData or clearAllData calls
 * notifyDataSetChanged so the list redraws.
 */
package com.calsaTo.adapter.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 Adapter 基类：持有数据列表，提供设置、追加与清空数据
 */
public abstract class AdapterBase<T> extends BaseAdapter {

	protected final Context mContext;
	protected final List<T> mData;

	public AdapterBase(Context context) {
		this(context, null);
	}

	public AdapterBase(Context context, List<T> data) {
		mContext = context;
		// Copies the passed list, so later changes to the caller's list do not reach the adapter;
		// null gives an empty list.
		mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		// Out-of-range positions give null instead of an exception.
		if (position < 0 || position >= mData.size()) {
			return null;
		}
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

	public List<T> getData() {
		// Returns the live list; changes made through it need a notifyDataSetChanged call before
		// they show.
		return mData;
	}

	/**
	 * 替换全部数据
	 */
	public void setData(List<T> data) {
		mData.clear();
		if (data != null) {
			mData.addAll(data);
		}
		notifyDataSetChanged();
	}

	/**
	 * 追加数据（加载下一页）
	 */
	public void addData(List<T> data) {
		if (data != null) {
			mData.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void clearAllData() {
		mData.clear();
		notifyDataSetChanged();
	}
}
