/*
 * Binds a list of AppConfigIcon entries to grid cells, showing each entry's title as text and
 * passing its icon to a MyImageLoader created once per adapter. Cells are recycled through a
 * holder stored in the view tag.
 */
package com.calsaTo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.common.advertise.MyImageLoader;
import com.calsaTo.model.home.entity.AppConfigIcon;

import java.util.List;

public class HomeGirdadapter extends BaseAdapter {
	private List<AppConfigIcon> appicomsinfo;
	private Context mContext;
	private LayoutInflater layoutInflr;
	/**
	 * One loader serves every cell, so getView never builds a new one.
	 */
	private MyImageLoader imageLoader;
	public HomeGirdadapter(List<AppConfigIcon> detas,Context context){
		this.appicomsinfo = detas;
		this.mContext = context;
		layoutInflr = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new MyImageLoader(context);
	}


	@Override
	public int getCount() {
		return appicomsinfo.size();
	}

	@Override
	public Object getItem(int position) {
		return appicomsinfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Fetched before the recycling check; a position outside the list throws here.
	    AppConfigIcon homeicom = (AppConfigIcon) getItem(position);
		Hicom_layout icom_view;
		if (convertView == null) {
			icom_view = new Hicom_layout();
			convertView = layoutInflr.inflate(R.layout.home_icomadapter, null);
			icom_view.icom_name = (TextView) convertView
			      .findViewById(R.id.home_icom_tv);
			icom_view.icom_image = (ImageView)convertView
			    .findViewById(R.id.home_icom_iv);
			convertView.setTag(icom_view);
		} else {
			icom_view = (Hicom_layout) convertView.getTag();
		}
		icom_view.icom_name.setText(homeicom.getTitle());
		// Runs on every bind, fresh or recycled, passing this row's icon value and the cell's
		// image view.
		imageLoader.DisplayImage(homeicom.getIcon(), icom_view.icom_image);
		return convertView;
	}
	/**
	 * Holds the two child views found once at inflation, so recycled cells skip findViewById.
	 */
	class Hicom_layout {
		public TextView icom_name;
		public ImageView icom_image;
	}
}
