/*
 * Lets the user pick a start point and a travel mode (bus, driving or walking), then lists route
 * plans from that point to a fixed end coordinate. Tapping the start text opens
 * SettingStartLocationActivity, and its result sets start_gp, cityName and cityId. The radio group
 * sets searchType, and the button starts an asynchronous MKSearch whose listener fills line_data
 * and shows it through LineListAdapter. Driving runs two searches in turn, chained through
 * serachHandler and searchWhich. Tapping a row hands the chosen route to LineDetailedActivity
 * through the Bean singleton plus intent extras.
 */
package com.calsaTo.bmap;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKRoutePlan;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click, radio-change and list-item listener; init registers it on the
 * views, so init must run after setContentView.
 */
public class MyLocationActivity extends BasesActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

	private Button jt_hq_btn;
	private TextView myLoaction_tv;
	private RadioGroup lineType_rg;
	private RadioButton busline_rb, walkline_rb, driveline_rb;

	// 线路计算的起点
	private MKPlanNode startNode;
	// 线路计算的终点
	private MKPlanNode endNode;
	// 驾车规划时选择的计算方式，时间或距离
	private int[] drivePolicys = { 0, 1 };
	/**
	 * Labels for driving results, indexed by searchWhich in step with drivePolicys, so each result
	 * is labelled with the policy used for its search.
	 */
	private String[] drivePlanName = { "最少时间", "最短距离" };
	private String planName;

	// 存储起点经纬度值
	private GeoPoint start_gp;
	// 起点数据
	private String start_address;
	private String cityName;
	private String cityId;
	// 搜索方式 1为公交，2为驾车，3为步行
	private int searchType = 1;

	/**
	 * NumPlan, time and distance are scratch values that each listener callback overwrites; only
	 * the maps stored in line_data keep per-plan values.
	 */
	private int NumPlan;
	private int time;
	private int distance;
	// 写死的终点经纬度
	private GeoPoint end_gp = new GeoPoint(31173723, 121433882);

	private MKSearch mKSearch;

	private ListView line_list;
	/**
	 * Rows shown in line_list; each map holds planName, distance and time, plus lineData for
	 * transit plans or mKRoute for driving and walking routes. It is cleared only when a new
	 * search starts, so both driving passes add to the same list.
	 */
	private List<HashMap<String, Object>> line_data;
	private Handler serachHandler;
	private String startAddressNameStr;// 起始定位地名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext app = (AppContext) this.getApplication();
		// The map manager lives on the application object and is created once; MKSearch.init below
		// needs it, so it must exist before the search is set up.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationContext());
			app.mBMapManager.init(new AppContext.MyGeneralListener());
		}
		setContentView(R.layout.activity_myloaction);
		init();
		line_data = new ArrayList<HashMap<String, Object>>();
		serachHandler = new Handler();

		mKSearch = new com.baidu.mapapi.search.MKSearch();
		mKSearch.init(app.mBMapManager, new MKSearchListener() {

			// 步行查询结果回调
			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int iError) {
				if (iError == 0) {
					HashMap<String, Object> walkData = new HashMap<String, Object>();
					NumPlan = res.getNumPlan();
					// Walking keeps only the first plan's first route, giving one row labelled
					// with a fixed name.
					MKRoutePlan plan = res.getPlan(0);
					time = plan.getTime();

					distance = plan.getDistance();

					walkData.put("planName", "步行至家博会展馆");
					walkData.put("distance", distance);
					walkData.put("time", time);
					MKRoute mKRoute = plan.getRoute(0);
					walkData.put("mKRoute", mKRoute);
					line_data.add(walkData);

					LineListAdapter listAdapter = new LineListAdapter(
							MyLocationActivity.this, line_data);
					line_list.setAdapter(listAdapter);
					line_list.setVisibility(View.VISIBLE);

				} else {
					Toast.makeText(MyLocationActivity.this, "抱歉没有结果",
							Toast.LENGTH_SHORT).show();
				}
			}

			// 驾车查询结果回调
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int iError) {
				if (iError == 0) {

					HashMap<String, Object> drivingData = new HashMap<String, Object>();
					MKRoutePlan plan = res.getPlan(0);
					distance = plan.getDistance();
					time = plan.getTime();

					MKRoute mKRoute = plan.getRoute(0);

					// searchWhich is 0 on the first driving result and 1 on the second, which
					// picks the label matching the policy set before that search.
					drivingData.put("planName", drivePlanName[searchWhich]);
					drivingData.put("distance", distance);
					drivingData.put("time", time);
					drivingData.put("mKRoute", mKRoute);

					line_data.add(drivingData);

					// Advancing searchWhich and posting serachRun chains the next step. After the
					// first result it is 1, and serachRun issues the second search; after the
					// second it is 2, and serachRun shows the list. If either search fails, the
					// chain stops with a toast and no list appears.
					searchWhich++;
					serachHandler.post(serachRun);
					System.out.println();
					System.out.println();
				} else {
					Toast.makeText(MyLocationActivity.this, "抱歉没有结果",
							Toast.LENGTH_SHORT).show();
				}

			}

			// 公交车信息查询回调
			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int iError) {
				if (iError == 0) {

					NumPlan = res.getNumPlan();

					// Every transit plan becomes a row, unlike walking and driving; the whole plan
					// object is stored under lineData for the detail screen.
					for (int i = 0; i < NumPlan; i++) {
						HashMap<String, Object> busData = new HashMap<String, Object>();
						MKTransitRoutePlan plan = res.getPlan(i);
						
						planName=plan.getContent();
						time = plan.getTime();
						distance = plan.getDistance();

						
						busData.put("planName", planName);
						busData.put("distance", distance);
						busData.put("time", time);
						busData.put("lineData", plan);

						line_data.add(busData);
					}

					LineListAdapter listAdapter = new LineListAdapter(
							MyLocationActivity.this, line_data);
					line_list.setAdapter(listAdapter);
					line_list.setVisibility(View.VISIBLE);

				} else {
					Toast.makeText(MyLocationActivity.this, "抱歉没有结果",
							Toast.LENGTH_SHORT).show();
				}

			}

			// 地理编码转换回调
			@Override
			public void onGetAddrResult(MKAddrInfo arg0, int arg1) {

			}

			// 公交车详情查询回调
			@Override
			public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

			}

			// poi搜索详情回调
			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {

			}

			// poi搜索回调
			@Override
			public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

			}

			// 短串分享回调
			@Override
			public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1,
					int arg2) {

			}

			// 城市建议回调
			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Removing any pending serachRun first stops a queued second driving search from running
		// after the search object is destroyed.
		serachHandler.removeCallbacks(serachRun);
		mKSearch.destory();
		super.onDestroy();
	}

	@Override
	public void goBack(View v) {
		this.finish();
	}

	// 监听事件

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.myLoaction_tv:
			Intent intent = new Intent(this, SettingStartLocationActivity.class);
			// Request code 1 is matched in onActivityResult; that result arrives later, so the
			// text read on the next line is still the previous start name.
			startActivityForResult(intent, 1);
			startAddressNameStr = myLoaction_tv.getText().toString().trim();
			break;

		case R.id.jt_hq_btn:
			// Nothing is searched until the picker has supplied a start point. The button is
			// hidden while a search runs and reappears when the search type or the start point
			// changes.
			if (start_gp != null) {

				line_data.clear();
				jt_hq_btn.setVisibility(View.GONE);
				
				startNode = new MKPlanNode();
				startNode.pt = start_gp;
				
				endNode = new MKPlanNode();
				endNode.pt = end_gp;
				
				System.out.println("cityName: "+cityName);
				
				switch (searchType) {
				case 1:
					// Transit search passes a fixed city string, while driving and walking pass
					// cityName from the picker.
					mKSearch.setTransitPolicy(4);
					mKSearch.transitSearch("上海", startNode, endNode);
					startAddressNameStr = myLoaction_tv.getText().toString()
							.trim();
					
					break;
				case 2:
					// Resetting to 0 starts the two-step driving chain with the first policy; the
					// listener and serachRun advance it.
					searchWhich = 0;
					mKSearch.setDrivingPolicy(drivePolicys[searchWhich]);
					
					mKSearch.drivingSearch(cityName, startNode, cityName, endNode);
					startAddressNameStr = myLoaction_tv.getText().toString()
							.trim();
					
					break;
				case 3:
					mKSearch.walkingSearch(cityName, startNode, cityName, endNode);
					startAddressNameStr = myLoaction_tv.getText().toString()
							.trim();
					break;

				default:
					startAddressNameStr = myLoaction_tv.getText().toString()
							.trim();
					break;
				}
			} else {
				Toast.makeText(this, "请先设置你的起点位置", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			startAddressNameStr = myLoaction_tv.getText().toString().trim();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == 1) {

				// A new start point makes the old results stale, so the list is hidden and the
				// search button offered again.
				if (!jt_hq_btn.isShown()) {
					jt_hq_btn.setVisibility(View.VISIBLE);
				}
				line_list.setVisibility(View.GONE);
				start_address = data.getStringExtra("start_address");
				cityName = data.getStringExtra("cityName");
				cityId = data.getStringExtra("cityId");
				int startGp_lat = data.getIntExtra("startGp_lat", 0);
				int startGp_lon = data.getIntExtra("startGp_lon", 0);

				myLoaction_tv.setText(start_address);

				// getIntExtra returns 0 when an extra is missing, so a missing coordinate leaves
				// start_gp unchanged, possibly still null, and the button then refuses to search.
				if (startGp_lat != 0 && startGp_lon != 0) {
					start_gp = new GeoPoint(startGp_lat, startGp_lon);
				}
			}

		default:
			break;
		}

	}

	// 初始化所有控件
	private void init() {
		jt_hq_btn = (Button) findViewById(R.id.jt_hq_btn);
		myLoaction_tv = (TextView) findViewById(R.id.myLoaction_tv);

		lineType_rg = (RadioGroup) findViewById(R.id.lineType_rg);

		busline_rb = (RadioButton) findViewById(R.id.busline_rb);
		driveline_rb = (RadioButton) findViewById(R.id.driveline_rb);
		walkline_rb = (RadioButton) findViewById(R.id.walkline_rb);
		line_list = (ListView) findViewById(R.id.line_list);
		line_list.setOnItemClickListener(this);

		jt_hq_btn.setOnClickListener(this);
		myLoaction_tv.setOnClickListener(this);

		lineType_rg.setOnCheckedChangeListener(this);
	}

	// 搜索方式监听事件
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		jt_hq_btn.setVisibility(View.VISIBLE);
		// Every type change hides the old list, so a tapped row always comes from a search of the
		// current searchType.
		switch (checkedId) {
		case R.id.busline_rb:
			// 隐藏呈现搜索结果的列表
			line_list.setVisibility(View.GONE);
			searchType = 1;
			break;
		case R.id.driveline_rb:
			// 隐藏呈现搜索结果的列表
			line_list.setVisibility(View.GONE);
			searchType = 2;
			break;
		case R.id.walkline_rb:
			// 隐藏呈现搜索结果的列表
			line_list.setVisibility(View.GONE);
			searchType = 3;
			break;

		default:
			break;
		}

	}

	// 依次执行驾车方案搜索，全部完成后显示结果列表
	private int searchWhich = 0;
	/**
	 * Runs on the main thread after each successful driving result and rebuilds the nodes from
	 * start_gp and end_gp. With searchWhich at 1 it issues the second search with the second
	 * policy; at any other value both searches are done and the collected rows are shown.
	 */
	private Runnable serachRun = new Runnable() {

		@Override
		public void run() {
			startNode = new MKPlanNode();
			startNode.pt = start_gp;
			endNode = new MKPlanNode();
			endNode.pt = end_gp;
			if (searchWhich == 1) {
				mKSearch.setDrivingPolicy(drivePolicys[searchWhich]);
				mKSearch.drivingSearch(cityName, startNode, cityName, endNode);
			} else {
				LineListAdapter listAdapter = new LineListAdapter(
						MyLocationActivity.this, line_data);
				line_list.setAdapter(listAdapter);
				line_list.setVisibility(View.VISIBLE);
				serachHandler.removeCallbacks(serachRun);
			}

		}
	};

	// 条目监听事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MKRoute mKRoute;
		MKTransitRoutePlan plan;
		Intent intent = new Intent(MyLocationActivity.this,
				LineDetailedActivity.class);
		intent.putExtra("startAdress", startAddressNameStr);

		// searchType picks the key: transit rows carry lineData, the others carry mKRoute. The
		// object goes through the Bean singleton rather than the intent, and the searchType extra
		// tells the detail screen which one to read.
		if (searchType == 1) {
			plan = (MKTransitRoutePlan) line_data.get(position).get(
					"lineData");
			Bean.getInstance().setPlan(plan);
			intent.putExtra("searchType", 1);
		} else {
			mKRoute = (MKRoute) line_data.get(position).get("mKRoute");
			Bean.getInstance().setmKRoute(mKRoute);
			if (searchType == 2) {
				intent.putExtra("searchType", 2);
			} else {
				intent.putExtra("searchType", 3);
			}
		}
		// planName is the transit plan's content text, the fixed walking label, or the driving
		// policy label.
		intent.putExtra("planName", line_data.get(position).get("planName")
				.toString());
		intent.putExtra("cityId", cityId);
		this.startActivity(intent);

	}
}
