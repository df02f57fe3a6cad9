/*
 * Lists points records, each row showing a description, a date and a signed score. The date takes
 * the first ten characters of the create time, converts them with Utils.TimeStamp2Date, parses the
 * result as yyyy-MM-dd and reformats it as yyyy.MM.dd. Each of the three fields is set in its own
 * try block, so a failure in one leaves only that view untouched while the others still update.
 */
package com.calsaTo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.common.utils.Utils;
import com.calsaTo.model.zoe.entity.IntegralInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IntegralAdapter extends BaseAdapter {
	private List<IntegralInfo> integrainfo;
	private Context mContext;
	private LayoutInflater layoutInflr;

	public IntegralAdapter(List<IntegralInfo> detas, Context context) {
		this.integrainfo = detas;
		this.mContext = context;
		this.layoutInflr = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return integrainfo.size();
	}

	@Override
	public Object getItem(int position) {
		return integrainfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntegralInfo integralinfo = (IntegralInfo) getItem(position);
		Integra_layout icom_view;
		if (convertView == null) {
			icom_view = new Integra_layout();
			convertView = layoutInflr.inflate(R.layout.item_integral, null);
			icom_view.staus_tv = (TextView) convertView
					.findViewById(R.id.integer_staus_tv);
			icom_view.time_tv = (TextView) convertView
					.findViewById(R.id.integer_time_tv);
			icom_view.integarl_tv = (TextView) convertView
					.findViewById(R.id.integer_tv);
			convertView.setTag(icom_view);
		} else {
			icom_view = (Integra_layout) convertView.getTag();
		}
		// Exceptions are swallowed; on a recycled row the previous row's description stays
		// visible.
		try {
			icom_view.staus_tv.setText(integralinfo.getDescription());
		} catch (Exception e) {
		}
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date startDate = null;
			try {
				// substring(0, 10) needs at least ten characters; a shorter or null value throws,
				// and the outer catch skips the date.
				startDate = formatter.parse(Utils
						.TimeStamp2Date(integralinfo.getCreate_time().substring(
								0, 10)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
			// If parsing failed, startDate is still null and format throws a NullPointerException,
			// so the outer catch leaves the old date text in place.
			String startDatestr = sdf.format(startDate);
			icom_view.time_tv.setText(startDatestr);
		} catch (Exception e) {
		}
		try {
			double score = integralinfo.getScore();
			// Positive scores get an explicit plus sign, while zero and negatives use plain double
			// text; for example 5.0 shows as +5.0, -3.0 as -3.0 and 0.0 as 0.0.
			if (score > 0) {
				icom_view.integarl_tv.setText("+" + score);
			} else {
				icom_view.integarl_tv.setText(score + "");
			}
		} catch (Exception e) {
		}
		return convertView;
	}

	class Integra_layout {
		public TextView staus_tv;
		public TextView time_tv;
		public TextView integarl_tv;
	}
}
