// Stand-in for com.handmark.pulltorefresh.library (Chris Banes' PullToRefresh, not served by any registry as classes):
// the members this app calls, written small: a header/footer that grows as the user pulls past the edge of the
// refreshable view, and a refresh callback on release.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新容器：垂直排列 [头部][可刷新的 View][底部]。
 * 可刷新的 View 到顶（或到底）后继续拖动，头部（或底部）随手指拉开，松手超过阈值即进入刷新状态并回调监听。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 刷新方向 */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    /**
     * 刷新回调。The type argument is only documentary here: PullToRefreshBase#setOnRefreshListener takes any
     * OnRefreshListener, because the app hands a PullToRefreshScrollView a listener typed on its own ScrollView subclass.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;

    private Mode mMode = Mode.PULL_FROM_START;
    /** 当前拉动的方向：PULL_FROM_START 或 PULL_FROM_END */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private int mState = STATE_RESET;
    private boolean mScrollingWhileRefreshingEnabled = false;

    private OnRefreshListener mOnRefreshListener;

    private final int mTouchSlop;
    private final int mRefreshThreshold;
    private float mInitialMotionY;
    private float mLastMotionY;
    private boolean mIsBeingDragged = false;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Library layout attributes such as ptrMode are not read in this stub, so the mode starts as
     * PULL_FROM_START and changes only through setMode or the Mode constructor, whereas the
     * library can take it from the layout.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release threshold here is a fixed 60dp, whereas the library compares the pull with
        // the measured size of its header or footer.
        mRefreshThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());

        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);

        super.addView(mHeaderLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        setMode(mode);
    }

    /** 子类创建真正可滚动的 View */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 可刷新的 View 是否已经滚到顶部 */
    protected abstract boolean isReadyForPullStart();

    /** 可刷新的 View 是否已经滚到底部 */
    protected abstract boolean isReadyForPullEnd();

    /**
     * 布局文件里写在本控件内的子 View 加到可刷新的 View 里（如 ScrollView 的内容）。
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        T refreshableView = getRefreshableView();
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    @SuppressWarnings("rawtypes")
    public final void setOnRefreshListener(OnRefreshListener<?> listener) {
        mOnRefreshListener = listener;
    }

    public final void setMode(Mode mode) {
        if (mode == null) {
            mode = Mode.PULL_FROM_START;
        }
        if (mode != mMode) {
            mMode = mode;
            if (!isRefreshing()) {
                resetLayouts();
            }
        }
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    public final boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /**
     * 手动进入刷新状态并回调监听（与原库一致：已在刷新时不做任何事）。
     * doScroll 在这里只决定是否展开头部。
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            mCurrentMode = mMode.showFooterLoadingLayout() && !mMode.showHeaderLoadingLayout()
                    ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
            startRefreshing(doScroll);
        }
    }

    /** 刷新完成，收起头部/底部 */
    public final void onRefreshComplete() {
        if (mState != STATE_RESET) {
            mState = STATE_RESET;
            mIsBeingDragged = false;
            resetLayouts();
        }
    }

    @SuppressWarnings("unchecked")
    private void startRefreshing(boolean showLayout) {
        mState = STATE_REFRESHING;
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        layout.setRefreshing();
        setLayoutHeight(layout, showLayout ? mRefreshThreshold : 0);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void resetLayouts() {
        mHeaderLayout.reset();
        mFooterLayout.reset();
        setLayoutHeight(mHeaderLayout, 0);
        setLayoutHeight(mFooterLayout, 0);
    }

    /**
     * Header and footer appear here by changing their layout height at once, whereas the library
     * scrolls the whole control and animates the header or footer when it opens or closes them.
     */
    private static void setLayoutHeight(View layout, int height) {
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            layout.setLayoutParams(lp);
        }
    }

    private boolean isReadyForPull() {
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullStart() || isReadyForPullEnd();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (isRefreshing() && !mScrollingWhileRefreshingEnabled) {
            // 刷新中不允许滚动内容
            return true;
        }
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRefreshing() || !isReadyForPull()) {
                    break;
                }
                float y = event.getY();
                float dy = y - mLastMotionY;
                // Only the vertical distance is checked here, whereas the library by default also
                // requires the vertical move to be larger than the horizontal one before it starts
                // a pull.
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy >= 1f && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                        mLastMotionY = y;
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_START;
                    } else if (dy <= -1f && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                        mLastMotionY = y;
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_END;
                    }
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        if (isRefreshing() && !mScrollingWhileRefreshingEnabled) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == STATE_RELEASE_TO_REFRESH) {
                        startRefreshing(true);
                    } else if (!isRefreshing()) {
                        mState = STATE_RESET;
                        resetLayouts();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** 按拖动距离拉开头部/底部，并切换“下拉刷新 / 松开刷新”提示 */
    private void pullEvent() {
        int distance;
        LoadingLayout layout;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            distance = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            layout = mFooterLayout;
        } else {
            distance = Math.round(Math.max(mLastMotionY - mInitialMotionY, 0) / FRICTION);
            layout = mHeaderLayout;
        }
        setLayoutHeight(layout, distance);
        if (isRefreshing()) {
            return;
        }
        if (distance >= mRefreshThreshold) {
            if (mState != STATE_RELEASE_TO_REFRESH) {
                mState = STATE_RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            }
        } else if (mState != STATE_PULLING) {
            mState = STATE_PULLING;
            layout.pullToRefresh();
        }
    }

    /** 头部/底部提示：进度圈 + 文案 */
    static class LoadingLayout extends LinearLayout {
        private final boolean mIsHeader;
        private final ProgressBar mProgressBar;
        private final TextView mTextView;

        LoadingLayout(Context context, boolean isHeader) {
            super(context);
            mIsHeader = isHeader;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            mProgressBar = new ProgressBar(context);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
            addView(mProgressBar, new LayoutParams(size, size));
            mTextView = new TextView(context);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mTextView.setTextColor(0xFF666666);
            mTextView.setPadding(size / 2, 0, 0, 0);
            addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            reset();
        }

        void reset() {
            mProgressBar.setVisibility(View.GONE);
            // The labels here are fixed Chinese strings with only a progress bar beside them,
            // whereas the library takes its labels from string resources and also shows an
            // indicator image.
            mTextView.setText(mIsHeader ? "下拉刷新" : "上拉加载更多");
        }

        void pullToRefresh() {
            mProgressBar.setVisibility(View.GONE);
            mTextView.setText(mIsHeader ? "下拉刷新" : "上拉加载更多");
        }

        void releaseToRefresh() {
            mProgressBar.setVisibility(View.GONE);
            mTextView.setText(mIsHeader ? "松开刷新" : "松开加载");
        }

        void setRefreshing() {
            mProgressBar.setVisibility(View.VISIBLE);
            mTextView.setText(mIsHeader ? "正在刷新..." : "正在加载...");
        }
    }
}
