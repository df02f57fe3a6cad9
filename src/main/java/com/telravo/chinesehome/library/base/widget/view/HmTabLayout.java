/*
 * Keeps a horizontally scrolling row of tabs in step with a ViewPager. setupWithViewPager attaches
 * page and adapter listeners, setPagerAdapter registers a data observer, and any change rebuilds
 * one TextView tab per page in populateFromPagerAdapter. Selection flows two ways: a tab click
 * moves the pager and selects the tab, while pager events call selectTab and move the indicator
 * drawn by the inner strip. mSelectedPosition, the strip's children and the pager's current item
 * are kept matching through these paths.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.library.base.R;

/**
 * 与 ViewPager 联动的标签栏 (搜索页的 美图/全屋记/话题 ...).
 * <p>
 * 标签放在私有字段 mTabStrip (一个 LinearLayout) 里, 页面调整标签宽度时会通过反射取这个字段, 名字不要改.
 * 标题取自 PagerAdapter.getPageTitle; 点击标签切换页面, 滑动页面时下方指示条跟随移动.
 * 模式: {@link #MODE_SCROLLABLE} (0, 标签按内容宽度排列, 可横向滚动) 和 {@link #MODE_FIXED} (1, 平分宽度).
 */
public class HmTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * Sole child of the scroll view; tab indexes in it equal the pager's page indexes.
     */
    private final SlidingTabStrip mTabStrip;
    private int mMode;
    private int mTextColor;
    private int mSelectedTextColor;
    private float mTextSizePx;
    private int mTabPaddingH;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Stays -1 while no tab exists, for example after a null or empty adapter.
     */
    private int mSelectedPosition = -1;

    /**
     * Both callbacks rebuild all tabs, so notifyDataSetChanged on the adapter refreshes titles and
     * count.
     */
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves the indicator part way toward the next tab while a page is dragged, and in
            // scrollable mode scrolls the bar along with it.
            mTabStrip.setIndicatorPosition(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            // Events from a pager this layout is no longer bound to are ignored.
            if (viewPager == mViewPager) {
                setPagerAdapter(newAdapter);
            }
        }
    };

    public HmTabLayout(Context context) {
        this(context, null);
    }

    public HmTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HmTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        float density = context.getResources().getDisplayMetrics().density;
        int indicatorColor = ContextCompat.getColor(context, R.color.colorStandard);
        mSelectedTextColor = indicatorColor;
        mTextColor = ContextCompat.getColor(context, R.color.base_text_dark);
        // 15sp converted to pixels once; createTabView applies it with COMPLEX_UNIT_PX so it is
        // not scaled twice.
        mTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        mMode = MODE_FIXED;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HmTabLayout);
            // XML attributes override the defaults; anything unset keeps fixed mode, the standard
            // color for indicator and selected text, the dark text color and 15sp.
            mMode = a.getInt(R.styleable.HmTabLayout_hm_tab_mode, MODE_FIXED);
            indicatorColor = a.getColor(R.styleable.HmTabLayout_hm_tab_indicator_color, indicatorColor);
            mSelectedTextColor = a.getColor(R.styleable.HmTabLayout_hm_tab_selected_text_color, mSelectedTextColor);
            mTextColor = a.getColor(R.styleable.HmTabLayout_hm_tab_text_color, mTextColor);
            mTextSizePx = a.getDimension(R.styleable.HmTabLayout_hm_tab_text_size, mTextSizePx);
            a.recycle();
        }
        mTabPaddingH = (int) (14 * density);

        // The indicator is 2dp high in the indicator color.
        mTabStrip = new SlidingTabStrip(context, indicatorColor, (int) (2 * density));
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param mode {@link #MODE_SCROLLABLE} 或 {@link #MODE_FIXED}
     */
    public void setTabMode(int mode) {
        if (mode != mMode) {
            mMode = mode;
            // createTabLayoutParams reads mMode, so existing tabs need fresh params after a mode
            // change; tabs created later already get them.
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setLayoutParams(createTabLayoutParams());
            }
            requestLayout();
        }
    }

    /**
     * 标签取自 viewPager 当前及以后设置的 adapter, 选中项与页面保持一致
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // Listeners come off the previous pager first, so the bar never reacts to two pagers.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            setPagerAdapter(null);
            return;
        }
        viewPager.addOnPageChangeListener(mPageChangeListener);
        viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
        // Takes the adapter the pager already holds; later swaps arrive through
        // mAdapterChangeListener.
        setPagerAdapter(viewPager.getAdapter());
    }

    private void setPagerAdapter(@Nullable PagerAdapter adapter) {
        if (mPagerAdapter != null) {
            // The observer moves from the old adapter to the new one, so a replaced adapter can no
            // longer rebuild the tabs.
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mPagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        mTabStrip.removeAllViews();
        // Reset before rebuilding so a null adapter or zero pages leave no selection.
        mSelectedPosition = -1;
        if (mPagerAdapter == null) {
            return;
        }
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            mTabStrip.addView(createTabView(mPagerAdapter.getPageTitle(i), i), createTabLayoutParams());
        }
        if (count > 0) {
            int current = mViewPager != null ? mViewPager.getCurrentItem() : 0;
            // The pager's current item is clamped into the tab range; page 5 with 3 tabs selects
            // tab 2.
            selectTab(Math.min(Math.max(current, 0), count - 1));
            // selectTab leaves the indicator alone when the pager's item differs from the chosen
            // tab, as after clamping, so it is placed here directly.
            mTabStrip.setIndicatorPosition(mSelectedPosition, 0f);
        }
    }

    private LinearLayout.LayoutParams createTabLayoutParams() {
        if (mMode == MODE_FIXED) {
            // Width 0 with weight 1 gives every tab an equal share of the strip, which
            // setFillViewport(true) stretches to the bar's width.
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        }
        // Scrollable tabs take their text width plus 14dp padding on each side, and the strip may
        // grow wider than the bar.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    private TextView createTabView(CharSequence title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setMaxLines(1);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizePx);
        tab.setTextColor(mTextColor);
        tab.setPadding(mTabPaddingH, 0, mTabPaddingH, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is only changed when it exists in the pager's current adapter; the tab
                // is selected either way.
                if (mViewPager != null && mViewPager.getAdapter() != null
                        && position < mViewPager.getAdapter().getCount()) {
                    mViewPager.setCurrentItem(position, true);
                }
                selectTab(position);
            }
        });
        return tab;
    }

    private void selectTab(int position) {
        // Out-of-range positions, including -1, change nothing.
        if (position < 0 || position >= mTabStrip.getChildCount()) {
            return;
        }
        mSelectedPosition = position;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View child = mTabStrip.getChildAt(i);
            boolean selected = i == position;
            child.setSelected(selected);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? mSelectedTextColor : mTextColor);
            }
        }
        // When the pager shows a different page, the indicator is left where onPageScrolled puts
        // it instead of jumping.
        if (mViewPager == null || mViewPager.getCurrentItem() == position) {
            mTabStrip.setIndicatorPosition(position, 0f);
        }
        scrollToTab(position, 0f);
    }

    /**
     * 可滚动模式下, 让选中的标签尽量居中
     */
    private void scrollToTab(int position, float offset) {
        if (mMode != MODE_SCROLLABLE || position < 0 || position >= mTabStrip.getChildCount()) {
            return;
        }
        View tab = mTabStrip.getChildAt(position);
        View next = position + 1 < mTabStrip.getChildCount() ? mTabStrip.getChildAt(position + 1) : null;
        int tabWidth = tab.getWidth();
        int nextWidth = next != null ? next.getWidth() : 0;
        // Offset that centres the tab, then shifted by half of this and the next tab's widths
        // times the scroll offset. Example: bar 400 wide, tab left 300 and width 100 give 300 + 50
        // - 200 = 150; at offset 0.5 with a next tab of 120, 220 * 0.5 * 0.5 = 55 more, so 205.
        int x = tab.getLeft() + tabWidth / 2 - getWidth() / 2;
        x += (int) ((tabWidth + nextWidth) * 0.5f * offset);
        // Targets left of the first tab come out negative and are clamped to 0.
        scrollTo(Math.max(0, x), 0);
    }

    /**
     * 放标签的行, 底部画选中指示条
     */
    private static class SlidingTabStrip extends LinearLayout {

        private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mIndicatorHeight;
        /**
         * -1 means no indicator is drawn.
         */
        private int mPosition = -1;
        /**
         * Fraction of the way toward the next tab; 0 when resting on mPosition.
         */
        private float mOffset;

        SlidingTabStrip(Context context, int indicatorColor, int indicatorHeight) {
            super(context);
            setOrientation(HORIZONTAL);
            // ViewGroups skip onDraw by default; without this the indicator would never be drawn.
            setWillNotDraw(false);
            mIndicatorPaint.setColor(indicatorColor);
            mIndicatorHeight = indicatorHeight;
        }

        void setIndicatorPosition(int position, float offset) {
            mPosition = position;
            mOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mPosition < 0 || mPosition >= getChildCount()) {
                return;
            }
            View tab = getChildAt(mPosition);
            float left = indicatorLeft(tab);
            float right = indicatorRight(tab);
            // Both edges are interpolated separately, so the indicator also changes width.
            // Example: tab edges 40 to 80, next tab 140 to 200, offset 0.25 give 65 to 110.
            if (mOffset > 0f && mPosition + 1 < getChildCount()) {
                View next = getChildAt(mPosition + 1);
                left = left + (indicatorLeft(next) - left) * mOffset;
                right = right + (indicatorRight(next) - right) * mOffset;
            }
            // Drawn across the bottom mIndicatorHeight pixels of the strip.
            canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
        }

        /**
         * 指示条与标签文字等宽, 居中在标签下方
         */
        private float indicatorLeft(View tab) {
            return tabCenter(tab) - indicatorWidth(tab) / 2f;
        }

        private float indicatorRight(View tab) {
            return tabCenter(tab) + indicatorWidth(tab) / 2f;
        }

        private float tabCenter(View tab) {
            return (tab.getLeft() + tab.getRight()) / 2f;
        }

        private float indicatorWidth(View tab) {
            if (tab instanceof TextView) {
                TextView tv = (TextView) tab;
                CharSequence text = tv.getText();
                if (text != null && text.length() > 0) {
                    // Text width is capped at the tab width so a long title never makes the bar
                    // wider than its tab.
                    return Math.min(tv.getPaint().measureText(text, 0, text.length()), tab.getWidth());
                }
            }
            // Without text the bar spans the tab's content area between its paddings.
            return tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight();
        }
    }
}
