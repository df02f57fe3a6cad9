/*
 * Shows a cash coupon detail page with three tabbed sections (recommendation grid, store address
 * list, brand introduction), one visible at a time. Two private methods POST to a server and hand
 * the response to a Handler as message 0. The Handler fills the header texts with fixed values,
 * then runs the base class's error handling and closes the progress dialog.
 */
package com.calsaTo.activity.ui.moneygohome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.ui.userCenter.MyListview;
import com.calsaTo.common.utils.MyGridView;
import com.calsaTo.network.AppVolley;

import java.util.HashMap;
import java.util.Map;

/**
 * 现金券详情页
 */
public class CashBackCodeDetailsActivity extends BasesActivity implements
		View.OnClickListener {
	/**
	 * Looked up in initview, which runs after setContentView and must precede any use of these
	 * views.
	 */
	private TextView commodity_name_tv, commodity_stock_tv,
			cashback_discouunt_tv, bottom_discouunt_tv, cashback_validity_tv;
	private RelativeLayout recommend_rl, business_address_rl, brand_ntroduction_rl;
	private FrameLayout fl_recommend,fl_business_address,fl_brand_ntroduction;
	private TextView tv_recommend,tv_business_address,tv_brand_ntroduction, brand_ntroduction;
	private MyGridView recommend_girdview;
	private MyListview business_address;
	private Button cashback_btn;

	/**
	 * Created on the main thread, so messages are handled there. handleErrorMsg and dismissDialog
	 * run for every message, including codes other than 0.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				setCashCodeinfo();

				break;
			default:
				break;

			}
			handleErrorMsg(msg);
			dismissDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_back_code_details);
		initview();
		//点击领取优惠券
		cashback_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
			}
		});
	}

	private void initview() {
		commodity_name_tv = (TextView) findViewById(R.id.commodity_name_tv);
		commodity_stock_tv = (TextView) findViewById(R.id.commodity_stock_tv);
		cashback_discouunt_tv = (TextView) findViewById(R.id.cashback_discouunt_tv);
		cashback_validity_tv = (TextView) findViewById(R.id.cashback_validity_tv);
		bottom_discouunt_tv = (TextView) findViewById(R.id.bottom_discouunt_tv);
		brand_ntroduction = (TextView) findViewById(R.id.introduction_tv);
		recommend_girdview =(MyGridView) findViewById(R.id.recommend_girdview);
		business_address =(MyListview) findViewById(R.id.business_address);
		recommend_rl =(RelativeLayout) findViewById(R.id.recommend_rl);
		business_address_rl =(RelativeLayout) findViewById(R.id.business_address_rl);
		brand_ntroduction_rl =(RelativeLayout) findViewById(R.id.brand_ntroduction_rl);
		fl_recommend =(FrameLayout) findViewById(R.id.fl_recommend);
		fl_business_address =(FrameLayout) findViewById(R.id.fl_business_address);
		fl_brand_ntroduction =(FrameLayout) findViewById(R.id.fl_brand_ntroduction);
		tv_recommend =(TextView) findViewById(R.id.tv_recommend);
		tv_business_address =(TextView) findViewById(R.id.tv_business_address);
		tv_brand_ntroduction =(TextView) findViewById(R.id.tv_brand_ntroduction);
		cashback_btn =(Button) findViewById(R.id.get_cashback_btn);
		recommend_rl.setOnClickListener(this);
		business_address_rl.setOnClickListener(this);
		brand_ntroduction_rl.setOnClickListener(this);
	}

	/**
	 * Writes fixed strings: an empty name, a claimed/remaining line, "2%" for both discount labels
	 * and a validity label with no date. The message payload is not read.
	 */
	private void setCashCodeinfo() {
		commodity_name_tv.setText("");
		commodity_stock_tv.setText("已领取: 123"
				+ "      还剩：" + "192");
		cashback_discouunt_tv.setText(2 + "%");
		cashback_validity_tv.setText("有效期：");
		bottom_discouunt_tv.setText(2 + "%");

	}



	/**
	 * setSelected first clears all three tabs and hides all their content, then the matching case
	 * selects one title and shows its frame and content. After any tab tap exactly one section
	 * shows, and an unknown id leaves all of them hidden.
	 */
	@Override
	public void onClick(View v) {
		setSelected();
		switch (v.getId()) {
		case R.id.recommend_rl:
			// The content views shown here are hidden again by setSelected, so only one section
			// stays visible.
			tv_recommend.setSelected(true);
			fl_recommend.setVisibility(View.VISIBLE);
			recommend_girdview.setVisibility(View.VISIBLE);
			break;
		case R.id.business_address_rl:
			tv_business_address.setSelected(true);
			fl_business_address.setVisibility(View.VISIBLE);
			business_address.setVisibility(View.VISIBLE);
			break;
		case R.id.brand_ntroduction_rl:
			tv_brand_ntroduction.setSelected(true);
			fl_brand_ntroduction.setVisibility(View.VISIBLE);
			brand_ntroduction.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * Resets the three tab titles and hides the three frames and the three content views.
	 */
	private void setSelected() {
		tv_recommend.setSelected(false);
		tv_business_address.setSelected(false);
		tv_brand_ntroduction.setSelected(false);
		fl_recommend.setVisibility(View.GONE);
		fl_business_address.setVisibility(View.GONE);
		fl_brand_ntroduction.setVisibility(View.GONE);
		recommend_girdview.setVisibility(View.GONE);
		business_address.setVisibility(View.GONE);
		brand_ntroduction.setVisibility(View.GONE);
	}

	/**
	 * POSTs with an empty base_info_flag. On success the raw body is logged and forwarded to the
	 * handler as message 0. On failure the dialog is closed, the activity finishes and a
	 * network-failure toast appears.
	 */
	private void getCashbackinfo() {
		Map<String, String> map = new HashMap<String, String>();
		String url ="http://api.service.example/app/activity/money-home/v1.0/get_card.do";
		map.put("base_info_flag", "");
		showDialog();
		StringRequest getproduct = AppVolley.httpPost(mThis, url,
				map, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The dialog is dismissed here and again when the handler processes the
						// message.
						dismissDialog();
						System.out.println("CashBackCode" + response);
						Message msg = handler.obtainMessage(0);
						msg.obj = response;
						msg.sendToTarget();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError eror) {
						dismissDialog();
						finish();
						toastShortMsg("网络异常，获取数据失败");
					}
				});
		mQueue.add(getproduct);
	}
	
	/**
	 * Same flow as getCashbackinfo against the product-series endpoint, except that a failure only
	 * shows the toast and keeps the page open.
	 */
	private void getCashback() {
		Map<String, String> map = new HashMap<String, String>();
		String url ="http://api.service.example/app/product/v1.0/get_products_by_series.do";
		map.put("base_info_flag", "");
		showDialog();
		StringRequest getproduct = AppVolley.httpPost(mThis, url,
				map, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						System.out.println("CashBackCode" + response);
						Message msg = handler.obtainMessage(0);
						msg.obj = response;
						msg.sendToTarget();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError eror) {
						dismissDialog();
						toastShortMsg("网络异常，获取数据失败");
					}
				});
		mQueue.add(getproduct);
	}
}
