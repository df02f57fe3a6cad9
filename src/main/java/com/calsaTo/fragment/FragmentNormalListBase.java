/*
 * Base for fragments that fetch a paged list over HTTP POST with Volley and show it in a ListView
 * or header/footer grid. initView attaches the subclass's header and a load-more footer, then sets
 * the adapter. onCallLoadTaskAction blocks duplicate requests, sends getPostParams to getFetchUrl
 * and hands parsed JSON to onExecuteLoadResultTask. onPostExecuteLoadCompleted updates the empty
 * view, advances toPage and clears the isLoading and isPullToRefreshing flags. The shared state is
 * toPage and isLoading, which subclasses read when they build parameters.
 */
package com.calsaTo.fragment;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import com.telravo.chinesehome.R;
import com.calsaTo.model.base.ResultAsyncTask;
import com.calsaTo.network.AppVolley;
import com.telravo.chinesehome.library.base.cache.ACache;
import com.calsaTo.util.HmUtil;
import com.calsaTo.util.LogUtil;
import com.calsaTo.widget.GridViewWithHeaderAndFooter;
import com.calsaTo.widget.ProgressBarCircularIndeterminate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FragmentNormalListBase<T> extends FragmentBase {

	protected String mCurrentUrl;
	protected AbsListView mListView;
	public static final String TAG = "getJson";
	protected BaseAdapter mListAdapter;
	private RequestQueue mQueue;
	private ACache mCache;
	/**
	 * Page to request next, starting at 1; it goes up only when a result reports hasMore, and
	 * reloadPage sets it back to 1.
	 */
	protected int toPage =1;
	protected int preLast = 0;
	protected boolean needAutoDoRequest = true;
	protected boolean isLoading = false;
	private boolean isLoadMore = false;
	protected boolean isPullToRefreshing = false;
	private boolean scrollFlag = false;
	protected View mEmptyRootView;
	protected TextView mEmptyTextView2;
	protected ProgressBarCircularIndeterminate mLoadPb;
	/**
	 * URL plus parameters of the request in flight, used to drop an identical request sent while
	 * it is still loading.
	 */
	protected String  mCurLoadingUrl = "";
	protected boolean hasNextPage;
	protected View mLoadMoreFooterView;

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mQueue != null) {
			mQueue.stop();
		}
	}

	@Override
	public void initView(View view) {
		// The queue is created here and stopped in onDestroyView, so each view lifetime gets its
		// own queue.
		mQueue = Volley.newRequestQueue(mThis);
		mCache = ACache.get(mThis);
		mEmptyRootView = view.findViewById(R.id.load_empty_root);
		mEmptyTextView2 = (TextView) view.findViewById(R.id.data_empty_tv2);
		mLoadPb = (ProgressBarCircularIndeterminate) view.findViewById(R.id.progressBar);

		
		mListView = (AbsListView) mRootView.findViewById(R.id.list_view);
		if(mListView instanceof ListView){
			ListView listView = (ListView) mListView;
			// Header and footer are added before setAdapter below, which older ListView versions
			// require.
			View mHeaderView = getmListHeaderView();
			if(mHeaderView != null){
				listView.addHeaderView(mHeaderView);
			}
			
			mLoadMoreFooterView = LayoutInflater.from( getActivity() ).inflate(R.layout.loadmore_layout, null); //自定义底部上拉加载视图  
			listView.addFooterView(mLoadMoreFooterView);
			// The footer is hidden until onPreExecuteLoadTask loads a page after the first one.
			mLoadMoreFooterView.setVisibility(View.GONE);
			if (!enableListDivider()) {
				listView.setDivider(null);
			}else{
				listView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey)));
				listView.setDividerHeight(1);
			}
			
			listView.setFooterDividersEnabled(false);
			listView.setHeaderDividersEnabled(false);
		}else if(mListView instanceof GridViewWithHeaderAndFooter){
			GridViewWithHeaderAndFooter listView = (GridViewWithHeaderAndFooter) mListView;
			View mHeaderView = getmListHeaderView();
			if(mHeaderView != null){
				listView.addHeaderView(mHeaderView);
			}
			mLoadMoreFooterView = LayoutInflater.from( getActivity() ).inflate(R.layout.loadmore_layout, null); //自定义底部上拉加载视图  
			listView.addFooterView(mLoadMoreFooterView);
			mLoadMoreFooterView.setVisibility(View.GONE);

		}		
		
		
		mListAdapter = getListAdapter();
		mListView.setAdapter(mListAdapter);

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView v,int state) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			
			}
		});
		
		
	}
	
	
	protected boolean enableListDivider() {
		return true;
	}

	protected Map<String, String> getPostParams(){
		Map<String, String> params = new HashMap<String,String>();
		return params;
		
	}
	
	protected boolean enableMultiRequest(){
		return false;
	}


	protected abstract String getFetchUrl();

	protected abstract ResultAsyncTask<T> onExecuteLoadResultTask(String sUrl, JSONObject results);

	protected abstract BaseAdapter getListAdapter();

	protected View getmListHeaderView(){
		return null;
	}
    
	protected int getModeCount(){
		return 0;
	}

	protected void onCallLoadTaskAction() {

		if (TextUtils.isEmpty(getFetchUrl())) {
			return;
		}
		
		final Map<String, String> params = getPostParams();
		final String completeUrl = HmUtil.getPostUrl(getFetchUrl(), params);
		
		// While a request is loading, a new call is dropped unless enableMultiRequest allows it.
		// Even then, a call for the same URL and parameters is dropped.
		if (isLoading && !enableMultiRequest()) {
			return;
		} else if (isLoading && mCurLoadingUrl.equals(completeUrl)) {
			return;
		}

		onPreExecuteLoadTask();
		mCurLoadingUrl = completeUrl;
		// getPostParams is called a second time here, so the parameters sent are built separately
		// from the ones used for completeUrl.
		StringRequest getconfig = AppVolley.httpPost(mThis, getFetchUrl(),getPostParams(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (AppVolley.isRequestSuccess(response)) {
					// Caches the raw reply under a fixed key with a time argument of 10.
					mCache.put("dailyjson", response, 10);
					String sUrl = HmUtil.getPostUrl(getFetchUrl(), params);
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(response);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Only a reply that parses as JSON reaches the subclass parser and the
					// completion step.
					if(jsonObject!=null){
						ResultAsyncTask<T> asyncResult = onExecuteLoadResultTask(sUrl, jsonObject);
						onPostExecuteLoadCompleted(asyncResult);
					}
				} else {
					// A reply that is not a success goes down the empty path, which also runs
					// onPostExecuteLoadCompleted(null) to reset the loading flags.
					onLoadEmptyCallback();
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
	
	protected void onPreExecuteLoadTask(){
		isLoading = true;
		if(toPage > 1){
			mLoadMoreFooterView.setVisibility(View.VISIBLE);
		}	
	}

	
	protected boolean needShowLoadFaliedView() {
		return true;
	}

	protected void onLoadErrorCallback() {

		LogUtil.d(TAG, "加载失败");

		// Shows the failure text only when the first page failed and nothing is listed yet;
		// otherwise the current rows stay visible.
		if (mEmptyRootView != null  && toPage <= 1 && mListAdapter.getCount() <= 0) {
				mEmptyTextView2.setText("加载失败\n点击刷新");
				mLoadPb.setVisibility(View.GONE);
		}

		mLoadMoreFooterView.setVisibility(View.GONE);
		
		// Resets the flags itself because this path does not go through
		// onPostExecuteLoadCompleted.
		isLoading = false;
		isPullToRefreshing = false;
	}

	protected void onLoadEmptyCallback() {
		LogUtil.d(TAG, "没有数据");

		if (mEmptyRootView != null  && toPage <= 1 && mListAdapter.getCount() <= 0) {
				mEmptyTextView2.setText("没有数据\n点击刷新");
				mLoadPb.setVisibility(View.GONE);
		}
		
		onPostExecuteLoadCompleted(null);
	}
	
	  @Override
	  public int getInflateLayout() {
		  return R.layout.fragment_normal_list_layout;
	  }


    @Override
	public void accessData() {
		if (needAutoDoRequest) {
			onCallLoadTaskAction();
		}
	}
    
    @Override
    public void reloadPage(){

		// Restarts from page 1, so the subclass replaces its data instead of appending.
		toPage = 1;
		onCallLoadTaskAction();

    }
    
    protected void showEmptyView(boolean bShow){
    	if(bShow){
    		mEmptyRootView.setVisibility(View.VISIBLE);
    		mLoadPb.setVisibility(View.GONE);
    	}else{
    		mEmptyRootView.setVisibility(View.GONE);
    	}
    }

	protected boolean onPostExecuteLoadCompleted(ResultAsyncTask<T> asyncResult) {
		boolean success = false;
		
		mLoadMoreFooterView.setVisibility(View.GONE);
		
		// Shows the empty view only when the adapter holds no rows and the subclass allows it;
		// otherwise the empty view is hidden.
		if(mListAdapter.getCount()<= 0 && needShowLoadFaliedView()){
			showEmptyView(true);
		}else{
			showEmptyView(false);
		}

		// Moves to the next page only on a result with more data; for example, page 1 with hasMore
		// makes the next request ask for page 2.
		if(asyncResult != null && asyncResult.hasMore){
			toPage += 1;
		}
		
		isLoading = false;
		isPullToRefreshing = false;
		// Success means a non-null result with resultCode 0; a null result from the empty path
		// returns false.
		if (asyncResult!= null && asyncResult.resultCode == 0) {
			success = true;
		}

		return success;
	}
}
