/*
 * A vertical layout holding a text view and a toggle view. Long text is shown collapsed to a line
 * limit, with a control to expand and collapse it. setText marks a relayout and resets to
 * collapsed. The next onMeasure measures the full text and, only if it has more lines than the
 * limit, clips it (when collapsed) and shows the toggle. Toggle clicks flip mCollapsed, refresh
 * the label and selected state, and call onToggle, which subclasses may override to animate.
 * ensureViews finds both children by id in the layout or creates them.
 */
package com.telravo.chinesehome.library.base.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.library.base.R;

/**
 * 可展开/收起的长文本 (评论内容等).
 * <p>
 * 文字超过 maxCollapsedLines 行 (默认3行, app:etv_max_collapsed_lines) 时先只显示这几行,
 * 下面出现"全文", 点击后显示全部并变成"收起". 不超过时不显示切换按钮.
 * <p>
 * 子View: 文字为 id 是 expandable_text 的 TextView, 切换按钮为 id 是 expand_collapse 的 View;
 * 布局里没有写这两个子View时自动创建.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int DEFAULT_MAX_COLLAPSED_LINES = 3;

    protected TextView mTv;
    protected View mToggleView;
    /**
     * True means the text is limited to mMaxCollapsedLines.
     */
    protected boolean mCollapsed = true;
    protected int mMaxCollapsedLines;

    /**
     * Set by setText and cleared by the next onMeasure, so the line check runs once per new text
     * and not on every measure or toggle.
     */
    private boolean mRelayout;
    /**
     * Used only when ensureViews has to create the text view; an inflated one keeps its own style.
     */
    private float mContentTextSize;
    private int mContentTextColor;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mMaxCollapsedLines = DEFAULT_MAX_COLLAPSED_LINES;
        // The 14sp default is stored in px, because getDimension returns px and ensureViews
        // applies the value as px.
        mContentTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mContentTextColor = ContextCompat.getColor(context, R.color.base_text_dark);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
            mMaxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_etv_max_collapsed_lines, DEFAULT_MAX_COLLAPSED_LINES);
            mContentTextSize = a.getDimension(R.styleable.ExpandableTextView_etv_content_text_size, mContentTextSize);
            mContentTextColor = a.getColor(R.styleable.ExpandableTextView_etv_content_text_color, mContentTextColor);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so child views from XML with the ids are found before any fallback
        // is created.
        ensureViews();
    }

    /**
     * 找到(或创建)文字和切换按钮两个子View
     */
    private void ensureViews() {
        if (mTv == null) {
            View found = findViewById(R.id.expandable_text);
            // A view with that id that is not a TextView is ignored. The created TextView goes in
            // at index 0 so it sits above the toggle.
            if (found instanceof TextView) {
                mTv = (TextView) found;
            } else {
                mTv = new TextView(getContext());
                mTv.setId(R.id.expandable_text);
                mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize);
                mTv.setTextColor(mContentTextColor);
                mTv.setLineSpacing(0, 1.2f);
                addView(mTv, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        if (mToggleView == null) {
            mToggleView = findViewById(R.id.expand_collapse);
            // Any view type works as the toggle; updateToggle sets a label only on a TextView.
            if (mToggleView == null) {
                TextView toggle = new TextView(getContext());
                toggle.setId(R.id.expand_collapse);
                toggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                toggle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorStandard));
                toggle.setGravity(Gravity.CENTER_VERTICAL);
                int pad = (int) (4 * getResources().getDisplayMetrics().density);
                toggle.setPadding(0, pad, pad * 2, pad);
                mToggleView = toggle;
                addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            mToggleView.setOnClickListener(this);
            // Stays hidden until onMeasure shows the text needs more lines than the limit.
            mToggleView.setVisibility(GONE);
            updateToggle();
        }
    }

    public void setText(CharSequence text) {
        // This creates the children if needed, so setText also works on a view built in code.
        ensureViews();
        mRelayout = true;
        // 新内容(列表复用的行)从收起状态开始
        mCollapsed = true;
        updateToggle();
        mTv.setText(text);
        // Empty or null text hides the whole view; mRelayout stays set until a later measure while
        // it is visible.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        requestLayout();
    }

    public CharSequence getText() {
        // Returns "" before any child exists.
        return mTv == null ? "" : mTv.getText();
    }

    @Override
    public void onClick(View v) {
        if (mToggleView == null || mToggleView.getVisibility() != VISIBLE) {
            // 文字不够长, 没有可展开的内容
            return;
        }
        mCollapsed = !mCollapsed;
        updateToggle();
        onToggle();
    }

    /**
     * 切换后的处理, 默认直接改变可见行数
     */
    protected void onToggle() {
        // Integer.MAX_VALUE removes the line limit when expanded.
        mTv.setMaxLines(mCollapsed ? mMaxCollapsedLines : Integer.MAX_VALUE);
        requestLayout();
    }

    protected void updateToggle() {
        if (mToggleView instanceof TextView) {
            ((TextView) mToggleView).setText(mCollapsed ? R.string.base_expand : R.string.base_collapse);
        }
        if (mToggleView != null) {
            // Selected means expanded, which a selector background or drawable can use.
            mToggleView.setSelected(!mCollapsed);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unchanged text takes the normal path, so a toggle keeps the max lines that onToggle set.
        if (!mRelayout || mTv == null || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Cleared first so later measures of the same text take the fast path above.
        mRelayout = false;
        // 先按全部行数量一次, 看是否超过收起时的行数
        mToggleView.setVisibility(GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a limit of 3, text of 3 lines stays fully shown with the toggle hidden, while 5
        // lines go on below.
        if (mTv.getLineCount() <= mMaxCollapsedLines) {
            return;
        }
        // Only the collapsed state clips; an expanded view keeps every line.
        if (mCollapsed) {
            mTv.setMaxLines(mMaxCollapsedLines);
        }
        mToggleView.setVisibility(VISIBLE);
        // A second pass is needed because clipping lines and showing the toggle both change the
        // children's heights.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
