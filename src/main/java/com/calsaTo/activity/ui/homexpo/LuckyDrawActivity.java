/*
 * Lists the user's orders that carry a draw, with buttons for the member screen and the draw rules
 * page. Each onResume clears the list and calls getOrderList; the fetch runs inside the callback
 * given to HmUtil.jumpNeedLogin, shows a dialog, and loads the orders for user_id on a background
 * thread. The handler, on the main thread, appends the rows to orderLists, which the adapter
 * shares, or shows the empty-state image. The city id comes from the saved city in onCreate and is
 * read again on the rules click if it is still null.
 */
package com.calsaTo.activity.ui.homexpo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.userCenter.MemberActivity;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.home.entity.LuckDoawity;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.HmUtil;

import java.util.ArrayList;
import java.util.List;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;

public class LuckyDrawActivity extends BasesActivity {
	private ListView listView = null;
	private Button btn_neworder;
	private Button btn_rule;
	private ImageView luckdraw_iv;
	LuckyDtawaAdapter luckyadapter;
	String orderids;
	String type = "";
	String time = "";
	String status = "";
	private User loginUserInfo = null;
	private String user_id = null;
	private CityInfo cityInfo=null;
	private String city_id=null;
	/**
	 * The adapter holds this same list object, so adding or clearing here changes the rows shown
	 * after notifyDataSetChanged.
	 */
	List<LuckDoawity> orderLists = new ArrayList<LuckDoawity>();
	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				ResultES<List<LuckDoawity>> results = (ResultES<List<LuckDoawity>>) msg.obj;
				String  flag = results.getInfoMap().get("flag").toString();
				// Rows are appended only when flag is "1" and the list has at least one entry; any
				// other reply shows draw_nomsg_iv.
				if ("1".equals(flag) && results.getResultList().size() > 0) {
					List<LuckDoawity> luckadoawlists = results.getResultList();
					orderLists.addAll(luckadoawlists);
					luckyadapter.notifyDataSetChanged();
				} else {
					// get("flag") is dereferenced directly, so a result missing that key throws
					// inside the handler.
					String need_relogin = String.valueOf(results.getInfoMap().get("reason"));
					if ("需要重新登录".equals(need_relogin)) {
						HmUtil.quitLogin(mThis);
					}
					luckdraw_iv.setVisibility(View.VISIBLE);
				}
				break;

			}

			// Runs for every message; for a what other than 0, these two calls are the only
			// handling.
			handleErrorMsg(msg);
			dismissDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draw_list);
		setHeaderTitle("我要抽奖");
		user_id = HmUtil.getUserId(mThis);
		//获取城市id
		cityInfo=SharedPreferencesUtils.readSharedPreferencesCity(getAppContext());
		if(cityInfo!=null){
			city_id=cityInfo.getCity_id();
		}else{
			Intent i = new Intent(this,CityLocationActivity.class);//跳转到定位界面
			i.putExtra("type", "1");
			startActivity(i);
		}
		listView = (ListView) findViewById(R.id.list_order_record);
		luckyadapter = new LuckyDtawaAdapter(LuckyDrawActivity.this,
				orderLists);
		listView.setAdapter(luckyadapter);
		btn_neworder = (Button) findViewById(R.id.btn_luckdraw_neworder);
		btn_rule=(Button) findViewById(R.id.btn_luckdraw_orderdraw);
		luckdraw_iv=(ImageView) findViewById(R.id.draw_nomsg_iv);
		btn_neworder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent luckintent = new Intent(LuckyDrawActivity.this,
						MemberActivity.class);
				startActivity(luckintent);
			}
		});
		btn_rule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(city_id==null){
					cityInfo=SharedPreferencesUtils.readSharedPreferencesCity(getAppContext());
					if(cityInfo!=null){
						city_id=cityInfo.getCity_id();
					}
				}
				Intent i=new Intent(LuckyDrawActivity.this,WebViewActivity.class);
				String sitegame="http://wap.expo-site.example/app/p.do?cid="+city_id+"&code=cjgz";
				i.putExtra("ExhibitioActivity","抽奖规则");
				i.putExtra("Exh_url",sitegame);
				startActivity(i);
			}
		});
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onResume() {
		// The handler appends, so clearing first stops rows from doubling when the user comes
		// back, for example from the draw screen the adapter opens.
		orderLists.clear();
		luckyadapter.notifyDataSetChanged();
		getOrderList();
		super.onResume();
	}
	public void getOrderList() {
		HmUtil.jumpNeedLogin(mThis, new ICallBack() {
			@Override
			public void OnCallBack() {
				showDialog();
				new Thread() {
					public void run() {
						try {
							AppContext ac = getAppContext();
							// The network call runs off the main thread; only the result crosses
							// back, as message 0.
							ResultES<List<LuckDoawity>> results = ac.getLuckdoawList(user_id);
							Message message = handler.obtainMessage(0);
							message.obj = results;
							message.sendToTarget();
						} catch (AppException e) {
							// The exception goes to sendErrorMsg with this same handler, and
							// handleMessage ends every message with handleErrorMsg and
							// dismissDialog.
							sendErrorMsg(handler, e);
						}
					}
				}.start();
			}
		});
	}
}
