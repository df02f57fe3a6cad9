/*
 * Shows route plans as rows of name, duration and distance. Each item is a map that must hold
 * planName, time in seconds and distance in metres, with time and distance stored as Integer for
 * the int casts in getView. Row views are reused: a Holder with the three TextViews is stored as
 * the view's tag on first inflation and read back afterwards.
 */
package com.calsaTo.bmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;

import java.util.HashMap;
import java.util.List;

public class LineListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<HashMap<String,Object>> line_data;

	public LineListAdapter(Context context,
			List<HashMap<String, Object>> line_data) {
		this.context=context;
		this.line_data=line_data;
		inflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return line_data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the item, and getItemId always returns 0.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h;
		if (null == convertView) {
			h = new Holder();
			convertView=inflater.inflate(R.layout.item_line_list, null);
			h.line_name_tv=(TextView) convertView.findViewById(R.id.line_name_tv);
			h.line_time_tv=(TextView) convertView.findViewById(R.id.line_time_tv);
			h.line_distance_tv=(TextView) convertView.findViewById(R.id.line_distance_tv);
			convertView.setTag(h);
		}else{
			h = (Holder) convertView.getTag();
		}
		h.line_name_tv.setText(line_data.get(position).get("planName").toString());
		// Integer division drops the remainder, e.g. 754 seconds shows as 12分钟.
		h.line_time_tv.setText(((int)line_data.get(position).get("time")) / 60 +"分钟");//方案耗费时间
		h.line_distance_tv.setText(kilometer((int)line_data.get(position).get("distance")));//计算方案距离；
		return convertView;
	}
	
	/**
	 * 将路线距离(米)转换为显示文本，满1000米按公里显示
	 */
	private static String kilometer(int distance) {
		int m = distance;
		String res;
		if (m < 1000){
			res = m + "米";
		}else {
			// Rounds to one decimal place: 1249 m gives 12.49, rounded to 12, then 1.2公里; 1250 m
			// gives 12.5, rounded to 13, then 1.3公里.
			double dis =(double) Math.round(m / 100d) / 10; // 四舍五入
			res = dis + "公里";
		}
		return res;
	}

	
	class Holder{
		TextView line_name_tv,line_time_tv,line_distance_tv;
	}
}
