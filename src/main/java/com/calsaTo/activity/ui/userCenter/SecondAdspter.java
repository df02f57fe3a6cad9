/*
 * Binds each coupon in the list to a row showing its value, name, validity range, minimum spend
 * and a used or unused label. The list is the caller's own object, so rows reflect whatever the
 * activity has added by the time notifyDataSetChanged is called. getView reuses recycled rows
 * through a Secondklayout holder kept in the view tag. The validity dates arrive as year-month-day
 * text and are reformatted, with the start keeping its year and the end showing only month and
 * day.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.home.entity.Couponity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 优惠劵列表适配器
 *
 */

public class SecondAdspter extends BaseAdapter {

	
	private List<Couponity> secodatas;
	private  LayoutInflater layoutInflr;
	private Context context;
	
	public SecondAdspter(Context context,List<Couponity> dataa){
		this.context=context;
		secodatas =dataa;
		layoutInflr=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}
	
	@Override
	public int getCount() {
		return secodatas.size();
	}

	@Override
	public Object getItem(int position) {
		return secodatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Secondklayout secondes;
		if( convertView == null){
			
			secondes = new Secondklayout();
			convertView = layoutInflr.inflate(R.layout.secondki_adspter, null);
			
			secondes.mtv_conpou_prive=(TextView)convertView.findViewById(R.id.adapter_coupon_jgtv);
			secondes.mtv_conpou_merchant =(TextView)convertView.findViewById(R.id.adapter_secondki_sjtv);
			secondes.mtv_conpou_time =(TextView)convertView.findViewById(R.id.adapter_secondki_qxtv);
			secondes.mtv_conpou_condition =(TextView)convertView.findViewById(R.id.adapter_secondki_tjtv);
			secondes.adapter_coupon_isuse =(TextView)convertView.findViewById(R.id.adapter_coupon_isuse);
			
			convertView.setTag(secondes);
		}else{
			secondes=(Secondklayout) convertView.getTag();
		}
		 
		Couponity secondkls =(Couponity)getItem(position);

		// The same input pattern parses both dates; a null time throws NullPointerException, which
		// is caught like a parse failure.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date startDate = null;
		try {
			// If parsing fails, startDate stays null and the start is shown empty.
			startDate = formatter.parse(secondkls.getUse_start_time());
		} catch (ParseException | NullPointerException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		String startDatestr = startDate == null ? "" : sdf.format(startDate);
		
		Date endDate = null;
		try {
			// A failed end date leaves only the start and a trailing dash, and if both dates fail
			// the range shows just "-".
			endDate = formatter.parse(secondkls.getUse_end_time());
		} catch (ParseException | NullPointerException e) {
			e.printStackTrace();
		}
		SimpleDateFormat endDates = new SimpleDateFormat("MM.dd");
		String endDatestr  = endDate == null ? "" : endDates.format(endDate);

		secondes.mtv_conpou_time.setText(startDatestr+"-"+endDatestr);
		
		secondes.mtv_conpou_prive.setText("¥"+secondkls.getPar_value());
		secondes.mtv_conpou_merchant.setText(secondkls.getCoupon_name());
		secondes.mtv_conpou_condition.setText("店内使用，订单满"+secondkls.getConsume_amount()+"可用");
		// Only status "0" counts as unused; any other value, including null, shows the used label,
		// and the label is made visible in both branches because rows are recycled.
		if("0".equals(secondkls.getStatus())){
			secondes.adapter_coupon_isuse.setVisibility(View.VISIBLE);
			secondes.adapter_coupon_isuse.setText("未使用");
		}else{
			secondes.adapter_coupon_isuse.setVisibility(View.VISIBLE);
			secondes.adapter_coupon_isuse.setText("已使用");
		}
		 
		return convertView;
	}

	class Secondklayout{
		private TextView mtv_conpou_prive; //优惠金额
		private TextView mtv_conpou_merchant; //优惠劵名称
		private TextView mtv_conpou_time; //有效期
		private TextView mtv_conpou_condition; //使用条件
		private TextView adapter_coupon_isuse;
	}
	
}
