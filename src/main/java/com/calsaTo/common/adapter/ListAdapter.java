/*
 * Lists spec groups as rows with a name label above a GridView of that group's values. Rows are
 * recycled through a ListLayout holder. Each bind sets the name and installs an OnItemClick
 * listener carrying the group's spec id, and a click refreshes gAdapter and then this list.
 */
package com.calsaTo.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.sale.entity.Speces;
import com.calsaTo.model.sale.entity.SpecsValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListAdapter extends BaseAdapter {
	List<Speces> specesdate;
	Context mContext;
	Map<Integer, Map<Integer, Boolean>> mapList;
	GridAdapter gAdapter;

	public ListAdapter(Context context, List<Speces> list) {
		this.mContext = context;
		this.specesdate = list;
	}

	@Override
	public int getCount() {
		return specesdate.size();
	}

	@Override
	public Object getItem(int position) {
		return specesdate.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListLayout view;
		if (convertView == null) {
			view = new ListLayout();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.seond_list_item, null);
			view.tv_problem = (TextView) convertView
					.findViewById(R.id.tv_problem);
			view.gv_answer = (GridView) convertView
					.findViewById(R.id.gv_answer);
			// A transparent selector hides the GridView's default press highlight, leaving any
			// selected look to the cell views.
			view.gv_answer.setSelector(new ColorDrawable(
					Color.TRANSPARENT));
			convertView.setTag(view);
		} else {
			view = (ListLayout) convertView.getTag();
		}
		// Read after the holder is resolved, so fresh and recycled rows bind the same way.
		Speces speceinfo = (Speces) getItem(position);
		view.tv_problem.setText(speceinfo.getSpec_name());
		List<SpecsValues> strList = new ArrayList<SpecsValues>();
		strList.addAll(speceinfo.getValueList());
		// Replaced on every bind so a recycled row's grid carries its current spec id, not the one
		// it last showed.
		view.gv_answer.setOnItemClickListener(new OnItemClick(speceinfo
				.getSpec_id()));
		return convertView;
	}

	/**
	 * 每一项里面的GridView的监听事件
	 * 
	 */
	class OnItemClick implements AdapterView.OnItemClickListener {
		/** 对哪个GridView进行操作 */
		String id;

		public OnItemClick(String id) {
			this.id = id;
		}

		/**
		 * The long id parameter shadows the id field; the handler reads neither of them.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The grid adapter is refreshed first and then the outer list, so both rebind.
			gAdapter.notifyDataSetChanged();
			notifyDataSetChanged();
		}

	}

	/**
	 * Holds the label and grid found once at inflation, so recycled rows skip findViewById.
	 */
	class ListLayout {
		TextView tv_problem;
		GridView gv_answer;
	}

}
