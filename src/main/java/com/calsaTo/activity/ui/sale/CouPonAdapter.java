/*
 * Shows the available coupons, one row each: face value and name, the usable date range, and a
 * checkbox. Each date arrives as yyyy-MM-dd text and is reformatted for display. The caller sets
 * checkCouponId, and rebinding ticks only the row whose coupon id equals it.
 */
package com.calsaTo.activity.ui.sale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.home.entity.Couponity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 可用优惠券adpter
 */

public class CouPonAdapter extends BaseAdapter {
	private List<Couponity> coupondatas;
	private Context context;
	private LayoutInflater layoutInflr;
	/**
	 * Compared with each coupon's id in getView; while null, no row is ticked.
	 */
	private String checkCouponId;

	public CouPonAdapter(Context context, List<Couponity> dataa) {
		this.context = context;
		this.coupondatas = dataa;
		this.layoutInflr = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return coupondatas.size();
	}

	@Override
	public Object getItem(int position) {
		return coupondatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder pattern: the first bind of a row caches its views in the tag, and recycled rows
		// reuse them.
		Coupantlayout couponlayout;
		if (convertView == null) {
			couponlayout = new Coupantlayout();
			convertView = layoutInflr.inflate(R.layout.item_coupon, null);
			couponlayout.mtv_cpadapter_prive = (TextView) convertView
					.findViewById(R.id.item_coupon_yhjg);
			couponlayout.mtv_cpadapter_time = (TextView) convertView
					.findViewById(R.id.item_coupon_yhsj);
			couponlayout.mtv_cpadapter_condition = (TextView) convertView
					.findViewById(R.id.item_coupon_yhtj);
			couponlayout.mtv_checkbos = (CheckBox) convertView
					.findViewById(R.id.item_coupan_xz);
			convertView.setTag(couponlayout);
		} else {
			couponlayout = (Coupantlayout) convertView.getTag();
		}

		Couponity goodcoupons = (Couponity) getItem(position);

		 // The start date is shown as yyyy.MM.dd and the end date as MM.dd, joined by "-".
		 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		 Date startDate= null;
		try {
			startDate = formatter.parse(goodcoupons.getUse_start_time());
		} catch (ParseException e) {
			e.printStackTrace();
		}  
		 SimpleDateFormat sdf =   new SimpleDateFormat("yyyy.MM.dd");  
		   String startDatestr = startDate == null ? "" : sdf.format(startDate);
		 Date endDate= null;
		try {
			endDate = formatter.parse(goodcoupons.getUse_end_time());
		} catch (ParseException e) {
			e.printStackTrace();
		}  
		   SimpleDateFormat endDates =   new SimpleDateFormat("MM.dd");  
		   String endDatestr = endDate == null ? "" : endDates.format(endDate);
		couponlayout.mtv_cpadapter_prive.setText("¥"
				+ goodcoupons.getPar_value() + "     "
				+ goodcoupons.getCoupon_name());
		couponlayout.mtv_cpadapter_time.setText(startDatestr + "-"
				+ endDatestr);
		// The condition view shows the coupon name again, not the consume amount.
		couponlayout.mtv_cpadapter_condition
				.setText(goodcoupons.getCoupon_name());
		
		// The checkbox is set both ways because a recycled row may still be ticked from another
		// coupon.
		if (goodcoupons.getCoupon_id().equals(checkCouponId)) {
			couponlayout.mtv_checkbos.setChecked(true);
		} else {
			couponlayout.mtv_checkbos.setChecked(false);
		}

		return convertView;
	}

	public String getCheckCouponId() {
		return checkCouponId;
	}

	public void setCheckCouponId(String checkCouponId) {
		this.checkCouponId = checkCouponId;
	}

	/**
	 * Holder for one coupon row; getView fills and reads it through the view tag.
	 */
	class Coupantlayout {
		private TextView
		// 优惠券件额
		mtv_cpadapter_prive,
		// 优惠券时间
				mtv_cpadapter_time,
				// 优惠券条件
				mtv_cpadapter_condition,
				// 优惠券商家
				mtv_cpadapter_merchant;
		private CheckBox mtv_checkbos;

	}
}
