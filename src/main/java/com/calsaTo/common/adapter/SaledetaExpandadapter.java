/*
 * Presents spec groups as an expandable list in which each group header shows the spec name and
 * each group has one child: a grid of that spec's values rendered by GridAdapter. A nested map,
 * keyed by group index and then value position, records which value is drawn as selected. The
 * constructor builds the map and passes it by reference to every GridAdapter, so changes to it
 * show the next time a grid binds. The map is a public field.
 */
package com.calsaTo.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.common.utils.MyGridView;
import com.calsaTo.model.sale.entity.Speces;
import com.calsaTo.model.sale.entity.SpecsValues;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaledetaExpandadapter extends BaseExpandableListAdapter {
	private List<Speces> lists;
	private Context context;
	private LayoutInflater groupInflater;
	private LayoutInflater childInflater;
	/**
	 * The outer key is the group index and the inner key the value position; true marks a value
	 * drawn as selected.
	 */
	public Map<Integer, Map<Integer, Boolean>> map;

	@SuppressLint("UseSparseArrays")
	public SaledetaExpandadapter(List<Speces> lists, Context context) {
		this.lists = lists;
		this.groupInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.childInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.map = new HashMap<Integer, Map<Integer, Boolean>>();
		// Fills the map before any view is requested, because GridAdapter unboxes entries and
		// fails on missing keys.
		initMap(false);
	}

	@SuppressLint("UseSparseArrays")
	public void initMap(boolean bool) {
		for (int i = 0; i < lists.size(); i++) {
			Map<Integer, Boolean> maps = new HashMap<Integer, Boolean>();
			for (int j = 0; j < lists.get(i).getValueList().size(); j++) {
				if (j == 0) {
					maps.put(j, true);
				} else {
					maps.put(j, bool);
				}
				// The put sits inside the inner loop, so it repeats the same inner map once per
				// value, and a group with no values gets no entry at all.
				map.put(i, maps);
			}
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// Indexes the value list directly, so a childPosition of 0 returns the group's first
		// value.
		return lists.get(groupPosition).getValueList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Always one child per group: that single row holds the whole value grid rather than one
		// row per value.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {

		return lists.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return lists.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are reported as not stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupLayout layout;
		if (convertView == null) {
			convertView = groupInflater.inflate(R.layout.item_expangroup_view,
					null);
			layout = new GroupLayout();
			layout.tv_name = (TextView) convertView
					.findViewById(R.id.tv_problem);
			convertView.setTag(layout);
		} else {
			layout = (GroupLayout) convertView.getTag();
		}
		layout.tv_name.setText(lists.get(groupPosition).getSpec_name());
		return convertView;

	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildLayout childlayout;
		if (convertView == null) {
			childlayout = new ChildLayout();
			// Reuses the seond_list_item row layout, casting its gv_answer view to MyGridView.
			convertView = childInflater.inflate(R.layout.seond_list_item, null);
			childlayout.salegirdview = (MyGridView) convertView
					.findViewById(R.id.gv_answer);
			convertView.setTag(childlayout);
		} else {
			childlayout = (ChildLayout) convertView.getTag();
		}
		List<SpecsValues> listss = lists.get(groupPosition).getValueList();
		// A new GridAdapter is built on every bind and shares this adapter's map, so the grid
		// shows the current selections for groupPosition.
		GridAdapter adap = new GridAdapter(listss, context, groupPosition, map);
		childlayout.salegirdview.setAdapter(adap);
		return convertView;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report as selectable, so child clicks on the list stay enabled.
		return true;
	}

	class GroupLayout {
		private TextView tv_name;
	}

	class ChildLayout {
		private MyGridView salegirdview;
	}

	class GridLayout {
		public TextView tv_answer;
	}

}
