/*
 * Wraps NumberPicker as a scrolling list of BankInfo items shown by bank name. setData copies the
 * list, fills the displayed names and picks the starting index. When the user scrolls, the
 * value-change listener maps the new index back into the same list and passes that item to the
 * registered onSelectListener.
 */
package com.calsaTo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.calsaTo.model.base.BankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户银行滚轮选择器：显示每一项的名称，滚动停下的项回调 onSelectListener
 */
public class PickerView extends NumberPicker {

	/**
	 * 选中项改变的回调
	 */
	public interface onSelectListener {
		/**
		 * Called only after user scrolls, because NumberPicker.setValue in setData does not notify
		 * the value-change listener.
		 */
		void onSelect(BankInfo text);
	}

	private final List<BankInfo> mDataList = new ArrayList<BankInfo>();
	private onSelectListener mSelectListener;

	public PickerView(Context context) {
		super(context);
		init();
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// The index check stops an empty list from being read: the range is then 0..0 but
				// the size is 0.
				if (mSelectListener != null && newVal >= 0 && newVal < mDataList.size()) {
					mSelectListener.onSelect(mDataList.get(newVal));
				}
			}
		});
	}

	/**
	 * 设置数据与初始选中项（按名称匹配，找不到时选第一项）
	 */
	public void setData(List<BankInfo> datas, String selectedName) {
		mDataList.clear();
		if (datas != null) {
			mDataList.addAll(datas);
		}
		// Cleared before the range changes so the old names array is never indexed with a new,
		// larger range.
		setDisplayedValues(null);
		if (mDataList.isEmpty()) {
			setMinValue(0);
			setMaxValue(0);
			return;
		}
		String[] names = new String[mDataList.size()];
		int selected = 0;
		for (int i = 0; i < mDataList.size(); i++) {
			String itemName = mDataList.get(i).getBank_name();
			names[i] = itemName == null ? "" : itemName;
			// There is no break, so with duplicate names the last match wins. A null selectedName
			// matches nothing and leaves index 0.
			if (names[i].equals(selectedName)) {
				selected = i;
			}
		}
		setMinValue(0);
		setMaxValue(names.length - 1);
		setDisplayedValues(names);
		setWrapSelectorWheel(false);
		setValue(selected);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}
}
