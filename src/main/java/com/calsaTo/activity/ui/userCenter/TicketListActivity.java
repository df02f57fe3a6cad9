/*
 * Lists the logged-in user's tickets and lets the user claim a ticket for the saved city. onCreate
 * resolves the user id, sending the user to login if there is none, and reads the city id from
 * shared preferences. getTicketList then runs the request on a worker thread and posts message 0
 * to the handler. The handler refills the ticketlists list behind the adapter and shows the claim
 * button unless a ticket for the current city is found. The claim button calls
 * addTicketsByUseridCityid, whose reply arrives as message 1; on success it hides the button and
 * reloads the list. Tapping a row opens TicketActivity with that ticket.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.zoe.entity.Tickets;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.HmUtil;

import java.util.ArrayList;
import java.util.List;

public class TicketListActivity extends BasesActivity implements
		AdapterView.OnItemClickListener {
	private Button mbtn_getticketlist = null;
	private TextView mtv_ticketlist_redhint;
	private TextView mtv_ticketlist_state;
	private LinearLayout mll_ticketlist_top;
	private ListView  ticketlist_listview;
	private TextView mtv_ticketlist_hints;
	/**
	 * The adapter is built on ticketlists itself, so the handler edits that list in place and
	 * calls notifyDataSetChanged rather than replacing it.
	 */
	private TicketListAtapter ticketlistadapapter;

	private String is_infook = "0";
	private String city_id = null;
	private User loginUserInfo = null;
	private String user_id = null;
	private CityInfo cityInfo = null;
	/**
	 * Only ever set to true here; nothing in this class sets it back to false.
	 */
	private boolean isHavTicket = false;//是否领取过门票
	List<Tickets> ticketlists=new ArrayList<Tickets>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_list);
		setHeaderTitle("我的门票");
		init();
		loginUserInfo = HmUtil.getUser(mThis);
		// A user with no user id is logged out, sent to LoginActivity, and this screen is
		// finished.
		if (loginUserInfo != null && loginUserInfo.getUser_id() != null) {
			user_id = loginUserInfo.getUser_id();

		} else {
			toastShortMsg("您还未登录，请登录");
			HmUtil.quitLogin(mThis);
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);
			finish();
		}

		cityInfo = SharedPreferencesUtils.readSharedPreferencesCity(getAppContext());
		if (cityInfo != null) {
			city_id = cityInfo.getCity_id();
		} else {
			// With no saved city, city_id stays null, and the list handler then matches no
			// ticket to the current city.
			Intent i = new Intent(this, CityLocationActivity.class);
			i.putExtra("type", "1");
			startActivity(i);
		}
		 //领取门票前判断是否领取过
        getTicketList(user_id);

		// Default hint; the list handler replaces it when a ticket for the current city is found.
		mtv_ticketlist_redhint.setText("您还没有领取当前城市门票！");
		mtv_ticketlist_hints.setText("展会门票为有值门票，无门票用户参观需购票入场，票价10元。");
		mbtn_getticketlist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addTicketsByUseridCityid();
			}
		});
	}

	/**
	 * 控件
	 * */

	private void init() {

		mbtn_getticketlist = (Button) findViewById(R.id.list_getticket_btn);
		
		mtv_ticketlist_redhint = (TextView) findViewById(R.id.ticketlist_cityhint_tv);
		mll_ticketlist_top = (LinearLayout) findViewById(R.id.ticketlist_send_ll);
		mtv_ticketlist_hints = (TextView) findViewById(R.id.ticketlist_hints_tv);
		mtv_ticketlist_state=(TextView)findViewById(R.id.ticketlist_state);
		ticketlist_listview = (ListView) findViewById(R.id.ticketlist_listview);
		ticketlist_listview.setOnItemClickListener(this);
		
		ticketlistadapapter = new TicketListAtapter(TicketListActivity.this,ticketlists );
		ticketlist_listview.setAdapter(ticketlistadapapter);
	}

	/**
	 * handler
	 * */
//获取门票列表信息
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			//获取列表
			case 0:
				// Case 0 carries the list reply; rows are shown only when flag is "1" and the list
				// is not empty.
				ResultES<List<Tickets>> results = (ResultES<List<Tickets>>) msg.obj;
				// Calling toString on the flag entry requires the reply's info map to contain a
				// flag key.
				String flag = results.getInfoMap().get("flag").toString();
				if ("1".equals(flag) && results.getResultList().size() > 0) {
					dismissDialog();
					// The shared list is cleared before it is refilled, so the reload after a
					// claim replaces rows instead of appending them again.
					ticketlists.clear();
					mtv_ticketlist_state.setText("您已经领取的门票");
					List<Tickets> ticketlist = results.getResultList();
					ticketlists.addAll(ticketlist);
					ticketlistadapapter.notifyDataSetChanged();
					// Example: with city_id "5" and tickets for cities "3" and "5", the second
					// ticket sets isHavTicket and the red hint changes. With city_id null nothing
					// matches, so the claim button is shown.
					for (int i =0; i<ticketlist.size();i++) {
						if(city_id != null && city_id.equals(ticketlist.get(i).getCityid()))
							isHavTicket = true;
					}

					if (isHavTicket) {// 领取过当前城市门票
						mtv_ticketlist_redhint.setText("您已经领取过当前城市门票！");
					} else {
						mbtn_getticketlist.setVisibility(View.VISIBLE);
					}
					dismissDialog();
				}else {
					mbtn_getticketlist.setVisibility(View.VISIBLE);
					// String.valueOf turns a missing reason into "null", which never equals the
					// relogin text, so only that exact reason logs the user out.
					String need_relogin =  String.valueOf(results.getInfoMap().get("reason"));
					if ("需要重新登录".equals(need_relogin)) {
						HmUtil.quitLogin(mThis);
					}
					dismissDialog();
				}
				break;
			//领取成功	
			case 1:
				ResultES<List<Tickets>> ticketsResults = (ResultES<List<Tickets>>) msg.obj;
				dismissDialog();
				String ticketsflag = HmUtil.getStr(ticketsResults.getInfoMap().get("flag"));
				String reason = HmUtil.getStr(ticketsResults.getInfoMap().get("reason"));
				// After a successful claim the button is hidden and the list is fetched again,
				// which runs the city match in case 0 once more.
				if ("1".equals(ticketsflag)) {
					toastMsg("门票领取成功");
					mbtn_getticketlist.setVisibility(View.GONE);
					dismissDialog();
					getTicketList(user_id);
				} else {
					toastShortMsg(reason);
				}
				break;
			}
			// Runs after the switch for every message, whatever its what value.
			handleErrorMsg(msg);
		}
	};	
	
		

	/**
	 * 获取门票列表
	 * */

	public void getTicketList(final String user_id) {
		// The dialog is dismissed in the case 0 branches. The worker thread only builds the
		// message; all view changes happen in the handler.
		showDialog();
		new Thread() {
			public void run() {
				try {
					AppContext ac = getAppContext();
					// Runs off the main thread; an AppException goes to sendErrorMsg instead of a
					// result message.
					ResultES<List<Tickets>> results = ac.getTicketList(user_id);
					Message msg = handler.obtainMessage(0);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

	/**
	 * 领取门票
	 * */
	public void addTicketsByUseridCityid() {
		// city_id is null when no city was saved at onCreate; reading the preferences again picks
		// up a city saved since then.
		if (city_id == null) {
			cityInfo = SharedPreferencesUtils.readSharedPreferencesCity(getAppContext());
			if (cityInfo != null) {
				city_id = cityInfo.getCity_id();
			}
		}
		new Thread() {
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultES<List<Tickets>> results = ac.addTicketsByUseridCityid(city_id, user_id);
					Message msg = handler.obtainMessage(1);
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
		// position indexes ticketlists directly, which matches the adapter's rows because both use
		// the same list.
		if (ticketlists.get(position) != null) {
			Intent intent = new Intent(TicketListActivity.this,
					TicketActivity.class);
			Bundle bundle = new Bundle();
			// The ticket is stored under "tickets", the key TicketActivity reads with
			// getSerializableExtra.
			bundle.putSerializable("tickets", ticketlists.get(position));
			intent.putExtras(bundle);
			startActivity(intent);
		}
		
	}

}
