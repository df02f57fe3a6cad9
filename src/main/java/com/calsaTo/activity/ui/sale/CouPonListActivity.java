/*
 * Lets the user pick a coupon for the goods in product_ids, or choose to use none. Each onResume
 * fetches the coupons on a worker thread and posts the result to the handler. The handler fills
 * the shared couponslists, which the adapter shows, or shows an empty state. A tapped coupon is
 * sent back with result code 2 only when Special_prices reaches its consume_amount. The "no
 * coupon" row sends back id "0" with zero amounts. Every reply echoes the position extra it
 * received.
 */
package com.calsaTo.activity.ui.sale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.entity.Goodsity;
import com.calsaTo.model.entity.ShopCartity;
import com.calsaTo.model.home.entity.Couponity;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.HmUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券页面
 */

public class CouPonListActivity extends BasesActivity implements
		AdapterView.OnItemClickListener {
	private int fromposition;
	private ListView listsecond;
	private ImageView noDataInfo;
	List<Goodsity> goods = new ArrayList<Goodsity>();
	private String product_ids;
	private ShopCartity shopcartiy;
	private User loginUserInfo = null;
	private RelativeLayout nouser_coupon;
	private CouPonAdapter conponadapter;

	private String user_id = null;
	private Double Special_prices = 0.0;
	private String checkCouponId;

	List<Couponity> couponslists = new ArrayList<Couponity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cou_pon_list);
		setHeaderTitle("优惠券");

		Intent intent = getIntent();
		// Defaults to 2 when absent; it is returned unchanged so the caller can tell which item
		// the coupon applies to.
		fromposition = getIntent().getIntExtra("position", 2);
		// The amount tested against each coupon's consume amount in onItemClick.
		Special_prices = intent.getDoubleExtra("Special_prices", 0.0);
		product_ids = getIntent().getStringExtra("product_ids");
		// The currently chosen coupon, passed to the adapter in onResume so its row appears
		// ticked.
		checkCouponId = getIntent().getStringExtra("check_coupon_id");
		listsecond = (ListView) findViewById(R.id.coupon_listv);
		listsecond.setOnItemClickListener(this);
		// 适配器
		conponadapter = new CouPonAdapter(this, couponslists);
		listsecond.setAdapter(conponadapter);

		noDataInfo = (ImageView) findViewById(R.id.noDataInfo);
		nouser_coupon = (RelativeLayout) findViewById(R.id.coupon_nouser_rl);
		nouser_coupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("coupon_id", "0");
				intent.putExtra("coupon_name", "不使用优惠券");
				intent.putExtra("par_value", 0);
				intent.putExtra("consume_amount", 0);
				intent.putExtra("position", fromposition);
				// Both exits use result code 2, so the caller tells them apart by coupon_id ("0"
				// here).
				setResult(2, intent);
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		// Set before the reload so the rows bound after the refresh tick the preselected coupon.
		conponadapter.setCheckCouponId(checkCouponId);
		GetGoodcoupon();
		super.onResume();
	}

	private void GetGoodcoupon() {

		// Read on the UI thread; the worker thread then uses the field.
		user_id = HmUtil.getUserId(mThis);
		showDialog();
		new Thread() {
			@Override
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultES<List<Couponity>> results = ac
							.getGoodsCoupon(user_id, product_ids);
					System.out.println("userid=" + user_id + ",productids="
							+ product_ids);
					// what 0 routes the result to the success case of the handler; an AppException
					// goes through sendErrorMsg instead.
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
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ResultES<List<Couponity>> results = (ResultES<List<Couponity>>) msg.obj;
				// The list is replaced only when flag is "1" and at least one coupon came back.
				// Otherwise the empty image and a toast are shown, and the previous contents stay.
				String flag = results.getInfoMap().get("flag").toString();
				if ("1".equals(flag) && results.getResultList().size() > 0) {
					List<Couponity> couponlists = results.getResultList();
					// the list is reloaded on every resume
					couponslists.clear();
					couponslists.addAll(couponlists);
					conponadapter.notifyDataSetChanged();
				} else {
					noDataInfo.setVisibility(View.VISIBLE);
					toastMsg("暂无相关数据");
				}
				break;
			default:
				break;
			}
			// Runs after the switch for every message, and dismissDialog closes the dialog opened
			// in GetGoodcoupon.
			handleErrorMsg(msg);
			dismissDialog();

		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long arg)

	{
		Intent intent = new Intent();
		// pos indexes couponslists directly because the adapter shows that same list. For example,
		// with Special_prices 100.0 a coupon needing 99 is returned, while one needing 120 only
		// shows a toast.
		if (Special_prices >= couponslists.get(pos).getConsume_amount()) {
			intent.putExtra("coupon_id", couponslists.get(pos).getCoupon_id());
			intent.putExtra("coupon_name", couponslists.get(pos)
					.getCoupon_name());
			intent.putExtra("par_value", couponslists.get(pos).getPar_value());
			intent.putExtra("consume_amount", couponslists.get(pos)
					.getConsume_amount());
			intent.putExtra("position", fromposition);
			setResult(2, intent);
			finish();
		} else {
			toastShortMsg("此商品不满足使用条件");
		}
	}
}
