/*
 * Binds a list of SaleOrderity orders to list rows, each showing the order number, a status label,
 * a payment button and a nested list of the order's products. Rows are recycled through a view
 * holder kept in the view's tag, and every bind resets the row's text, nested adapter and click
 * listeners for its order. The payment button opens SaleConfirmActivity with the order number, and
 * tapping the row opens LineItemActivity with the whole order.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.sale.SaleConfirmActivity;
import com.calsaTo.model.zoe.entity.SaleOrderity;
import com.calsaTo.model.zoe.entity.Salegoodsity;

import java.util.ArrayList;
import java.util.List;

public class UnifyOrderListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list is kept by reference, so its changes show after notifyDataSetChanged.
	 */
	private List<SaleOrderity> unifydata;
	private LayoutInflater layoutInflater;	
	OrderListSonadapter unify_adapter;

	public UnifyOrderListAdapter(Context context, List<SaleOrderity> data) {
		this.context = context;
		this.unifydata = data;
		layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return unifydata.size();
	}

	@Override
	public Object getItem(int position) {
		return unifydata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UnifyOrderListlayout unifyview = null;
		// A new row is inflated and its child views are looked up once; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			unifyview = new UnifyOrderListlayout();
			convertView = layoutInflater.inflate(R.layout.item_unifyorderlist, null);
			unifyview.unify_orderid_tv = (TextView) convertView.findViewById(R.id.item_unifyorderid_tv);
			unifyview.unify_bttom_Layout = (LinearLayout) convertView.findViewById(R.id.item_unifybttom_ll);
			unifyview.unify_listview = (ListView) convertView.findViewById(R.id.item_unify_listv);
			unifyview.unify_heji_tv = (TextView) convertView.findViewById(R.id.item_unifyje_redtv);	
			unifyview.unify_paid_btn =(Button)convertView.findViewById(R.id.item_unifyfyk_btn);
			unifyview.item_unifyorderid_status =(TextView)convertView.findViewById(R.id.item_unifyorderid_status);
			convertView.setTag(unifyview);
		} else {
			unifyview = (UnifyOrderListlayout) convertView.getTag();
		}
		final SaleOrderity uolistitys = (SaleOrderity) getItem(position);
		unifyview.unify_orderid_tv.setText("订单号:"+ uolistitys.getOrder_number());
		// The products are copied into a new list, and a new nested adapter is made on each bind,
		// so the row never shows a previous order's products.
		final List<Salegoodsity> goodsdata = new ArrayList<Salegoodsity>();
		goodsdata.addAll(uolistitys.getProductList());
		unify_adapter = new OrderListSonadapter(context, goodsdata);
		unifyview.unify_listview.setAdapter(unify_adapter);
		// A non-numeric order_status makes parseInt throw NumberFormatException.
		int statuint = Integer.parseInt(uolistitys.getOrder_status());
		// For example, status "2" shows the unpaid-balance label and a visible "支付余款" button,
		// while 6 hides the button; any other value leaves the label and button as the recycled
		// row last had them.
		switch (statuint) {
		case 1:
			unifyview.item_unifyorderid_status.setText("未付款");
			unifyview.unify_paid_btn.setVisibility(View.VISIBLE);
			unifyview.unify_paid_btn.setText("支付定金");
			break;
		case 2:
			unifyview.unify_paid_btn.setVisibility(View.VISIBLE);			
			unifyview.item_unifyorderid_status.setText("未付尾款");
			unifyview.unify_paid_btn.setText("支付余款");
			break;
		case 6:
			unifyview.item_unifyorderid_status.setText("全款已付");
			unifyview.unify_paid_btn.setVisibility(View.GONE);	
			break;
		default:
			break;
		}
		// Listeners are set again on each bind so they capture this position's order rather than
		// the order a recycled row showed before.
		unifyview.unify_paid_btn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
			Intent ints = new Intent(context,SaleConfirmActivity.class);
			// SaleConfirmActivity gets only the order number, under the key "order_number".
			ints.putExtra("order_number", uolistitys.getOrder_number());
			context.startActivity(ints);						
			}
		});
		
		convertView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intb = new Intent(context,LineItemActivity.class);
				Bundle bundle = new Bundle();
				// The whole order is passed as a Serializable extra under the key "unifydata".
				bundle.putSerializable("unifydata", uolistitys);
				intb.putExtras(bundle);
				context.startActivity(intb);
			}
		});
		
		return convertView;
	}

	/**
	 * Holds one row's child views so a recycled row skips findViewById.
	 */
	public final class UnifyOrderListlayout {
		private TextView unify_orderid_tv;
		private TextView unify_heji_tv;
		private TextView item_unifyorderid_status;
		private LinearLayout unify_bttom_Layout;
		private ListView unify_listview;

		private Button unify_paid_btn;
		private Button unify_reimburse_btn;

	}

}
