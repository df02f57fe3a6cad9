/*
 * Turns AppBarLayout offset callbacks into two signals. The first is a three-way state: expanded
 * at offset 0, collapsed once the offset reaches the total scroll range, and idle in between. It
 * is reported through onStateChanged only when it differs from the last state. The second is a
 * direction signal: onScrollDown or onScrollUp fires once per reversal, after the offset has moved
 * more than 50 pixels one way. Subclasses must implement onStateChanged and may override the two
 * scroll hooks, which only log by default.
 */
package com.telravo.chinesehome.library.base.widget.listener;

import android.support.design.widget.AppBarLayout;
import android.util.Log;

/**
 *  折叠AppBar
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,       //展开
        COLLAPSED,      //折叠
        IDLE            //改变中...
    }

    /**
     * Starts as IDLE, so a first callback with an offset inside the range produces no
     * onStateChanged call.
     */
    private State mCurrentState = State.IDLE;

    private int verticalOffset = 0;

    /**
     * Offset seen by the previous callback, compared with the new one to tell the direction of the
     * move.
     */
    private int mCurrentOffset = 0;

    public void onScrollUp() {
        Log.e("app_bar", "onScrollUp");
    }

    public void onScrollDown() {
        Log.e("app_bar", "onScrollDown");
    }

    /**
     * Direction of the most recent move; a change of direction resets startOffset.
     */
    private boolean bScrollDown = false;
    /**
     * Offset where the current run in one direction began, or where it last crossed the 50-pixel
     * threshold.
     */
    private int startOffset = 0;
    /**
     * Direction last reported, so each hook fires only when the reported direction flips.
     */
    private boolean lastScrollDown = false;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
        verticalOffset = offset;
        // A smaller offset counts as a down move. From 0 with offsets -20, -40, -80: startOffset
        // becomes -20, the distance at -40 is 20, and at -80 it is 60 > 50. Since the last report
        // was not down, onScrollDown fires.
        if (mCurrentOffset > offset) {
            if (!bScrollDown) startOffset = offset;
            bScrollDown = true;
            if (Math.abs(verticalOffset - startOffset) > 50) {
                if (!lastScrollDown) {
                    onScrollDown();
                }
                lastScrollDown = true;
                startOffset = verticalOffset;
            }
        } else if (mCurrentOffset < offset) {
            // Reversing direction restarts the distance count from the current offset.
            if (bScrollDown) startOffset = offset;
            bScrollDown = false;
            if (Math.abs(verticalOffset - startOffset) > 50) {
                if (lastScrollDown) {
                    onScrollUp();
                }
                lastScrollDown = false;
                startOffset = verticalOffset;
            }
        }
        // Stored only after the comparison above, so the next callback compares against this
        // offset.
        mCurrentOffset = offset;
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public int getVerticalOffset() {
        return verticalOffset;
    }

    /**
     * Whatever is set here is overwritten by the next onOffsetChanged call.
     */
    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }
}
