/*
 * Holds one inflated row view plus a cache of the child views found in it, so a recycled row does
 * not repeat findViewById. get chooses between reusing the helper stored in a convertView's tag
 * and inflating a new row. The setters look up a child by id, do nothing when the row has no such
 * child, and return the helper so calls chain.
 */
package com.calsaTo.adapter.base;

import android.content.Context;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.library.base.util.GlideUtil;

/**
 * 列表项的 ViewHolder：缓存 item 布局里查找过的控件，提供链式的设置方法
 */
public class ViewHolderHelper {

	/**
	 * Cache from view id to child view, filled lazily by retrieveView.
	 */
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;
	private final int mLayoutId;
	private int mPosition;

	private ViewHolderHelper(Context context, ViewGroup parent, int layoutId, int position) {
		mLayoutId = layoutId;
		mPosition = position;
		// Inflated with attachToRoot false, so the parent's layout params apply but the list adds
		// the row itself.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is how get finds this helper again when the row is recycled.
		mConvertView.setTag(this);
	}

	/**
	 * 复用 convertView（同一布局时）或新建
	 */
	public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent,
			int layoutId, int position) {
		if (convertView != null && convertView.getTag() instanceof ViewHolderHelper) {
			ViewHolderHelper helper = (ViewHolderHelper) convertView.getTag();
			// A recycled row is reused only if it was inflated from the same layout, since a row
			// of another layout would lack the expected ids. Position is updated because the row
			// now shows another item.
			if (helper.mLayoutId == layoutId) {
				helper.mPosition = position;
				return helper;
			}
		}
		return new ViewHolderHelper(context, parent, layoutId, position);
	}

	public View getView() {
		return mConvertView;
	}

	public int getPosition() {
		return mPosition;
	}

	/**
	 * 按 id 查找 item 里的控件，找不到时为 null
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T retrieveView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			if (view != null) {
				// Only found views are cached, so a missing id is looked up again on every call.
				mViews.put(viewId, view);
			}
		}
		// The cast is unchecked: asking for the wrong view class fails with ClassCastException
		// where the result is assigned.
		return (T) view;
	}

	public ViewHolderHelper setText(int viewId, String value) {
		TextView view = retrieveView(viewId);
		if (view != null) {
			view.setText(value);
		}
		return this;
	}

	/**
	 * 带删除线的文字（如原价）
	 */
	public ViewHolderHelper setUnderLineText(int viewId, String value) {
		TextView view = retrieveView(viewId);
		if (view != null) {
			view.setText(value);
			// setFlags replaces all paint flags with strike-through plus anti-aliasing. setText
			// does not clear them, so a recycled row keeps the line until its flags are reset.
			view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		return this;
	}

	public ViewHolderHelper setImageFromUrl(int viewId, String url) {
		ImageView view = retrieveView(viewId);
		if (view != null) {
			GlideUtil.loadImage(view, url);
		}
		return this;
	}

	public ViewHolderHelper setImageFromUrl(int viewId, String url, int placeHolder) {
		ImageView view = retrieveView(viewId);
		if (view != null) {
			GlideUtil.loadImage(view, url, placeHolder);
		}
		return this;
	}

	public ViewHolderHelper setBackgroundResId(int viewId, int backgroundRes) {
		View view = retrieveView(viewId);
		if (view != null) {
			view.setBackgroundResource(backgroundRes);
		}
		return this;
	}

	public ViewHolderHelper setVisiable(int viewId, int visibility) {
		View view = retrieveView(viewId);
		if (view != null) {
			view.setVisibility(visibility);
		}
		return this;
	}

	public ViewHolderHelper setClickListener(int viewId, View.OnClickListener listener) {
		View view = retrieveView(viewId);
		if (view != null) {
			view.setOnClickListener(listener);
		}
		return this;
	}
}
