/*
 * Shows the logged-in user's unified-checkout orders in a paged pull-to-refresh list, filtered by
 * one of four status tabs. The user id is read from shared preferences in onCreate. Resuming,
 * pulling the header and switching tabs all clear the shared list, reset to page 1 and fetch
 * again. Pulling the footer fetches the next page only when the last reply said one exists.
 * Fetches and cancellations run on background threads and post their replies to the handler, which
 * runs on the UI thread, updates saleorders and the adapter, and stops the refresh indicators.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.calsaTo.common.base.PullToRefreshView;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.zoe.entity.SaleOrderity;
import com.calsaTo.model.zoe.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一收银订单
 */
public class UnifyOrderListActivity extends BasesActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
		View.OnClickListener{

	private ListView unifyorderlist_lisv;
	private ImageView unify_nomsg_iView;
	/**
	 * Its header and footer drags call back onHeaderRefresh and onFooterRefresh on this activity.
	 */
	PullToRefreshView unifypage_genxin;

	SaleOrderadapter unify_listadapter;
	// 四个tab
	private FrameLayout fl_unifyorder_all;
	private FrameLayout fl_unifyorder_nopaid;
	private FrameLayout fl_unifyorder_waitgood;
	private FrameLayout fl_unifyorder_finish;
	private RelativeLayout rl_unifyorder_all;
	private RelativeLayout rl_unifyorder_nopaid;
	private RelativeLayout rl_unifyorder_waitgood;
	private RelativeLayout rl_unifyorder_finish;

	/** 订单状态筛选: ""全部 1未付款 2未付尾款 6全款已付 */
	private String order_status = "";
    /**
     * The adapter is built on this same list, so loaded pages are appended here and a reload must
     * clear it first.
     */
    List<SaleOrderity> saleorders = new ArrayList<SaleOrderity>();
	/**
	 * The page number is 1-based and only onFooterRefresh increments it.
	 */
	private int page = 1;
	private int pagesize = 10;
	/**
	 * Copied as text from the reply's info map; only the exact string "true" lets onFooterRefresh
	 * load another page.
	 */
	private String hasNextPage = "false";
	private User loginUserInfo = null;
	private String user_id = null;
	/**
	 * Sent unchanged with every getMyUnifyOrder request.
	 */
	private String order_type = "2";
	/**
	 * Held in a field so the background thread started by CancelOrderById can read it.
	 */
	private String order_id = null;	

	/*
	 * 获取数据刷新
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// What 0 carries a list page from GetUnifyOrder, and what 1 carries a cancel reply
			// from CancelOrderById.
			switch (msg.what) {
			case 0:		
					ResultES<List<SaleOrderity>> results = (ResultES<List<SaleOrderity>>) msg.obj;
					String flag = results.getInfoMap().get("flag").toString();
					// A page is appended only when flag is "1" and the page is non-empty; any
					// other reply shows the no-data image.
					if ("1".equals(flag)&& results.getResultList().size()>0) {
						unify_nomsg_iView.setVisibility(View.GONE);
						try {
							List<SaleOrderity> siteorderlists = results.getResultList();
							// If the reply has no hasNextPage entry, toString throws
							// NullPointerException, so the page is not appended and the no-data
							// image is shown.
							hasNextPage = results.getInfoMap().get("hasNextPage").toString();					
							saleorders.addAll(siteorderlists);					
							unify_listadapter.notifyDataSetChanged();
						} catch (java.lang.NullPointerException e) {
							unify_nomsg_iView.setVisibility(View.VISIBLE);
						}
					} else {
						unify_listadapter.notifyDataSetChanged();
						// String.valueOf turns a missing reason into "null" instead of throwing.
						String need_relogin = String.valueOf(results.getInfoMap().get("reason"));
						// This reason text means the session has ended, so the user is sent to the
						// login screen and this screen closes.
						if ("需要重新登录".equals(need_relogin)) {
							toastShortMsg("您已退出，请重新登录");
							Intent i = new Intent(UnifyOrderListActivity.this, LoginActivity.class);
							startActivity(i);
							finish();
						}
						unify_nomsg_iView.setVisibility(View.VISIBLE);
					}
					// Both indicators are stopped because either a header pull or a footer pull
					// may have started this load.
					unifypage_genxin.onHeaderRefreshComplete();// 停止刷新
					unifypage_genxin.onFooterRefreshComplete();// 停止刷新
				break;
			case 1: // 订单的取消
			ResultJson cartShopResult = (ResultJson) msg.obj;
				String cartShopflag = cartShopResult.getInfoMap().get("flag").toString();
	            if("1".equals(cartShopflag)){
				String reason="";
			     try {
			    	 // Inside a try so that a missing reason leaves the empty string, which means
			    	 // no reload.
			    	 reason = cartShopResult.getInfoMap().get("reason").toString();
	              } catch (Exception e) {
				 }
		         // Only the reason "successes" reloads the list from page 1 under the current
		         // tab's status filter.
		         if ("successes".equals(reason)) {				
			         toastShortMsg("取消成功");
			         saleorders.clear();
					 page = 1;
					 GetUnifyOrder();
					}
		          }else {
					toastShortMsg("订单取消失败");
					}
				break;		
			default:
				break;
			}
			// Every message, whatever its what, then goes to handleErrorMsg, and the progress
			// dialog is dismissed.
			handleErrorMsg(msg);
			dismissDialog();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unify_order_list);
		setHeaderTitle("统一收银订单");
		Unifyinitui();
		// Without a stored user that has a user id, the user is sent to the login screen and this
		// activity finishes.
		loginUserInfo = SharedPreferencesUtils
				.readSharedPreferencesUsera(getAppContext());
		if (loginUserInfo != null
				&& loginUserInfo.getUser_id() != null) {
			user_id = loginUserInfo.getUser_id();
		} else {
			toastShortMsg("您已退出，请重新登录");// 需要从新登录
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);
			finish();
		}
		unifypage_genxin.setOnHeaderRefreshListener(this);
		unifypage_genxin.setOnFooterRefreshListener(this);
		// Passing saleorders itself means notifyDataSetChanged in the handler shows each page
		// appended to it.
		unify_listadapter = new SaleOrderadapter(this,saleorders,2);
		unifyorderlist_lisv.setAdapter(unify_listadapter);
	}

	@Override
	protected void onResume() {
		 // Runs on every return to the foreground, including just after onCreate, so the list
		 // always starts again from page 1.
		 saleorders.clear();
		 page = 1;
		 GetUnifyOrder();
		super.onResume();
	}
	

	/*
	 * 初始化数据
	 */
	private void Unifyinitui() {
		unifyorderlist_lisv = (ListView) findViewById(R.id.unfitlist__listv);
		unify_nomsg_iView = (ImageView) findViewById(R.id.unifyorder_nomsg_iv);
		unifypage_genxin = (PullToRefreshView) findViewById(R.id.unfitlist_pull);		

		fl_unifyorder_all = (FrameLayout) findViewById(R.id.unifyorder_all_fl);
		fl_unifyorder_nopaid = (FrameLayout) findViewById(R.id.unifyorder_nopaid_fl);
		fl_unifyorder_waitgood = (FrameLayout) findViewById(R.id.unifyorder_waitgood_fl);
		fl_unifyorder_finish = (FrameLayout) findViewById(R.id.unifyorder_finish_fl);

		rl_unifyorder_all = (RelativeLayout) findViewById(R.id.unifyorder_all_rl);
		rl_unifyorder_nopaid = (RelativeLayout) findViewById(R.id.unifyorder_nopaid_rl);
		rl_unifyorder_waitgood = (RelativeLayout) findViewById(R.id.unifyorder_waitgood_rl);
		rl_unifyorder_finish = (RelativeLayout) findViewById(R.id.unifyorder_finish_rl);

		rl_unifyorder_all.setOnClickListener(this);
		rl_unifyorder_nopaid.setOnClickListener(this);
		rl_unifyorder_waitgood.setOnClickListener(this);
		rl_unifyorder_finish.setOnClickListener(this);
	}    

	/*
	 * 得到统一收银的列表
	 */
	private void GetUnifyOrder() {
		// The dialog shown here is dismissed by the handler once the reply or error message
		// arrives.
		showDialog();
		// The request runs off the UI thread; a reply is posted as message 0, and an AppException
		// goes through sendErrorMsg.
		new Thread() {
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultES<List<SaleOrderity>> results = ac.getMyUnifyOrder(
							user_id, order_type, order_status, page, pagesize);
					Message msg = handler.obtainMessage(0);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// For example, after page 1 arrives with hasNextPage "true", a footer pull loads page 2
		// and appends it; with "false" only the indicator is stopped.
		if ("true".equals(hasNextPage)) {
			page++;
			GetUnifyOrder();
		} else {
			toastShortMsg("已经是最后一页");
			unifypage_genxin.onFooterRefreshComplete();// 停止刷新
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Same reset as onResume: the current status filter is kept and the list restarts at page
		// 1.
		saleorders.clear();
		page = 1;
		GetUnifyOrder();

	}

	/**
	 * 切换订单状态tab: ""全部 1未付款 2未付尾款 6全款已付
	 */
	@Override
	public void onClick(View view) {
		// All four marker frames are hidden first, and the branch below shows only the tapped
		// tab's frame.
		setSelected();
		switch (view.getId()) {
		// Each tab clears the list, resets page to 1 and sets its status code before fetching, so
		// results of different tabs never mix.
		case R.id.unifyorder_all_rl:
			saleorders.clear();
			page = 1;
			order_status = "";
			GetUnifyOrder();
			fl_unifyorder_all.setVisibility(View.VISIBLE);
			break;
		case R.id.unifyorder_nopaid_rl:
			saleorders.clear();
			order_status = "1";
			page = 1;
			GetUnifyOrder();
			fl_unifyorder_nopaid.setVisibility(View.VISIBLE);			
			break;
		case R.id.unifyorder_waitgood_rl:
			saleorders.clear();
			order_status = "2";
			page = 1;
			GetUnifyOrder();
			fl_unifyorder_waitgood.setVisibility(View.VISIBLE);
			break;
		case R.id.unifyorder_finish_rl:
			saleorders.clear();
			order_status = "6";
			page = 1;
			GetUnifyOrder();
			fl_unifyorder_finish.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 把光标初始化
	 */
	private void setSelected() {
		fl_unifyorder_all.setVisibility(View.GONE);
		fl_unifyorder_nopaid.setVisibility(View.GONE);
		fl_unifyorder_waitgood.setVisibility(View.GONE);
		fl_unifyorder_finish.setVisibility(View.GONE);
	}

	/**
	 * 点击的取消按钮
	 * @param order_ids 订单id
	 */
	public void CancelOrderById(String order_ids) {
		// Stored in a field that the background thread below reads.
		order_id = order_ids;
		new Thread() {
			public void run() {
				try {
					AppContext ac = getAppContext();
					// The reply is posted as message 1, and a success reloads the list.
					ResultJson results = ac.Cancelorder(user_id,order_id);
					Message msg = handler.obtainMessage(1);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

}
