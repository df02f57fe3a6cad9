/*
 * A small rounded red label that overlays a corner of another view. On construction it styles
 * itself, starts hidden and, when given a target, moves that target into a new FrameLayout placed
 * at the target's old index with its old layout params, then adds itself on top. The position and
 * margin setters rebuild the FrameLayout params each time, so the badge moves at once. show and
 * hide only toggle visibility.
 */
package com.calsaTo.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：盖在目标控件的一角显示数字（如购物车数量）。创建时把目标控件放进一个 FrameLayout，
 * 角标与目标叠放；默认隐藏，调用 show() 显示
 */
public class BadgeView extends TextView {

	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	private static final int DEFAULT_MARGIN_DIP = 5;
	/**
	 * ARGB colour string, a partly transparent red, parsed once when the class loads.
	 */
	private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");

	private final View target;
	/**
	 * Any value other than the four non-default constants falls through to the top-right case in
	 * applyLayoutParams.
	 */
	private int badgePosition = POSITION_TOP_RIGHT;
	private int badgeMarginH;
	private int badgeMarginV;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		init();
	}

	private void init() {
		badgeMarginH = dipToPixels(DEFAULT_MARGIN_DIP);
		badgeMarginV = badgeMarginH;
		setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dipToPixels(5);
		setPadding(paddingPixels, 0, paddingPixels, 0);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(DEFAULT_BADGE_COLOR);
		bg.setCornerRadius(dipToPixels(8));
		setBackgroundDrawable(bg);
		setMinWidth(dipToPixels(16));
		// The badge stays GONE until show() is called.
		setVisibility(View.GONE);
		// With a null target the badge is not added to any container here.
		if (target != null) {
			applyTo(target);
		}
	}

	/**
	 * 用 FrameLayout 替换目标控件在父布局中的位置，目标与角标都放进去
	 */
	private void applyTo(View target) {
		// Read the params and parent before removeView detaches the target.
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		ViewParent parent = target.getParent();
		FrameLayout container = new FrameLayout(getContext());
		// If the target has no ViewGroup parent yet, the new container is not inserted anywhere.
		if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			// Reusing the index and the original params keeps the container in the target's old
			// slot: child 2 of a LinearLayout stays child 2.
			int index = group.indexOfChild(target);
			group.removeView(target);
			group.addView(container, index, lp);
		}
		container.addView(target, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		// Added after the target, so the badge draws on top of it.
		container.addView(this);
		applyLayoutParams();
	}

	/**
	 * Margins go only on the two edges named by the gravity. For example, top-right with margin m
	 * gives margins (0, m, m, 0); center uses none.
	 */
	private void applyLayoutParams() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		switch (badgePosition) {
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
			break;
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
			break;
		case POSITION_CENTER:
			lp.gravity = Gravity.CENTER;
			lp.setMargins(0, 0, 0, 0);
			break;
		case POSITION_TOP_RIGHT:
		default:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
			break;
		}
		setLayoutParams(lp);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	/**
	 * Takes one of the POSITION_ constants, and the new params apply at once.
	 */
	public void setBadgePosition(int layoutPosition) {
		badgePosition = layoutPosition;
		applyLayoutParams();
	}

	/**
	 * 角标与目标边缘的距离（像素）
	 */
	public void setBadgeMargin(int badgeMargin) {
		// One value drives both the horizontal and the vertical offset.
		badgeMarginH = badgeMargin;
		badgeMarginV = badgeMargin;
		applyLayoutParams();
	}

	public View getTarget() {
		return target;
	}

	/**
	 * Scales by display density and truncates; 5 dp at density 2.0 gives 10 px.
	 */
	private int dipToPixels(int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				getResources().getDisplayMetrics());
	}
}
