/*
 * Lets the user pick a route start point on a Baidu map and return it to the calling activity with
 * result code 1, carrying latitude and longitude in microdegrees, address, city name and city id.
 * A point can come from the device location fix, a long press on the map, a keyword POI search, or
 * a tap on a marker. Each source updates the shared startGp and start_address and redraws the
 * overlay, and some of them call reverseGeocode so that onGetAddrResult fills in the address text.
 * The footer panel shows the chosen address and holds the buttons that confirm the point or load
 * the next page of results.
 */
package com.calsaTo.bmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionInfo;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.service.impl.AppContext;

import java.util.ArrayList;

public class SettingStartLocationActivity extends Activity {
	/**
	 * Inflated from the layout in init(); each lifecycle callback below forwards to it.
	 */
	private MyMapView mMapView;// 地图View
	private MKSearch mKSearch;
	private BDLocationListener dDLocationListener;
	private ImageView myLocation_tv;// 自己定位按钮
	private View footerView;// 底部详细图
	private MyItemizedOverlay mOverlay;
	private TextView my_start_location_tv, nextPoi_tv, start_locationg_tv;
	private OverlayItem myOverlayItem;
	private TranslateAnimation showAction, hideAction;

	private MapController mMapController = null;
	private AutoCompleteTextView keyWorldsView = null;
	private ArrayAdapter<String> sugAdapter = null;
	/**
	 * Set by the my-location button so that the next fix moves the marker again, even after the
	 * first fix has been handled.
	 */
	boolean isRequest = false;// 是否手动点击定位
	/**
	 * Cleared after the first fix arrives, so later periodic fixes no longer move the marker.
	 */
	boolean isFirstLoc = true;// 是否首次定位

	/**
	 * The start point currently chosen; it stays null until some source sets it, and the confirm
	 * button does nothing while it is null.
	 */
	private GeoPoint startGp;
	private LocationData locData;
	private LocationClient mLocClient;
	private Button goback_bt;

	private String searchKey;
	/**
	 * Page index passed to goToPoiPage; it is reset to 0 on each new search, so the first "next"
	 * click asks for page 1.
	 */
	private int load_Index;// 加载更多Poi使用
	private String start_address;

	private TextView search;
	private EditText editSearchKey;
	/**
	 * Filled only from a location fix; both search calls pass cityName, so it is null until a fix
	 * arrives.
	 */
	private String cityId;
	private String cityName;

	/**
	 * Ten lettered marker drawables, indexed by a POI's position in the result list.
	 */
	private int[] markers = { R.drawable.icon_marka, R.drawable.icon_markb, R.drawable.icon_markc, R.drawable.icon_markd,
			R.drawable.icon_marke, R.drawable.icon_markf, R.drawable.icon_markg, R.drawable.icon_markh,
			R.drawable.icon_marki, R.drawable.icon_markj };
	/**
	 * Focus versions of the same ten markers, used for the item that is currently selected.
	 */
	private int[] focus_markers = { R.drawable.icon_focus_marka, R.drawable.icon_focus_markb,
			R.drawable.icon_focus_markc, R.drawable.icon_focus_markd, R.drawable.icon_focus_marke,
			R.drawable.icon_focus_markf, R.drawable.icon_focus_markg, R.drawable.icon_focus_markh,
			R.drawable.icon_focus_marki, R.drawable.icon_focus_markj };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The BMapManager is created once and kept on the application object, so later activities
		// reuse it; it is initialised before setContentView inflates the map view.
		AppContext app = (AppContext) this.getApplication();
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationContext());
			app.mBMapManager.init(new AppContext.MyGeneralListener());
		}
		setContentView(R.layout.activity_setting_start_loaction);// 布局设置在基本init()前
		init();

		dDLocationListener = new BDLocationListener() {

			public void onReceivePoi(BDLocation location) {

			}

			// The client reports a fix every 3000 ms, and a null fix only shows a toast.
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					Toast.makeText(SettingStartLocationActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only the first fix, or the first one after the button is pressed, moves the
				// marker and starts a reverse geocode; every other fix leaves the map alone.
				if (isRequest || isFirstLoc) {
					cityId = location.getCityCode();
					cityName = location.getCity();
					double mLatitude = location.getLatitude();
					double mLongitude = location.getLongitude();
					// Degrees become integer microdegrees, e.g. 31.231274 becomes 31231274.
					final GeoPoint gp = new GeoPoint((int) (mLatitude * 1e6), (int) (mLongitude * 1e6));
					startGp = gp;
					settingAndShow_MyOverlay(gp);
					mKSearch.reverseGeocode(gp);// 反Geo搜索，经纬度-->地址
					isRequest = false;
				}
				isFirstLoc = false;
			}
		};
		locationInit();
		// 响应地图点击按钮
		MKMapTouchListener mkMapTouchListener = new MKMapTouchListener() {

			@Override
			public void onMapLongClick(GeoPoint point) {
				// Uses the static coordinates held by MyMapView, not the point argument, to place
				// the marker and look up its address.
				int longitud = MyMapView.longitude;
				int latitude = MyMapView.latitude;
				GeoPoint gp = new GeoPoint(latitude, longitud);
				settingAndShow_MyOverlay(gp);
				mKSearch.reverseGeocode(gp);// 反Geo搜索，经纬度-->地址
			}

			@Override
			public void onMapDoubleClick(GeoPoint point) {
			}

			@Override
			public void onMapClick(GeoPoint geopoint) {
				// A plain tap toggles the footer, sliding it out or in with the matching
				// animation.
				if (footerView.isShown()) {
					footerView.startAnimation(hideAction);
					footerView.setVisibility(View.GONE);
				} else {
					footerView.startAnimation(showAction);
					footerView.setVisibility(View.VISIBLE);
				}
			}
		};
		mMapView.regMapTouchListner(mkMapTouchListener);// 地图触摸监听接口
		mKSearch = new MKSearch();
		mKSearch.init(app.mBMapManager, new MKSearchListener() {

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int error) {
				// Replaces the dropdown entries with every suggestion whose key is not null.
				if (res == null || res.getAllSuggestions() == null) {
					return;
				}
				sugAdapter.clear();
				for (MKSuggestionInfo info : res.getAllSuggestions()) {
					if (info.key != null) {
						sugAdapter.add(info.key);
					}
				}
				sugAdapter.notifyDataSetChanged();
			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
			}

			// On success with a non-empty list, all overlays are replaced by one overlay that
			// holds a lettered marker for each matching POI.
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
				if (error == 0 && res != null) {// 获得Poi成功
					final ArrayList<MKPoiInfo> mkPoiInfo_arr = res.getAllPoi();
					if (mkPoiInfo_arr == null || mkPoiInfo_arr.isEmpty()) {
						Toast.makeText(SettingStartLocationActivity.this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
						return;
					}
					mMapView.getOverlays().clear();
					// Parallel to the overlay's items: entry k is the POI behind item k, and onTap
					// looks it up by index.
					ArrayList<MKPoiInfo> itemPoiInfo_arr = new ArrayList<MKPoiInfo>();
					mOverlay = new MyItemizedOverlay(getResources().getDrawable(R.drawable.icon_mark_my), mMapView,
							itemPoiInfo_arr);// 定义Overlay

					ArrayList<OverlayItem> item_arr = new ArrayList<OverlayItem>();
					item_arr.clear();
					for (int i = 0; i < mkPoiInfo_arr.size(); i++) {
						MKPoiInfo mkPoiInfo = mkPoiInfo_arr.get(i);
						// Only entries of type 0 get a marker and are added to the parallel list.
						if (mkPoiInfo.ePoiType == 0) {
							final GeoPoint gp = mkPoiInfo.pt;
							OverlayItem item = new OverlayItem(gp, "", "");
							// The first result is shown with the focus marker, matching the "[1]"
							// label set below.
							if (i == 0) {
								item.setMarker(getResources().getDrawable(focus_markers[i]));
							} else {
								item.setMarker(getResources().getDrawable(markers[i]));
							}
							item_arr.add(item);
							itemPoiInfo_arr.add(mkPoiInfo);
						}
					}

					mOverlay.removeAll();
					mOverlay.addItem(item_arr);
					mMapView.getOverlays().add(mOverlay);
					mMapView.refresh();
					// The first entry of the full result list becomes the start point, and the map
					// pans to it.
					mMapController.animateTo(mkPoiInfo_arr.get(0).pt);
					startGp = mkPoiInfo_arr.get(0).pt;
					start_address = mkPoiInfo_arr.get(0).address;
					my_start_location_tv.setText("[1]  " + start_address);
					if (!footerView.isShown()) {
						footerView.setAnimation(showAction);
						footerView.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(SettingStartLocationActivity.this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int error) {
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int error) {
			}

			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
				// A nonzero error shows its number in a toast and changes no state.
				if (error != 0) {
					String str = String.format("错误号：%d", error);
					Toast.makeText(SettingStartLocationActivity.this, str, Toast.LENGTH_SHORT).show();
					return;
				} else {
					// Type 1 is the reverse geocode result; its address and point replace the
					// current start.
					if (res.type == 1) {// 反Geo搜索结果
						start_address = res.strAddr;
						mMapController.animateTo(res.geoPt);
						startGp = res.geoPt;
						my_start_location_tv.setText(start_address);
						if (!footerView.isShown()) {
							footerView.setAnimation(showAction);
							footerView.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
		// 给查询输入框添加文字改变监听
		keyWorldsView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				// Clearing the field sends no request, so the previous suggestions stay in the
				// adapter.
				if (cs.length() > 0) {
					/**
					 * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
					 */
					mKSearch.suggestionSearch(cs.toString(), cityName);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops the periodic location updates before the map and search objects are torn down.
		if (mLocClient != null) {
			// 停止定位
			mLocClient.stop();
		}
		// 在activity执行onDestroy时执行mMapView.destroy()，实现地图生命周期管理
		mMapView.getOverlays().clear();
		mMapView.destroy();
		mKSearch.destory();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 基本的初始化
	 */
	private void init() {
		mMapView = (MyMapView) findViewById(R.id.myMapView);// 地图View
		myLocation_tv = (ImageView) findViewById(R.id.myLocation_iv);
		search = (TextView) findViewById(R.id.search);
		editSearchKey = (EditText)findViewById(R.id.searchkey);
		goback_bt = (Button) findViewById(R.id.goback_bt);
		footerView = (View) findViewById(R.id.footer);
		my_start_location_tv = (TextView) footerView.findViewById(R.id.my_start_location_tv);
		nextPoi_tv = (TextView) footerView.findViewById(R.id.nextPoi_tv);
		start_locationg_tv = (TextView) footerView.findViewById(R.id.start_locationg_tv);
		// Starts INVISIBLE, so isShown() is false and the first result slides the footer in.
		footerView.setVisibility(View.INVISIBLE);// 初始设置footerView不可见

		// Slides up from one own-height below its final place over 500 ms; hideAction makes the
		// reverse move.
		showAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		showAction.setDuration(500);
		hideAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		hideAction.setDuration(500);

		// This is the same searchkey view as editSearchKey: suggestions appear under it, and the
		// search button reads its text.
		keyWorldsView = (AutoCompleteTextView) findViewById(R.id.searchkey);
		sugAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line);
		keyWorldsView.setAdapter(sugAdapter);

		// 其他设置
		mMapView.showScaleControl(true); // 显示缩放控件
		mMapController = mMapView.getController();// 获取地图控制器
		mMapController.enableClick(true);// 控制地图可点击
		mMapController.setZoom(16);// 缩放级别
		// Default centre at zoom 16, shown before any location fix arrives.
		double cenpt_Latitude = 31.231274;// 地图中心点的经纬度:纬度
		double cenpt_Longitude = 121.477701;// 经度
		GeoPoint p = new GeoPoint((int) (cenpt_Latitude * 1E6), (int) (cenpt_Longitude * 1E6));
		mMapController.setCenter(p);

		// 自己定位按钮click
		myLocation_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks for an immediate fix, and the flag lets that fix move the marker.
				isRequest = true;
				mLocClient.requestLocation();
				Toast.makeText(SettingStartLocationActivity.this, "正在定位……", Toast.LENGTH_SHORT).show();
			}
		});
		// nextPoi_tv被点击
		nextPoi_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page index rises before the call and is reset by each new search; a
				// nonzero return means no search is open yet and shows a toast.
				int flag = mKSearch.goToPoiPage(++load_Index);
				if (flag != 0) {// 返回值不为0时，本次搜索失败
					Toast.makeText(SettingStartLocationActivity.this, "先搜索开始，然后再搜索下一组数据", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// 查询button点击事件
		search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new search resets paging, so "next" always continues from the latest keyword.
				searchKey = editSearchKey.getText().toString();
				load_Index = 0;
				mKSearch.poiSearchInCity(cityName, searchKey);
			}
		});
		// 返回键
		goback_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("-----------------goback");
				SettingStartLocationActivity.this.finish();
			}
		});

		// 选择该起始点完成，将起始点经纬度、地址和城市传回页面
		start_locationg_tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Nothing is returned until some source has set a start point.
					if (startGp == null) {
						return;
					}
					Intent data = new Intent();  
					// Coordinates are sent as integer microdegrees, not doubles.
					data.putExtra("startGp_lat", startGp.getLatitudeE6());
					data.putExtra("startGp_lon", startGp.getLongitudeE6());
					data.putExtra("start_address", start_address);
					data.putExtra("cityName", cityName);
					data.putExtra("cityId", cityId);
					// 返回码为1
					setResult(1, data);
					finish();
				}
			});
	}

	/**
	 * 百度定位
	 */
	private void locationInit() {
		// 定位初始化
		mLocClient = new LocationClient(this);
		// The listener is registered before start() so that no fix is missed.
		mLocClient.registerLocationListener(dDLocationListener);
		locData = new LocationData();

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 设置坐标类型
		// With a scan span of 3000 ms the client keeps reporting fixes until onDestroy stops it.
		option.setScanSpan(3000);// 设置发起定位请求的间隔时间为3000ms
		option.setIsNeedAddress(true);// 反地理编码
		option.setNeedDeviceDirect(true);// 设置是否需要设备方向
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	/**
	 * 根据GeoPoint设置并显示MyOverlay
	 * 
	 * @param gp
	 */
	public void settingAndShow_MyOverlay(final GeoPoint gp) {
		// Clears every overlay, including any POI markers, and shows a single own-location marker
		// at gp. The overlay gets a null POI list, so a tap on this marker takes the reverse
		// geocode branch of onTap.
		mMapView.getOverlays().clear();
		mOverlay = new MyItemizedOverlay(getResources().getDrawable(R.drawable.icon_mark_my),mMapView,null);
		OverlayItem item = new OverlayItem(gp, "", "");
		item.setMarker(getResources().getDrawable(R.drawable.icon_mark_my));
		mOverlay.removeAll();
		mOverlay.addItem(item);
		mMapView.getOverlays().add(mOverlay);
		mMapView.refresh();
		mMapController.animateTo(gp);
	}

	/**
	 * 标记Overlay
	 */
	public class MyItemizedOverlay extends ItemizedOverlay<OverlayItem> {
		/**
		 * Null for the single-marker overlay, otherwise the POIs in the same order as the items.
		 */
		ArrayList<MKPoiInfo> mkPoiInfo_arr = null;

		public MyItemizedOverlay(Drawable defaultMarker, MapView mapView, ArrayList<MKPoiInfo> mkPoiInfo_arr) {
			super(defaultMarker, mapView);
			this.mkPoiInfo_arr = mkPoiInfo_arr;
		}

		/**
		 * For a POI overlay, a tap shows the tapped POI's address with a 1-based label, e.g. index
		 * 2 gives "[3]", and redraws the markers so only the tapped one is focused. For the single
		 * marker, it looks up the address of that point again. In both cases the footer is shown
		 * and the tapped point becomes the start.
		 */
		public boolean onTap(int index) {
			OverlayItem myOverlayItem = getItem(index);
			if (mkPoiInfo_arr != null) {
				// The tap index is used directly in mkPoiInfo_arr, markers and focus_markers; this
				// list holds only the POIs that produced an item, and there must be at most 10.
				MKPoiInfo mkPoiInfo = mkPoiInfo_arr.get(index);
				start_address = mkPoiInfo.address;
				my_start_location_tv.setText("[" + (index + 1) + "]  " + start_address);
				// Reads the items through the field mOverlay, which holds the overlay most
				// recently added to the map.
				ArrayList<OverlayItem> temp_arr = mOverlay.getAllItem();
				for (int i = 0; i < temp_arr.size(); i++) {
					if (i == index) {
						myOverlayItem.setMarker(getResources().getDrawable(focus_markers[i]));
					} else {
						temp_arr.get(i).setMarker(getResources().getDrawable(markers[i]));
					}
					// Each item is pushed back to the overlay and the map is redrawn once per
					// item.
					mOverlay.updateItem(temp_arr.get(i));
					mMapView.refresh();
				}
			} else {
				mKSearch.reverseGeocode(myOverlayItem.getPoint());// 反Geo搜索，经纬度-->地址
			}
			if (!footerView.isShown()) {
				footerView.startAnimation(showAction);
				footerView.setVisibility(View.VISIBLE);
			}
			startGp = myOverlayItem.getPoint();
			return true;
		}
	}

}
