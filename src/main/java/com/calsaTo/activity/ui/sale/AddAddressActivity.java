/*
 * Presents a form for creating a new delivery address or editing an existing one, with province,
 * city and county picked from lists parsed out of a bundled address XML. onCreate looks up the
 * views, loads the region tree and default ids, then, when the intent carries addfromtype 1, fills
 * the form from a serialized Address and maps its stored region values back to list positions. The
 * three picker dialogs share pPosition and cPosition, so a lower level lists the children of the
 * level chosen above it. Submitting validates input, sends the request on a worker thread, and the
 * handler reports the outcome and returns result code 1 to the caller.
 */
package com.calsaTo.activity.ui.sale;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.telravo.chinesehome.library.base.cityregion.AnalysisXML;
import com.calsaTo.common.cityregion.CityAdapter;
import com.telravo.chinesehome.library.base.cityregion.CityModel;
import com.calsaTo.common.cityregion.CountyAdapter;
import com.telravo.chinesehome.library.base.cityregion.CountyModel;
import com.calsaTo.common.cityregion.ProvinceAdapter;
import com.telravo.chinesehome.library.base.cityregion.ProvinceModel;
import com.calsaTo.common.utils.AddressXMLTool;
import com.calsaTo.model.sale.entity.Address;
import com.calsaTo.model.sale.entity.Results;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.HmUtil;

import java.util.List;
import java.util.Map;

/**
 * 添加收货地址
 * 
 */
public class AddAddressActivity extends BasesActivity implements
		OnClickListener {
	/**
	 * Read from the addfromtype int extra; 1 selects edit mode, and any other value, including the
	 * default -1 when the extra is absent, selects add mode.
	 */
	private int addfromid;

	private Context context;
	private String tilite;
	private String streetaddress;
	private String consignee;
	private String mobilephone;
	private String province;
	private String city;
	private String county;
	private EditText saleadd_shr_ext;
	private EditText saleadd_dianhua_ext;
	private EditText saleadd_jiedao_ext;
	private Button saleadd_tijiao_btn;
	private String address_id;
	private TextView btn_province;
	private TextView btn_city;
	private TextView btn_county;
	private String provinceId;
	private String cityId;
	private String areaId;
	/**
	 * Address being edited; only set in edit mode, where its address_id is sent back with the
	 * request.
	 */
	private Address addressity;
	/* 记录省、市的位置 */
	private int pPosition;
	/**
	 * Index of the chosen city within the chosen province's city list; together with pPosition it
	 * locates the county list for the county picker, so it is reset whenever the province changes.
	 */
	private int cPosition;
	private List<ProvinceModel> provinceList;
	private String AddressXML;
	/**
	 * Cleared when the chosen province has no cities (isCounty also when the chosen city has no
	 * counties), so onClick stops opening a picker for an empty level; set again once a level with
	 * entries is chosen.
	 */
	private boolean isCity = true;
	private boolean isCounty = true;
	// 操作类型(1为添加，2为修改)
	private int opera_type = 2;
	private User loginUserInfo = null;
	private String truename = null;
	private String mobile = null;
	private String user_id = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				Results<List<Address>> editResults = (Results<List<Address>>) msg.obj;
				String flag = editResults.getInfoMap().getFlag();

				// Flag "1" is treated as an answer from the server; within it, the reason text
				// separates an expired login, which ends the session, from a completed add or
				// edit.
				if ("1".equals(flag)) {
					String need_relogin = editResults.getInfoMap().getReason();
					if ("需要重新登录".equals(need_relogin)) {
						HmUtil.quitLogin(mThis);
					} else {
						if (opera_type == 1) {
							toastShortMsg("添加成功!");
						} else {
							toastShortMsg("修改成功!");
						}
						Intent intent = new Intent();
						// Result code 1 tells the opening list screen to reload its addresses
						// before this screen closes.
						setResult(1, intent);
						finish();
					}
				} else {
					toastShortMsg("网络出错，请重试");
				}
				break;
			default:
				break;
			}
			// Runs for every message, so error messages posted by sendErrorMsg also reach
			// handleErrorMsg, and the dialog shown by showDialog is dismissed whatever the
			// outcome.
			handleErrorMsg(msg);
			dismissDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		context = this;
		// initFindView must run first because initData writes into the views it looks up, and
		// initData must precede the edit branch so the ids resolved below replace its first-entry
		// defaults.
		initFindView();
		initData();
		addfromid = getIntent().getIntExtra("addfromtype", -1);
		if (addfromid == 1) {
			setHeaderTitle("修改收货地址");
			opera_type = 2;
			addressity = (Address) this.getIntent().getSerializableExtra(
					"AddresListity");
			saleadd_shr_ext.setText(addressity.getRecipients());
			saleadd_dianhua_ext.setText(addressity.getMobile());
			saleadd_jiedao_ext.setText(addressity.getAddress());
			address_id = addressity.getAddress_id();
			// The map is read by the keys province_index, city_index and area_index, each parsed
			// as an int position into provinceList; a missing key makes parseInt throw.
			Map<String, String> map = AddressXMLTool.getIndex(context,
					addressity.getProvince(), addressity.getCity(),
					addressity.getDistrict());
			// 解析XML
			AddressXML = AnalysisXML.getRawAddress(this).toString();
			provinceList = AnalysisXML.analysisXMLData(AddressXML);
			// Each lookup has its own try, so a failure at one level, such as an unknown city,
			// keeps what earlier levels resolved; failed levels keep the blank labels and
			// first-entry ids set by initData.
			try {
				btn_province.setText(provinceList.get(
						Integer.parseInt(map.get("province_index"))).getProvince()); // 设置文字
			} catch (Exception e) {
			}
			try {
				btn_city.setText(provinceList
						.get(Integer.parseInt(map.get("province_index")))
						.getCity_list()
						.get(Integer.parseInt(map.get("city_index"))).getCity());
			} catch (Exception e) {
			}
			try {
				btn_county.setText(provinceList
						.get(Integer.parseInt(map.get("province_index")))
						.getCity_list()
						.get(Integer.parseInt(map.get("city_index")))
						.getCounty_list()
						.get(Integer.parseInt(map.get("area_index"))).getCounty());
			} catch (Exception e) {
			}
			try {
				provinceId = provinceList.get(
						Integer.parseInt(map.get("province_index"))).getIndex();
				// pPosition and cPosition are only assigned when the id lookup just before them
				// succeeds, keeping picker positions consistent with the ids that will be
				// submitted.
				pPosition = Integer.parseInt(map.get("province_index"));
			} catch (Exception e) {
			}
			try {
				cityId = provinceList
						.get(Integer.parseInt(map.get("province_index")))
						.getCity_list()
						.get(Integer.parseInt(map.get("city_index"))).getIndex();
				cPosition = Integer.parseInt(map.get("city_index"));
			} catch (Exception e) {
			}
			try {
				areaId = provinceList
						.get(Integer.parseInt(map.get("province_index")))
						.getCity_list()
						.get(Integer.parseInt(map.get("city_index")))
						.getCounty_list()
						.get(Integer.parseInt(map.get("area_index")))
						.getIndex();
			} catch (Exception e) {
			}
		} else {
			opera_type = 1;
			address_id = "";
			setHeaderTitle("新增收货地址");
		}
	}

	/*****************************************
	 * 初始化界面
	 ******************************/
	public void initFindView() {
		btn_province = (TextView) findViewById(R.id.btn_province);
		btn_city = (TextView) findViewById(R.id.btn_city);
		btn_county = (TextView) findViewById(R.id.btn_county);
		saleadd_shr_ext = (EditText) findViewById(R.id.addshouhuo_ext);
		saleadd_dianhua_ext = (EditText) findViewById(R.id.addphone_ext02);
		saleadd_jiedao_ext = (EditText) findViewById(R.id.saleadddizhi_ext03);
		saleadd_tijiao_btn = (Button) findViewById(R.id.sale_address_btn);
		btn_province.setOnClickListener(this);
		btn_city.setOnClickListener(this);
		btn_county.setOnClickListener(this);
	}

	/*****************************************
	 * 初始化数据
	 ******************************/
	public void initData() {

		// 解析XML
		AddressXML = AnalysisXML.getRawAddress(this).toString();
		// provinceList is the tree every picker and lookup indexes into: provinces, each with a
		// city list, each city with a county list.
		provinceList = AnalysisXML.analysisXMLData(AddressXML);

		// 初始化省市区地址信息
		btn_province.setText("                       ");
		btn_city.setText("                   ");
		btn_county.setText("                    ");
		// Ids default to the first province, its first city and that city's first county while the
		// labels stay as blank padding, so a submission made without opening any picker still
		// carries those three ids.
		provinceId = provinceList.get(0).getIndex();
		cityId = provinceList.get(0).getCity_list().get(0).getIndex();
		areaId = provinceList.get(0).getCity_list().get(0).getCounty_list()
				.get(0).getIndex();
		pPosition = 0;
		cPosition = 0;

		saleadd_tijiao_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				consignee = saleadd_shr_ext.getText().toString();// 收货人
				mobilephone = saleadd_dianhua_ext.getText().toString();// 联系电话
				streetaddress = saleadd_jiedao_ext.getText().toString();// 详细地址
				province = btn_province.getText().toString();
				city = btn_city.getText().toString();
				county = btn_county.getText().toString();
				// 正则进行收货人手机号验证
				if (mobilephone.matches("^(13|15|18|14|15|16|17|18|19)\\d{9}$")) {
					// Reached only after the mobile regex passed: 11 digits whose first two are 13
					// to 19, so 13812345678 passes while 12812345678 or a 10-digit number fails;
					// an empty phone therefore gets the format message rather than this check.
					if ("".equals(consignee) || "".equals(mobilephone)
							|| "".equals(streetaddress)) {
						toastMsg("以上为填写选项");
					} else {
						AddEditAddress(consignee, mobilephone, provinceId,
								cityId, areaId, streetaddress, address_id);
					}
				} else {
					toastMsg("手机号码格式不正确");
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_province:
			createDialog(1);
			break;
		case R.id.btn_city:
			if (isCity) {
				createDialog(2);
			}
			break;
		case R.id.btn_county:
			if (isCounty) {
				createDialog(3);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 
	 * type 1为省级 2为市级 3为县区级
	 * */
	public void createDialog(final int type) {
		// Type 1 lists all provinces, 2 the cities of province pPosition, 3 the counties of city
		// cPosition in that province; any other type leaves the list without an adapter.
		ListView lv = new ListView(this);
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("列表选择框");
		switch (type) {
		case 1:
			ProvinceAdapter pAdapter = new ProvinceAdapter(provinceList,
					AddAddressActivity.this);
			lv.setAdapter(pAdapter);
			break;
		case 2:
			CityAdapter cAdapter = new CityAdapter(provinceList.get(pPosition)
					.getCity_list(), AddAddressActivity.this);
			lv.setAdapter(cAdapter);
			break;
		case 3:
			CountyAdapter coAdapter = new CountyAdapter(provinceList
					.get(pPosition).getCity_list().get(cPosition)
					.getCounty_list(), AddAddressActivity.this);
			lv.setAdapter(coAdapter);
			break;
		default:
			break;
		}

		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				switch (type) {
				case 1:
					pPosition = position;
					btn_province.setText(provinceList.get(position)
							.getProvince());
					provinceId = provinceList.get(position).getIndex();

					// Choosing a province resets the lower levels: with no cities both lower ids
					// become empty and their pickers are disabled; otherwise its first city, and
					// that city's first county if any, are selected and cPosition returns to 0.
					if (provinceList.get(position).getCity_list().size() < 1) {
						btn_city.setText("");
						btn_county.setText("");
						isCity = false;
						isCounty = false;
						cityId = "";
						areaId = "";
					} else {
						isCity = true;
						cityId = provinceList.get(position).getCity_list().get(0)
								.getIndex();
						btn_city.setText(provinceList.get(position)
								.getCity_list().get(0).getCity());
						cPosition = 0;
						if (provinceList.get(position).getCity_list().get(0)
								.getCounty_list().size() < 1) {
							btn_county.setText("");
							isCounty = false;
							areaId = "";
						} else {
							isCounty = true;
							areaId = provinceList.get(position).getCity_list().get(0)
									.getCounty_list().get(0).getIndex();
							btn_county.setText(provinceList.get(position)
									.getCity_list().get(0).getCounty_list()
									.get(0).getCounty());
						}
					}
					break;
				case 2:
					// cPosition is updated first, so the county label below, which indexes by
					// cPosition, reads the same city as position.
					cPosition = position;
					btn_city.setText(provinceList.get(pPosition)
							.getCity_list().get(position).getCity());
					cityId = provinceList.get(pPosition).getCity_list()
							.get(position).getIndex();
					if (provinceList.get(pPosition).getCity_list()
							.get(position).getCounty_list().size() < 1) {
						btn_county.setText("");
						isCounty = false;
						areaId = "";
					} else {
						isCounty = true;
						areaId = provinceList.get(pPosition).getCity_list()
								.get(position).getCounty_list().get(0).getIndex();
						btn_county.setText(provinceList.get(pPosition)
								.getCity_list().get(cPosition)
								.getCounty_list().get(0).getCounty());
					}
					break;
				case 3:
					btn_county.setText(provinceList.get(pPosition)
							.getCity_list().get(cPosition).getCounty_list()
							.get(position).getCounty());
					areaId = provinceList.get(pPosition).getCity_list()
							.get(cPosition).getCounty_list().get(position)
							.getIndex();
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.setContentView(lv);
		dialog.show();
	}

	/*****************************************
	 * 提交地址
	 ******************************/
	public void AddEditAddress(final String consignee, final String mobile,
			final String province_id, final String city_id,
			final String area_id, final String address, final String address_id) {
		// The request runs on a new thread and its Results are posted to handler as what 0; an
		// AppException goes through sendErrorMsg to the same handler. opera_type (1 add, 2 edit)
		// and address_id are sent as they stand when the thread runs.
		user_id = HmUtil.getUserId(mThis);
		showDialog();
		new Thread() {
			public void run() {
				try {
					AppContext ac = getAppContext();
					Results<List<Address>> results = ac.AddEditAddress(user_id,
							opera_type, consignee, mobile, province_id,
							city_id, area_id, address, address_id);
					Message msg = handler.obtainMessage(0);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

}
