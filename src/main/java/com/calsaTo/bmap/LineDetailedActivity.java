/*
 * Shows one chosen route on a map and as a step list, and lets the user save or share it. onCreate
 * reads the plan name, searchType, cityId and start address from the Intent. It takes the route
 * from Bean (a transit plan for type 1, an MKRoute for 2 or 3), draws it as an overlay and fills
 * line_data, which both the list adapter and the joined lineStrContent use. Saving first
 * reverse-geocodes the start point; mMKSearchListener then builds the field string and uploads it
 * on a worker thread, and handler reports the Result on the main thread. Sharing sends
 * lineStrContent as plain text through a chooser.
 */
package com.calsaTo.bmap;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.entity.Result;
import com.calsaTo.model.entity.UserPassword;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LineDetailedActivity extends BasesActivity implements View.OnClickListener {
	private AppContext app;
	private GeoPoint centerGp;// 定位点
	private MyMapView mMapView;// 地图mapView
	private MapController mMapController;// mapController
	private TextView planName_tv;// 方案名称
	private ListView line_data_list;// 线路描述详情列表
	private TransitOverlay mTransitOverlay;// 公交路线
	private RouteOverlay mRouteOverlay;// 驾车/步行路线
	private MKTransitRoutePlan mMKTransitRoutePlan;// 公交方案
	
	private MKRoute mKRoute;// 驾车/步行方案

	/**
	 * Step texts in display order; the list adapter holds this same list, and lineStrContent is
	 * built from it once at the end of onCreate.
	 */
	private List<String> line_data = null;
	/**
	 * Scratch holder for one driving or walking step while its text is rewritten.
	 */
	private String content;

	private StringBuffer lineStrContent = new StringBuffer();// 路线详情综合
	private LinearLayout save_line_linear;// 保存路线
	private LinearLayout shared_line_linear;// 分享路线

	private String access_token;// 访问令牌
	private String userid;// 用户ID
	private String client_secret;// 客户端标识

	/**
	 * Comma-separated key=value record, built after reverse geocoding and sent to addLine as the
	 * row to store in tablename.
	 */
	private String field;
	private String mapslins;// 方案名称

	/**
	 * Start point in degrees, set on each save click and read by the listener when it builds
	 * field.
	 */
	private double lon;
	private double lat;
	private String addTime;// 添加时间
	private String startAddress;// 起点名称

	private String tablename;// 存储表名
	private String startAdressStr = "";// 分享路线起点名称
	private String cityId;// 起点城市Id
	private int searchType;// 搜索类型
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map manager lives on the application object, so it is created and initialised only
		// once and is set up before setContentView inflates the map view.
		app = (AppContext) this.getApplication();
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationContext());
			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init(new AppContext.MyGeneralListener());
		}
		setContentView(R.layout.activity_line_detailed);
		// init must follow setContentView because it looks up views in that layout; the code below
		// relies on the planName_tv, mMapView and mMapController it sets.
		init();
		

		line_data = new ArrayList<String>();
		line_data.clear();

		// 方案名称
		Intent intent = getIntent(); 
		planName_tv.setText(intent.getStringExtra("planName"));
		mapslins = intent.getStringExtra("planName");
		// Gives -1 when the extra is missing, in which case neither branch below runs and centerGp
		// stays null.
		searchType = intent.getIntExtra("searchType", -1);// 1-公交 2-驾车 3-步行
		cityId = intent.getStringExtra("cityId");
		startAdressStr = intent.getStringExtra("startAdress");
		if (searchType == 1) {
			mMKTransitRoutePlan = Bean.getInstance().getPlan(); // 公交详细

			// Without a plan the screen closes at once; the return keeps the rest of onCreate from
			// dereferencing the null plan.
			if (mMKTransitRoutePlan == null) {
				finish();
				return;
			}
			centerGp = mMKTransitRoutePlan.getStart();

			mTransitOverlay = new TransitOverlay(this, mMapView);
			mTransitOverlay.setData(mMKTransitRoutePlan);

			// Clearing first leaves this route as the map's only overlay.
			mMapView.getOverlays().clear();
			mMapView.getOverlays().add(mTransitOverlay);
			mMapView.refresh();

			ArrayList<String> mMKLine_arr = new ArrayList<String>();// 公交车(换乘方案)
			ArrayList<String> walkLine_arr = new ArrayList<String>();// 步行(换乘方案)

			// Line tips are the bus legs and route tips the walking legs; the two lists are merged
			// below into alternating rows.
			for (int i = 0; i < mMKTransitRoutePlan.getNumLines(); i++) {
				mMKLine_arr.add(mMKTransitRoutePlan.getLine(i).getTip());
			}
			for (int i = 0; i < mMKTransitRoutePlan.getNumRoute(); i++) {
				walkLine_arr.add(mMKTransitRoutePlan.getRoute(i).getTip());

			}

			int j = 0;
			int k = 0;
			int length = mMKLine_arr.size() + walkLine_arr.size();

			// With one more walking tip than lines, walks take even rows and lines odd ones, e.g.
			// 2 lines and 3 walks give length 5 and rows walk0, line0, walk1, line1, walk2. With
			// more lines than walks neither branch runs and line_data stays empty.
			if (mMKLine_arr.size() < walkLine_arr.size()) {
				for (int i = 0; i < length; i++) {
					if (i % 2 == 0 && j < walkLine_arr.size()) {
						line_data.add(i, walkLine_arr.get(j));
						j++;

					} else if (i % 2 != 0 && k < mMKLine_arr.size()) {
						line_data.add(i, mMKLine_arr.get(k));
						k++;
					}
				}
			}
			// 数目相等的情况下
			else if (mMKLine_arr.size() == walkLine_arr.size()) {

				// 换乘时包含终点所以去掉的情况
				String stop = walkLine_arr.get(walkLine_arr.size() - 1);
				// The last walking tip is held back as stop and appended after the loop, so with
				// equal counts lines take even rows and walks odd ones, e.g. 2 lines and 2 walks:
				// stop is walk1, the loop (i < 3) adds line0, walk0, line1, then walk1 is added
				// last.
				walkLine_arr.remove(walkLine_arr.size() - 1);

				for (int i = 0; i < length - 1; i++) {
					if (i % 2 != 0 && j < walkLine_arr.size()) {
						line_data.add(i, walkLine_arr.get(j));
						j++;

					} else if (i % 2 == 0 && k < mMKLine_arr.size()) {
						line_data.add(i, mMKLine_arr.get(k));
						k++;
					}
				}

				line_data.add(stop);
			}
		} else if (searchType == 2 || searchType == 3) {
			mKRoute = Bean.getInstance().getmKRoute(); // 驾车/步行详细
			if (mKRoute == null) {
				// Unlike the transit branch this returns without finish, so the screen stays open
				// with no overlay, no centring and no list adapter.
				return;
			}
			centerGp = mKRoute.getStart();

			mRouteOverlay = new RouteOverlay(this, mMapView);
			mRouteOverlay.setData(mKRoute);
			mMapView.getOverlays().clear();
			mMapView.getOverlays().add(mRouteOverlay);
			mMapView.refresh();

			for (int i = 0; i < mKRoute.getNumSteps(); i++) {
				content = mKRoute.getStep(i).getContent();
				// Spaces are removed before the dash is replaced, so a step such as "A - B"
				// becomes "A,行驶B".
				content = content.replace(" ", "");
				content = content.replace("-", ",行驶");

				this.line_data.add(content);
			}

		}

		mMapController.setCenter(centerGp);

		LinesDataAdapter mLinesDataAdapter = new LinesDataAdapter(this,
				line_data);
		mLinesDataAdapter.notifyDataSetChanged();

		// 路线详情综合
		for (int i = 0; i < line_data.size(); i++) {
			if (i < line_data.size() - 1) {
				lineStrContent.append(line_data.get(i) + ",");
			} else {
				lineStrContent.append(line_data.get(i));
			}
		}

		// The adapter holds line_data itself, so line_data must stay filled while the list is
		// on screen.
		line_data_list.setAdapter(mLinesDataAdapter);

	}

	@Override
	protected void onResume() {
		// The map view is resumed here and paused in onPause before the superclass call, so it
		// follows the activity's lifecycle.
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Clears the shared route, so coming back from pause keeps the built overlay but no
		// longer has the route in Bean.
		Bean.getInstance().setmKRoute(null);
		Bean.getInstance().setPlan(null);
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Empties line_data, which the adapter still references, and resets Bean as onPause does,
		// before the map view is destroyed.
		line_data.clear();
		Bean.getInstance().setmKRoute(null);
		Bean.getInstance().setPlan(null);
		mMapView.destroy();
		super.onDestroy();
	}

	@Override
	public void goBack(View view) {
		this.finish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.save_line_linear:// 保存路线
			showDialog();

			// 获取当前系统日期
			Date date = new Date();
			// kk prints hours 1 to 24, so midnight shows as 24, and the trailing space in the
			// pattern stays in addTime and thus in the Addtime value sent.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss ");
			addTime = sdf.format(date);
			// 从偏好设置中获取token以及userId
			UserPassword u = SharedPreferencesUtils.readSharedPreferences(getApplicationContext());
			client_secret = u.getMacaddress();
			access_token =u.getAccess_token();
			userid = u.getUserid();

			tablename = "public_buslines";
			// A new MKSearch is made on each click and bound to the shared map manager before the
			// reverse-geocode request.
			MKSearch mMKSearch = new MKSearch();// 地址反编码

			// 微度坐标换算为度
			if (searchType == 1) {
				// Coordinates are held as integers in millionths of a degree, so dividing by 1E6
				// gives degrees, e.g. 120500000 becomes 120.5.
				lon = mMKTransitRoutePlan.getStart().getLongitudeE6() / 1E6;
				System.out.println(lon);
				lat = mMKTransitRoutePlan.getStart().getLatitudeE6() / 1E6;
				System.out.println(lat);
				// The upload starts only in the listener's address callback, so the save depends
				// on reverse geocoding succeeding. The dialog opened above is closed later by the
				// handler, or by the listener if geocoding fails.
				mMKSearch.init(app.mBMapManager, new mMKSearchListener());
				mMKSearch.reverseGeocode(mMKTransitRoutePlan.getStart());
			} else {
				// Any searchType other than 1 takes this branch and reads mKRoute.
				lon = mKRoute.getStart().getLongitudeE6() / 1E6;
				System.out.println(lon);
				lat = mKRoute.getStart().getLatitudeE6() / 1E6;
				mMKSearch.init(app.mBMapManager, new mMKSearchListener());
				mMKSearch.reverseGeocode(mKRoute.getStart());

			}
			break;
		case R.id.shared_line_linear:
			// Puts the start address from the Intent, a fixed destination text and the joined step
			// rows into one sentence.
			String linesend = startAdressStr + "到示例会展中心,"
					+ "路线详情：" + lineStrContent.toString() + "!";// 分享路线详情
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");// 纯文本
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享路线");
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, linesend);
			startActivity(Intent.createChooser(intent, getTitle()));
			break;
		default:
			break;

		}
	}

	/**
	 * Looks up the views, turns on the scale control and map clicks, sets zoom 16, and registers
	 * this activity as click listener for the save and share rows.
	 */
	private void init() {
		mMapView = (MyMapView) findViewById(R.id.mMyMapView1);
		// 显示比例尺控件
		mMapView.showScaleControl(true);
		mMapController = mMapView.getController();
		mMapController.enableClick(true);
		mMapController.setZoom(16);// 设置地图zoom级别

		planName_tv = (TextView) findViewById(R.id.planName_tv);
		line_data_list = (ListView) findViewById(R.id.line_data_list);

		save_line_linear = (LinearLayout) findViewById(R.id.save_line_linear);// 保存线路
		shared_line_linear = (LinearLayout) findViewById(R.id.shared_line_linear);// 分享线路

		save_line_linear.setOnClickListener(this);
		shared_line_linear.setOnClickListener(this);

	}
	
	/**
	 * Created while the activity is built on the main thread, so it handles messages there;
	 * message 0 carries the Result of addLine, whose code 0 means the line was saved.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 添加数据
				Result result = (Result) msg.obj;
				if(result.getCodes()== 0){
					dismissDialog();
					toastShortMsg("路线保存成功");
				}
				else{
					toastMsg("网络出错，提交失败。");
				}
				break;
			}
			// After the switch every message, including those posted by sendErrorMsg, goes to
			// handleErrorMsg and then dismissDialog, so the dialog is closed whatever code came
			// back.
			handleErrorMsg(msg);
			dismissDialog();
		}
	};
	
	/**
	 * 反地理编码得到起点地址后提交路线
	 */
	class mMKSearchListener implements MKSearchListener {

		/**
		 * Receives the reverse-geocoding result for the start point; this callback alone starts
		 * the upload.
		 */
		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			// Only error 0 triggers the upload. On any other code the dialog is closed and
			// nothing is sent.
			if (error == 0) {

				// 反地理编码结果
				if (res.type == 1) {
					startAddress = res.strAddr;
				}

				// startAddress is only set for type 1 results; otherwise the previous value, or
				// null on the first save, goes into field. Pairs are joined with commas, e.g.
				// Type=1,lon=120.5,lat=30.25,LineInfo=...
				field = "Type=" + searchType + "" + "," + "lon=" + lon + ","
						+ "lat=" + lat + "," + "LineInfo=" + mapslins + ","
						+ "startAddress=" + startAddress + "," + "Addtime="
						+ addTime + "," + "CityID=" + cityId + "," + "UserID="
						+ userid;
				
				System.out.println(field);
				
				// The network call runs on a worker thread, and its Result or AppException reaches
				// the main thread only through handler.
				new Thread() {
					public void run() {
						AppContext ac = getAppContext();
						try {
							Result result = ac.addLine(client_secret, access_token, userid,
									tablename, field);
							System.out.println("result: " + result);
							Message msg = handler.obtainMessage(0); // 提交数据
							msg.obj = result;
							msg.sendToTarget();
						} catch (AppException e) {
							sendErrorMsg(handler, e); // 发送异常信息
						}
					};
				}.start();
			} else {
				dismissDialog();
				toastMsg("网络出错，提交失败。");
			}
		}

		/**
		 * The remaining callbacks are empty because this MKSearch only issues reverse-geocode
		 * requests.
		 */
		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int error) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result,
											int error) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result,
											int error) {

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result,
											int error) {

		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int error) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult result, int error) {

		}

		@Override
		public void onGetShareUrlResult(MKShareUrlResult result, int type,
				int error) {

		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int error) {

		}

	}

}
