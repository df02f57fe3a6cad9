/*
 * Shows the user's orders in a pull-to-refresh list that loads pages of pagesize entries from the
 * order-list endpoint. The list is filtered by an order type chosen in a bottom popup and an order
 * status chosen from four tabs. A filter change, a pull-down or a ReloadPageEvent clears
 * saleorders, resets page to 1 and calls getOrderInfo; scrolling to the end while more pages
 * remain increments page and appends. Network callbacks pass parsed results through handler, which
 * updates saleorders, the list the adapter shares. CancelOrder and shareupate post single-order
 * actions, then patch the matching entry in place instead of reloading.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.model.base.CloseActivityEvent;
import com.calsaTo.model.base.ReloadPageEvent;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.zoe.entity.SaleOrderity;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;
import com.calsaTo.widget.ProgressBarCircularIndeterminate;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleOrderActivity extends BasesActivity implements View.OnClickListener
{
	private ListView saleorder_listview = null;
	/**
	 * 1-based page sent as topage; every new query sets it back to 1, and each end-of-list scroll
	 * trigger adds one.
	 */
	private int page = 1;
	/**
	 * Value of lastItem at the last page trigger, so repeated onScroll calls at the same position
	 * don't request the same page twice; getOrderInfo zeroes it for page 1.
	 */
	private int preLast = 0;
	private int pagesize = 10;
	/**
	 * Server's hasNextPage kept as text and read through HmUtil.getBoolean; it starts as "false"
	 * and changes only when a non-empty page is accepted.
	 */
	private String hasNextPage = "false";
	/**
	 * Order type filter sent with each list request; the popup sets it to "0", "2", "1" or "4".
	 */
	private String order_type = "0";
	/**
	 * Order status filter; empty for the all tab, otherwise "1", "2" or "6" from the status tabs.
	 */
	private String order_status = "";
	/**
	 * Id from the latest CancelOrder call, read by updateOrderList once the cancel reply is
	 * handled.
	 */
	private String order_id = null;
	/**
	 * Backing list shared with the adapter; cleared before each first-page load and appended to by
	 * later pages.
	 */
	List<SaleOrderity> saleorders = new ArrayList<SaleOrderity>();
	SaleOrderadapter saleorderadspter;
	private PopupWindow mPopupWindow;

	private TextView ordertype_tv, orde_sale, orde_all, orde_site, orde_bigbuy;
	private PullToRefreshListView mWrapListView;
	private View mEmptyRootView;
	private TextView mEmptyTextView2;
	private RelativeLayout rl_saleorder_all, rl_saleorder_nopaid, rl_saleorder_waitgood,
			rl_saleorder_finish;
	private FrameLayout fl_saleorder_all, fl_saleorder_nopaid, fl_saleorder_waitgood,
			fl_saleorder_finish;
	protected View mLoadMoreFooterView;
	protected ProgressBarCircularIndeterminate mLoadPb;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_order);
		/**
		 * 初始化布局
		 */
		ordertype_tv = (TextView) findViewById(R.id.ll_title);
		ordertype_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_to_bottom, 0);
		ordertype_tv.setText("全部订单");
		initview();
		initlistview();
		ordertype_tv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The first click creates the popup; later clicks dismiss the existing one, and
				// showPopupWindow then shows it again.
				getPopupWindowInstance();
				showPopupWindow(v);
			}
		});
		// Must run after initlistview, because getOrderInfo calls notifyDataSetChanged on the
		// adapter created there; the first load uses order_type "0" and an empty status.
		getOrderInfo();
	}

	private void initview()
	{
		mEmptyTextView2 = (TextView) findViewById(R.id.data_empty_tv2);
		mEmptyRootView = findViewById(R.id.load_empty_root);
		mLoadPb = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBar);
		mLoadPb.disableFirstAnimation();
		fl_saleorder_all = (FrameLayout) findViewById(R.id.saleorder_all_fl);
		fl_saleorder_nopaid = (FrameLayout) findViewById(R.id.saleorder_nopaid_fl);
		fl_saleorder_waitgood = (FrameLayout) findViewById(R.id.saleorder_waitgood_fl);
		fl_saleorder_finish = (FrameLayout) findViewById(R.id.saleorder_finish_fl);
		rl_saleorder_all = (RelativeLayout) findViewById(R.id.saleorder_all_rl);
		rl_saleorder_nopaid = (RelativeLayout) findViewById(R.id.saleorder_nopaid_rl);
		rl_saleorder_waitgood = (RelativeLayout) findViewById(R.id.saleorder_waitgood_rl);
		rl_saleorder_finish = (RelativeLayout) findViewById(R.id.saleorder_finish_rl);

		rl_saleorder_all.setOnClickListener(this);
		rl_saleorder_nopaid.setOnClickListener(this);
		rl_saleorder_waitgood.setOnClickListener(this);
		rl_saleorder_finish.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	private void initlistview()
	{

		mWrapListView = (PullToRefreshListView) findViewById(R.id.saleorderlistview);
		saleorder_listview = mWrapListView.getRefreshableView();
		saleorder_listview.setDivider(new ColorDrawable(R.color.transparent));
		saleorderadspter = new SaleOrderadapter(this, saleorders);
		saleorder_listview.setAdapter(saleorderadspter);
		saleorder_listview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mLoadMoreFooterView = LayoutInflater.from(SaleOrderActivity.this).inflate(
				R.layout.loadmore_layout, null);
		// The footer is added once and kept hidden; onPreExecuteLoadTask shows it while a later
		// page loads, and LoadFail or an accepted page hides it.
		saleorder_listview.addFooterView(mLoadMoreFooterView);
		mLoadMoreFooterView.setVisibility(View.GONE);
		mWrapListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Pull-down discards loaded rows and restarts at page 1 with the current filters.
				saleorders.clear();
				page = 1;
				getOrderInfo();

			}
		});
		saleorder_listview.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState)
			{
				switch (scrollState)
				{
				default:
					break;
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount)
			{
				// Example: with 10 orders loaded, first visible 4 and 7 visible rows, lastItem is
				// 11, which reaches the 10 orders. Page 2 is then requested if hasNextPage reads
				// true and preLast is not already 11. Visible rows can include the footer, while
				// realItemCount counts orders only, and the check needs more than one order.
				int lastItem = firstVisibleItem + visibleItemCount;
				int realItemCount = getModeCount();
				if (lastItem >= realItemCount && realItemCount > 1 && preLast != lastItem
						&& HmUtil.getBoolean(hasNextPage))
				{
					preLast = lastItem;
					page++;
					onPreExecuteLoadTask();
					getOrderInfo();
				}
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	public void onEvent(Object event)
	{
		super.onEvent(event);
		if (event == null)
		{
			return;
		}
		else if (event instanceof ReloadPageEvent)
		{
			// Same reset as a pull-down: clear the rows, go back to page 1 and reload with the
			// current filters.
			saleorders.clear();
			page = 1;
			getOrderInfo();
		}
		else if (event instanceof CloseActivityEvent)
		{
			finish();
		}
	}

	/**
	 * 将已取消订单的状态置为0并刷新列表
	 */
	private void updateOrderList()
	{
		// Marks the first order whose id equals order_id with status "0" and redraws; with no
		// match only the redraw happens.
		for (int i = 0; i < saleorders.size(); i++)
		{
			if (order_id.equals(saleorders.get(i).getOrder_id()))
			{
				saleorders.get(i).setOrder_status("0");
				break;
			}
		}
		saleorderadspter.notifyDataSetChanged();
	}

	/**
	 * 更新分享
	 */
	private void shareupdateOrderList(String order_number, String verify_code,
			String verify_code_desc)
	{
		// Matches by order_number, not by id, and stores the verify code and its description from
		// the share reply on the first match only.
		for (int i = 0; i < saleorders.size(); i++)
		{
			if (order_number.equals(saleorders.get(i).getOrder_number()))
			{
				saleorders.get(i).setIs_verify(0);
				saleorders.get(i).setVerify_code(verify_code);
				saleorders.get(i).setVerify_code_desc(verify_code_desc);
				break;
			}
		}
		saleorderadspter.notifyDataSetChanged();
	}

	private int getModeCount()
	{
		// Counts loaded orders only, leaving out the load-more footer that the ListView includes
		// in its own item count.
		return null == saleorders ? 0 : saleorders.size();
	}

	private void LoadFail()
	{
		// On the first page the spinner is hidden and the empty message shown; on later pages only
		// the footer is hidden, and rows already loaded stay.
		if (page == 1)
		{
			mLoadPb.setVisibility(View.GONE);
			mEmptyTextView2.setText("暂无相关数据");
		}
		else
		{
			mLoadMoreFooterView.setVisibility(View.GONE);
		}
	}

	private void reload()
	{
		// Shows the empty-state area with the spinner and loading text; called by filter switches
		// right after they clear the list.
		mEmptyRootView.setVisibility(View.VISIBLE);
		mLoadPb.setVisibility(View.VISIBLE);
		mEmptyTextView2.setText("努力加载中...");
	}

	private void onPreExecuteLoadTask()
	{
		// The footer appears only for appended pages; first-page loads use the empty-state spinner
		// from reload instead.
		if (this.page > 1)
		{
			mLoadMoreFooterView.setVisibility(View.VISIBLE);
		}
	}

	/******************************** 网络请求 （获取订单信息） *************************************/
	@SuppressWarnings({ "serial", "unchecked" })
	private void getOrderInfo()
	{
		// Captures the type at send time so the response callback can tell whether the popup
		// changed order_type meanwhile.
		final String chienttype = order_type;
		if (page == 1)
		{
			// Resetting preLast lets the scroll trigger fire again for the new list; the notify
			// makes the adapter show the list the caller just cleared.
			preLast = 0;
			saleorderadspter.notifyDataSetChanged();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", HmUtil.getUserId(mThis));
		map.put("order_type", order_type);
		map.put("order_status", order_status);
		// Page and size go as strings, e.g. topage "3" with pagesize "10" for the third batch.
		map.put("topage", "" + page);
		map.put("pagesize", "" + pagesize);
		StringRequest getconfig = AppVolley.httpPost(mThis,
				"https://api.shop.example/order/orders-centre/v1.0/my_order_list.do", map,
				new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				// Stops the pull-to-refresh indicator on every reply, whatever its content.
				mWrapListView.onRefreshComplete();
				saleorderadspter.notifyDataSetChanged();
				if (AppVolley.isRequestSuccess(response))
				{
					// 仅当订单类型未在请求期间切换时才处理结果
					if (chienttype.equals(order_type))
					{
						// TypeToken keeps the generic list type so Gson builds SaleOrderity
						// elements; the parsed result is applied to the list in handler case 0.
						Type t = new TypeToken<ResultES<List<SaleOrderity>>>()
						{
						}.getType();
						ResultES<List<SaleOrderity>> results = (ResultES<List<SaleOrderity>>) GsonTools
								.jsonToBeans(response, t);
						Message msg = handler.obtainMessage(0);
						msg.obj = results;
						msg.sendToTarget();
					}
				}
				else
				{
					// A login-required reply signs the user out through HmUtil.quitLogin without
					// showing the failure state; other failed replies go to LoadFail.
					if (AppVolley.isNeedLogin(response))
					{
						HmUtil.quitLogin(mThis);
					}
					else
					{
						LoadFail();
					}
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError eror)
			{
				mWrapListView.onRefreshComplete();
				LoadFail();
				toastShortMsg("数据获取失败");
			}
		});
		mQueue.add(getconfig);
	}

	@SuppressWarnings("serial")
	public void shareupate(final String order_number, int platform)
	{
		// Posts a share record for one order, with platform sent as platform_type_id; on success
		// the verify_code and verify_code_desc from the reply are copied onto the matching loaded
		// order.
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", HmUtil.getUserId(mThis));
		map.put("order_number", order_number);
		map.put("platform_type_id", "" + platform);
		StringRequest getconfig = AppVolley.httpPost(mThis,
				"https://api.shop.example/order/v1.0/share_order.do", map,
				new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				System.out.println("分享" + response);
				if (AppVolley.isRequestSuccess(response))
				{
					ResultJson msgfresh = JsonUtils.fromJson(
							new ByteArrayInputStream(response.getBytes()), ResultJson.class);
					Map<String, Object> infoMap = msgfresh.getInfoMap();
					String verify_code = HmUtil.getStr(infoMap.get("verify_code"));
					String verify_code_desc = HmUtil.getStr(infoMap.get("verify_code_desc"));
					shareupdateOrderList(order_number, verify_code, verify_code_desc);
				}
				else if (AppVolley.isNeedLogin(response))
				{
					HmUtil.quitLogin(mThis);
				}
				else
				{
					// Server-side failures show the message AppVolley.Requesterror takes from the
					// reply.
					toastShortMsg(AppVolley.Requesterror(response));
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError eror)
			{
				toastShortMsg("网络异常，获取数据失败");
			}
		});
		mQueue.add(getconfig);
	}

	/******************************** 执行取消订单请求 ********************************************/

	@SuppressWarnings("serial")
	public void CancelOrder(String order_ids)
	{
		// Kept in a field because the handler's cancel branch has no other access to the id; a
		// second call before the first reply replaces it.
		order_id = order_ids;
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", HmUtil.getUserId(mThis));
		map.put("order_id", order_ids);
		// The dialog opened here is dismissed in the error callback, in the response callback, and
		// again after handler processes the message.
		showDialog();
		StringRequest cancelorder = AppVolley.httpPost(mThis,
				"https://api.shop.example/order/order/v1.0/cancel", map,
				new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				dismissDialog();
				if (AppVolley.isRequestSuccess(response))
				{
					ResultJson canceresult = JsonUtils.fromJson(new ByteArrayInputStream(response
							.getBytes()), ResultJson.class);
					// Handler case 1 checks flag and reason before changing the list.
					Message msg = handler.obtainMessage(1);
					msg.obj = canceresult;
					msg.sendToTarget();
				}
				else
				{
					if (AppVolley.isNeedLogin(response))
					{
						HmUtil.quitLogin(mThis);
					}
					else
					{
						toastShortMsg(AppVolley.Requesterror(response));
					}
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError eror)
			{
				dismissDialog();
				toastShortMsg("网络异常，获取数据失败");
			}
		});
		mQueue.add(cancelorder);
	}

	/**
	 * 已存在则关闭，否则创建一个PopupWindow
	 */

	private void getPopupWindowInstance()
	{
		if (null != mPopupWindow)
		{
			// Dismissing also runs the dismiss listener, which restores full window opacity before
			// showPopupWindow dims it again.
			mPopupWindow.dismiss();
		}
		else
		{
			initPopuptWindow();
		}
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void showPopupWindow(View view)
	{
		// A background drawable plus focusable and outside-touchable settings lets a tap outside
		// the popup dismiss it.
		ColorDrawable cd = new ColorDrawable(0x000000);
		mPopupWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity to 40% opacity while the popup is open; the dismiss listener set
		// in initPopuptWindow puts it back to 1.
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		mPopupWindow.update();
	}

	private void initPopuptWindow()
	{
		View popupWindow = LayoutInflater.from(this).inflate(R.layout.popup_window_choiceorder,
				null);
		orde_all = (TextView) popupWindow.findViewById(R.id.popup_window_all);
		orde_site = (TextView) popupWindow.findViewById(R.id.poppup_window_site);
		orde_bigbuy = (TextView) popupWindow.findViewById(R.id.poppup_window_bigbuy);
		orde_sale = (TextView) popupWindow.findViewById(R.id.poppup_window_sale);
		// Indexes map to order_type in PopupWindowOnClickListener; orde_sale gets index 2 and
		// orde_bigbuy index 3, unlike the order they are looked up in.
		orde_all.setOnClickListener(new PopupWindowOnClickListener(0));
		orde_site.setOnClickListener(new PopupWindowOnClickListener(1));
		orde_bigbuy.setOnClickListener(new PopupWindowOnClickListener(3));
		orde_sale.setOnClickListener(new PopupWindowOnClickListener(2));
		// Full width, with height fitted to the four options.
		mPopupWindow = new PopupWindow(popupWindow, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * Applies one order type choice: resets the status filter and tab indicator to all, sets the
	 * title and order_type, then reloads from page 1.
	 */
	private class PopupWindowOnClickListener implements View.OnClickListener
	{
		private int index = 0;

		public PopupWindowOnClickListener(int i)
		{
			this.index = i;
		}

		@Override
		public void onClick(View v)
		{
			mQueue.cancelAll(this);
			setSelected();
			order_status = "";
			fl_saleorder_all.setVisibility(View.VISIBLE);
			// Index 0 sends order_type "0", 1 sends "2", 2 sends "1" and 3 sends "4"; any other
			// index leaves title and type unchanged but still reloads.
			switch (index)
			{
			case 0:
				ordertype_tv.setText("全部订单");
				order_type = "0";
				break;
			case 1:
				ordertype_tv.setText("展会");
				order_type = "2";
				break;
			case 2:
				ordertype_tv.setText("特卖");
				order_type = "1";
				break;
			case 3:
				ordertype_tv.setText("装修大牌购");
				order_type = "4";
				break;
			}
			saleorders.clear();
			page = 1;
			mPopupWindow.dismiss();
			reload();
			getOrderInfo();
		}
	}

	@Override
	public void onClick(View view)
	{
		// Switching tabs keeps order_type and changes only order_status; setSelected hides all
		// four indicator frames so only the chosen tab's frame shows afterwards.
		mQueue.cancelAll(this);
		setSelected();
		switch (view.getId())
		{
		case R.id.saleorder_all_rl:
			saleorders.clear();
			order_status = "";
			page = 1;
			reload();
			fl_saleorder_all.setVisibility(View.VISIBLE);
			getOrderInfo();
			break;
		case R.id.saleorder_nopaid_rl:
			saleorders.clear();
			order_status = "1";
			page = 1;
			reload();
			fl_saleorder_nopaid.setVisibility(View.VISIBLE);
			getOrderInfo();
			break;
		case R.id.saleorder_waitgood_rl:
			saleorders.clear();
			order_status = "2";
			page = 1;
			reload();
			fl_saleorder_waitgood.setVisibility(View.VISIBLE);
			getOrderInfo();
			break;
		case R.id.saleorder_finish_rl:
			saleorders.clear();
			order_status = "6";
			page = 1;
			reload();
			fl_saleorder_finish.setVisibility(View.VISIBLE);
			getOrderInfo();
			break;
		}
	}

	private void setSelected()
	{
		fl_saleorder_all.setVisibility(View.GONE);
		fl_saleorder_nopaid.setVisibility(View.GONE);
		fl_saleorder_waitgood.setVisibility(View.GONE);
		fl_saleorder_finish.setVisibility(View.GONE);
	}

	/**
	 * Handles network results on the thread that created the activity: what 0 carries a parsed
	 * order page, what 1 a cancel reply, and handleErrorMsg and dismissDialog run after every
	 * message.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler()
	{
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				ResultES<List<SaleOrderity>> results = (ResultES<List<SaleOrderity>>) msg.obj;
				String flag = results.getInfoMap().get("flag").toString();
				// A page counts as loaded only with flag "1" and at least one order; an empty page
				// goes to LoadFail, so on page 1 the empty message shows.
				if ("1".equals(flag) && results.getResultList().size() > 0)
				{
					mEmptyRootView.setVisibility(View.GONE);
					mLoadMoreFooterView.setVisibility(View.GONE);
					try
					{
						// 获取Gson解析出来的数据
						List<SaleOrderity> siteorderlists = results.getResultList();
						// hasNextPage is refreshed only here, so a failed or empty page keeps the
						// previous value.
						hasNextPage = results.getInfoMap().get("hasNextPage").toString();
						saleorders.addAll(siteorderlists);
						saleorderadspter.notifyDataSetChanged();// 更新Listview
					}
					catch (NullPointerException npe)
					{
						LoadFail();
					}
				}
				else
				{
					LoadFail();
				}
				// Repeats the refresh completion and notify done before posting, so the view
				// matches the list after it has changed.
				mWrapListView.onRefreshComplete();
				saleorderadspter.notifyDataSetChanged();
				break;
			case 1:
				ResultJson cartShopResult = (ResultJson) msg.obj;
				String cartShopflag = cartShopResult.getInfoMap().get("flag").toString();
				if ("1".equals(cartShopflag))
				{
					// If reading the reason throws, it stays empty, so with flag "1" the list is
					// left unchanged and no message is shown.
					String reason = "";
					try
					{
						reason = cartShopResult.getInfoMap().get("reason").toString();
					}
					catch (Exception e)
					{
					}
					// Only the exact reason "successes" marks the order cancelled, setting its
					// status to "0" through updateOrderList.
					if ("successes".equals(reason))
					{
						toastShortMsg("取消成功");
						// 更新订单信息
						updateOrderList();
					}
				}
				else
				{
					toastShortMsg("订单取消失败");
				}
				break;

			}
			handleErrorMsg(msg);
			dismissDialog();
		}

	};

}
