/*
 * Paged list fragment that loads JSON pages, parses them off the main thread and updates a
 * pull-to-refresh list. onCallLoadTaskAction builds a key from the fetch URL and parameters and
 * takes a non-refresh first page from the cache if present; otherwise it posts through Volley.
 * Either way, the text goes to ParseJsonThread, which calls the subclass's
 * onExecuteLoadResultTask. The result is passed back through mPostTaskHandler to
 * onPostExecuteLoadCompleted. isLoading, toPage, preLast and mCurLoadingUrl are shared between
 * these steps and the scroll listener that requests the next page.
 */
package com.calsaTo.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telravo.chinesehome.R;
import com.calsaTo.adapter.AdapterSaleHome;
import com.calsaTo.adapter.base.AdapterBase;
import com.calsaTo.interfaces.IScrollListener;
import com.calsaTo.model.base.PasreJsonMode;
import com.calsaTo.model.base.ResultAsyncTask;
import com.calsaTo.network.AppVolley;
import com.telravo.chinesehome.library.base.cache.ACache;
import com.calsaTo.util.HmUtil;
import com.calsaTo.util.LogUtil;
import com.calsaTo.widget.GridViewWithHeaderAndFooter;
import com.calsaTo.widget.ListViewExtend;
import com.calsaTo.widget.ProgressBarCircularIndeterminate;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public abstract class FragmentListBase<T> extends FragmentBase
{

    public static final String TAG = "getJson";

    protected View mHeaderView, mEmptyRootView, mLoadMoreFooterView, mFooterLoadingView, mFooterLoadingView2;
    protected PullToRefreshListView mWrapListView;
    protected AbsListView mListView;
    protected BaseAdapter mListAdapter;
    protected ProgressBarCircularIndeterminate mLoadPb;
    protected TextView ll_fragment_titles, mEmptyTextView2;
    private ACache mACache;
    protected ACache mCache;
    protected RequestQueue mQueue;
    /**
     * toPage starts at 1 and grows only when a result reports hasMore; a value of 1 or less marks
     * a first-page load, which may use the cache and drives the empty view. preLast is the last
     * visible end index that started a scroll load.
     */
    protected int toPage = 1, preLast = 0;
    protected boolean needAutoDoRequest = true; // 是否需要自己主动查询接口
    /**
     * Set in onPreExecuteLoadTask and cleared only by onPostExecuteLoadCompleted or
     * onLoadErrorCallback; while true it blocks scroll loads, empty-view retries and, unless
     * enableMultiRequest is on, any new request.
     */
    protected boolean isLoading = false;
    /**
     * Only the scroll trigger reads it; while it is false, scrolling starts no further load.
     */
    protected boolean hasNextPage; // 是否还有数据
    private boolean isLoadMore = false;
    protected boolean isPullToRefreshing = false;
    private boolean scrollFlag = false;

    protected Handler mParseJsonHandler; //自定义的线程Handler
    private final CountDownLatch mParseJsonHandlerReady = new CountDownLatch(1); // 解析线程的 Handler 已建立
    /**
     * Key of the most recently started load; a response whose key differs is dropped. It starts
     * empty, so the first request never matches it.
     */
    protected String mCurLoadingUrl = "";

    /**
     * Updated only while a scroll listener is set.
     */
    int lastVisibaleItem = -1;

    //列表滑动监听
    private IScrollListener mScrollListener;

    public IScrollListener getmScrollListener()
    {
        return mScrollListener;
    }

    public void setmScrollListener(IScrollListener mScrollListener)
    {
        this.mScrollListener = mScrollListener;
    }

    public AbsListView getListView()
    {
        return mListView;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this fragment. It
     * receives parsed results from the parse thread and also runs the error and empty Runnables.
     * msg.obj may be null when the subclass returns no task.
     */
    protected Handler mPostTaskHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            @SuppressWarnings("unchecked")
            ResultAsyncTask<T> result = (ResultAsyncTask<T>) msg.obj;
            onPostExecuteLoadCompleted(result);
        }

        ;
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The parse thread is started before super.onCreate. mParseJsonHandler is assigned only
        // once that thread runs, so onCreate waits for it before a cached first page can use it.
        mParseJsonThread = new ParseJsonThread();
        mParseJsonThread.start();
        try
        {
            mParseJsonHandlerReady.await();
        } catch (InterruptedException e)
        {
            // If the wait is interrupted, the interrupt flag is restored and onCreate goes on,
            // possibly before mParseJsonHandler is set.
            Thread.currentThread().interrupt();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        if (mParseJsonHandler != null)
        {
            // Ends the parse thread's loop; messages still queued there are discarded.
            mParseJsonHandler.getLooper().quit();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        if (mQueue != null)
        {
            // The filter accepts every request, so all pending requests in this class's queue are
            // cancelled and their listeners do not fire after the view is gone.
            mQueue.cancelAll(new RequestQueue.RequestFilter()
            {
                @Override
                public boolean apply(Request<?> request)
                {
                    return true;
                }
            });
            mQueue.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void initView(View rootView)
    {
        // Both cache fields come from ACache.get(mThis); the private mACache is the one that load
        // caching reads and writes.
        mACache = ACache.get(mThis);
        mQueue = Volley.newRequestQueue(mThis);
        mCache = ACache.get(mThis);
        mEmptyRootView = rootView.findViewById(R.id.load_empty_root);
        mEmptyTextView2 = (TextView) rootView.findViewById(R.id.data_empty_tv2);
        mLoadPb = (ProgressBarCircularIndeterminate) rootView
                .findViewById(R.id.progressBar);
        mLoadPb.disableFirstAnimation();
        // Tapping the empty view retries as a refresh (true), so the cached first page is skipped;
        // taps during a load are ignored.
        mEmptyRootView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!isLoading)
                {
                    mLoadPb.setVisibility(View.VISIBLE);
                    mEmptyTextView2.setText("加载中...");
                    onCallLoadTaskAction(true);
                }
            }
        });
        // mRootView is the same view that FragmentBase passes in as rootView.
        mWrapListView = (PullToRefreshListView) mRootView
                .findViewById(R.id.wraplistview);
        mWrapListView.setScrollingWhileRefreshingEnabled(true);
        mListView = mWrapListView.getRefreshableView();

        mWrapListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
                {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView)
                    {
                        reloadPage();
                    }
                });
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (mListView instanceof ListView || mListView instanceof ListViewExtend)
        {
            ListView listView = (ListView) mListView;
            listView.setVerticalScrollBarEnabled(false);
            mHeaderView = getmListHeaderView();
            if (null != mHeaderView)
            {
                listView.addHeaderView(mHeaderView);
            }
            mFooterLoadingView = getmListFooterView();
            if (null != mFooterLoadingView)
            {
                listView.addFooterView(mFooterLoadingView);
            }
            mFooterLoadingView2 = getmListFooterView2();
            if (null != mFooterLoadingView2)
            {
                listView.addFooterView(mFooterLoadingView2);
            }
            // add loading footer
            mLoadMoreFooterView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.loadmore_layout, null);
            listView.addFooterView(mLoadMoreFooterView);
            mLoadMoreFooterView.setVisibility(View.GONE); // default gone

            if (!enableListDivider())
            {
                listView.setDivider(null);
            } else
            {
                // getDividerColor returns a color resource id, resolved here into an actual color.
                listView.setDivider(new ColorDrawable(getResources().getColor(
                        getDividerColor())));
                listView.setDividerHeight(getDividerHeight());
            }
            listView.setFooterDividersEnabled(false);
            listView.setHeaderDividersEnabled(false);
            listView.setSelector(getResources().getDrawable(
                    android.R.color.transparent));
        } else if (mListView instanceof GridViewWithHeaderAndFooter)
        {
            GridViewWithHeaderAndFooter listView = (GridViewWithHeaderAndFooter) mListView;

            mHeaderView = getmListHeaderView();
            if (null != mHeaderView)
            {
                listView.addHeaderView(mHeaderView);
            }
            // add loading footer
            mLoadMoreFooterView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.loadmore_layout, null);

            listView.addFooterView(mLoadMoreFooterView);
            mLoadMoreFooterView.setVisibility(View.GONE); // default gone

            listView.setSelector(getResources().getDrawable(
                    android.R.color.transparent));
        }

        // If the subclass supplies no adapter, the list is left without one.
        mListAdapter = getListAdapter();
        if (null != mListAdapter)
        {
            if (null != mListView)
            {
                mListView.setAdapter(mListAdapter);
            }

        }
        // Example: with getModeCount 20, first visible 15 and 5 visible, the end is 20 >= 20; if
        // not loading, hasNextPage is true and preLast is not 20, preLast becomes 20 and the next
        // page loads. Later callbacks with the same end of 20 do nothing.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount)
            {
                if (getmScrollListener() != null)
                {
                    // The listener receives the index of the first visible row.
                    getmScrollListener().handleListScroll(firstVisibleItem);
                    lastVisibaleItem = firstVisibleItem;
                }
                if (firstVisibleItem + visibleItemCount >= getModeCount()
                        && isLoading == false && getModeCount() > 1 && preLast != firstVisibleItem + visibleItemCount && hasNextPage == true)
                {
                    // why preLast is needed, avoid invalid loading!
                    preLast = firstVisibleItem + visibleItemCount;
                    onCallLoadTaskAction(false);
                }
            }

        });
    }

    protected View getmListHeaderView()
    {
        return null;
    }

    protected View getmListFooterView()
    {
        return null;
    }

    protected View getmListFooterView2()
    {
        return null;
    }

    /**
     * With the default of 0, the scroll condition getModeCount() > 1 never holds, so only explicit
     * calls load.
     */
    protected int getModeCount()
    {
        return 0;
    }

    protected boolean enableListDivider()
    {
        return true;
    }

    protected int getDividerColor()
    {
        return R.color.grey;
    }

    protected int getDividerHeight()
    {
        return 1;
    }

    protected Map<String, String> getPostParams()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        return params;
    }

    /**
     * When true, a new load may start during another one, as long as its key differs from
     * mCurLoadingUrl.
     */
    protected boolean enableMultiRequest()
    {
        return false;
    }

    ;

    /**
     * Single entry point for every load. bPullRefresh true forces the network path even for a
     * cached first page.
     */
    protected void onCallLoadTaskAction(boolean bPullRefresh)
    {
        if (TextUtils.isEmpty(getFetchUrl()))
        { // 如果url为空,直接不走请求
            mWrapListView.setRefreshing(false);
            mWrapListView.onRefreshComplete();
        } else
        {
            // The combined URL and parameters serve both as the cache key and as the identity used
            // to drop stale responses.
            final String postUrl = HmUtil.getPostUrl(getFetchUrl(), getPostParams());
            // Example: if a load is running and multi-request is off, nothing starts. If
            // multi-request is on, a new load starts only when its key differs from the running
            // one.
            if ((!isLoading || enableMultiRequest()) && !(isLoading && mCurLoadingUrl.equals(postUrl)))
            {
                onPreExecuteLoadTask();
                // Set before the request goes out, so replies to any earlier request fail the
                // equality check in onResponse.
                this.mCurLoadingUrl = postUrl;

                String jsonString = mACache.getAsString(postUrl);

                // The cache is used only when it holds text, this is the first page, the call is
                // not a refresh and caching is enabled.
                if (!TextUtils.isEmpty(jsonString) && toPage <= 1 && bPullRefresh == false && isCacheEnable())
                {

                    PasreJsonMode pasreJsonMode = new PasreJsonMode(postUrl, jsonString);
                    // Cached text goes through the same parse-thread path as a network response.
                    Message msg = mParseJsonHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = pasreJsonMode;
                    mParseJsonHandler.sendMessage(msg);
                } else
                {
                    // The request is sent to the raw fetch URL with its parameters; postUrl is
                    // only the key.
                    StringRequest getconfig = AppVolley.httpPost(mThis, getFetchUrl(), getPostParams(), new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            // 判断返回的请求是否为上次请求，防止由于接口延迟性不一致造成的加载内容为上次请求的内容
                            if (postUrl.equals(mCurLoadingUrl))
                            {
                                if (AppVolley.isRequestSuccess(response))
                                {
                                    if (toPage <= 1 && isCacheEnable())
                                    {
                                        // Only successful first-page responses are cached, for
                                        // 3600 seconds.
                                        mACache.put(postUrl, response, 3600);
                                    }
                                    PasreJsonMode pasreJsonMode = new PasreJsonMode(postUrl, response);
                                    Message msg = mParseJsonHandler.obtainMessage();
                                    msg.what = 1;
                                    msg.obj = pasreJsonMode;
                                    mParseJsonHandler.sendMessage(msg);
                                } else
                                {
                                    // A non-success response goes through the empty path, which
                                    // also ends the load.
                                    onLoadEmptyCallback();
                                }
                            }
                        }
                    }, new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError eror)
                        {
                            onLoadErrorCallback();
                        }
                    });

                    mQueue.add(getconfig);
                }
            }
        }
    }

    protected boolean needShowLoadFaliedView()
    {
        return true;
    }

    ;

    protected void onPreExecuteLoadTask()
    {
        // Marks the load as started; the matching reset happens in onPostExecuteLoadCompleted or
        // onLoadErrorCallback.
        isLoading = true;
        // The first page shows its progress in the empty view instead of the footer.
        if (toPage > 1)
        {
            mLoadMoreFooterView.setVisibility(View.VISIBLE);
        }
    }

    ;

    /**
     * Runs on the parse thread, not on mPostTaskHandler's thread. A null return reaches
     * onPostExecuteLoadCompleted as null, which does not advance toPage.
     */
    abstract protected ResultAsyncTask<T> onExecuteLoadResultTask(String url, String jsonResponse);

    abstract protected BaseAdapter getListAdapter();

    /**
     * Null or empty means onCallLoadTaskAction sends no request and only ends the refresh state.
     */
    abstract protected String getFetchUrl();

    protected boolean isCacheEnable()
    {
        return true;
    }

    protected void onLoadErrorCallback()
    {
        // Posted to mPostTaskHandler so the view changes run on that handler's thread.
        mPostTaskHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                LogUtil.d(TAG, "加载失败");
                HmUtil.showTip(mThis, "无网络连接");
                // Only a failed first page changes the empty view; the adapter is cleared only
                // when it is an AdapterSaleHome shown in a FragmentSaleHome.
                if (mEmptyRootView != null && toPage <= 1)
                {
                    mEmptyTextView2.setText(getLoadErrorTips());
                    mLoadPb.setVisibility(View.GONE);
                    if (mListAdapter instanceof AdapterSaleHome && FragmentListBase.this instanceof FragmentSaleHome)
                    {
                        ((AdapterBase) mListAdapter).clearAllData();
                    }
                }
                // This path does not call onPostExecuteLoadCompleted, so the flags are reset here
                // and toPage stays unchanged.
                mLoadMoreFooterView.setVisibility(View.GONE);
                isLoading = false;
                isPullToRefreshing = false;
                if (mWrapListView != null)
                {
                    mWrapListView.onRefreshComplete();
                }
            }
        });
    }

    ;

    // 数据为空时是否清空列表
    protected boolean needClearDateWhenEmpty()
    {
        return false;
    }

    protected void onLoadEmptyCallback()
    {
        mPostTaskHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                LogUtil.d(TAG, "没有数据");
                if (mEmptyRootView != null && toPage <= 1)
                {
                    mEmptyTextView2.setText(getLoadEmptyTips());
                    mLoadPb.setVisibility(View.GONE);
                    if (mListAdapter instanceof AdapterSaleHome && FragmentListBase.this instanceof FragmentSaleHome)
                    {
                        ((AdapterBase) mListAdapter).clearAllData();
                    } else if (needClearDateWhenEmpty())
                    {
                        // needClearDateWhenEmpty returning true requires the adapter to be an
                        // AdapterBase, or the cast below throws.
                        HmUtil.showTip(mThis, "暂无数据");
                        ((AdapterBase) mListAdapter).clearAllData();
                    }
                }
                // Finishing with null lets the adapter count decide the empty view; it leaves
                // toPage unchanged and returns false.
                onPostExecuteLoadCompleted(null);
            }
        });
    }

    ;

    protected String getLoadErrorTips()
    {
        return "加载失败\n点击刷新";
    }

    ;

    protected String getLoadEmptyTips()
    {
        return "没有数据\n点击刷新";
    }

    ;

    @Override
    public int getInflateLayout()
    {
        return R.layout.fragment_list_layout;
    }

    @Override
    public void accessData()
    {
        // When false, the subclass has to start the first load itself.
        if (needAutoDoRequest)
        {
            onCallLoadTaskAction(false);
        }
    }

    @Override
    public void reloadPage()
    {
        // Resetting to page 1 makes the load count as a first-page load for caching and error
        // display. preLast goes back too, so the first page's last row can start the next page.
        toPage = 1;
        preLast = 0;
        onCallLoadTaskAction(true);
    }

    /**
     * With true, it also shows the empty view with its spinner and loading text before loading;
     * false is the same as reloadPage().
     */
    public void reloadPage(boolean needLoadign)
    {
        if (needLoadign)
        {
            toPage = 1;
            preLast = 0;
            mEmptyRootView.setVisibility(View.VISIBLE);
            mLoadPb.setVisibility(View.VISIBLE);
            mEmptyTextView2.setText("加载中...");
            onCallLoadTaskAction(true);
        } else
        {
            reloadPage();
        }
    }

    protected void showEmptyView(boolean bShow)
    {
        if (bShow)
        {
            mEmptyRootView.setVisibility(View.VISIBLE);
            mLoadPb.setVisibility(View.GONE);
        } else
        {
            mEmptyRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for each parsed result and for empty responses. The empty view shows when the adapter
     * has no rows and needShowLoadFaliedView allows it. Example: a result with hasMore and toPage
     * 1 moves toPage to 2. Returns true only for a non-null result with resultCode 0.
     */
    protected boolean onPostExecuteLoadCompleted(final ResultAsyncTask<T> result)
    {
        mLoadMoreFooterView.setVisibility(View.GONE);
        if (mListAdapter.getCount() <= 0 && needShowLoadFaliedView())
        {
            showEmptyView(true);
        } else
        {
            showEmptyView(false);
        }
        if (result != null && result.hasMore)
        {
            toPage++;
        }
        isLoading = false;
        isPullToRefreshing = false;
        if (null != mWrapListView)
        {
            mWrapListView.onRefreshComplete();
        }
        return result != null && result.resultCode == 0;
    }

    ;
    private FragmentListBase<T>.ParseJsonThread mParseJsonThread;

    /**
     * Gives the fragment a background thread with its own Looper; the handler is created on that
     * thread, so its handleMessage runs there.
     */
    private class ParseJsonThread extends Thread
    {
        public ParseJsonThread()
        {
        }

        @Override
        public void run()
        {
            Looper.prepare();
            // 建立一个HANDLER
            mParseJsonHandler = new Handler()
            {

                @Override
                public void handleMessage(Message msg)
                {
                    // Only messages with what equal to 1 that carry a PasreJsonMode are parsed;
                    // any others pass through untouched.
                    if (msg.what == 1)
                    {
                        Object obj = msg.obj;
                        if (obj != null && obj instanceof PasreJsonMode)
                        {
                            PasreJsonMode jsonMode = (PasreJsonMode) obj;
                            ResultAsyncTask<T> resultAsyncTask = onExecuteLoadResultTask(jsonMode.getUrl(), jsonMode.getJsonStr());
                            Message msg1 = mPostTaskHandler.obtainMessage();
                            // The result is forwarded even when it is null, so every parsed
                            // message still ends the load.
                            msg1.obj = resultAsyncTask;
                            mPostTaskHandler.sendMessage(msg1);
                        }
                    }
                    super.handleMessage(msg);
                }

            };
            // Counting down only after the handler is assigned releases onCreate with
            // mParseJsonHandler already set.
            mParseJsonHandlerReady.countDown();
            // 启动消息循环
            Looper.loop();
        }

        public void quitTask()
        {
            // Looper.myLooper() is the calling thread's looper, so this stops the parse loop only
            // when called on the parse thread.
            Looper.myLooper().quit();
        }
    }

    ;

}
