/*
 * Shows the user's saved delivery addresses in a list, with region codes turned into readable
 * names. The constructor starts a ParseCityAask background task that loads the region XML into
 * provinceList. When that task finishes on the UI thread it sets isok and refreshes the list. From
 * then on getView matches each address's province, city and district codes against the parsed tree
 * and builds the address line. The isCheck flag, set through initaddress, decides whether each
 * row's image is hidden.
 */
package com.calsaTo.activity.ui.sale;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.cityregion.AnalysisXML;
import com.telravo.chinesehome.library.base.cityregion.CityModel;
import com.telravo.chinesehome.library.base.cityregion.CountyModel;
import com.telravo.chinesehome.library.base.cityregion.ProvinceModel;
import com.calsaTo.model.sale.entity.Address;

import java.util.List;

/**
 * 常用收货地址
 */
public class Addressadapter extends BaseAdapter {
	private List<Address> addressdatas;
	private LayoutInflater layoutInflr;
	/**
	 * When true, getView hides each row's image (GONE); when false it shows it.
	 */
	public boolean isCheck = true;
	/**
	 * Filled on the background thread; getView reads it only after isok turns true.
	 */
	private List<ProvinceModel> provinceList;
	private String AddressXML;
	// set once the region XML has been parsed
	private boolean isok = false;
	private Context context;

	public Addressadapter(Context context, List<Address> data) {

		this.context = context;
		this.addressdatas = data;
		this.layoutInflr = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Parsing begins as soon as the adapter exists; rows bound before it finishes keep
		// whatever address text their view already held until onPostExecute refreshes the list.
		ParseCityAask peAask = new ParseCityAask();
		peAask.execute(context);
	}

	class ParseCityAask extends AsyncTask<Context, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(Context... arg0) {

			// Uses the outer context field rather than the Context passed to execute.
			AddressXML = AnalysisXML.getRawAddress(context).toString();

			provinceList = AnalysisXML.analysisXMLData(AddressXML);
			// No false path exists here, so once this returns, onPostExecute marks the data ready.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// Set before notifyDataSetChanged so that the rebind it triggers takes the
				// name-lookup branch in getView.
				isok = true;
				notifyDataSetChanged();
			}
		}
	}

	public void initaddress(boolean i) {
		isCheck = i;
	}

	public final class Addresslayout {
		public ImageView miv_address_jt;
		public TextView mtv_address_name, mtv_address_dizhi;
	}

	@Override
	public int getCount() {
		return addressdatas.size();
	}

	@Override
	public Object getItem(int position) {
		return addressdatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Addresslayout addresslayout;
		// A new row is inflated only when there is no recycled view; the holder caches its three
		// views in the tag so later binds skip findViewById.
		if (convertView == null) {
			addresslayout = new Addresslayout();
			convertView = layoutInflr.inflate(R.layout.item_address, null);
			addresslayout.miv_address_jt = (ImageView) convertView
					.findViewById(R.id.item_address_xuanzhe);
			addresslayout.mtv_address_name = (TextView) convertView
					.findViewById(R.id.item_address_name);
			addresslayout.mtv_address_dizhi = (TextView) convertView
					.findViewById(R.id.item_address_dizhi);
			convertView.setTag(addresslayout);
		} else {
			addresslayout = (Addresslayout) convertView.getTag();
		}

		Address addreslistitys = (Address) getItem(position);

		addresslayout.mtv_address_name.setText("收货人:"
				+ addreslistitys.getRecipients() + "  电话:"
				+ addreslistitys.getMobile());

		// Each level is matched by getIndex: the province first, then a city inside that province,
		// then a county inside that city. A level with no match adds "" to the text, so the line
		// still shows the levels that matched plus getAddress.
		if (isok) {
			String province = "";
			String city = "";
			String district = "";
			for (int i = 0; i < provinceList.size(); i++) {
				if (provinceList.get(i).getIndex()
						.equals(addreslistitys.getProvince())) {
					province = provinceList.get(i).getProvince();

					List<CityModel> cityModel = provinceList.get(i)
							.getCity_list();

					for (int j = 0; j < cityModel.size(); j++) {
						if (cityModel.get(j).getIndex().equals(addreslistitys
								.getCity())) {
							city = cityModel.get(j).getCity();

							List<CountyModel> county_list = cityModel.get(j)
									.getCounty_list();

							for (int k = 0; k < county_list.size(); k++) {
								if (county_list.get(k).getIndex()
										.equals(addreslistitys.getDistrict())) {
									district = county_list.get(k).getCounty();
									// Only the county loop stops early; the province and city
									// loops keep scanning, so a later entry with the same index
									// would overwrite the name.
									break;
								}
							}
						}

					}

				}
			}
			addresslayout.mtv_address_dizhi.setText("地    址:" + province
					+ city + district + addreslistitys.getAddress());
		}
		// The visibility is set on every bind because recycled rows carry the previous state.
		if (isCheck) {
			addresslayout.miv_address_jt.setVisibility(View.GONE);
		} else {
			addresslayout.miv_address_jt.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
