/*
 * Adapts a list of Tickets to rows showing city name, venue and address. It keeps the caller's
 * list reference, so changes the owner makes to that list appear after notifyDataSetChanged.
 * getView inflates a row only when no recycled view is given, and caches the row's three TextViews
 * in a Ticlayout tag.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.zoe.entity.Tickets;

import java.util.List;

public class TicketListAtapter extends BaseAdapter {
	private Context context;
	private List<Tickets> ticketlistdatas;
	private LayoutInflater layoutInflr;


	public TicketListAtapter(Context context,List<Tickets> dataa) {
		this.context = context;
		this.ticketlistdatas=dataa;
		layoutInflr=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
		return ticketlistdatas.size();
	}

	public Object getItem(int position) {
		return ticketlistdatas.get(position);
	}

	public long getItemId(int position) {
		// Row ids are just positions, so they shift whenever the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Ticlayout ticlayout=null;
		// A recycled row already carries its Ticlayout in its tag, so findViewById runs once per
		// inflated row, not once per bind.
		if(convertView==null){
			ticlayout=new Ticlayout();
			convertView=layoutInflr.inflate(R.layout.item_ticketlist_adapter, null);
			ticlayout.mtv_cityname=(TextView) convertView.findViewById(R.id.item_ticketlist_citytv);
			ticlayout.mtv_exponame=(TextView) convertView.findViewById(R.id.item_ticketlist_exponametv);
			ticlayout.mtv_expoaddress=(TextView) convertView.findViewById(R.id.item_ticketlist_expoaddresstv);
			convertView.setTag(ticlayout);
		} else {
			ticlayout=(Ticlayout) convertView.getTag();
		}
		Tickets ticket = (Tickets) getItem(position);
		ticlayout.mtv_cityname.setText(ticket.getCityname());
		// mtv_exponame is filled with the ticket's venue value.
		ticlayout.mtv_exponame.setText(ticket.getVenue());
		ticlayout.mtv_expoaddress.setText(ticket.getEaddress());
		return convertView;
	}

	
	/**
	 * Holder for the three TextViews of one row, stored as that row view's tag.
	 */
	public final class Ticlayout{
		public TextView mtv_cityname;
		public TextView mtv_exponame;
		public TextView mtv_expoaddress;
	}

}
