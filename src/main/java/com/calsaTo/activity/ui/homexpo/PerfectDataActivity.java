/*
 * Lets a logged-in user complete their name, region and street address, then requests a ticket for
 * them. The region is picked from a province, city and county tree parsed from a raw address XML,
 * through list dialogs whose chosen positions and ids are kept in fields. The title-bar button
 * sends the profile update on a background thread. The handler receives that result as message 0
 * and, on flag 1, starts the ticket request, whose result arrives as message 1; on success it
 * opens the ticket list and closes this screen. Login data and the stored city come from shared
 * preferences.
 */
package com.calsaTo.activity.ui.homexpo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.userCenter.TicketListActivity;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.telravo.chinesehome.library.base.cityregion.AnalysisXML;
import com.calsaTo.common.cityregion.CityAdapter;
import com.telravo.chinesehome.library.base.cityregion.CityModel;
import com.calsaTo.common.cityregion.CountyAdapter;
import com.telravo.chinesehome.library.base.cityregion.CountyModel;
import com.calsaTo.common.cityregion.ProvinceAdapter;
import com.telravo.chinesehome.library.base.cityregion.ProvinceModel;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.zoe.entity.Tickets;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.model.zoe.entity.UserProfile;

import java.util.List;

public class PerfectDataActivity extends BasesActivity implements
		View.OnClickListener {
	private EditText met_username;
	private EditText met_perfect_address;
	/**
	 * Raw address XML text, parsed into provinceList by initData.
	 */
	private String AddressXML;
	/**
	 * Region tree; pPosition, cPosition and the three ids below all point into it.
	 */
	private List<ProvinceModel> provinceList;
	private TextView mtv_province;
	private TextView mtv_city;
	private TextView mtv_county;
	/**
	 * Ids of the currently shown province, city and county, sent with the profile update.
	 */
	private String provinceId;
	private String cityId;
	private String areaId;

	/**
	 * Set to false when the chosen province has no cities, which stops the city dialog from
	 * opening.
	 */
	private boolean isCity = true;

	/**
	 * Set to false when the chosen city has no counties, which stops the county dialog from
	 * opening.
	 */
	private boolean isCounty = true;

	/**
	 * Index of the chosen province in provinceList; the city and county dialogs read their lists
	 * from it.
	 */
	private int pPosition;

	/**
	 * Index of the chosen city within that province's city list; the county dialog reads from it.
	 */
	private int cPosition;

	private String consignee;
	private String streetaddress;
	private String province;
	private String city;
	private String county;

	private String user_name;
	private String user_address;
	private String user_province;
	private String user_city;
	private String user_county;

	private User loginUserInfo = null;

	private String truename = null;
	private String mobile = null;
	private String user_id = null;

	private CityInfo cityInfo = null;
	/**
	 * City sent with the ticket request; null until a stored CityInfo is found here or later in
	 * addTickets.
	 */
	private String city_id = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perfect_data);
		setHeaderTitle("完善资料");

		loginUserInfo = SharedPreferencesUtils
				.readSharedPreferencesUsera(getAppContext());
		// Without a stored user or user id, the login screen is opened and this one is finished.
		if (loginUserInfo == null
				|| loginUserInfo.getUser_id() == null) {
			toastShortMsg("您已退出，请重新登录");
			Intent i = new Intent(PerfectDataActivity.this, LoginActivity.class);
			startActivity(i);
			finish();
		} else {
			mobile = loginUserInfo.getMobile();
			user_id = loginUserInfo.getUser_id();

			// These prefill the name and address fields in initData, which runs further down.
			user_name = loginUserInfo.getTruename();
			user_address = loginUserInfo.getHomeaddress();
		}

		cityInfo = SharedPreferencesUtils
				.readSharedPreferencesCity(getAppContext());
		// With no stored city, the city chooser opens on top; city_id stays null and addTickets
		// reads the preference again later.
		if (cityInfo != null) {
			city_id = cityInfo.getCity_id();
		} else {
			// 城市列表
			Intent i = new Intent(PerfectDataActivity.this,
					CityLocationActivity.class);
			i.putExtra("type", "1");
			startActivity(i);
		}

		initData();
		TextView mRightContent = (TextView) findViewById(R.id.ll_drow_title);
		mRightContent.setText("完成"); // 完成
		mRightContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String user_name = met_username.getText().toString();
				String province_id = provinceId;
				String city_id = cityId;
				String area_id = areaId;
				String address = met_perfect_address.getText().toString();
				String email = "";

				// Name and address must be non-empty. The region ids always hold a value from
				// initData or the dialogs, and email is always sent empty.
				if ("".equals(user_name) || "".equals(address)) {
					toastMsg("以上都为必填选项！");
				} else {
					editUserProfile(user_id, user_name, province_id, city_id,
							area_id, address, email);
				}
			}
		});

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				ResultES<List<UserProfile>> results = (ResultES<List<UserProfile>>) msg.obj;
				// A server flag of 1 means success; any other value shows the network-error toast.
				String flag = results.getInfoMap().get("flag").toString();

				if ("1".equals(flag)) {
					// A successful profile update leads straight into the ticket request for the
					// same user.
					addTickets(user_id);
				} else {
					toastMsg("网络出错，请稍后再试");
				}

				break;
			case 1:
				ResultES<List<Tickets>> ticketsResults = (ResultES<List<Tickets>>) msg.obj;
				String ticketsflag = ticketsResults.getInfoMap().get("flag").toString();

				if ("1".equals(ticketsflag)) {
					toastMsg("门票申请成功");
					Intent intent = new Intent(PerfectDataActivity.this,
							TicketListActivity.class);
					startActivity(intent);
					finish();
				} else {
					toastMsg("网络出错，请稍后再试");
				}

				break;
			default:
				break;
			}
			// Runs for every message, including the two success branches above; any other what
			// value falls through to default and reaches this call too.
			handleErrorMsg(msg);
		}
	};

	public void initData() {

		met_username = (EditText) findViewById(R.id.perfect_nameext);

		mtv_province = (TextView) findViewById(R.id.perfectmtv_province);
		mtv_city = (TextView) findViewById(R.id.perfectmtv_city);
		mtv_county = (TextView) findViewById(R.id.perfectmtv_county);
		met_perfect_address = (EditText) findViewById(R.id.perfect_addresset);

		mtv_province.setOnClickListener(this);
		mtv_city.setOnClickListener(this);
		mtv_county.setOnClickListener(this);

		// Parses the address resource into the province, city and county tree used by all the
		// dialogs.
		AddressXML = AnalysisXML.getRawAddress(this).toString();

		provinceList = AnalysisXML.analysisXMLData(AddressXML);

		// Preselects the first province, its first city and that city's first county, so the tree
		// needs at least one entry on each of these levels.
		provinceId = provinceList.get(0).getIndex();
		cityId = provinceList.get(0).getCity_list().get(0).getIndex();
		areaId = provinceList.get(0).getCity_list().get(0).getCounty_list()
				.get(0).getIndex();

		pPosition = 0;
		cPosition = 0;

		mtv_province.setText(provinceList.get(0).getProvince());
		mtv_city.setText(provinceList.get(0).getCity_list().get(0).getCity());
		mtv_county.setText(provinceList.get(0).getCity_list().get(0)
				.getCounty_list().get(0).getCounty());

		met_username.setText(user_name);
		met_perfect_address.setText(user_address);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.perfectmtv_province:
			createDialog(1);
			break;
		case R.id.perfectmtv_city:
			// Skipped while the chosen province has no cities.
			if (isCity) {
				createDialog(2);
			}
			break;
		case R.id.perfectmtv_county:
			if (isCounty) {
				createDialog(3);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * type:1 选择省, 2 选择市, 3 选择县
	 * **/
	public void createDialog(final int type) {
		// Builds a one-off list dialog for the given level. The city and county lists come from
		// the entries at pPosition and cPosition, so those must already point at the current
		// choice.
		ListView lv = new ListView(this);
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("列表选择框");
		CityAdapter cAdapter = null;
		CountyAdapter coAdapter = null;

		switch (type) {
		case 1: // 选择省,加载省的数据
			ProvinceAdapter pAdapter = new ProvinceAdapter(provinceList, this);
			lv.setAdapter(pAdapter);
			break;
		case 2: // 选择市,加载市的数据
			cAdapter = new CityAdapter(provinceList.get(pPosition)
					.getCity_list(), this);
			lv.setAdapter(cAdapter);
			break;
		case 3: // 选择县,加载县的数据
			coAdapter = new CountyAdapter(provinceList.get(pPosition)
					.getCity_list().get(cPosition).getCounty_list(), this);
			lv.setAdapter(coAdapter);
			break;
		}
		// A pick updates the text and id of its own level. A province or city pick also resets the
		// levels below it to their first entries, enabling or disabling them according to whether
		// those lists are empty.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				switch (type) {
				case 1: // 如果type等于1点击省的数据，并且为市和县TextView执行设值
					pPosition = position;
					mtv_province.setText(provinceList.get(position)
							.getProvince());
					provinceId =  provinceList.get(position).getIndex();

					// 根据市级列表长度,设置是否可点击,集合有数据则可点击,反之不可
					if (provinceList.get(position).getCity_list().size() < 1) {// 此时集合无数据为不可点
						// With no cities, both lower labels are cleared and both lower dialogs are
						// disabled.
						mtv_city.setText("");
						mtv_county.setText("");
						isCity = false;
						isCounty = false;
					} else {
						isCity = true;
						mtv_city.setText(provinceList.get(position)
								.getCity_list().get(0).getCity());
						cityId = provinceList.get(position)
								.getCity_list().get(0).getIndex();
						// 将游标的位置指定为0,,否则其后续会出现数组下标越界的可能
						// (比如一个有5个城市的省份,和一个只有有4城市的省份,当页面位置为第5个城市是点击位置为4的省份,程序因Bug而崩溃)
						cPosition = 0;

						// 根据县级列表长度,设置是否可点击,集合有数据则可点击,反之不可
						if (provinceList.get(position).getCity_list().get(0)
								.getCounty_list().size() < 1) {// 此时集合无数据为不可点
							mtv_county.setText("");
							isCounty = false;
						} else {
							isCounty = true;
							mtv_county.setText(provinceList.get(position)
									.getCity_list().get(0).getCounty_list()
									.get(0).getCounty());
							areaId = provinceList.get(position)
									.getCity_list().get(0).getCounty_list()
									.get(0).getIndex();
						}
					}

					break;
				case 2:
					// For example, picking the fourth city sets cPosition to 3, so the next county
					// dialog lists that city's counties.
					cPosition = position;
					mtv_city.setText(provinceList.get(pPosition).getCity_list()
							.get(position).getCity());
					cityId = provinceList.get(pPosition).getCity_list()
							.get(position).getIndex();

					// 根据县级列表长度,设置是否可点击,集合有数据则可点击,反之不可
					if (provinceList.get(pPosition).getCity_list()
							.get(position).getCounty_list().size() < 1) {// 此时集合无数据为不可点
						mtv_county.setText("");
						isCounty = false;
					} else {
						isCounty = true;
						mtv_county.setText(provinceList.get(pPosition)
								.getCity_list().get(cPosition)
								.getCounty_list().get(0).getCounty());
						areaId = provinceList.get(pPosition)
								.getCity_list().get(cPosition)
								.getCounty_list().get(0).getIndex();
					}
					break;
				case 3:
					// A county pick changes only the county text and areaId.
					mtv_county.setText(provinceList.get(pPosition)
							.getCity_list().get(cPosition).getCounty_list()
							.get(position).getCounty());

					areaId = provinceList.get(pPosition).getCity_list()
							.get(cPosition).getCounty_list().get(position)
							.getIndex();
					break;
				}
				// The dialog closes after any pick.
				dialog.dismiss();
			}
		});
		dialog.setContentView(lv);
		dialog.show();
	}

	/**
	 * 完善资料
	 * */
	public void editUserProfile(final String user_id, final String user_name,
			final String province_id, final String city_id,
			final String area_id, final String address, final String email) {
		// The network call runs off the main thread, and its result comes back through handler as
		// message 0.
		showDialog();
		new Thread() {
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultES<List<UserProfile>> results = ac
							.editUserProfile(user_id, user_name, province_id,
									city_id, area_id, address, email);
					Message msg = handler.obtainMessage(0);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					// An AppException reaches the handler through sendErrorMsg instead of as a
					// result message.
					sendErrorMsg(handler, e);
				}
			}
		}.start();

	}
	
	/**
	 * 申请门票
	 * */
	public void addTickets(final String user_id) {
		// Reloads the stored city in case one was chosen in the city chooser after onCreate; if
		// none is stored, city_id is still null when the request is sent.
		if (city_id == null) {
			cityInfo = SharedPreferencesUtils
					.readSharedPreferencesCity(getAppContext());
			if (cityInfo != null) {
				city_id = cityInfo.getCity_id();
			}
		}
		showDialog();
		new Thread() {
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultES<List<Tickets>> results = ac
							.addTickets(user_id, city_id);
					// Posted as message 1 so the handler takes its ticket branch.
					Message msg = handler.obtainMessage(1);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

}
