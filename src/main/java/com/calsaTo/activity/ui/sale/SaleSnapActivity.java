/*
 * Shows a paged list of sale items for the city saved in shared preferences, and opens the city
 * picker with type "1" when no city is saved. Each page is fetched on a background thread, and the
 * result is posted to the main-thread handler as a message with what 0. The handler appends rows
 * to salehomes, the same list instance the adapter reads. Pulling down clears the list and reloads
 * page 1. Pulling up requests the next page only when the server reported one.
 */
package com.calsaTo.activity.ui.sale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.common.base.PullToRefreshView;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.entity.SalePageity;

import java.util.ArrayList;
import java.util.List;

public class SaleSnapActivity extends BasesActivity implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
	private ListView salesnap_list=null;
	
	/**
	 * page is 1-based; the footer refresh increments it and the header refresh resets it to 1.
	 */
	private int sale_type=0,  page=1, pagesize=10;
	/**
	 * Copied from the server's info map; only the exact string "true" lets the footer load another
	 * page.
	 */
	private String hasNextPage="false";
	private String city_id =null;

	private CityInfo cityInfo;
	
	private Salehomeadapter salesnapapadapter;
	/**
	 * Shared by reference with the adapter, so addAll or clear followed by notifyDataSetChanged is
	 * all the view needs.
	 */
	List<SalePageity> salehomes=new ArrayList<SalePageity>();
	
	private PullToRefreshView salesnap_update;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_snap);
		setHeaderTitle("抢购");
		
		cityInfo = SharedPreferencesUtils.readSharedPreferencesCity(getAppContext());
		if(cityInfo != null) {
			city_id = cityInfo.getCity_id();
		} else {
			Intent i = new Intent(this,CityLocationActivity.class);
			i.putExtra("type", "1");
			startActivity(i);
		}
		
		salesnap_list=(ListView)findViewById(R.id.salesnap_listv);
		salesnap_update=(PullToRefreshView)findViewById(R.id.salesnap_pull);
		salesnapapadapter=new Salehomeadapter(SaleSnapActivity.this, salehomes);
		salesnap_list.setAdapter(salesnapapadapter);
		
		salesnap_update.setOnHeaderRefreshListener(this);
		salesnap_update.setOnFooterRefreshListener(this);
		
		GetSaleList(0,page,pagesize);
	}
	/**
	 * The parameters shadow the fields of the same names, and the thread uses only these final
	 * copies. A result is delivered as a what-0 message; an AppException goes through sendErrorMsg
	 * to the same handler.
	 */
	private void GetSaleList(final int sale_type, final int page, final int pagesize) {
		showDialog();
		new Thread() {
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultES<List<SalePageity>> results=ac.getSalehomelist(city_id,sale_type,page,pagesize);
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
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				ResultES<List<SalePageity>> results = (ResultES<List<SalePageity>>) msg.obj;
				final String flag=results.getInfoMap().get("flag").toString();
				// Rows are appended only when the flag is "1" and the list is non-empty; anything
				// else shows the "no data" toast and leaves the list as it was.
				if("1".equals(flag)&&results.getResultList().size()>0){
					try {
						List<SalePageity> salehomelists = results.getResultList();
						hasNextPage=results.getInfoMap().get("hasNextPage").toString();		//是否存在下一页
						salehomes.addAll(salehomelists);
						salesnapapadapter.notifyDataSetChanged();
					} catch (Exception e) {}
				}else{
					toastShortMsg("暂无相关数据");
				}
				// One handler serves both header and footer loads, so both refresh indicators are
				// completed whichever started the request.
				salesnap_update.onHeaderRefreshComplete();
				salesnap_update.onFooterRefreshComplete();
				break;
			default:
				break;
			}
			// Runs for every message, including successful ones, and the loading dialog opened in
			// GetSaleList is dismissed afterwards.
			handleErrorMsg(msg);
			dismissDialog();
		};
	};

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Example: on page 1 with hasNextPage "true", page becomes 2 and ten more rows are
		// requested. Otherwise no request is pending, so the footer is completed here.
		if ("true".equals(hasNextPage)) {
			page++;
			GetSaleList(sale_type,page,pagesize);
		}else {
			toastShortMsg("已经是最后一页");
			salesnap_update.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Clearing first makes page 1 replace the old rows instead of being appended after them.
		salehomes.clear();
		salesnapapadapter.notifyDataSetChanged();
		page=1;
		GetSaleList(sale_type,page,pagesize);
		salesnap_update.onHeaderRefreshComplete();
	}
}
