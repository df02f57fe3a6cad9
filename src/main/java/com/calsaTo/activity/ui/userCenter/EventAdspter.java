/*
 * Fills a list of Notice items, one row per notice, showing each notice's title, content and send
 * time in rows inflated from my_event. Views are cached in an Event holder kept as the row tag, so
 * recycled rows skip findViewById. Rows have no click handling.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.zoe.entity.Notice;

import java.util.List;

/**
 * 适配器
 * */

public class EventAdspter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference; the adapter shows whatever the list contains when it is drawn.
	 */
	private List<Notice> datas;

	private LayoutInflater layoutInflr;
	
	public EventAdspter(Context context,List<Notice> dataa){
		
		 this.context = context;
		 this.datas = dataa;
		 layoutInflr= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}

	public int getCount() {
		
		return datas.size();
	}


	public Object getItem(int position) {
		
		return datas.get(position);
	}


	public long getItemId(int position) {
		
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		Event event;
		// Only a newly inflated row looks up the three TextViews; recycled rows read them back
		// from the tag.
		if (convertView == null) 
		{
			event=new Event();
			convertView=layoutInflr.inflate(R.layout.my_event, null);
			 event.evetheme=(TextView)convertView.findViewById(R.id.notice_thems);
			 event.evematter=(TextView)convertView.findViewById(R.id.notice_content);
			 event.evetime=(TextView)convertView.findViewById(R.id.notice_content_time);
			 convertView.setTag(event);
		}else {
			
			 event=(Event) convertView.getTag();
		}
		Notice notices =(Notice) getItem(position);
		 // All three fields are rewritten on each bind, so a recycled row never keeps text from an
		 // earlier notice.
		 event.evetheme.setText(notices.getTitle());
		 event.evematter.setText(notices.getContent());
		 event.evetime.setText(notices.getSend_time());
		 return convertView;
	}
	
	public final class Event {
		public TextView evetheme;
		public TextView evematter;
		public TextView evetime;
	}


}
