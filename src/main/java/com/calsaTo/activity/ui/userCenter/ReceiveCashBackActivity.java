/*
 * Lists the current user's cash-back applications page by page in a pull-to-refresh list, and lets
 * the user cancel one. getReceiveCashBackList posts user_id and topage; a successful reply is
 * parsed into ResultES and passed as message 0 to the handler. The handler appends the rows to
 * mListReceiveCashBackInfo, the same list the adapter shows, and stores the server's hasNextPage.
 * A header pull or a CashBackEvent clears the list and reloads page 1, and a footer pull asks for
 * the next page only when the last page said "true". A reply that needs login logs out and closes
 * the screen.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.adapter.AdpterReceiveCashBack;
import com.calsaTo.common.base.PullToRefreshView;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.model.base.CashBackEvent;
import com.calsaTo.model.base.CloseActivityEvent;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.zoe.entity.ReceiveCashBackInfo;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;
import com.calsaTo.util.LogUtil;
import com.calsaTo.widget.MyAlertDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiveCashBackActivity extends BasesActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener
{
	private AdpterReceiveCashBack mAdpterReceiveCashBack;
	PullToRefreshView receiveCashBackUpdate;
	private ListView mListView = null;
	/**
	 * The 1-based page last asked for. A footer pull raises it, and a header pull or CashBackEvent
	 * resets it to 1.
	 */
	private int page = 1 ;
	/**
	 * Copied from the server's "hasNextPage". Only the exact string "true" lets a footer pull load
	 * more, so nothing more loads until a page reports it.
	 */
	private String hasNextPage = "false";
	private ImageView my_receive_cash_back_bj_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receive_cash_back);
		initView();
		getReceiveCashBackList(page);
	}

	private void initView()
	{
		((TextView) findViewById(R.id.ll_title)).setText("申请返现");
		mListView = (ListView) findViewById(R.id.my_receive_cash_back_exp);
		receiveCashBackUpdate = (PullToRefreshView) findViewById(R.id.my_receive_cash_back_pull);
		my_receive_cash_back_bj_iv = (ImageView) findViewById(R.id.my_receive_cash_back_bj_iv);
		// The adapter gets the very list the handler appends to, so that list must be changed in
		// place, not replaced. Field initializers run before onCreate, so it already exists here.
		mAdpterReceiveCashBack = new AdpterReceiveCashBack(this, mListReceiveCashBackInfo);
		mListView.setAdapter(mAdpterReceiveCashBack);
		
		receiveCashBackUpdate.setOnHeaderRefreshListener(this);
		receiveCashBackUpdate.setOnFooterRefreshListener(this);
	}
	@Override
	public void onEvent(Object object) {
		super.onEvent(object);
		if(object != null){
			if(object instanceof CashBackEvent){
				// The old rows are cleared and redrawn before the request, so they are gone while
				// page 1 loads.
				mListReceiveCashBackInfo.clear();
				mAdpterReceiveCashBack.notifyDataSetChanged();
				page = 1 ;
				getReceiveCashBackList(page);
				receiveCashBackUpdate.onHeaderRefreshComplete();
				//返现成功刷新列表数据
			}else if(object instanceof CloseActivityEvent){
				finish();
			}
		}
	}
	/**
	 * Sends one page request with the argument as topage. The reply is parsed before its status is
	 * checked, and the three outcomes are success, login needed, or a toast with the server's
	 * error.
	 */
	private void getReceiveCashBackList(int page)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", HmUtil.getUserId(mThis));
		map.put("topage", page+"");
		StringRequest getReceiveCashBackInfo = AppVolley.httpPost(mThis, "https://api.homefair.example/hxjb/activity/money-home/v1.0/apply_cash_back.do", map, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				LogUtil.e("onResponse", response+"");
				dismissDialog();
				// The TypeToken keeps the nested generic type so Gson can build a ResultES holding
				// a list of ReceiveCashBackInfo.
				Type t = new TypeToken<ResultES<List<ReceiveCashBackInfo>>>(){}.getType();
				ResultES<List<ReceiveCashBackInfo>> result = (ResultES<List<ReceiveCashBackInfo>>) GsonTools.jsonToBeans(response, t);
				if (AppVolley.isRequestSuccess(response))
				{
				    // The Handler is created with the activity, so it runs on the main thread, and
				    // list and view updates happen there.
				    Message msg = handler.obtainMessage(0);
					msg.obj = result;
					msg.sendToTarget();
				} else if (AppVolley.isNeedLogin(response)) {
					HmUtil.quitLogin(mThis);
					finish();
				} else {
					toastShortMsg(AppVolley.Requesterror(response));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError eror) {
				toastMsg("请求超时! ");
				dismissDialog();
			}
		});
		mQueue.add(getReceiveCashBackInfo);
	}
	/**
	 * Rows shown by the adapter. Each successful non-empty page is appended, and a refresh empties
	 * the list.
	 */
	List<ReceiveCashBackInfo> mListReceiveCashBackInfo = new ArrayList<ReceiveCashBackInfo>();
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
			ResultES<List<ReceiveCashBackInfo>> results = (ResultES<List<ReceiveCashBackInfo>>) msg.obj;
				// Rows are added only when the flag is "1" and the page is not empty. Any other
				// reply shows the empty background image.
				String flag = results.getInfoMap().get("flag").toString();
				if ("1".equals(flag)&&results.getResultList().size()>0)
				{
					my_receive_cash_back_bj_iv.setVisibility(View.GONE);
					List<ReceiveCashBackInfo> mList = results.getResultList();
					// hasNextPage changes only on a page that added rows. For example, a page 1
					// reporting "true" lets the next footer pull request page 2 and append it.
					hasNextPage = results.getInfoMap().get("hasNextPage").toString();
					mListReceiveCashBackInfo.addAll(mList);
					mAdpterReceiveCashBack.notifyDataSetChanged();
				} else {
					my_receive_cash_back_bj_iv.setVisibility(View.VISIBLE);
				}
				receiveCashBackUpdate.onHeaderRefreshComplete();
				receiveCashBackUpdate.onFooterRefreshComplete();
				break;
			}
			// After the switch, every message, whatever its what value, also goes through
			// handleErrorMsg and closes the dialog.
			handleErrorMsg(msg);
			dismissDialog();
		}
	};

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if ("true".equals(hasNextPage)) {
			page++;
			getReceiveCashBackList(page);
			receiveCashBackUpdate.onFooterRefreshComplete();
		} else {
			toastShortMsg("已是最后一页");
			receiveCashBackUpdate.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mListReceiveCashBackInfo.clear();
		mAdpterReceiveCashBack.notifyDataSetChanged();
		page = 1;
		getReceiveCashBackList(page);
		receiveCashBackUpdate.onHeaderRefreshComplete();
	}

	/**
	 * Asks for confirmation before cancelling. The "否" listener does nothing, and "是" calls
	 * CancelCashBack for the given item.
	 */
	public void CancelCashBackDialog(final ReceiveCashBackInfo mReceiveCashBackInfo) {
		MyAlertDialog mAlertDialog = new MyAlertDialog(mThis).builder();
		mAlertDialog.setTitle("提示");
		mAlertDialog.setMsg("是否取消返现？");
		mAlertDialog.setNegativeButton("否", new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		mAlertDialog.setPositiveButton("是", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CancelCashBack(mReceiveCashBackInfo);
			}
		});
		mAlertDialog.show();
	}
	/**
	 * Posts user_id and card_detail_id. On success it sets the item's status to 0 and redraws the
	 * list without fetching it again.
	 */
	protected void CancelCashBack(final ReceiveCashBackInfo mReceiveCashBackInfo) {
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", HmUtil.getUserId(mThis));
		map.put("card_detail_id", mReceiveCashBackInfo.getCard_detail_id()+"");
		StringRequest cancelcashback = AppVolley.httpPost(mThis, "https://api.homefair.example/hxjb/activity/money-home/v1.0/cancel_apply.do", map, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				if (AppVolley.isRequestSuccess(response))
				{
					mReceiveCashBackInfo.setStatus(0);
					mAdpterReceiveCashBack.notifyDataSetChanged();
					toastShortMsg("取消成功");
				} else if (AppVolley.isNeedLogin(response)) {
					HmUtil.quitLogin(mThis);
					finish();
				} else {
					toastShortMsg(AppVolley.Requesterror(response));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError eror) {
				toastMsg("请求超时! ");
				dismissDialog();
			}
		});
		mQueue.add(cancelcashback);
		
	}
}
