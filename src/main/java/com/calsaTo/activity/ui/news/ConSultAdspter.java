/*
 * Adapts the consultation messages to chat-style rows: entries with utype "1" use the left-hand
 * layout and all others the right-hand one, and each row shows the message time and content. The
 * adapter reads the caller's list directly, so changes to it appear after notifyDataSetChanged.
 */
package com.calsaTo.activity.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.entity.ConSultet;

import java.util.List;

public class ConSultAdspter extends BaseAdapter {

	private Context context;
	private List<ConSultet> listInt;
	private LayoutInflater inflater;

	public ConSultAdspter(Context context, List<ConSultet> listInt) {
		this.context = context;
		this.listInt = listInt;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return listInt.size();
	}

	@Override
	public Object getItem(int position) {

		return listInt.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	// 左右两种布局分开复用
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 for utype "1" and 1 otherwise, matching the layout chosen in getView, so a
		// recycled row always has the right side.
		return "1".equals(listInt.get(position).getUtype()) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConSultet consultlists = (ConSultet) getItem(position);
		Consunt consultss = null;
		if (convertView == null) {
			consultss = new Consunt();
			// The layout is picked only when a new row is inflated; recycled rows already match
			// because getItemViewType separates the two sides.
			if(consultlists.getUtype().equals("1"))
			{
				convertView = inflater.inflate(R.layout.consult_item_left, null);
			
			}else {
				
				convertView = inflater.inflate(R.layout.consult_item_right, null);
			}
			
			consultss.zixuntime = (TextView) convertView
					.findViewById(R.id.consult_time_text01);//提問時間
			consultss.consultcontext=(TextView) convertView
					.findViewById(R.id.consult_benren_text);//內容
			// The holder caches the two TextViews, so recycled rows skip findViewById.
			convertView.setTag(consultss);
		} else {
			consultss = (Consunt) convertView.getTag();
		}
		if (consultss != null) {
			consultss.zixuntime.setText(consultlists.getAddtime());
			consultss.consultcontext.setText(consultlists.getContent());
		}
		return convertView;
	}

	public final class Consunt {
		public TextView zixuntime;
		public ImageView touxiang;
		public TextView consultcontext;
	}
}
