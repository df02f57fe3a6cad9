/*
 * Shows the signed-in user's delivery addresses and either returns one to the caller (fromType 1)
 * or opens it in AddAddressActivity for editing. GetAddress loads the list on a worker thread and
 * the handler appends the results into addressList, the list the adapter was built on; after an
 * add or edit finishes with result code 1 the list is cleared and loaded again. In selection mode
 * a title button toggles btztisChecked between choosing and editing.
 */
package com.calsaTo.activity.ui.sale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.utils.AddressXMLTool;
import com.calsaTo.model.base.CloseActivityEvent;
import com.calsaTo.model.base.RegionInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.sale.entity.Address;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.HmUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有收货地址列表
 * 
 */
public class AddressActivity extends BasesActivity implements
		OnItemClickListener {
	private Addressadapter addressadapter;
	private ListView saleaddress_listc;
	private int fromtype;
	private Button addaddress_tz_btn;
	// 编辑前的状态
	private boolean btztisChecked = true;
	/**
	 * Title button that toggles btztisChecked: true means tapping a row selects it, false means
	 * the tap opens the editor.
	 */
	private TextView mRightContent;
	private User loginUserInfo = null;
	private String user_id = null;
	/**
	 * Same list instance the adapter was built with, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private List<Address> addressList = new ArrayList<Address>();
	private List<RegionInfo> regionList = new ArrayList<RegionInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		saleaddress_listc = (ListView) findViewById(R.id.saleadd_address_listv);
		addressadapter = new Addressadapter(getApplicationContext(),addressList);
		saleaddress_listc.setAdapter(addressadapter);
		saleaddress_listc.setOnItemClickListener(this);
		addaddress_tz_btn = (Button) findViewById(R.id.saleadd_address_btn);
		mRightContent = (TextView) findViewById(R.id.ll_drow_title);// 编辑按钮
		
		// fromType为1时为选择地址模式
		fromtype = getIntent().getIntExtra("fromType", 0);

		// 初始化默认地址
		if (fromtype == 1) {
			setHeaderTitle("选择地址");
			addressadapter.initaddress(true);
		} else {
			setHeaderTitle("我的地址");
			addressadapter.initaddress(false);
			// Outside selection mode the toggle is hidden, btztisChecked stays true, and every row
			// tap opens the editor.
			mRightContent.setVisibility(View.GONE);
		}
		
		GetAddress();
		mRightContent.setText("编辑");
		mRightContent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (btztisChecked == true) {
					mRightContent.setText("完成");
					btztisChecked = false;
					// 恢复默认地址状态
					addressadapter.initaddress(false);
					addressadapter.notifyDataSetChanged();
				} else {
					mRightContent.setText("编辑");
					btztisChecked = true;
					// 恢复默认地址状态
					addressadapter.initaddress(true);
					addressadapter.notifyDataSetChanged();
				}
			}
		});

		addaddress_tz_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddressActivity.this,
						AddAddressActivity.class);
				intent.putExtra("addfromtype", "1");
				// Request code 1 pairs with onActivityResult, which reloads the list when the form
				// finishes with result code 1.
				startActivityForResult(intent, 1);

			}
		});

	}

	@Override
	public void onEvent(Object object) {
		super.onEvent(object);
		if (null != object && object instanceof CloseActivityEvent) {
			finish();
		}
	}

	// 获取收货人地址
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				ResultES<List<Address>> results = (ResultES<List<Address>>) msg.obj;

				String flag = results.getInfoMap().get("flag").toString();

				// Results are appended rather than swapped in, so addressList must be cleared
				// before a reload; an empty list or any other flag only checks the reason for a
				// forced relogin.
				if ("1".equals(flag) && results.getResultList().size() > 0) {
					List<Address> homelists = results.getResultList();
					addressList.addAll(homelists);
					addressadapter.notifyDataSetChanged();
				} else {
					String need_relogin = results.getInfoMap().get(
							"reason").toString();
					if ("需要重新登录".equals(need_relogin)) {
						HmUtil.quitLogin(mThis);
					}
				}
				break;
			default:
				break;
			}

			handleErrorMsg(msg);
		}
	};

	/*****************************************
	 * 加载数据
	 ******************************/
	private void GetAddress() {
		user_id = HmUtil.getUserId(mThis);
		showDialog();
		new Thread() {
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultES<List<Address>> results = ac.getAddressList(user_id);
					Message msg = handler.obtainMessage(0);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// With fromType 1 and the toggle not in editing state, the row is returned: recipient,
		// phone, address_id, and a string built by AddressXMLTool from the province, city and
		// district values, followed by a space and the street address.
		if (1 == fromtype) {
			if (btztisChecked == true) {
				intent.putExtra("name", addressList.get(position)
						.getRecipients());
				// 转化地址信息
				String addressStr = AddressXMLTool.getStrFromAddressXML(this,
						addressList.get(position).getProvince(), addressList
								.get(position).getCity(),
						addressList.get(position).getDistrict())
						+ " " + addressList.get(position).getAddress();
				intent.putExtra("address", addressStr);
				intent.putExtra("phone", addressList.get(position).getMobile());
				intent.putExtra("addressid", addressList.get(position)
						.getAddress_id());
				setResult(1, intent);
				finish();
			} else {
				intent.setClass(this, AddAddressActivity.class);
				// addfromtype is an int 1 here, matching the getIntExtra check that puts
				// AddAddressActivity into edit mode, and the whole row is passed under
				// AddresListity.
				intent.putExtra("addfromtype", 1);
				Bundle bundle = new Bundle();
				bundle.putSerializable("AddresListity",
						addressList.get(position));
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}
		} else {
			intent.setClass(this,AddAddressActivity.class);
			intent.putExtra("addfromtype", 1);
			Bundle bundle = new Bundle();
			bundle.putSerializable("AddresListity", addressList.get(position));
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == 1) {
			// 重新获取收货信息
			addressList.clear();
			GetAddress();
		}
	}
}
