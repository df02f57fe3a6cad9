/*
 * A list adapter that binds Couponity entries to coupon rows. Recycled rows are reused through a
 * Secondklayout holder stored in the row's tag, so lookups happen once per inflated row. Each row
 * shows the validity period rebuilt from the start and end date strings, the face value, the
 * coupon name, the minimum-order condition and a used or unused label.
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

public class MyCouPonAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list by reference; the caller changes it and calls notifyDataSetChanged,
	 * as MyCouponActivity does.
	 */
	private List<Couponity> secodatas;// 优惠券列表
	private LayoutInflater layoutInflr;
	private Context context;

	public MyCouPonAdapter(Context context, List<Couponity> dataa) {
		this.context = context;
		this.secodatas = dataa;
		layoutInflr = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows.
		return secodatas.size();
	}

	@Override
	public Object getItem(int position) {
		return secodatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id.
		return position;
	}

	/**
	 * Caches the five row TextViews so recycled rows skip findViewById.
	 */
	class Secondklayout {
		private TextView mtv_conpou_time;
		private TextView mtv_conpou_prive;
		private TextView mtv_conpou_merchant;
		private TextView mtv_conpou_condition;
		private TextView adapter_coupon_isuse;// 使用状态

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Secondklayout secondes;
		if (convertView == null) {
			secondes = new Secondklayout();
			convertView = layoutInflr.inflate(R.layout.secondki_adspter, null);
			secondes.mtv_conpou_prive = (TextView) convertView
					.findViewById(R.id.item_getcoupon_jgtv);
			secondes.mtv_conpou_merchant = (TextView) convertView
					.findViewById(R.id.item_getcoupon_sjtv);
			secondes.mtv_conpou_time = (TextView) convertView
					.findViewById(R.id.item_getcoupon_qxtv);
			secondes.mtv_conpou_condition = (TextView) convertView
					.findViewById(R.id.item_getcoupon_tjtv);
			secondes.adapter_coupon_isuse = (TextView) convertView
					.findViewById(R.id.item_getcoupon_lqbtn);
			// Stores the holder so the else branch can recover it when the row is recycled.
			convertView.setTag(secondes);
		} else {
			secondes = (Secondklayout) convertView.getTag();
		}

		Couponity secondkls = (Couponity) getItem(position);
		// Input dates are expected as yyyy-MM-dd; a string that fails to parse leaves that date
		// null, and that side of the period is shown empty.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// 限制开始时间转换
		Date startDate = null;
		try {
			startDate = formatter.parse(secondkls.getUse_start_time());
		} catch (ParseException e) {

			e.printStackTrace();
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		String startDatestr = startDate == null ? "" : sdf.format(startDate);

		// 限制结束时间转换
		Date endDate = null;
		try {
			endDate = formatter.parse(secondkls.getUse_end_time());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat endDates = new SimpleDateFormat("MM.dd");
		// The start keeps its year as yyyy.MM.dd while the end shows only MM.dd, so the period
		// reads as yyyy.MM.dd-MM.dd.
		String endDatestr = endDate == null ? "" : endDates.format(endDate);

		// 有效期
		secondes.mtv_conpou_time.setText(startDatestr + "-"
				+ endDatestr);
		// 金额
		secondes.mtv_conpou_prive.setText("¥" + secondkls.getPar_value());
		// 优惠券名称
		secondes.mtv_conpou_merchant.setText(secondkls.getCoupon_name());
		// 条件
		secondes.mtv_conpou_condition.setText("订单满"
				+ secondkls.getConsume_amount() + "可用");

		// 使用状态
		if ("0".equals(secondkls.getStatus())) {
			// 未使用
			secondes.adapter_coupon_isuse.setVisibility(View.VISIBLE);
			// Visibility is set in both branches because a recycled row must not keep an earlier
			// row's state.
			secondes.adapter_coupon_isuse.setText("未使用");
		} else {
			secondes.adapter_coupon_isuse.setVisibility(View.VISIBLE);
			secondes.adapter_coupon_isuse.setText("已使用");
		}
		return convertView;
	}

}
