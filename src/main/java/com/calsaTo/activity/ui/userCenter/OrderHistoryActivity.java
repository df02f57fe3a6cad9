/*
 * Lists the user's orders of type "3" page by page, ten to a page, inside a pull-to-refresh view.
 * GetSaleOrder fetches one page on a worker thread and posts it as message 0 to handler. On the UI
 * thread, the handler appends the orders to the list shared with OrderAdspter and ends both
 * refresh animations. A header pull clears the list and reloads page 1. A footer pull asks for the
 * next page only when the last successful reply said hasNextPage was "true", with page and
 * hasNextPage carrying this paging state between the callbacks and the handler.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.calsaTo.common.base.PullToRefreshView;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.zoe.entity.SaleOrderity;
import com.calsaTo.model.zoe.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 非统一收银订单
 *
 */
public class OrderHistoryActivity extends BasesActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private ListView listorder;
	private PullToRefreshView mpull_orderhistory;
	private ImageView miv_ohnotmsg;
	private int page = 1;
	private int pagesize = 10;
	/**
	 * Starts as "false" and is only updated from a successful, non-empty reply, so a footer pull
	 * cannot advance until at least one page has loaded.
	 */
	private String hasNextPage = "false";
	private User loginUserInfo = null;
	private String user_id = null;
	private String order_type = "3";	//3为非统一收银订单
	OrderAdspter orderadspter;
	List<SaleOrderity> orderlists = new ArrayList<SaleOrderity>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_history);
		
		setHeaderTitle("非统一收银订单");
		
		listorder=(ListView)this.findViewById(R.id.orderhistory_listview);
		miv_ohnotmsg=(ImageView)this.findViewById(R.id.orderhistory_nomsg_iv);
		mpull_orderhistory=(PullToRefreshView)this.findViewById(R.id.my_orderhistory_pull);
		loginUserInfo = SharedPreferencesUtils
				.readSharedPreferencesUsera(getAppContext());
		if (loginUserInfo != null && loginUserInfo.getUser_id() != null) {
			user_id = loginUserInfo.getUser_id();
		} else {
			toastShortMsg("您已退出，请重新登录");
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);
			finish();
		}
		
		mpull_orderhistory.setOnHeaderRefreshListener(this);
		mpull_orderhistory.setOnFooterRefreshListener(this);
		
		orderadspter=new OrderAdspter(this,orderlists);
		listorder.setAdapter(orderadspter);
		
		GetSaleOrder(page,pagesize);
	}
	
	/*
	 * 获得历史订单详情
	 */
	private void GetSaleOrder(final int page,final int pagesize) {
		showDialog();
		new Thread() {
			public void run() {
				try {
					String order_status = "";// 订单状态传入为空即可
					AppContext ac = getAppContext();
					ResultES<List<SaleOrderity>> results = ac.getMySaleOrder(user_id, order_type,
							order_status,page,pagesize);
					Message msg = handler.obtainMessage(0);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				@SuppressWarnings({ "rawtypes" })
				ResultES<List<SaleOrderity>> results = (ResultES) msg.obj;
				String flag=results.getInfoMap().get("flag").toString();
				if("1".equals(flag)&&results.getResultList().size()>0){
					List<SaleOrderity> siteorderlists = results.getResultList();
					// Read from the info map as text; onFooterRefresh compares it against "true".
					hasNextPage = results.getInfoMap().get("hasNextPage").toString();
					orderlists.addAll(siteorderlists);
					orderadspter.notifyDataSetChanged();
				}else{
					miv_ohnotmsg.setVisibility(View.VISIBLE);
				}
				// Both indicators are ended because the handler does not know whether a header or
				// a footer pull started this fetch.
				mpull_orderhistory.onHeaderRefreshComplete();
				mpull_orderhistory.onFooterRefreshComplete();
				break;
			default:
				break;
			}
			handleErrorMsg(msg);
			dismissDialog();
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		
		
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if ("true".equals(hasNextPage)) {
			// page is raised before the request, for example from 2 to 3, and GetSaleOrder
			// receives the new value.
			page++;
			GetSaleOrder(page,pagesize);
		}else {
			toastShortMsg("已经是最后一页！");
			mpull_orderhistory.onFooterRefreshComplete();
		}
	}


	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Emptying the list and resetting page to 1 makes the reply to this fetch the whole list,
		// instead of rows appended after the old ones.
		orderlists.clear();
		orderadspter.notifyDataSetChanged();
		page=1;
		GetSaleOrder(page,pagesize);
	}
}
