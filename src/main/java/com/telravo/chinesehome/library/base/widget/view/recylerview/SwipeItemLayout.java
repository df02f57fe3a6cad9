/*
 * Lays out a row whose first child fills the width and whose other children sit one after another
 * off its right edge. mOffset shifts the whole row left to uncover them. The view tracks its own
 * open state, and the nested OnSwipeItemTouchListener drives it: the listener reads the offset at
 * the start of a drag, sets the offset as the finger moves, and on release calls open or close,
 * which animate with an OverScroller. Each animation frame calls computeScroll, which sets the
 * offset and lays the children out again. An open item returns to zero when it is detached.
 */
package com.telravo.chinesehome.library.base.widget.view.recylerview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * 可左滑出菜单的列表条目 (消息列表, 地址列表左滑删除).
 * <p>
 * 第一个子View是条目内容, 撑满宽度; 其余子View是菜单按钮, 依次排在内容右侧, 左滑时露出.
 * 列表需要添加 {@link OnSwipeItemTouchListener} 才能拖动: 横向拖动打开/关闭条目,
 * 有条目打开时点列表其它地方 (或该条目的内容区) 先把它关上.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * 已经左移(露出菜单)的距离, 0 = 关闭, mMenuWidth = 完全打开
     */
    private int mOffset;
    /**
     * Sum of the measured widths of the visible menu children, recomputed on every measure; it is
     * the upper bound for mOffset.
     */
    private int mMenuWidth;
    /**
     * Animates only the x value that is fed into setOffset; the view itself never scrolls.
     */
    private final OverScroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Only MarginLayoutParams is accepted, because measureChildWithMargins reads margins from
        // the first child.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            // With no children the default measurement applies and mMenuWidth keeps its previous
            // value.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        measureChildWithMargins(main, widthMeasureSpec, 0, heightMeasureSpec, 0);
        // The size comes from the first child plus padding only; the menus never widen the row.
        int width = resolveSize(main.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(main.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int contentHeight = height - getPaddingTop() - getPaddingBottom();

        // 主内容撑满宽度, 菜单与内容等高
        main.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        mMenuWidth = 0;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // Only a positive fixed width is forced. MATCH_PARENT and WRAP_CONTENT both measure
            // without a width limit, so the menu takes its natural width. Example: menus of 80 and
            // a wrap-content 120 give mMenuWidth 200.
            int menuWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            mMenuWidth += menu.getMeasuredWidth();
        }
        if (mOffset > mMenuWidth) {
            // Keeps the open distance valid when the menus become narrower, for example after one
            // is set to GONE.
            mOffset = mMenuWidth;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int top = getPaddingTop();
        View main = getChildAt(0);
        // Every child moves left by mOffset. Example: left padding 0 and offset 120 put the
        // content at -120, and the first menu starts at the content's right edge.
        int left = getPaddingLeft() - mOffset;
        main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        int x = main.getRight();
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(x, top, x + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
    }

    void setOffset(int offset) {
        // Example with mMenuWidth 200: -30 becomes 0 and 260 becomes 200. Layout runs directly
        // here without requestLayout, because only positions change, not sizes.
        int clamped = Math.max(0, Math.min(offset, mMenuWidth));
        if (clamped != mOffset) {
            mOffset = clamped;
            layoutChildren();
            invalidate();
        }
    }

    int getOffset() {
        return mOffset;
    }

    int getMenuWidth() {
        return mMenuWidth;
    }

    boolean isOpen() {
        // Counts as open as soon as any part of a menu shows, not only when fully open.
        return mMenuWidth > 0 && mOffset > 0;
    }

    void open() {
        smoothTo(mMenuWidth);
    }

    void close() {
        smoothTo(0);
    }

    private void smoothTo(int target) {
        // Any running animation is stopped first, so open and close called back to back never
        // overlap.
        mScroller.abortAnimation();
        if (target == mOffset) {
            return;
        }
        // Runs from the current offset toward the target over 250 ms.
        mScroller.startScroll(mOffset, 0, target - mOffset, 0, 250);
        postInvalidateOnAnimationCompat();
    }

    private void postInvalidateOnAnimationCompat() {
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // Runs while the scroller still has frames and asks for the next frame each time; when it
        // ends, the last setOffset has already reached the target.
        if (mScroller.computeScrollOffset()) {
            setOffset(mScroller.getCurrX());
            postInvalidateOnAnimationCompat();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 列表复用条目时不要带着打开的状态
        mScroller.abortAnimation();
        // Only the field is reset here; positions are corrected by the next layout, which runs
        // when the item is attached again.
        mOffset = 0;
        super.onDetachedFromWindow();
    }

    /**
     * 判断 x (本View坐标) 是否落在当前露出的菜单区域
     */
    boolean isInMenu(float x) {
        // The content's right edge sits at width minus right padding minus mOffset, so everything
        // from there to the right is the uncovered menu.
        return mOffset > 0 && x >= getWidth() - getPaddingRight() - mOffset;
    }

    /**
     * 给 RecyclerView 添加这个监听后, 其中的 SwipeItemLayout 条目才能左右拖动.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * This slop, together with dx larger than dy, is the test that turns a move into a
         * horizontal drag.
         */
        private final int mTouchSlop;
        private final int mMinFlingVelocity;
        private final int mMaxFlingVelocity;
        private VelocityTracker mVelocityTracker;

        /**
         * Item under the finger at ACTION_DOWN. Null means this gesture never moves any item.
         */
        private SwipeItemLayout mTouched;
        private float mDownX;
        private float mDownY;
        /**
         * Offset at the point the drag is measured from. It is taken again when dragging starts,
         * so the item does not jump by the slop distance.
         */
        private int mDownOffset;
        private boolean mDragging;
        /**
         * 本次手势只用来关闭已打开的条目, 其余事件全部吃掉
         */
        private boolean mSwallow;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration vc = ViewConfiguration.get(context);
            mTouchSlop = vc.getScaledTouchSlop();
            mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
            mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    mSwallow = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTouched = findSwipeItem(child);
                    mDownOffset = mTouched != null ? mTouched.getOffset() : 0;

                    // Only children currently attached to the RecyclerView are searched, and the
                    // first open one found is used.
                    SwipeItemLayout opened = findOpenedItem(rv);
                    if (opened != null && opened != mTouched) {
                        // 点到别处: 先关上已打开的条目
                        opened.close();
                        mSwallow = true;
                        // Returning true takes over the whole gesture, so neither the child under
                        // the finger nor the list sees it.
                        return true;
                    }
                    if (mTouched != null && mTouched.isOpen()) {
                        // Converts the touch into this item's coordinates by subtracting its left
                        // edge within the list.
                        float localX = e.getX() - leftInRecyclerView(mTouched, rv);
                        if (!mTouched.isInMenu(localX)) {
                            // 点打开条目的内容区: 关上, 不触发内容点击
                            mTouched.close();
                            mSwallow = true;
                            return true;
                        }
                    }
                    // Down on a closed item, or on the menu of the open item, is not intercepted,
                    // so the menu buttons still get their click.
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (mSwallow) {
                        return true;
                    }
                    if (mTouched != null && !mDragging) {
                        float dx = e.getX() - mDownX;
                        float dy = e.getY() - mDownY;
                        // Horizontal only when the move passes the slop and is larger than the
                        // vertical move. Example with a slop of 16: dx 20 and dy 5 starts a drag;
                        // dx 20 and dy 30 leaves the list to scroll.
                        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                            mDragging = true;
                            // The drag is measured from here on, so the movement spent passing the
                            // slop is not added to the offset.
                            mDownX = e.getX();
                            mDownOffset = mTouched.getOffset();
                            if (rv.getParent() != null) {
                                // Keeps containers above the list from taking the gesture once a
                                // swipe has started.
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            return true;
                        }
                    }
                    return mDragging;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Read before reset clears the flags.
                    boolean consumed = mSwallow || mDragging;
                    reset();
                    return consumed;
                default:
                    return mSwallow || mDragging;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            if (mSwallow) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    reset();
                }
                return;
            }
            if (mTouched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mDragging = true;
                    // Moving the finger left grows the offset. Example: mDownX 500, mDownOffset 0
                    // and the finger at 430 give an offset of 70, which setOffset then clamps.
                    mTouched.setOffset(mDownOffset + (int) (mDownX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP: {
                    float vx = 0;
                    if (mVelocityTracker != null) {
                        // Pixels per second, limited to the system's maximum fling speed.
                        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                        vx = mVelocityTracker.getXVelocity();
                    }
                    // A fast fling wins over position: a fast move left opens and a fast move
                    // right closes. Otherwise the item opens when more than half of the menu
                    // shows. Example with a 200 wide menu: offset 120 opens, 80 closes.
                    if (vx < -mMinFlingVelocity) {
                        mTouched.open();
                    } else if (vx > mMinFlingVelocity) {
                        mTouched.close();
                    } else if (mTouched.getOffset() > mTouched.getMenuWidth() / 2) {
                        mTouched.open();
                    } else {
                        mTouched.close();
                    }
                    reset();
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled drag always closes the item, whatever its offset.
                    mTouched.close();
                    reset();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void trackVelocity(MotionEvent e) {
            if (mVelocityTracker == null) {
                // Obtained lazily because reset recycles the tracker after every gesture.
                mVelocityTracker = VelocityTracker.obtain();
            }
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Cleared on a new down, so movement from an earlier gesture never changes the
                // fling speed.
                mVelocityTracker.clear();
            }
            mVelocityTracker.addMovement(e);
        }

        private void reset() {
            mDragging = false;
            mSwallow = false;
            // Releases the tracker and forgets the item, so the next gesture starts only from its
            // own ACTION_DOWN.
            mTouched = null;
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }

        private static SwipeItemLayout findSwipeItem(View view) {
            // Checks only the view itself and its first direct child; a SwipeItemLayout nested
            // deeper is not found.
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // 条目根布局外面可能再包一层
                if (group.getChildCount() > 0 && group.getChildAt(0) instanceof SwipeItemLayout) {
                    return (SwipeItemLayout) group.getChildAt(0);
                }
            }
            return null;
        }

        private static int leftInRecyclerView(View view, RecyclerView rv) {
            int left = 0;
            View v = view;
            // Adds each getLeft from the item up to the RecyclerView. The result is the item's
            // left edge in list coordinates, and it is 0 if the item has no parents.
            while (v != null && v != rv) {
                left += v.getLeft();
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return left;
        }

        private static SwipeItemLayout findOpenedItem(RecyclerView rv) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                SwipeItemLayout item = findSwipeItem(rv.getChildAt(i));
                if (item != null && item.isOpen()) {
                    return item;
                }
            }
            return null;
        }
    }
}
