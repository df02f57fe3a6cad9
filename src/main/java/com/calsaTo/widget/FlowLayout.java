/*
 * A ViewGroup that places its children left to right and starts a new row when the next child
 * would pass the right edge, with fixed gaps between columns and rows. onMeasure works out the
 * total size with the same wrapping rule that onLayout uses to place the children, so the two must
 * change together. setKeywords fills the layout with generated tag views built from a list of
 * strings.
 */
package com.calsaTo.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换行；setKeywords 用关键词生成标签
 */
public class FlowLayout extends ViewGroup {

	private int mHorizontalSpacing;
	private int mVerticalSpacing;

	public FlowLayout(Context context) {
		super(context);
		init();
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Gaps are stored in pixels for the current screen: 6dp is 6px at density 1 and 12px at
		// density 2.
		mHorizontalSpacing = dp(6);
		mVerticalSpacing = dp(6);
	}

	/**
	 * 用关键词生成标签（替换原有的子控件）
	 */
	public void setKeywords(ArrayList<String> keywords) {
		removeAllViews();
		// The old children are removed first, so a null list leaves the layout empty.
		if (keywords == null) {
			return;
		}
		for (String keyword : keywords) {
			// Null and whitespace-only keywords are skipped, and the rest are shown trimmed.
			if (keyword == null || keyword.trim().length() == 0) {
				continue;
			}
			TextView tag = new TextView(getContext());
			tag.setText(keyword.trim());
			tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			tag.setTextColor(0xffff5a00);
			tag.setGravity(Gravity.CENTER);
			tag.setPadding(dp(4), dp(1), dp(4), dp(1));
			GradientDrawable bg = new GradientDrawable();
			bg.setColor(0x00000000);
			bg.setStroke(1, 0xffff5a00);
			bg.setCornerRadius(dp(2));
			tag.setBackgroundDrawable(bg);
			addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With no width limit everything goes on one row, because Integer.MAX_VALUE is never
		// exceeded.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0;
		int lineHeight = 0;
		int totalHeight = 0;
		int usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int cw = child.getMeasuredWidth();
			int ch = child.getMeasuredHeight();
			// Wrapping example with a limit of 100 and a gap of 6: widths 40, 40 and 40 give 40,
			// then 40+6+40=86, then 86+6+40=132, which passes 100, so the third child starts row
			// two. The lineWidth > 0 test keeps a child wider than the limit alone on its own row
			// instead of wrapping forever.
			if (lineWidth > 0 && lineWidth + mHorizontalSpacing + cw > maxWidth) {
				usedWidth = Math.max(usedWidth, lineWidth);
				totalHeight += lineHeight + mVerticalSpacing;
				lineWidth = cw;
				lineHeight = ch;
			} else {
				lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + cw;
				lineHeight = Math.max(lineHeight, ch);
			}
		}
		// The last row never passes through the wrap branch, so it is counted here.
		usedWidth = Math.max(usedWidth, lineWidth);
		totalHeight += lineHeight;
		// Only EXACTLY uses the given width; AT_MOST and UNSPECIFIED wrap to the widest row plus
		// padding.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: usedWidth + getPaddingLeft() + getPaddingRight();
		int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(),
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This is the right edge as an x coordinate, not a width, because x starts at the left
		// padding; x + cw > maxWidth equals the measure test lineWidth + gap + cw > inner width.
		int maxWidth = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int cw = child.getMeasuredWidth();
			int ch = child.getMeasuredHeight();
			// The x > left padding check matches lineWidth > 0 in onMeasure: the first child of a
			// row is placed even when it is too wide.
			if (x > getPaddingLeft() && x + cw > maxWidth) {
				x = getPaddingLeft();
				y += lineHeight + mVerticalSpacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + cw, y + ch);
			x += cw + mHorizontalSpacing;
			lineHeight = Math.max(lineHeight, ch);
		}
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
