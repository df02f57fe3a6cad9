/*
 * Draws a row of small dot images for a ViewPager and highlights the dot for the selected page.
 * attachTo must run first: it registers the indicator as the pager's page-change listener and
 * rebuilds one Dot per page, with the first dot highlighted. Each selection then goes through
 * onPageSelected, which stores the position and has refreshFocus repaint every dot. With
 * needResetWhenReachTail set, selecting the page just past the last dot instead scrolls back to
 * the last page and fires the reset listener.
 */
package com.telravo.chinesehome.library.base.widget.view.banner;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.util.ScreenUtil;

import java.util.ArrayList;

public class CirclePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private Paint mPaint;
    private int count;
    private int radius, padding;
    private int mCurPosition = 0;
    private ArrayList<Dot> mDotList = new ArrayList<>(5);
    private boolean needResetWhenReachTail = false;
    private boolean bRed = false;
    private IResetListener onResetListener;

    public void setbRed(boolean bRed) {
        this.bRed = bRed;
    }

    public void setNeedResetWhenReachTail(boolean needResetWhenReachTail) {
        this.needResetWhenReachTail = needResetWhenReachTail;
    }

    public class Dot {
        boolean bFoucs = false;
        int position;

        View view;
    }

    private ViewPager mViewPager;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnResetListener(IResetListener listener) {
        onResetListener = listener;
    }

    public void attachTo(Context context, ViewPager viewPager, int count) {
        this.mViewPager = viewPager;
        // setOnPageChangeListener keeps a single listener, so this replaces any listener set
        // earlier on the pager.
        mViewPager.setOnPageChangeListener(this);
        this.count = count;
        // Clearing both the list and the child views keeps mDotList and the visible dots in step
        // when attachTo is called again.
        mDotList.clear();
        removeAllViews();
        int px = (int) ScreenUtil.dpToPx(context, 7f);
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(context);
            view.setBackgroundResource(i == 0 ? R.drawable.ic_banner_indicator_h : R.drawable.ic_banner_indicator_l);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(px, px);
            // Integer math, so the margin is two thirds rounded down, e.g. a 21 px dot gets a 14
            // px left margin.
            llp.leftMargin = px * 2 / 3;
            addView(view, llp);
            Dot d = new Dot();
            d.position = i;
            d.view = view;
            mDotList.add(d);
        }
    }

    public interface IResetListener {
        void onReset();
    }

    public void refreshFocus() {
        for (Dot d : mDotList) {
            // The modulo maps positions past the last dot back onto the row, e.g. position 4 with
            // count 3 lights dot 1; with count 0 the list is empty, so this is never evaluated.
            if (mCurPosition % count == d.position) {
                d.view.setBackgroundResource(R.drawable.ic_banner_indicator_h);
            } else {
                d.view.setBackgroundResource(R.drawable.ic_banner_indicator_l);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example with count 3: selecting page 3 jumps to page 2 and leaves mCurPosition and the
        // dots unchanged here; the jump's own selection of page 2 comes back through this method
        // and repaints them.
        if (position == count && needResetWhenReachTail) {
            mViewPager.setCurrentItem(count - 1, true);
            if (onResetListener != null) {
                onResetListener.onReset();
            }
        } else {
            mCurPosition = position;
            refreshFocus();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
