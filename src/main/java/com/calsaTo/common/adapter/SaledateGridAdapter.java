/*
 * Shows a list of GoodEnsureity entries as grid cells, writing each entry's description into a
 * text view. Views are recycled through an Ensurelayout holder. The holder also finds an image
 * view, which binding leaves as inflated.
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

import java.util.List;

public class SaledateGridAdapter extends BaseAdapter {

	private LayoutInflater layoutInflr;
	private List<GoodEnsureity> ensuredatas;
	private Context context;

	public SaledateGridAdapter(Context context, List<GoodEnsureity> dataa) {
		this.context = context;
		this.ensuredatas = dataa;
		this.layoutInflr = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return ensuredatas.size();
	}

	@Override
	public Object getItem(int position) {
		return ensuredatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View conview, ViewGroup prent) {
		Ensurelayout ensurelayout;
		// A null view means a fresh inflate and a new holder; otherwise the holder saved in the
		// tag is reused.
		if (conview == null) {
			ensurelayout = new Ensurelayout();
			conview = layoutInflr.inflate(R.layout.item_saleensure, null);
			ensurelayout.miv_imurl = (ImageView) conview
					.findViewById(R.id.item_saleensure_iv);
			ensurelayout.mtv_ensure = (TextView) conview
					.findViewById(R.id.item_saleensure_tv);
			conview.setTag(ensurelayout);
		} else {
			ensurelayout = (Ensurelayout) conview.getTag();
		}
		GoodEnsureity ensuresinfo = (GoodEnsureity) getItem(position);
		// Concatenating with an empty string turns a null description into the text "null" instead
		// of throwing.
		ensurelayout.mtv_ensure.setText(ensuresinfo.getDesc() + "");
		return conview;
	}

	/**
	 * Caches both child views of a cell so a recycled cell skips findViewById.
	 */
	public final class Ensurelayout {
		public ImageView miv_imurl;
		public TextView mtv_ensure;
	}
}
