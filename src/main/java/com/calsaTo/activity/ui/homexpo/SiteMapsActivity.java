/*
 * Fetches the site-map entries for the stored city on a worker thread and shows their image URLs
 * in a Sitemapviewpager. The results come back to the main thread through the handler. Tapping a
 * page opens ImageZoom with that entry's URL. When no city is stored, the city picker is started,
 * but the fetch still runs with a null city_id.
 */
package com.calsaTo.activity.ui.homexpo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.common.advertise.Sitemapviewpager;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.entity.SiteMaps;

import java.util.ArrayList;
import java.util.List;

/**
 * 现场平面图Activity
 * 
 */
public class SiteMapsActivity extends BasesActivity implements Sitemapviewpager.VpOnclick {
	private Sitemapviewpager map_pager_iv;
	private CityInfo cityInfo;
	private String city_id;
	/**
	 * Parallel to map_urList: entry i here supplies URL i there, so pager positions index straight
	 * into this list.
	 */
	private List<SiteMaps> siemaps = new ArrayList<SiteMaps>();
	private List<String> map_urList = new ArrayList<String>();

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				@SuppressWarnings("unchecked")
				ResultES<List<SiteMaps>> results = (ResultES<List<SiteMaps>>) msg.obj;
				// The flag is read with toString(), so every result reaching case 0 must carry a
				// "flag" key; the list is loaded only when it is "1" and non-empty.
				String flag = results.getInfoMap().get("flag").toString();

				if ("1".equals(flag) && results.getResultList().size() > 0) {
					List<SiteMaps> mapslist = results.getResultList();
					siemaps.addAll(mapslist);
					loadImage(siemaps);
				}
				break;
			}
			// Runs for every message, including the what=1 sent after each fetch, so the loading
			// dialog always closes.
			handleErrorMsg(msg);
			dismissDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_maps);
		setHeaderTitle("现场平面图");
		sitemapinit();
		cityInfo = SharedPreferencesUtils
				.readSharedPreferencesCity(getApplicationContext());
		if (cityInfo != null) {
			city_id = cityInfo.getCity_id();
		} else {
			Intent intent = new Intent(this, CityLocationActivity.class);
			intent.putExtra("type", "1");
			startActivity(intent);
		}
		getRecentSitemaps();
	}

	private void sitemapinit() {
		map_pager_iv = (Sitemapviewpager) findViewById(R.id.map_imgviewpage);
		map_pager_iv.setImgOnclick(this);
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public void loadImage(List<SiteMaps> maps) {

		for (int i = 0; i < maps.size(); i++) {
			String imgurl = maps.get(i).getVenue_image_url();
			map_urList.add(imgurl);
			// The pager is handed the growing list on each pass, so after the last pass it holds
			// one URL per site map, in list order.
			map_pager_iv.setImgList(map_urList);
		}
	}

	public void getRecentSitemaps() {
		showDialog();
		new Thread() {
			public void run() {
				AppContext ac = (AppContext) getApplication();
				try {
					ResultES<List<SiteMaps>> result = ac
							.getResultSiteMaps(city_id);
					Message msg = handler.obtainMessage(0);
					msg.obj = result;
					msg.sendToTarget();
				} catch (AppException e) {
					e.printStackTrace();
				}

				// Sent whether or not getResultSiteMaps threw, so handleMessage still runs and
				// dismisses the dialog after an AppException.
				handler.sendEmptyMessage(1);
			}
		}.start();
	}

	@Override
	public void vp_homeOnclick(int currentItem) {
		// currentItem is a pager position, and it matches siemaps because loadImage added URLs in
		// the same order.
		String mapurl = siemaps.get(currentItem).getVenue_image_url();
		Intent intent = new Intent();
		intent.putExtra("ImageUrl", mapurl);
		intent.setClass(this, ImageZoom.class);
		startActivity(intent);
	}
}
