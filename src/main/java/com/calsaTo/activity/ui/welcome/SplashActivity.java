/*
 * Shows the launch screen and decides where to go next. When the network check passes, it reads
 * the stored city. A first launch then schedules the guide screen after a 2000 ms delay, while
 * later launches start an update check and schedule the main menu unless an update flag is stored.
 * Tapping the image also schedules the main menu. The location and config lookups run on
 * background threads that post ResultJson objects to the shared Handler, whose cases write city,
 * header and config data into SharedPreferences. The location path falls back to city id "1" when
 * there is no fix or the server returns no matching city.
 */
package com.calsaTo.activity.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.common.utils.NetWorkUtils;
import com.calsaTo.common.utils.SIMCardInfo;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.common.utils.UpdateApp;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.HeaderInfo;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.home.entity.AppConfigIcon;
import com.calsaTo.model.home.entity.AppConfigIndex;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class SplashActivity extends BasesActivity {
	/**
	 * Milliseconds, used both as the Handler delay and as the Thread.sleep time.
	 */
	private static final int SLEEP_SECONDS = 2000;
	private static final int MSG_SLEEP_OVER_DO_CHECK_UPDATE = 0;
	private static final int MSG_SLEEP_OVER_START_LOGIN = 1;
	private static final int MSG_SLEEP_OVER_GET_APP_CONFIG_ICON = 2;
	private static final int MSG_SLEEP_OVER_GETCITYIDBYLATLNG = 3;

	private UpdateApp mUpdateApp;

	/**
	 * Handler codes for the two screen switches. Background threads post the literals 3 and 5, and
	 * 3 equals MSG_SLEEP_OVER_GETCITYIDBYLATLNG.
	 */
	private static final int SWITCH_MAINACTIVITY = 6;
	private static final int SWITCH_GUIDACTIVITY = 7;

	private static final String SHAREDPREFERENCES_NAME = "my_pref";
	private static final String KEY_GUIDE_ACTIVITY = "guide_activity";
	private CityInfo cityInfo = null;
	private String city_id = null;
	private ImageView rl_welcome_image;
	private Context context;
	List<AppConfigIcon> appConfigIconList = new ArrayList<AppConfigIcon>();
	private String client_type = "a";
	private String app_name = "calsato";
	private int app_version;

	/**
	 * Defaults to "1" and is replaced only when a city lookup returns both a name and an id.
	 */
	private String cityid = "1";
	/**
	 * Stay 0 until a location fix arrives, and updateWithNewLocation resets them to 0 when it gets
	 * a null location.
	 */
	private double lng = 0;
	private double lat = 0;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case MSG_SLEEP_OVER_DO_CHECK_UPDATE:
				doCheckUpdate();
				break;
			// Finishing the splash after starting the next screen keeps it off the back stack.
			case SWITCH_MAINACTIVITY:
				Intent mIntent = new Intent();
				mIntent.setClass(SplashActivity.this, MenuActivity.class);
				mIntent.putExtra("fragment", 1);
				startActivity(mIntent);
				SplashActivity.this.finish();
				break;
			case SWITCH_GUIDACTIVITY:
				Intent mIntent1 = new Intent();
				mIntent1.setClass(SplashActivity.this, GuideActivity.class);
				startActivity(mIntent1);
				SplashActivity.this.finish();
				break;
			case MSG_SLEEP_OVER_GETCITYIDBYLATLNG:

				ResultJson latlngResult = (ResultJson) msg.obj;
				String latlngflag = latlngResult.getInfoMap().get("flag")
						.toString();

				HeaderInfo headerInfo = SharedPreferencesUtils
						.readSharedPreferencesheaderInfo(getApplicationContext());
				// The lookup counts as found only when flag is "1" and both cityname and cityid
				// are present. Otherwise the default city and map id "1" are stored.
				if ("1".equals(latlngflag)
						&& latlngResult.getInfoMap().get("cityname") != null
						&& latlngResult.getInfoMap().get("cityid") != null) {
					String cityname = latlngResult.getInfoMap().get("cityname")
							.toString();
					cityid = latlngResult.getInfoMap().get("cityid").toString();
					// Only names containing one of these two city names keep the returned id. For
					// any other city the stored city becomes id "1" and the header ids are set to
					// "1".
					if (cityname.indexOf("上海") >= 0 || cityname.indexOf("青岛") >= 0) {
						CityInfo cityInfo = new CityInfo();
						cityInfo.setCity_id(cityid);
						cityInfo.setCity_name(cityname);
						// The old city entry is removed before the new one is written.
						SharedPreferencesUtils.removeSharedPreferencesCity(context);
						SharedPreferencesUtils.writeSharedPreferencesCity(
								getApplicationContext(), cityInfo);
						headerInfo.setMid(cityid);
						headerInfo.setGps_mapid(cityid);
					} else {
						setCityID();
						headerInfo.setMid("1");
						headerInfo.setGps_mapid("1");
					}
					// Coordinates are copied into the header only on this branch; the fallback
					// branch keeps whatever lat and lon the header already held.
					headerInfo.setLat("" + lat);
					headerInfo.setLon("" + lng);
					SharedPreferencesUtils.writeSharedPreferencesheaderInfo(
							getApplicationContext(), headerInfo);
				} else {
					setCityID();
					headerInfo.setMid("1");
					headerInfo.setGps_mapid("1");
					SharedPreferencesUtils.writeSharedPreferencesheaderInfo(
							getApplicationContext(), headerInfo);
				}
				break;
			case 5:
				ResultJson appConfigResult = (ResultJson) msg.obj;
				String appConfigflag = appConfigResult.getInfoMap().get("flag")
						.toString();
				if ("1".equals(appConfigflag)
						&& appConfigResult.getResultList() != null) {
					List<AppConfigIndex> AppConfigIndexs;
					try {
						// If parsing throws AppException, the preferences write below is skipped,
						// so the raw config string is stored only when it parses as a list of
						// AppConfigIndex.
						AppConfigIndexs = JsonUtils.fromJson(
								getResultObjectStr(appConfigResult
										.getResultList()),
								new TypeReference<List<AppConfigIndex>>() {
								});

						SharedPreferencesUtils
								.writeSharedPreferencesAppConfigInfo(
										getAppContext(),
										getResultObjectStr(appConfigResult
												.getResultList()));
					} catch (AppException e) {
						e.printStackTrace();
					}

				}
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before setContentView, as Android requires window
		// features to be set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		rl_welcome_image = (ImageView) findViewById(R.id.rl_welcome_image);
		context = this;
		// Without network nothing is scheduled here, and only a tap on the image moves on.
		if (NetWorkUtils.CheckNetwork(SplashActivity.this)) {
			cityInfo = SharedPreferencesUtils
					.readSharedPreferencesCity(getAppContext());
			if (cityInfo != null) {
				city_id = cityInfo.getCity_id();
			}
			setToActivity();
		}
		rl_welcome_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SplashActivity.this.handler.sendEmptyMessageDelayed(
						SWITCH_MAINACTIVITY, SLEEP_SECONDS);
			}
		});
	}

	@SuppressWarnings("unused")
	private void doCheckCityIdFromGPS() {
		// Asks for the best enabled provider with fine accuracy, low power and cost allowed. It
		// applies the last known location at once, then registers for updates at most every 2000
		// ms or 10 metres.
		String contextService = Context.LOCATION_SERVICE;

		LocationManager loctionManager = (LocationManager) getSystemService(contextService);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		String provider = loctionManager.getBestProvider(criteria, true);
		if (provider != null) {
			Location location = loctionManager
					.getLastKnownLocation(provider);
			loctionManager.requestLocationUpdates(provider,
					2000, 10, locationListener);


			updateWithNewLocation(location);
		}
	}

	private final LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			updateWithNewLocation(location);
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	private void doCheckUpdate() {
		mUpdateApp = new UpdateApp(this);
		mUpdateApp.checkAppUpdate(this, false, 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void setToActivity() {
		// A first launch goes to the guide screen, and any other launch starts the update check.
		boolean mFirst = isFirstEnter(context,
				SplashActivity.class.getClass().getName());
		if (mFirst) {
			handler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, SLEEP_SECONDS);
		} else {
			doCheckUpdate();
			String isUpdate = SharedPreferencesUtils
					.readSharedPreferencesUpdate(getAppContext());
			// The main menu is scheduled only when no update flag is stored, meaning null or
			// empty. Otherwise no switch is scheduled here.
			if (isUpdate == null || "".equals(isUpdate)) {
				handler.sendEmptyMessageDelayed(
						SWITCH_MAINACTIVITY, SLEEP_SECONDS);
			}
		}
	}

	private void GetAppConfig() {
		new Thread() {
			@Override
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultJson result = ac.GetAppConfigJson(city_id, app_name,
							app_version, client_type);
					// Code 5 is handled in the Handler, which stores the config list.
					Message msg = handler.obtainMessage(5);
					msg.obj = result;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

	/**
	 * With a fix, the coordinates go into the stored header and a server lookup turns them into a
	 * city. Without one, the default city and a freshly built header are written.
	 */
	private void updateWithNewLocation(Location location) {
		if (location != null) {
			lat = location.getLatitude();
			lng = location.getLongitude();
			HeaderInfo headerInfo = SharedPreferencesUtils
					.readSharedPreferencesheaderInfo(getApplicationContext());
			headerInfo.setLat("" + lat);
			headerInfo.setLon("" + lng);
			SharedPreferencesUtils.writeSharedPreferencesheaderInfo(
					getApplicationContext(), headerInfo);
			getCityIdByLatLng(lat, lng);
		} else {
			lat = 0;
			lng = 0;
			setCityID();
			setheadeinfo();
		}
	}

	/**
	 * Builds a new header instead of editing the stored one. Any exception from the device lookups
	 * is swallowed, so the header is still written with whatever fields were set before the
	 * failure.
	 */
	public void setheadeinfo() {
		SIMCardInfo simcard = new SIMCardInfo(this.getAppContext());
		HeaderInfo headerInfo = new HeaderInfo();
		headerInfo.setLat(lat + "");
		headerInfo.setLon(lng + "");
		headerInfo.setMid("1");
		try {
			headerInfo.setMacaddr(getAppContext().getLocalMacAddress());
			headerInfo.setPrimarykey(getAppContext().getAppId());
			headerInfo.setDevicetype(Build.MODEL);
			headerInfo.setNettype(simcard.getProvidersName());
			headerInfo.setVersion(getAppContext().getPackageInfo().versionName);
		} catch (Exception e) {

		}
		SharedPreferencesUtils.removeSharedPreferencesheaderInfo(getAppContext());
		SharedPreferencesUtils.writeSharedPreferencesheaderInfo(
				getApplicationContext(), headerInfo);
	}

	private void setCityID() {
		CityInfo cityInfo = new CityInfo();
		cityInfo.setCity_id("1");
		cityInfo.setCity_name("上海市");
		SharedPreferencesUtils.writeSharedPreferencesCity(getAppContext(),
				cityInfo);

	}

	/**
	 * The parameters shadow the lat and lng fields, and the thread posts the server result as code
	 * 3.
	 */
	private void getCityIdByLatLng(final double lat, final double lng) {
		new Thread() {
			@Override
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultJson results = ac.getCityIdByLatLng(lat, lng);
					Message msg = handler.obtainMessage(3);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

	private class SplashThread extends Thread {
		/**
		 * Waits SLEEP_SECONDS, then posts code 0 when the app context reports isCheckUp, and code
		 * 1 otherwise.
		 */
		public void run() {
			try {
				Thread.sleep(SLEEP_SECONDS);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			if (getAppContext().isCheckUp()) {
				handler.sendEmptyMessage(MSG_SLEEP_OVER_DO_CHECK_UPDATE);
			} else {
				handler.sendEmptyMessage(MSG_SLEEP_OVER_START_LOGIN);
			}
		}
	}

	// First launch unless the guide flag has been stored as "false"
	private boolean isFirstEnter(Context context, String className) {
		// Null context or empty class name counts as not a first launch.
		if (context == null || className == null || "".equalsIgnoreCase(className)) {
			return false;
		}
		String mResultStr = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				Context.MODE_WORLD_READABLE).getString(KEY_GUIDE_ACTIVITY, "");
		// The comparison ignores case, so "FALSE" also counts. A missing key reads as "" and so
		// counts as a first launch.
		if (mResultStr.equalsIgnoreCase("false"))
			return false;
		else
			return true;
	}
}
