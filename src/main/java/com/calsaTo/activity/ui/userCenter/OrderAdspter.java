/*
 * Binds each order in the list to a row showing its number, optional deposit, total, optional
 * prize, merchant and phone. The adapter reads the caller's list directly, so the owning activity
 * adds or clears entries and then calls notifyDataSetChanged. getView reuses recycled rows through
 * an OrderLayout holder kept in the view tag. A recycled row may still carry another order's
 * visibility, so both optional rows have their visibility set on every call.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.zoe.entity.SaleOrderity;

import java.util.List;

/**
 * 我的订单页面适配器
 */

public class OrderAdspter extends BaseAdapter{

	private List<SaleOrderity> data;
	private LayoutInflater layoutInflater;
	private Context context;
	
	public OrderAdspter(Context context,List<SaleOrderity> data){
		this.context = context;
		this.data=data;
		layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot rather than a particular order,
		// and it changes meaning after the list is cleared.
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderLayout orderlayout;
		// Views are looked up once per inflated row; later calls get them from the tag set below.
		if (convertView == null) {
			orderlayout = new OrderLayout();
			convertView = layoutInflater.inflate(R.layout.my_order, null);
			orderlayout.mtv_orderid = (TextView) convertView.findViewById(R.id.item_xcorder_idtv);	
			orderlayout.mtv_orderdj =(TextView)convertView.findViewById(R.id.myorder_dingjin_text01);
			orderlayout.mtv_orderze =(TextView)convertView.findViewById(R.id.myorder_dingdang_text02);
			orderlayout.mtv_orderjp =(TextView)convertView.findViewById(R.id.myorder_jiangping_text);
			orderlayout.mtv_ordersj =(TextView)convertView.findViewById(R.id.item_xcorder_sjtv);
			orderlayout.mtv_orderdh =(TextView)convertView.findViewById(R.id.item_xcorder_dhtv);
			
			convertView.setTag(orderlayout);	
		} else {
			orderlayout = (OrderLayout) convertView.getTag();
		}
		
		SaleOrderity orderlists =(SaleOrderity)getItem(position);
		
		orderlayout.mtv_orderid.setText("订单号:"+orderlists.getOrder_number());
		// Null is tested first so the zero comparisons, which unbox the value, never see null; a
		// null or zero deposit hides the row.
		if(orderlists.getEarnest()==null||orderlists.getEarnest()==0||orderlists.getEarnest()==0.0){
			orderlayout.mtv_orderdj.setVisibility(View.GONE);
		}else{
			orderlayout.mtv_orderdj.setVisibility(View.VISIBLE);
			orderlayout.mtv_orderdj.setText("订单定金: ¥"+orderlists.getEarnest());
		}
		orderlayout.mtv_orderze.setVisibility(View.VISIBLE);
		orderlayout.mtv_orderze.setText("订单总额: ¥"+orderlists.getFull_pay_money());
		// Checking "".equals first is null-safe, so both an empty and a missing prize name hide
		// the row.
		if("".equals(orderlists.getAward_name())||orderlists.getAward_name()==null){
			orderlayout.mtv_orderjp.setVisibility(View.GONE);
		}else{
			orderlayout.mtv_orderjp.setVisibility(View.VISIBLE);
			orderlayout.mtv_orderjp.setText("奖品:"+orderlists.getAward_name());
		}
		orderlayout.mtv_ordersj.setText("商家:"+orderlists.getSupplier_name());
		orderlayout.mtv_orderdh.setText("电话:"+orderlists.getSupplier_tel());
		return convertView;
	}
	
	   /**
     * holder class 我的订单的每条订单holder
     * 
     */
    public final class OrderLayout{
    	private TextView mtv_orderid;
    	
    	private TextView mtv_orderdj;//订单定金
    	private TextView mtv_orderze;//订单总额
    	private TextView mtv_orderjp;//奖品
    	private TextView mtv_ordersj;//商家
    	private TextView mtv_orderdh;//电话

    }
   
}
