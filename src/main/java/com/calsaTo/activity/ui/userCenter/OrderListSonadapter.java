/*
 * Shows the goods of one order as list rows, each with name, specs or goods number, an optional
 * discount label, unit price, quantity, earnest and a thumbnail. getView inflates the row layout
 * only when no recycled view is offered, and keeps the row's child views in a UnifyOrdersonLayout
 * holder stored as the view tag so reused rows skip the lookups. getCount and getItem read
 * straight from the list given to the constructor, so the caller's later changes to that list
 * appear only after notifyDataSetChanged.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.common.advertise.MyImageLoader;
import com.calsaTo.model.sale.entity.Specs;
import com.calsaTo.model.zoe.entity.Salegoodsity;

import java.util.List;

public class OrderListSonadapter extends BaseAdapter {

	private List<Salegoodsity> goodsdata;
	private LayoutInflater layoutInflr;
	private Context context;
	private MyImageLoader imageLoader;
	@SuppressLint("UseSparseArrays")
	public OrderListSonadapter(Context context, List<Salegoodsity> goodsdata2) {
		this.context = context;
		this.goodsdata = goodsdata2;
		layoutInflr = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One image loader serves the thumbnails of every row this adapter binds.
		imageLoader=new MyImageLoader(context);
	}

	@Override
	public int getCount() {
		return goodsdata.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsdata.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position is used as the id, so an id follows the slot, not the goods item.
		return position;
	}

	@SuppressLint("InlinedApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnifyOrdersonLayout shopcartsonview = null;

		// A new row is inflated and its views looked up once, then the holder is put in the tag so
		// the else branch can get it back on reuse.
		if (convertView == null) {
			shopcartsonview = new UnifyOrdersonLayout();

			convertView = layoutInflr.inflate(R.layout.item_uniftyagoods_adapter,
					null);

			shopcartsonview.miv_shopcartson_goods = (ImageView) convertView
					.findViewById(R.id.itemson_ungoods_sptp);
			shopcartsonview.mtv_shopcartson_spjs = (TextView) convertView
					.findViewById(R.id.itemson_ungoods_spjs);
			shopcartsonview.mtv_discount = (TextView) convertView.findViewById(R.id.item_uniordergoods_discount_tv);
			shopcartsonview.mtv_shopcartson_spgg = (TextView) convertView
					.findViewById(R.id.itemson_ungoods_spgg);
			shopcartsonview.mtv_shopcartson_spsl = (TextView) convertView
					.findViewById(R.id.itemson_ungoods_spsl);
			shopcartsonview.mtv_shopcartson_spqk = ((TextView) convertView
					.findViewById(R.id.itemson_ungoods_spqk));
			shopcartsonview.mtv_shopcartson_spdj = (TextView) convertView
					.findViewById(R.id.itemson_ungoods_spdj);
			convertView.setTag(shopcartsonview);
		} else {
			shopcartsonview = (UnifyOrdersonLayout) convertView.getTag();
		}

		Salegoodsity goods = (Salegoodsity) getItem(position);
		// 商品简述

		shopcartsonview.mtv_shopcartson_spjs.setText(goods.getGoods_name());
		// 商品规格
		String specsStr = "";
		// Each spec value gets a trailing ";", so values "Red" and "XL" give "Red;XL;". Any
		// exception, such as a null spec list, is swallowed and keeps the string built so far,
		// which is empty if it failed first.
		try {
			List<Specs> specsList = goods.getSpecs();
			if (specsList.size() > 0) {
				for (int i = 0; i < specsList.size(); i++) {
					specsStr += specsList.get(i).getSpec_value() + ";";
				}
			}
		} catch (Exception e) {
		}

		// Goods of type 2 show getGoods_num() on the spec line instead of the joined specs.
		if (goods.getGoods_type() == 2) {
			shopcartsonview.mtv_shopcartson_spgg.setText(goods.getGoods_num());
		} else {
			shopcartsonview.mtv_shopcartson_spgg.setText(specsStr);
		}

		//商品折扣
		double discount  = 1;
		// The rate stays 1 if the getter throws, and 1 means no discount, so the label is hidden.
		try {
			discount = goods.getDiscount_rate();
		} catch (Exception e) {
		}
		// Only a rate strictly between 0 and 1 shows the label, so 0, 1 and values above 1 all
		// hide it.
		if (discount < 1 && discount > 0) {
			shopcartsonview.mtv_discount.setVisibility(View.VISIBLE);
			//商品的优惠信息
		
			int zkl = (int) (Math.round(discount*100)/1L);
			shopcartsonview.mtv_discount.setText(zkl+"折");
		} else {
			shopcartsonview.mtv_discount.setVisibility(View.GONE);
		}
		shopcartsonview.mtv_shopcartson_spqk.setText("单价:￥"+goods.getUnit_price());
		// 商品数量
		shopcartsonview.mtv_shopcartson_spsl
				.setText("数量:x" + goods.getGoods_quantity());
		// The earnest line is set only for a non-null, non-zero value. Otherwise its text is
		// cleared.
		if (goods.getGoods_earnest()!=null&&goods.getGoods_earnest()!=0) {
			shopcartsonview.mtv_shopcartson_spdj
					.setText("定金:\u00A5" + goods.getGoods_earnest());
		} else {
			shopcartsonview.mtv_shopcartson_spdj.setText("");
		}
	
		// The image is requested on every bind, so a recycled row is pointed at the new item's
		// thumbnail.
		imageLoader.DisplayImage(goods.getSmall_img_app_url(), shopcartsonview.miv_shopcartson_goods);
		return convertView;
	}

	/**
	 * Holds the child views of one inflated row so that getView looks them up only once.
	 */
	public final class UnifyOrdersonLayout {
		private ImageView miv_shopcartson_goods;
		private TextView mtv_shopcartson_spjs;
		private TextView mtv_shopcartson_spqk;
		private TextView mtv_shopcartson_spsl;
		private TextView mtv_shopcartson_spgg;
		private TextView mtv_shopcartson_spdj;
		private LinearLayout itemson_goodsList;
		private TextView mtv_discount;
	}
}
