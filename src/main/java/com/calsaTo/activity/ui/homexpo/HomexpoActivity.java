/*
 * Shows the expo menu screen, where each of four rows opens its own page. onCreate reads the saved
 * city into city_id, or starts the location screen when no city is saved. onClick reads the saved
 * city again if city_id is still null. For three rows it then builds a web page URL from the city
 * id and a per-row code, and starts WebViewActivity with that URL and a title; the site map row
 * opens SiteMapsActivity instead.
 */
package com.calsaTo.activity.ui.homexpo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.CityInfo;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;

public class HomexpoActivity extends BasesActivity implements View.OnClickListener {
	private RelativeLayout mrl_expo_introduce;
	private RelativeLayout mrl_expo_brand;
	private RelativeLayout mrl_expo_stieevent;
	private RelativeLayout mrl_expo_stiemap;
	private CityInfo cityInfo=null;
	private String city_id=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homexpo);
		// expoinit must follow setContentView, because it finds the rows in the inflated layout;
		// before that findViewById returns null and setOnClickListener would throw.
		expoinit();
		setHeaderTitle("逛展");
		//获取城市id
		cityInfo=SharedPreferencesUtils.readSharedPreferencesCity(getAppContext());
		// With no saved city the location screen is started but this screen stays open, so city_id
		// is read again from the saved city when a click builds its URL.
		if(cityInfo!=null){
			city_id=cityInfo.getCity_id();
		}else{
			Intent i = new Intent(this,CityLocationActivity.class);//跳转到定位界面
			i.putExtra("type", "1");
			startActivity(i);
		}

	}

	private void expoinit() {
		mrl_expo_introduce = (RelativeLayout) findViewById(R.id.rl_expo_introduce);
		mrl_expo_brand = (RelativeLayout) findViewById(R.id.rl_expo_brand);
		mrl_expo_stieevent = (RelativeLayout) findViewById(R.id.rl_expo_siteevent);
		mrl_expo_stiemap = (RelativeLayout) findViewById(R.id.rl_expo_sitemap);
		mrl_expo_introduce.setOnClickListener(this);
		mrl_expo_brand.setOnClickListener(this);
		mrl_expo_stieevent.setOnClickListener(this);
		mrl_expo_stiemap.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A city saved by the location screen after onCreate is picked up here on the first click.
		// If still none is saved, city_id stays null and string concatenation writes it as the
		// word null in the cid parameter.
		if(city_id==null){
			cityInfo=SharedPreferencesUtils.readSharedPreferencesCity(getAppContext());
			if(cityInfo!=null){
				city_id=cityInfo.getCity_id();
			}
		}
		Intent i = new Intent();
		// The three web rows differ only in the code parameter and the title; the title goes in
		// the extra keyed ExhibitioActivity and the URL in Exh_url.
		if (id == R.id.rl_expo_introduce) {
			i.setClass(this,WebViewActivity.class);
			String sitegame = "http://wap.expo-site.example/app/p.do?cid="+city_id+"&code=zhjs";
			i.putExtra("ExhibitioActivity","展会介绍");
			i.putExtra("Exh_url",sitegame);
			startActivity(i);
		} else if (id == R.id.rl_expo_brand) {
			i.setClass(this,WebViewActivity.class);
			String sitegame = "http://wap.expo-site.example/app/p.do?cid="+city_id+"&code=czpp";
			i.putExtra("ExhibitioActivity","参展品牌");
			i.putExtra("Exh_url",sitegame);
			startActivity(i);
		} else if (id == R.id.rl_expo_sitemap) {
			// The site map row passes no extras and does not use the city id.
			i.setClass(this, SiteMapsActivity.class);
			startActivity(i);
		} else if (id == R.id.rl_expo_siteevent) {
			i.setClass(this,WebViewActivity.class);
			String sitegame = "http://wap.expo-site.example/app/p.do?cid="+city_id+"&code=xchd";
			i.putExtra("ExhibitioActivity","现场活动");
			i.putExtra("Exh_url",sitegame);
			startActivity(i);
		}
	}

}
