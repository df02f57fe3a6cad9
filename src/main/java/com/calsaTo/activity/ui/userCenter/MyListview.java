/*
 * ListView that reports the full height of all its rows instead of a scrolling window, by
 * replacing the height spec in onMeasure.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 或列表项里的列表：按全部内容的高度测量，不自己滚动
 */
public class MyListview extends ListView {

	public MyListview(Context context) {
		super(context);
	}

	public MyListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the largest size it can hold is
		// Integer.MAX_VALUE >> 2 (536870911). With AT_MOST, ListView measures all its rows and
		// takes their total height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
