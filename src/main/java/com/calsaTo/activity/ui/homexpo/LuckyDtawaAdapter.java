/*
 * Binds each LuckDoawity to an order row showing its number, an optional deposit, the total, and a
 * status text, prize line and draw button that depend on the status. The adapter reads the list
 * passed to the constructor directly, so the activity's changes show after notifyDataSetChanged.
 * The draw button starts YaoShakeActivity for a result, with the row's item in a bundle; that
 * needs context to be an Activity, because of the cast.
 */
package com.calsaTo.activity.ui.homexpo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.home.entity.LuckDoawity;

import java.util.List;

public class LuckyDtawaAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private Context context;
	private List<LuckDoawity> orderdata;
	String orderzhuangtai;

	public LuckyDtawaAdapter(Context context, List<LuckDoawity> orderlists) {
		super();
		this.context = context;
		this.orderdata = orderlists;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return orderdata.size();
	}

	@Override
	public Object getItem(int position) {
		return orderdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder pattern: views are looked up once per inflated row, stored in the tag, and reused
		// when the list recycles the row.
		Orderlayout order;
		if (convertView == null) {
			order = new Orderlayout();
			convertView = layoutInflater.inflate(R.layout.order_list_detail, null);
			order.tv_ordertype = (TextView) convertView
					.findViewById(R.id.tv_luackadapter_type);
			order.tv_ordernumber = (TextView) convertView
					.findViewById(R.id.tv_luackadapter_ordernumber);
			order.tv_downpayment = (TextView) convertView
					.findViewById(R.id.tv_luackadapter_orderpayment);
			order.tv_ordertotal = (TextView) convertView
					.findViewById(R.id.tv_luackadapter_orderpaid);
			order.tv_orderprize = (TextView) convertView
					.findViewById(R.id.tv_luackadapter_orderstakes);
			order.tv_orderstate = (TextView) convertView
					.findViewById(R.id.tv_luackadapter_orderstate);
			order.btn_orderDraw = (Button) convertView
					.findViewById(R.id.btn_luackadapter_draw);
			convertView.setTag(order);
		} else {
			order = (Orderlayout) convertView.getTag();
		}
		final LuckDoawity orderlists = (LuckDoawity) getItem(position);// 得到每一行数据
		// The listener is replaced on every bind, so a recycled row opens the item now at this
		// position, not the one it first showed.
		order.btn_orderDraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,YaoShakeActivity.class);
				intent.putExtra("DrawActivity",1);
				Bundle bundle=new Bundle();
				bundle.putSerializable("orderlists", orderlists);
				intent.putExtras(bundle);
				((Activity)context).startActivityForResult(intent, 1);
			}
		});
		order.tv_ordernumber.setText("销售单号："+orderlists.getOrder_num());

		try {
			// A zero deposit hides the line. An exception here, such as a null amount, is
			// swallowed and leaves the line as the reused row had it.
			if (orderlists.getEarnest().doubleValue() != 0.0) {
				order.tv_downpayment.setVisibility(View.VISIBLE);
				order.tv_downpayment.setText("定金:￥" + orderlists.getEarnest());
			} else {
				order.tv_downpayment.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		try {
			order.tv_ordertotal.setText("总金额:￥" + orderlists.getFull_pay_money());
		} catch (Exception e) {
		}
		// Statuses 0, 1 and 3 show the prize and hide the draw button; 2 and -1 hide the prize and
		// show the button. Any other status sets none of these views.
		if (orderlists.getStatus() == 0) {
			order.tv_orderstate.setText("已抽奖，未领取");
			order.tv_orderprize.setVisibility(View.VISIBLE);
			order.tv_orderprize.setText("奖品:" + orderlists.getAward_name());
			order.btn_orderDraw.setVisibility(View.GONE);
		} else if (orderlists.getStatus() == 1||orderlists.getStatus()==3) {
			order.tv_orderprize.setVisibility(View.VISIBLE);
			order.tv_orderprize.setText("奖品:" + orderlists.getAward_name());
			order.tv_orderstate.setText("已领取");
			order.btn_orderDraw.setVisibility(View.GONE);
		} else if (orderlists.getStatus() == 2) {
			order.tv_orderstate.setText("未抽奖");
			order.tv_orderprize.setVisibility(View.GONE);
			order.btn_orderDraw.setVisibility(View.VISIBLE);
		} else if (orderlists.getStatus() == -1) {
			order.tv_orderstate.setText("重抽奖");
			order.tv_orderprize.setVisibility(View.GONE);
			order.btn_orderDraw.setVisibility(View.VISIBLE);
		} 
		return convertView;
	}

	/**
	 * View holder kept in each row's tag; tv_ordertype is looked up in getView but never given
	 * text.
	 */
	public final class Orderlayout {
		public TextView tv_ordertype;// 类型
		public TextView tv_ordernumber;// 订单号
		public TextView tv_downpayment; // 定金：
		public TextView tv_ordertotal; // 总金额
		public TextView tv_orderprize; // 奖品
		public TextView tv_orderstate;// 抽奖情况说明
		public Button btn_orderrevise;
		public Button btn_orderDraw; // 抽奖
	}
}
