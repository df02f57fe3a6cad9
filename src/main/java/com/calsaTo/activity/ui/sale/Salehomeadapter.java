/*
 * Binds each sale item in the shared list to one row showing its image, its name and its price or
 * price range. The row also has a button that opens SaleDetailsActivity with the item's goods
 * series id. The list is the activity's own instance, so the row count follows whatever that list
 * holds when the activity calls notifyDataSetChanged.
 */
package com.calsaTo.activity.ui.sale;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.entity.SalePageity;
import com.calsaTo.util.HmUtil;

import java.util.List;

public class Salehomeadapter extends BaseAdapter {
	private LayoutInflater layoutInflr;
	private Context context;
	private List<SalePageity> datas;

	public Salehomeadapter(Context context, List<SalePageity> data) {
		this.context = context;
		datas = data;
		layoutInflr = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return datas.size();
	}
	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when rows are inserted or removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SalePageity salehomes = (SalePageity) getItem(position);
		Salehomelaout salelaout = new Salehomelaout();
		// A new row is inflated on every call and convertView is not reused. The holder is stored
		// as the tag but is not read back here.
		convertView = layoutInflr.inflate(R.layout.salehome_adapter, null);
		salelaout.salehome_image = (ImageView) convertView.findViewById(R.id.sale_home_img01);
		salelaout.introduce_text = (TextView) convertView.findViewById(R.id.salehome_text1);
		salelaout.xjprice_text = (TextView) convertView.findViewById(R.id.salehome_spjgetv);
		salelaout.salehome_btns = (Button) convertView.findViewById(R.id.salehome_btn);
		convertView.setTag(salelaout);
		// The image is loaded only when the URL contains "http" anywhere; otherwise the layout's
		// default image stays.
		if (salehomes.getBig_logo_url().indexOf("http")>=0) {
			HmUtil.displayImage(context, salelaout.salehome_image,
					salehomes.getBig_logo_url());
		}
		salelaout.introduce_text.setText(salehomes.getGoods_name());
		// Prices arrive as strings, and a non-numeric value throws NumberFormatException. Example:
		// "99" and "99" give "￥99.0", while "99" and "199" give "￥99.0-￥199.0", because doubles
		// concatenate with one decimal.
		double low_price = Double.parseDouble(salehomes.getGoods_low_price());
		double high_price = Double.parseDouble(salehomes.getGoods_high_price());
		if(low_price == high_price) {
			salelaout.xjprice_text.setText("￥" + low_price);
		} else {
			salelaout.xjprice_text.setText("￥" + low_price +
					"-￥" + high_price);
		}
		salelaout.salehome_btns.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row's item is captured as a final local, so each button opens the details
				// for its own row.
				Intent ints=new Intent(context, SaleDetailsActivity.class);
				
				ints.putExtra("goodid",salehomes.getGoods_series_id());
				context.startActivity(ints);
			}
		});
		return convertView;
	}
	/**
	 * Holder for the row's child views; only getView writes it.
	 */
	public final class Salehomelaout {
		public ImageView salehome_image;
		public TextView xjprice_text;
		public TextView introduce_text;
		public Button salehome_btns;
	}
}
