/*
 * Shows LineDetailedActivity's step strings one per row, each with a marker icon and a vertical
 * connector. It keeps the caller's list by reference, and getView inflates a fresh row on every
 * call without using convertView.
 */
package com.calsaTo.bmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;

import java.util.List;

public class LinesDataAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private List<String> line_data;

	@SuppressWarnings("static-access")
	public LinesDataAdapter(Context context, List<String> line_data) {
		this.context=context;
		this.line_data=line_data;
		// from is static, so calling it through the still-null field works and the field's value
		// is never read.
		this.inflater=inflater.from(context);
		System.out.println("aa-"+line_data);
	}
	
	@Override
	public int getCount() {
		return line_data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h =new Holder();
		View v=inflater.inflate(R.layout.item_line_data, null);
		h.stepContent_tv=(TextView) v.findViewById(R.id.stepContent_tv);
		h.marking_iv=(ImageView) v.findViewById(R.id.marking_iv);
		h.shuline_v=v.findViewById(R.id.shuline_v);
		h.stepContent_tv.setText(line_data.get(position));
	
		// Even and odd rows get different marker drawables.
		if(position%2==0){
			h.marking_iv.setBackgroundResource(R.drawable.jtxq_09);
		}else{
			h.marking_iv.setBackgroundResource(R.drawable.jtxq_03);
		}
	
		// Only the second-to-last row hides its connector, e.g. index 3 when there are 5 rows;
		// with a single row no index matches.
		if(position==line_data.size()-2){
			h.shuline_v.setVisibility(View.GONE);
		}
		return v;
	}
	
	class Holder{
		TextView stepContent_tv;
		ImageView marking_iv;
		View shuline_v;
		
	}

}
