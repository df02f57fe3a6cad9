/*
 * Abstract base for a paged pull-to-refresh list screen over item type T. onCreate starts a worker
 * thread with its own looper, then builds the views and, unless needAutoDoRequest is off, runs the
 * first load. onCallLoadTaskAction takes a page from the cache (first page only) or from Volley
 * and posts the JSON to the worker. There the subclass's onExecuteLoadResultTask parses it, and
 * the result goes back through the main-thread mPostTaskHandler to onPostExecuteLoadCompleted. The
 * scroll listener, the refresh listener and the callbacks share isLoading, toPage and preLast,
 * which decide when another page is requested.
 */
package com.calsaTo.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telravo.chinesehome.R;
import com.calsaTo.adapter.base.AdapterBase;
import com.calsaTo.model.base.PasreJsonMode;
import com.calsaTo.model.base.ResultAsyncTask;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;
import com.calsaTo.util.LogUtil;
import com.calsaTo.widget.LoadingAnimView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public abstract class BaseListActivity<T> extends BasesActivity {

	public final static String TAG = "getJson";
	/** 加载中，无数据，加载失败提示View */
	protected View mEmptyRootView;
	/** 列表View头布局 */
	protected View mHeaderView;
	/** 下拉刷新包装头 */
	protected PullToRefreshListView mWrapListView;
	/** 空数据/加载失败提示语 */
	protected TextView mEmptyTextView2;
	/** 加载载入提示进度条 */
	protected LoadingAnimView mLoadPb;
	/** 加载更多提示语 */
	protected View mLoadMoreFooterView;
	protected TextView ll_fragment_titles;
	/** 是否在创建时自动请求数据 默认自动请求 */
	protected boolean needAutoDoRequest = true;

	protected AbsListView mListView;
	protected BaseAdapter mListAdapter;
	/**
	 * Set in onPreExecuteLoadTask and cleared only in onPostExecuteLoadCompleted or the error
	 * callback; while it is true, further load calls are dropped by the check in
	 * onCallLoadTaskAction.
	 */
	protected boolean isLoading = false;
	private boolean isLoadMore = false;
	protected boolean isPullToRefreshing = false;
	private boolean scrollFlag = false;

	/**
	 * Advanced by onPostExecuteLoadCompleted when a result reports more data. A value of 1 or less
	 * marks a first-page load, which alone reads or writes the cache and may show the empty or
	 * error view.
	 */
	protected int toPage = 1;
	/**
	 * The last visible position that already started a page load, so the scroll listener does not
	 * start a second load from the same position.
	 */
	protected int preLast = 0;
	/**
	 * Nothing here assigns it, so it stays false unless a subclass sets it; the scroll listener
	 * requests further pages only while it is true.
	 */
	protected boolean hasNextPage;
	protected RequestQueue mQueue;
	/**
	 * The full URL with parameters of the newest load; onResponse ignores a network response for
	 * any other URL, so only the latest request's data reaches the list.
	 */
	protected String mCurLoadingUrl = "";
	protected String mCurrentUrl;//数据类型的url

	/** 异步解析数据线程 */
	private ParseJsonThread mParseJsonThread;
	/** 解析数据线程 */
	protected Handler mParseJsonHandler;
	/** Opens once the parse thread has assigned mParseJsonHandler. */
	private final CountDownLatch mParseJsonHandlerReady = new CountDownLatch(1);
	/** 主线程处理任务 */
	protected Handler mPostTaskHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			ResultAsyncTask<T> rat = (ResultAsyncTask<T>) msg.obj;
			onPostExecuteLoadCompleted(rat);
		}
	};

	private class ParseJsonThread extends Thread {
		public ParseJsonThread() {
		};

		@Override
		public void run() {
			// The worker needs its own looper so mParseJsonHandler is bound to this thread. Until
			// the assignment below runs, mParseJsonHandler is still null; onCreate waits for it.
			Looper.prepare();
			mParseJsonHandler = new Handler() {
				@Override
				public void handleMessage(android.os.Message msg) {
					// Only a what of 1 with a PasreJsonMode payload is parsed and anything else
					// falls through, so onExecuteLoadResultTask runs on this worker thread, not on
					// the UI thread.
					if (msg.what == 1) {
						Object object = msg.obj;
						if (object != null && object instanceof PasreJsonMode) {
							PasreJsonMode mode = (PasreJsonMode) object;
							ResultAsyncTask<T> rat = onExecuteLoadResultTask(mode.getUrl(), mode.getJsonStr());
							android.os.Message m = mPostTaskHandler.obtainMessage();
							m.obj = rat;
							mPostTaskHandler.sendMessage(m);
						}
					}
					super.handleMessage(msg);
				}
			};
			mParseJsonHandlerReady.countDown();
			Looper.loop();
		}

		public void quitTask() {
			Looper.myLooper().quit();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The parse thread is started before accessData, and the handler is assigned
		// asynchronously, so onCreate waits for it before an early cache hit can use it.
		mParseJsonThread = new ParseJsonThread();
		mParseJsonThread.start();
		try {
			mParseJsonHandlerReady.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		super.onCreate(savedInstanceState);
		setContentView(getInflateLayout());
		initView();
		accessData();
	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			mQueue.stop();
		}
		if (mParseJsonHandler != null) {
			// Quitting the worker's looper ends Looper.loop in run, letting the parse thread
			// finish.
			mParseJsonHandler.getLooper().quit();
		}
		super.onDestroy();
	}

	protected void initView() {
		mQueue = Volley.newRequestQueue(mThis);
		mEmptyRootView = findViewById(R.id.load_empty_root);
		mEmptyTextView2 = (TextView) findViewById(R.id.data_empty_tv2);
		mLoadPb = (LoadingAnimView) findViewById(R.id.progressBar);
		// Tapping the empty or error view retries as a pull refresh, which skips the cache; the
		// tap is ignored while a load is running.
		mEmptyRootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isLoading) {
					mLoadPb.setVisibility(View.VISIBLE);
					mEmptyTextView2.setText("加载中...");
					onCallLoadTaskAction(true);
				}
			}
		});

		mWrapListView = (PullToRefreshListView) findViewById(R.id.wraplistview);
		mListView = mWrapListView.getRefreshableView();
		mWrapListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				reloadPage();
			}

		});
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		if (mListView instanceof ListView) {
			ListView listView = (ListView) mListView;
			if ((mHeaderView = getmListHeaderView()) != null) {
				listView.addHeaderView(mHeaderView);
			}
			mLoadMoreFooterView = LayoutInflater.from(this).inflate(R.layout.loadmore_layout, null);
			listView.addFooterView(mLoadMoreFooterView);
			mLoadMoreFooterView.setVisibility(View.GONE);

			if (!enableListDivider()) {
				listView.setDivider(null);
			} else {
				listView.setDivider(new ColorDrawable(getResources().getColor(getDividerColor())));
				listView.setDividerHeight(getDividerHeight());
			}
			listView.setFooterDividersEnabled(false);
			listView.setHeaderDividersEnabled(false);
			listView.setSelector(getResources().getDrawable(android.R.color.transparent));
		}
		mListAdapter = getListAdapter();
		mListView.setAdapter(mListAdapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int scrollState) {
				switch (scrollState) {
				case SCROLL_STATE_FLING:
					
					break;
				case SCROLL_STATE_IDLE:
					
					break;
				case SCROLL_STATE_TOUCH_SCROLL:
					
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: firstVisibleItem 10 and 6 visible rows give last 16. If getModeCount
				// returns 15, nothing is loading and preLast is not 16, a next-page load starts
				// and preLast becomes 16, so later scroll events at the same spot do not repeat
				// it.
				int last = firstVisibleItem + visibleItemCount;

				// 第一个可见项
				// 可见项个数
				// 总的item数
				int realItemCount = getModeCount();
				if (last >= realItemCount && !isLoading && realItemCount > 1 && preLast != last) {
					if (hasNextPage) {
						preLast = last;
						onCallLoadTaskAction(false);
					}
				}
			}
		});
	}

	/**
	 * The data-item count for the scroll listener; with this default of 0 the realItemCount > 1
	 * test never passes, so paging by scrolling needs an override.
	 */
	protected int getModeCount() {
		return 0;
	}

	protected void onCallLoadTaskAction(boolean bPullRefresh) {

		// With no fetch URL the method returns before isLoading is set, so no load state changes.
		if (TextUtils.isEmpty(getFetchUrl())) {
			return;
		}

		Map<String, String> params = getPostParams();
		final String postUrl = HmUtil.getPostUrl(getFetchUrl(), params);
		// Example: with the default enableMultiRequest of false, any call made during a load
		// returns here. If a subclass returns true, only a call for the same postUrl is dropped,
		// and a different one takes over mCurLoadingUrl.
		if (isLoading && (!enableMultiRequest() || mCurLoadingUrl.equals(postUrl))) {
			return;
		}

		onPreExecuteLoadTask();
		mCurLoadingUrl = postUrl;
		String jsonString = mCache.getAsString(postUrl);
		// The cache serves only a first page that is not a pull refresh and only while
		// isCacheEnable is true; later pages and pull refreshes always go to the network.
		if (!TextUtils.isEmpty(jsonString) && toPage <= 1 && !bPullRefresh && isCacheEnable()) {
			PasreJsonMode parseJsonMode = new PasreJsonMode(postUrl, jsonString);
			android.os.Message msg = mParseJsonHandler.obtainMessage();
			msg.what = 1;
			msg.obj = parseJsonMode;
			mParseJsonHandler.sendMessage(msg);
		} else {
			StringRequest getconfig = AppVolley.httpPost(mThis, getFetchUrl(), getPostParams(), new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					Log.e("onResponse",""+response);
					// A response whose URL is no longer mCurLoadingUrl is dropped here without any
					// callback.
					if (postUrl.equals(mCurLoadingUrl)) {
						if (AppVolley.isRequestSuccess(response)) {
							// Only first-page successes are stored, under the same full URL key
							// that the cache lookup above reads.
							if(toPage <= 1 && isCacheEnable()) {
								mCache.put(postUrl,response,3600);
							}
							PasreJsonMode parseJsonMode = new PasreJsonMode(postUrl, response);
							android.os.Message msg = mParseJsonHandler.obtainMessage();
							msg.what = 1;
							msg.obj = parseJsonMode;
							mParseJsonHandler.sendMessage(msg);
						} else {
							// A response that AppVolley.isRequestSuccess rejects is handled as
							// empty data, not as an error.
							onLoadEmptyCallback();
						}
					}
				}

			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError eror) {
					onLoadErrorCallback();
				}
			});

			mQueue.add(getconfig);
		}
	}

	/**
	 * 自动加载数据
	 */
	public void accessData() {
		if (needAutoDoRequest) {
			onCallLoadTaskAction(false);
		}
	}

	/**
	 * Called on the parse thread with the request URL and the raw JSON; the returned task is
	 * handed to onPostExecuteLoadCompleted through mPostTaskHandler.
	 */
	protected abstract ResultAsyncTask<T> onExecuteLoadResultTask(String url, String jsonString);

	protected boolean isCacheEnable() {
		return true;
	}

	/** 子类重写 设置请求数据返回界面的布局 */
	protected abstract int getInflateLayout();

	/** 子类重写设置请求数据Url */
	protected abstract String getFetchUrl();

	/** 子类重写 设置适配器 */
	protected abstract BaseAdapter getListAdapter();

	/***
	 * 重加载页面
	 */
	public void reloadPage() {
		// Setting toPage back to 1 makes the result callbacks treat the load as a first page, so
		// the empty and error views and the cache apply again. preLast goes back too, so the first
		// page's last row can start the next page again.
		toPage = 1;
		preLast = 0;
		onCallLoadTaskAction(true);
	}

	/**
	 * 加载数据为空回调方法
	 */
	protected void onLoadEmptyCallback() {
		// Posted through mPostTaskHandler so the view changes run on its thread; the adapter is
		// cleared only for a first page, so earlier pages stay on screen when a later page comes
		// back empty.
		mPostTaskHandler.post(new Runnable() {

			@Override
			public void run() {
				LogUtil.d(TAG, "没有数据");
				if (mEmptyRootView != null && toPage <= 1) {
					mEmptyTextView2.setText(getLoadEmptyTips());
					mLoadPb.setVisibility(View.GONE);
					if (mListAdapter instanceof AdapterBase) {
						@SuppressWarnings("unchecked")
						AdapterBase<T> adapterBase = (AdapterBase<T>) mListAdapter;
						adapterBase.clearAllData();
					}

				}
				// Passing null shows the empty view if the adapter is now empty, leaves toPage
				// unchanged, ends the load and makes the method return false.
				onPostExecuteLoadCompleted(null);
			}
		});
	}

	/**
	 * 加载数据失败回调方法
	 */
	protected void onLoadErrorCallback() {
		mPostTaskHandler.post(new Runnable() {

			@Override
			public void run() {
				// Only a first-page failure shows the error text and clears the rows; for a later
				// page the loaded rows stay. Unlike the empty path, this resets the flags directly
				// instead of calling onPostExecuteLoadCompleted, so the empty view's visibility is
				// left as it was.
				if (mEmptyRootView != null && toPage <= 1) {
					mEmptyTextView2.setText(getLoadErrorTips());
					mLoadPb.setVisibility(View.GONE);
					@SuppressWarnings("unchecked")
					AdapterBase<T> adapterBase = (AdapterBase<T>) mListAdapter;
					adapterBase.clearAllData();
				}
				mLoadMoreFooterView.setVisibility(View.GONE);
				isLoading = false;
				isPullToRefreshing = false;
				if (mWrapListView != null) {
					mWrapListView.onRefreshComplete();
				}
			}
		});
	}

	protected boolean needShowLoadFaliedView() {
		return true;
	}

	protected void onPreExecuteLoadTask() {
		isLoading = true;
		// The load-more footer appears only for pages after the first; a first load shows progress
		// through the empty view or the pull-to-refresh header.
		if (toPage > 1) {
			mLoadMoreFooterView.setVisibility(View.VISIBLE);
		}
	}

	protected String getLoadErrorTips() {
		return "加载失败\n点击刷新";
	}

	protected String getLoadEmptyTips() {
		return "没有数据\n点击刷新";
	}

	protected boolean enableMultiRequest() {
		return false;
	}

	protected View getmListHeaderView() {
		return null;
	}

	protected boolean enableListDivider() {
		return true;
	}

	protected int getDividerColor() {
		return R.color.grey;
	}

	protected int getDividerHeight() {
		return 1;
	}


	protected Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}

	protected void showEmptyView(boolean bShow) {
		if (bShow) {
			mEmptyRootView.setVisibility(View.VISIBLE);
			mLoadPb.setVisibility(View.GONE);
		} else {
			mEmptyRootView.setVisibility(View.GONE);
		}
	}

	/**
	 * 请求之后处理
	 * 
	 * @param result
	 * @return
	 */
	protected boolean onPostExecuteLoadCompleted(ResultAsyncTask<T> result) {
		mLoadMoreFooterView.setVisibility(View.GONE);
		// The adapter's count at this moment decides the empty view, so rows added to the adapter
		// after this call do not change it.
		if (mListAdapter.getCount() <= 0 && needShowLoadFaliedView()) {
			showEmptyView(true);
		} else {
			showEmptyView(false);
		}
		if (result != null) {
			if (result.hasMore) {
				toPage++;
			}
		}

		isLoading = false;
		isPullToRefreshing = false;
		if (mWrapListView != null) {
			mWrapListView.onRefreshComplete();
		}
		// True only for a non-null result whose resultCode is 0; the empty path always gets false.
		return result != null && result.resultCode == 0;
	}

}
