/*
 * Renders one spec group's values as a grid of text cells, colouring each cell from a shared
 * selection map keyed first by group index and then by cell position. The adapter only reads that
 * map; a click passes its group and position to SaleDetailsActivity.setMap.
 */
package com.calsaTo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.sale.SaleDetailsActivity;
import com.calsaTo.model.sale.entity.SpecsValues;

import java.util.List;
import java.util.Map;

public class GridAdapter extends BaseAdapter {
	List<SpecsValues> strList;
	Context mContext;
	private LayoutInflater layoutInflr;
	/**
	 * Outer key into the map; that group must have an entry for every position, or the lookup in
	 * getView fails.
	 */
	private int groupInt;
	/**
	 * Shared by reference with the creator, so changes made elsewhere appear on the next getView.
	 */
	private Map<Integer, Map<Integer, Boolean>> map;

	public GridAdapter(List<SpecsValues> strList, Context context,
			int groupInt, Map<Integer, Map<Integer, Boolean>> map) {
		this.strList = strList;
		this.mContext = context;
		layoutInflr = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groupInt = groupInt;
		this.map = map;
	}

	@Override
	public int getCount() {
		return strList.size();
	}

	@Override
	public Object getItem(int position) {
		return strList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridLayout view;
		if (convertView == null) {
			view = new GridLayout();
			// Inflated with no parent, so layout params on the item XML root are not applied.
			convertView = layoutInflr.inflate(R.layout.grid_item, null);
			view.tv_answer = (TextView) convertView
					.findViewById(R.id.tv_answer);
			convertView.setTag(view);
		} else {
			view = (GridLayout) convertView.getTag();
		}
		view.tv_answer.setText(strList.get(position).getValue());
		// The Boolean is unboxed directly, so a missing group or position throws a
		// NullPointerException; true draws the red selected style and false the grey one.
		if (map.get(groupInt).get(position)) {
			view.tv_answer.setBackgroundResource(R.drawable.shape3);
			view.tv_answer.setTextColor(view.tv_answer.getResources().getColor(
					R.color.app_text_red));
		} else {
			view.tv_answer.setBackgroundResource(R.drawable.shape4);
			view.tv_answer.setTextColor(view.tv_answer.getResources().getColor(
					R.color.app_text_bbb));
		}
		// A new listener is set on every bind so a recycled cell reports its current position; the
		// click casts mContext to SaleDetailsActivity, so any other Context throws
		// ClassCastException.
		view.tv_answer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((SaleDetailsActivity) mContext).setMap(groupInt, position);
			}
		});

		return convertView;
	}

	class GridLayout {
		public TextView tv_answer;
	}
}
