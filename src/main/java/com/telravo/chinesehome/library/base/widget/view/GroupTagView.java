/*
 * Shows a list of strings as clickable tags placed left to right, wrapping to a new line when the
 * next tag would pass the right padding edge. setTags rebuilds every child TextView, and each one
 * reports its own string to the single listener field when clicked. onMeasure and onLayout walk
 * the visible children with the same wrapping rule and the same gaps, so the measured height
 * matches where children are placed. A change to one of the two loops has to be made in the other
 * too.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravo.chinesehome.library.base.R;

import java.util.List;

/**
 * 一组标签 (热门话题): 每个标签一个圆角 TextView, 从左到右排列, 一行放不下就换行.
 * 点击标签回调 {@link OntagClickListener#onClick(String)}, 参数为标签文字.
 */
public class GroupTagView extends ViewGroup {

    public interface OntagClickListener {
        void onClick(String tag);
    }

    /**
     * Read at click time, not when a tag is created, so a listener set after setTags still gets
     * clicks; while it is null, clicks do nothing.
     */
    private OntagClickListener mOntagClickListener;
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public GroupTagView(Context context) {
        this(context, null);
    }

    public GroupTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Gaps between tags on a line and between lines, both 10dp in pixels; at density 3 each is
        // 30px.
        mHorizontalSpacing = (int) (10 * density);
        mVerticalSpacing = (int) (10 * density);
    }

    public void setOntagClickListener(OntagClickListener listener) {
        mOntagClickListener = listener;
    }

    /**
     * 用新的标签替换现有的全部标签
     */
    public void setTags(List<String> tags) {
        // Clearing happens before the null check, so passing null empties the view instead of
        // keeping the old tags.
        removeAllViews();
        if (tags == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (12 * density);
        int padV = (int) (5 * density);
        // The final loop variable lets each click listener keep its own string; duplicate strings
        // produce duplicate tags.
        for (final String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorStandard));
            tv.setBackgroundResource(R.drawable.base_bg_group_tag);
            tv.setGravity(Gravity.CENTER);
            tv.setMaxLines(1);
            tv.setPadding(padH, padV, padH, padV);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOntagClickListener != null) {
                        mOntagClickListener.onClick(tag);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width sets no line limit, so all tags go on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag wider than the line is counted at the line width, and onLayout clips it to the
            // same width.
            int cw = Math.min(child.getMeasuredWidth(), maxLineWidth);
            int ch = child.getMeasuredHeight();
            // The lineWidth > 0 test keeps the first tag of a line from wrapping even when it
            // alone fills the line. Example: limit 300px, gap 30, line already 200, tag 80: 200 +
            // 30 + 80 = 310 exceeds 300, so the tag starts a new line.
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + cw > maxLineWidth) {
                // 换行
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight + mVerticalSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last line is never closed inside the loop, so its width and height are added here;
        // with no visible children both stay 0 and only padding is measured.
        widest = Math.max(widest, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY takes the given size, AT_MOST shrinks to the widest line plus padding but not
        // past the limit, and UNSPECIFIED uses the content width.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
            int ch = child.getMeasuredHeight();
            // Same rule as in onMeasure: x past the left padding means the line already holds a
            // tag, and x already includes the gap after it, so no spacing is added here.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
