/*
 * Binds a list of Helpity items to rows showing their titles, and makes each row open
 * WebViewActivity on the help page for that item's id. The list given to the constructor is kept
 * as is, so the owning activity adds to it and calls notifyDataSetChanged. Rows are recycled
 * through a HelpLayout tag.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.model.zoe.entity.Helpity;

import java.util.List;

public class UsingHelpAdapter extends BaseAdapter {
	/**
	 * Used to start WebViewActivity from a row click; the shown caller passes its Activity.
	 */
	private Context context;
	private LayoutInflater layoutInflr;
	private List<Helpity> helpdatas;


	public UsingHelpAdapter(Context context, List<Helpity> data) {
		this.context = context;
		this.helpdatas=data;
		layoutInflr=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		return helpdatas.size();
	}

	public Object getItem(int position) {
		return helpdatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HelpLayout helplayout=null;
		if(convertView==null){
			helplayout=new HelpLayout();
			convertView=layoutInflr.inflate(R.layout.helps_to, null);
			helplayout.mtv_title=(TextView) convertView.findViewById(R.id.helps_texts);
			convertView.setTag(helplayout);
		} else { 
			helplayout=(HelpLayout) convertView.getTag();
		}
			// helps is final so that the click listener created below captures the item of this
			// binding.
			final Helpity helps = (Helpity) getItem(position);
			helplayout.mtv_title.setText(helps.getTitle());
		
			// A new listener is set on every bind, so a recycled row always opens the item it now
			// shows, not the one it was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent();
					i.setClass(context, WebViewActivity.class);
					// The help page address is built from the item's id.
					String  sitegame = "http://wap.expoapp.example/app/help.do?id="+helps.getId();
					i.putExtra("ExhibitioActivity","帮助详情");
					i.putExtra("Exh_url",sitegame);
					context.startActivity(i);
					
				}
			});
		return convertView;
	}
	/**
	 * Holder for the row's title view, stored as the row view's tag.
	 */
	public final class HelpLayout {
		public TextView mtv_title;
	}
	

}
