/*
 * Catches vertical drags once the content cannot scroll further that way and turns them into a
 * growing header or footer TextView. Both start at height 0. The panel grows by half the finger
 * movement. Past mHeaderHeight its state becomes RELEASE_TO_REFRESH. On release it switches to
 * REFRESHING, stays at that height and calls the listener. While either side is refreshing, every
 * touch is swallowed until the matching complete method resets it. The header is child 0 and the
 * footer is added after inflation, so the content is child 1.
 */
package com.calsaTo.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器（竖直 LinearLayout）：内容为布局里的第一个子控件（列表或 ScrollView）。
 * 内容在顶部时下拉超过一定距离松手触发 OnHeaderRefreshListener，在底部时上拉触发
 * OnFooterRefreshListener；完成后调用 onHeaderRefreshComplete / onFooterRefreshComplete 收起。
 */
public class PullToRefreshView extends LinearLayout {

	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	/** 下拉 */
	private static final int PULL_DOWN_STATE = 1;
	/** 上拉 */
	private static final int PULL_UP_STATE = 0;

	private TextView mHeaderView;
	private TextView mFooterView;
	private View mContentView;
	/**
	 * 50 dp in pixels. It is both the trigger distance and the height kept while refreshing, for
	 * header and footer alike.
	 */
	private int mHeaderHeight;
	private int mTouchSlop;
	private float mLastMotionY;
	private float mDownY;
	/**
	 * Set only by isRefreshViewScroll. Its initial 0 equals PULL_UP_STATE.
	 */
	private int mPullState;
	private int mHeaderState = PULL_TO_REFRESH;
	private int mFooterState = PULL_TO_REFRESH;
	/**
	 * Current height in pixels of the panel being pulled. It is reset to 0 each time a drag is
	 * captured.
	 */
	private int mPullDistance;
	private boolean mFooterOk = true;

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				getResources().getDisplayMetrics());
		mHeaderView = createStateView("下拉刷新");
		// Inserted at index 0 with height 0, so it sits above the inflated content and stays
		// hidden until pulled.
		addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	private TextView createStateView(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(0xff666666);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		return view;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 头部之后的第一个子控件是内容
		if (getChildCount() > 1) {
			// With no inflated child, mContentView stays null and isRefreshViewScroll never
			// captures a drag.
			mContentView = getChildAt(1);
		}
		mFooterView = createStateView("上拉加载更多");
		// Appended after the inflated children, so it sits below the content.
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// While refreshing, nothing is intercepted, so the content keeps getting its touches.
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING) {
			return false;
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates stay stable while the header's changing height shifts this
			// view's own coordinates.
			mDownY = e.getRawY();
			mLastMotionY = mDownY;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = e.getRawY() - mDownY;
			// The drag is taken from the content only after it passes the touch slop and the
			// content is at the matching edge. The distance restarts from 0.
			if (Math.abs(deltaY) > mTouchSlop && isRefreshViewScroll(deltaY)) {
				mLastMotionY = e.getRawY();
				mPullDistance = 0;
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING) {
			return true;
		}
		float y = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			// Halving gives the pull its resistance. mLastMotionY advances only by deltaY * 2, so
			// an odd pixel carries into the next move. Example: a 31 px move gives deltaY 15,
			// grows the panel 15 px and keeps 1 px pending.
			int deltaY = (int) ((y - mLastMotionY) / 2);
			mLastMotionY += deltaY * 2;
			if (mPullState == PULL_DOWN_STATE) {
				// Clamped at 0, so pushing back past the start hides the header but never gives a
				// negative height.
				mPullDistance = Math.max(0, mPullDistance + deltaY);
				setStateViewHeight(mHeaderView, mPullDistance);
				// Example: at density 2.0 the threshold is 100 px, so the text changes once the
				// header reaches 100 px, after about 200 px of finger travel.
				mHeaderState = mPullDistance >= mHeaderHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
				mHeaderView.setText(mHeaderState == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
			} else if (mPullState == PULL_UP_STATE) {
				// Upward movement makes deltaY negative, so subtracting it grows the footer.
				mPullDistance = Math.max(0, mPullDistance - deltaY);
				setStateViewHeight(mFooterView, mPullDistance);
				mFooterState = mPullDistance >= mHeaderHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
				mFooterView.setText(mFooterState == RELEASE_TO_REFRESH ? "松开加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release the pulled side either starts refreshing or collapses back to 0.
			if (mPullState == PULL_DOWN_STATE) {
				if (mHeaderState == RELEASE_TO_REFRESH) {
					headerRefreshing();
				} else {
					setStateViewHeight(mHeaderView, 0);
				}
			} else if (mPullState == PULL_UP_STATE) {
				if (mFooterState == RELEASE_TO_REFRESH) {
					footerRefreshing();
				} else {
					setStateViewHeight(mFooterView, 0);
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/**
	 * 内容已到顶部且下拉，或已到底部且上拉（且允许加载更多）时由本控件处理
	 */
	private boolean isRefreshViewScroll(float deltaY) {
		if (mContentView == null) {
			return false;
		}
		// mPullState is set as a side effect even when no listener is set and false is returned.
		if (deltaY > 0 && isContentAtTop()) {
			mPullState = PULL_DOWN_STATE;
			return mOnHeaderRefreshListener != null;
		}
		if (deltaY < 0 && mFooterOk && isContentAtBottom()) {
			mPullState = PULL_UP_STATE;
			return mOnFooterRefreshListener != null;
		}
		return false;
	}

	private boolean isContentAtTop() {
		if (mContentView instanceof AbsListView) {
			AbsListView list = (AbsListView) mContentView;
			// An empty list counts as being at both top and bottom, so it can be pulled either
			// way.
			if (list.getChildCount() == 0) {
				return true;
			}
			// If the first row's top is above the top padding, the list is scrolled partly into
			// row 0, so it is not at the top yet.
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		if (mContentView instanceof ScrollView) {
			return mContentView.getScrollY() <= 0;
		}
		// Content that is neither a list nor a ScrollView always counts as being at the edge.
		return true;
	}

	private boolean isContentAtBottom() {
		if (mContentView instanceof AbsListView) {
			AbsListView list = (AbsListView) mContentView;
			int count = list.getChildCount();
			if (count == 0) {
				return true;
			}
			View last = list.getChildAt(count - 1);
			// The last adapter row must be visible and its bottom must lie within the padded
			// height. Otherwise the list can still scroll down.
			return list.getLastVisiblePosition() == list.getCount() - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		if (mContentView instanceof ScrollView) {
			ScrollView sv = (ScrollView) mContentView;
			View child = sv.getChildAt(0);
			// A ScrollView with no child counts as being at the bottom.
			return child == null || sv.getScrollY() + sv.getHeight() >= child.getHeight();
		}
		return true;
	}

	private void setStateViewHeight(View view, int height) {
		// The cast holds because the header and footer were added with LinearLayout.LayoutParams.
		LayoutParams lp = (LayoutParams) view.getLayoutParams();
		lp.height = height;
		view.setLayoutParams(lp);
	}

	private void headerRefreshing() {
		// The state is set before the listener runs, so a listener that calls
		// onHeaderRefreshComplete right away still ends in PULL_TO_REFRESH.
		mHeaderState = REFRESHING;
		setStateViewHeight(mHeaderView, mHeaderHeight);
		mHeaderView.setText("正在刷新...");
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		mFooterState = REFRESHING;
		setStateViewHeight(mFooterView, mHeaderHeight);
		mFooterView.setText("正在加载...");
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	/**
	 * 下拉刷新完成，收起头部
	 */
	public void onHeaderRefreshComplete() {
		// Resetting the state is what lets touches through again. Calling this without a refresh
		// in progress just keeps the header hidden.
		mHeaderState = PULL_TO_REFRESH;
		mHeaderView.setText("下拉刷新");
		setStateViewHeight(mHeaderView, 0);
	}

	/**
	 * 加载更多完成，收起底部
	 */
	public void onFooterRefreshComplete() {
		mFooterState = PULL_TO_REFRESH;
		// The footer exists only after onFinishInflate, so a view built in code has none.
		if (mFooterView != null) {
			mFooterView.setText("上拉加载更多");
			setStateViewHeight(mFooterView, 0);
		}
	}

	/**
	 * 是否允许上拉加载更多
	 */
	public void setFooterOk(boolean footerOk) {
		// false stops new upward pulls from being captured. It does not collapse a footer that is
		// already refreshing.
		mFooterOk = footerOk;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	/**
	 * 上拉加载更多
	 */
	public interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * 下拉刷新
	 */
	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}
}
