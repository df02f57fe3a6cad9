/*
 * Lists the cart grouped by supplier, and each row hosts a nested ListView whose
 * ShopCartSonAdapter shows that supplier's products. Supplier checked state is kept in maps by row
 * index and starts all true. Product checked state lives in per-supplier maps held by the hosting
 * MenuActivity's ShopcartActivity, which both adapters edit in place. Clicking a supplier checkbox
 * sets all of its products to the same state and asks MenuActivity to recompute totals. setSeleter
 * clears every selection on the next bind.
 */
package com.calsaTo.activity.ui.buyTools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.welcome.MenuActivity;
import com.calsaTo.model.entity.Goodsity;
import com.calsaTo.model.entity.ShopCartity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class ShopCartAdapter extends BaseAdapter {
	private Context context;
	private List<ShopCartity> gooddatas;
	private LayoutInflater layoutInflr;
	/**
	 * Keyed by row index; getView unboxes the value, so every shown position needs an entry.
	 */
	public Map<Integer, Boolean> maps;// 是否选择（商家那块）
	/**
	 * One-shot flag set by setSeleter and cleared by the first getView that sees it.
	 */
	private boolean isSelector = false;
	public boolean isGetproduct = false;

	public ShopCartAdapter(Context context, List<ShopCartity> goodsdata) {
		this.context = context;
		this.gooddatas = goodsdata;
		layoutInflr = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		maps = new HashMap<Integer, Boolean>();
		initmaps(true);

	}

	/**
	 * Only indices present in gooddatas at call time get an entry; rows added later stay unmapped
	 * until this is called again.
	 */
	public void initmaps(boolean b) {
		if (gooddatas != null) {
			for (int i = 0; i < gooddatas.size(); i++) {
				maps.put(i, b);
			}
		}
	}

	@Override
	public int getCount() {
		return gooddatas.size();
	}

	@Override
	public Object getItem(int index) {
		return gooddatas.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		final ShopCartity shopcards = (ShopCartity) getItem(position);
		final ShopCartLayout shopcartview;
		if (convertview == null) {
			shopcartview = new ShopCartLayout();
			convertview = layoutInflr.inflate(R.layout.item_shopcart_top, null);
			shopcartview.mchecbox_shangjia = (CheckBox) convertview
					.findViewById(R.id.item_shopcart_xz_cb);
			shopcartview.mtv_supplier_name = (TextView) convertview
					.findViewById(R.id.item_shopcard_marketname);
			shopcartview.mlistview_goods = (ListView) convertview
					.findViewById(R.id.item_shopcart_listv);
			convertview.setTag(shopcartview);
		} else {
			shopcartview = (ShopCartLayout) convertview.getTag();
		}
		// Any exception while binding is caught and ignored, and the row is returned as bound so
		// far.
		try {

			shopcartview.mtv_supplier_name.setText(
					shopcards.getSupplier_name()
					);
			List<Goodsity> goodxiangxidata = new ArrayList<Goodsity>();
			goodxiangxidata.addAll(shopcards.getProduct_list());
			// A new child adapter is built on every bind, but it shares the product map for this
			// position, so product state set through it persists across rebinds.
			final ShopCartSonAdapter shopsonadapter = new ShopCartSonAdapter(
					context, goodxiangxidata, maps.get(position), position);
			// Every supplier entry becomes false, but only the child adapter of the first row
			// bound after setSeleter is told to clear its products, because the flag is reset
			// right after.
			if (isSelector) {// 如果全选了，或者全不选，清空集合，刷新,
				shopsonadapter.isSelector = true;
				for (int i = 0; i < maps.size(); i++) {
					maps.put(i, false);
				}
				isSelector=false;
			}

			if (maps.get(position)) {
				shopcartview.mchecbox_shangjia.setChecked(true);
				maps.put(position, true);
			} else {
				shopcartview.mchecbox_shangjia.setChecked(false);
				maps.put(position, false);
			}

			shopcartview.mlistview_goods.setAdapter(shopsonadapter);

			shopcartview.mchecbox_shangjia.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (maps.get(position)) {
						shopcartview.mchecbox_shangjia.setChecked(false);
						maps.put(position, false);

						// The casts need context to be a MenuActivity whose fm_shoplist is a
						// ShopcartActivity. The loop writes keys 0 to size-1, so the product map
						// is assumed to be keyed by consecutive indices.
						Map<Integer, Boolean> map = ((ShopcartActivity) ((MenuActivity) context).fm_shoplist).IsSelectorList
								.get(position);
						for (int i = 0; i < map.size(); i++) {
							map.put(i, false);
						}
						((ShopcartActivity) ((MenuActivity) context).fm_shoplist).IsSelectorList.set(
								position, map);
						// init writes into the same shared map, and the refresh makes the nested
						// list redraw its checkboxes from it.
						shopsonadapter.init(false);
						shopsonadapter.notifyDataSetChanged();
					} else {
						shopcartview.mchecbox_shangjia.setChecked(true);
						maps.put(position, true);

						Map<Integer, Boolean> map = ((ShopcartActivity) ((MenuActivity) context).fm_shoplist).IsSelectorList
								.get(position);
						for (int i = 0; i < map.size(); i++) {
							map.put(i, true);
						}
						((ShopcartActivity) ((MenuActivity) context).fm_shoplist).IsSelectorList.set(
								position, map);
						shopsonadapter.init(true);

						shopsonadapter.notifyDataSetChanged();
					}

					((MenuActivity) context).setTotalProdcut();
				}
			});

		} catch (Exception e) {

		}

		return convertview;
	}

	public final class ShopCartLayout {
		private CheckBox mchecbox_shangjia;
		private TextView mtv_supplier_name;
		private ListView mlistview_goods;
	}

	/**
	 * Sets every row whose supplier id matches to the inverse of ischeckbox, so passing true
	 * unchecks that supplier and false checks it.
	 */
	public void deletChekBox(String suppierId, boolean ischeckbox) {
		for (int i = 0; i < gooddatas.size(); i++) {
			if (gooddatas.get(i).getSupplier_id().equals(suppierId)) {
				maps.put(i, !ischeckbox);
			}
		}
		notifyDataSetChanged();
	}

	public void setSeleter(boolean isseleter) {
		this.isSelector = isseleter;
		this.notifyDataSetChanged();
	}
}
