/*
 * Shows PoiAddressInfo items by name in a NumberPicker. setData rebuilds the displayed names and
 * sets the starting index, and a user scroll reports the item at the new index to
 * onSelectListener.
 */
package com.calsaTo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.calsaTo.model.zoe.entity.PoiAddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单门店滚轮选择器：显示每一项的名称，滚动停下的项回调 onSelectListener
 */
public class PoiPickView extends NumberPicker {

	/**
	 * 选中项改变的回调
	 */
	public interface onSelectListener {
		void onSelect(PoiAddressInfo text);
	}

	private final List<PoiAddressInfo> mDataList = new ArrayList<PoiAddressInfo>();
	private onSelectListener mSelectListener;

	public PoiPickView(Context context) {
		super(context);
		init();
	}

	public PoiPickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// When the list is empty, the range is 0..0 while the size is 0, so this bound
				// check stops the item lookup.
				if (mSelectListener != null && newVal >= 0 && newVal < mDataList.size()) {
					mSelectListener.onSelect(mDataList.get(newVal));
				}
			}
		});
	}

	/**
	 * 设置数据与初始选中项（按名称匹配，找不到时选第一项）
	 */
	public void setData(List<PoiAddressInfo> datas, String selectedName) {
		mDataList.clear();
		if (datas != null) {
			mDataList.addAll(datas);
		}
		setDisplayedValues(null);
		if (mDataList.isEmpty()) {
			setMinValue(0);
			setMaxValue(0);
			return;
		}
		String[] names = new String[mDataList.size()];
		int selected = 0;
		for (int i = 0; i < mDataList.size(); i++) {
			String itemName = mDataList.get(i).getPoi_name();
			names[i] = itemName == null ? "" : itemName;
			// The last equal name wins. Null item names become "" so the names array never holds
			// null.
			if (names[i].equals(selectedName)) {
				selected = i;
			}
		}
		setMinValue(0);
		setMaxValue(names.length - 1);
		setDisplayedValues(names);
		// Set after the range, because changing the minimum or maximum makes NumberPicker
		// recompute wrapping.
		setWrapSelectorWheel(false);
		setValue(selected);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}
}
