/*
 * Shows one supplier's products inside a cart row: title, space-joined spec values, a discount
 * badge, unit price, quantity, image and a selection checkbox. The selection map is not owned
 * here. The constructor takes the parent row's map from ShopcartActivity.IsSelectorList, so
 * toggles here, init and the parent adapter's supplier checkbox all edit the same object. Each
 * product click reports the change to MenuActivity. It updates the parent supplier state when the
 * group becomes all or none checked, then recomputes totals.
 */
package com.calsaTo.activity.ui.buyTools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.welcome.MenuActivity;
import com.calsaTo.common.advertise.MyImageLoader;
import com.calsaTo.model.entity.Goodsity;
import com.calsaTo.model.sale.entity.Specs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartSonAdapter extends BaseAdapter {
	private Context context;
	private List<Goodsity> goodsdata;
	private LayoutInflater layoutInflr;
	public boolean isSelector;

	/**
	 * Keyed by product index; getView unboxes it, so each shown position needs an entry.
	 */
	public Map<Integer, Boolean> mapson;
	private MyImageLoader imageLoader;
	/**
	 * Index of the owning supplier row, used to pick the shared map and passed with every product
	 * toggle.
	 */
	private int fuPosition;

	@SuppressLint("UseSparseArrays")
	public ShopCartSonAdapter(Context context, List<Goodsity> goodsdata,
			boolean isxuanzhong, int position) {
		this.context = context;
		this.goodsdata = goodsdata;
		layoutInflr = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mapson = new HashMap<Integer, Boolean>();
		this.fuPosition = position;
		imageLoader = new MyImageLoader(context);
		// Replaces the fresh map created above, so this adapter reads and writes the shared list
		// entry. context must be a MenuActivity whose fm_shoplist is a ShopcartActivity.
		mapson = ((ShopcartActivity) ((MenuActivity) context).fm_shoplist).IsSelectorList
				.get(fuPosition);
	}

	/**
	 * Sets each product index to select in the shared map; with null goodsdata nothing changes.
	 */
	public void init(boolean select) {
		if (goodsdata != null) {
			for (int i = 0; i < goodsdata.size(); i++) {
				mapson.put(i, select);
			}
		}
	}

	@Override
	public int getCount() {
		return goodsdata.size();
	}

	@Override
	public Object getItem(int index) {
		return goodsdata.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		final ShopCartsonLayout shopcartsonview;
		if (convertview == null) {
			shopcartsonview = new ShopCartsonLayout();
			convertview = layoutInflr.inflate(R.layout.item_shopcart_son, null);
			shopcartsonview.mchecbox_xuanzhe_ch = (CheckBox) convertview
					.findViewById(R.id.item_shopcon_checbox);
			shopcartsonview.mtv_shopcartson_discount = (TextView) convertview
					.findViewById(R.id.item_goods_discount_tv);
			shopcartsonview.miv_shopcartson_goods = (ImageView) convertview
					.findViewById(R.id.itemson_shopcart_sptp);
			shopcartsonview.mtv_shopcartson_spjs = (TextView) convertview
					.findViewById(R.id.itemson_shopcart_spjs);
			shopcartsonview.mtv_shopcartson_spgg = (TextView) convertview
					.findViewById(R.id.itemson_shopcart_spgg);

			shopcartsonview.mtv_shopcartson_spsl = (TextView) convertview
					.findViewById(R.id.itemson_shopcart_spsl);
			shopcartsonview.mtv_shopcartson_spqk = (TextView) convertview
					.findViewById(R.id.itemson_shopcart_spqk);
			shopcartsonview.mtv_shopcartson_spdj = (TextView) convertview
					.findViewById(R.id.itemson_shopcart_spdj);
			convertview.setTag(shopcartsonview);
		} else {
			shopcartsonview = (ShopCartsonLayout) convertview.getTag();
		}
		final Goodsity goodsity = (Goodsity) getItem(position);

		shopcartsonview.mtv_shopcartson_spjs.setText(goodsity.getGoods_title());

		String specs_value = "";
		List<Specs> listspecs = goodsity.getSpecs();
		// Every value gets a trailing space, so specs Red and XL give "Red XL ". getSpecs must not
		// return null here.
		if (listspecs.size() > 0) {
			for (int i = 0; i < listspecs.size(); i++) {
				specs_value += (listspecs.get(i).getSpec_value() + " ");
			}
		}
		shopcartsonview.mtv_shopcartson_spgg.setText(specs_value);

		// Defaults to no discount, so if reading the discount throws, the badge stays hidden.
		double zklflat = 1.0;
		try {
			zklflat = goodsity.getDiscount();
		} catch (Exception e) {
		}
		
		// Only a fraction strictly between 0 and 1 shows the badge: 0.85 rounds to 85 and reads
		// 85折, while 1.0 or 0 hide it.
		if (zklflat < 1.0 && zklflat > 0.0) {
			shopcartsonview.mtv_shopcartson_discount.setVisibility(View.VISIBLE);
			long res = Math.round(zklflat * 100);
			res = res / 1;
			shopcartsonview.mtv_shopcartson_discount.setText(res + "折");
		} else {
			shopcartsonview.mtv_shopcartson_discount.setVisibility(View.GONE);
		}
		shopcartsonview.mtv_shopcartson_spqk.setText("单价:￥"
				+ goodsity.getSpecial_price());
		shopcartsonview.mtv_shopcartson_spsl.setText("数量:X"
				+ goodsity.getQuantity());

		imageLoader.DisplayImage(goodsity.getSmall_img_app_url(),
				shopcartsonview.miv_shopcartson_goods);

		// One-shot clear requested by the parent adapter: every entry becomes false and the flag
		// resets, so later binds keep the user's changes.
		if (isSelector) {
			for (int i = 0; i < mapson.size(); i++) {
				mapson.put(i, false);
			}
			isSelector = false;
		}

		if (mapson.get(position)) {
			shopcartsonview.mchecbox_xuanzhe_ch.setChecked(true);
		} else {
			shopcartsonview.mchecbox_xuanzhe_ch.setChecked(false);
		}

		shopcartsonview.mchecbox_xuanzhe_ch
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// MenuActivity is told before the map is updated; an exception in
							// either step is swallowed, and the group scan below still runs.
							if (mapson.get(position)) {
								shopcartsonview.mchecbox_xuanzhe_ch
										.setChecked(false);
								((MenuActivity) context).setClildBool(
										fuPosition, position, false);
								mapson.put(position, false);
							} else {
								shopcartsonview.mchecbox_xuanzhe_ch
										.setChecked(true);
								((MenuActivity) context).setClildBool(
										fuPosition, position, true);
								mapson.put(position, true);
							}
						} catch (Exception e) {

						}
						// qx: some item unchecked; xz: no item checked
						boolean qx = false;
						boolean xz = true;

						// Example with three products checked, unchecked, checked: xz ends false
						// and qx true, so neither supplier update runs.
						for (int i = 0; i < mapson.size(); i++) {
							if (mapson.get(i)) {
								xz = false;
							} else {
								qx = true;
							}
						}
						// No product checked calls setAdapter with true, all checked calls it with
						// false, and a mix leaves the supplier state alone.
						if (xz) {
							((MenuActivity) context).setAdapter(goodsity.getSupplier_id(), xz);
						}
						if (!qx) {
							((MenuActivity) context).setAdapter(goodsity.getSupplier_id(), qx);
						}
						((MenuActivity) context).setTotalProdcut();
					}

				});

		return convertview;
	}

	public class ShopCartsonLayout {
		private TextView mtv_shopcartson_spdj;
		private TextView mtv_shopcartson_spqk;
		private TextView mtv_shopcartson_spsl;
		private TextView mtv_shopcartson_spgg;
		private TextView mtv_shopcartson_spjs;
		private ImageView miv_shopcartson_goods;
		private CheckBox mchecbox_xuanzhe_ch;
		private TextView mtv_shopcartson_discount;
	}

}
