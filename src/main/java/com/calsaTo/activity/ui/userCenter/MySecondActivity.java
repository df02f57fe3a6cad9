/*
 * Shows the signed-in user's coupons in a list and lets them open the page for claiming more. Each
 * time the screen resumes it empties the coupon list, and GetMyGoodcoupon then fetches coupons on
 * a worker thread. The result is posted as message 0 to handler, which runs on the UI thread. On
 * success it appends the coupons and hides the empty-state image; otherwise it shows that image,
 * and it sends the user to login when the server asks for it. The list object is owned here and
 * read by SecondAdspter, so it is only changed in place and then followed by notifyDataSetChanged.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.homexpo.GetCouponActivity;
import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.home.entity.Couponity;
import com.calsaTo.model.zoe.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠劵
 */

public class MySecondActivity extends BasesActivity {

	private ListView listsecond;
	private ImageView second_bj_iv;
	private RelativeLayout conpoan_init_rl; //去领优惠劵	按钮
	private Context context;
	private String product_ids = "";// 商品ids无需传入为空即可
	private User loginUserInfo = null;
	private String user_id = null;
	/**
	 * Shared by reference with secondadspter, so it is only cleared or filled; replacing it would
	 * leave the adapter showing the old list.
	 */
	List<Couponity> mycouponslists = new ArrayList<Couponity>();
	SecondAdspter secondadspter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_second);

		setHeaderTitle("优惠劵");

		context = this;
		listsecond = (ListView) this.findViewById(R.id.second_duihuan_list);
		second_bj_iv = (ImageView) this.findViewById(R.id.coupon_bj_iv);
		secondadspter = new SecondAdspter(MySecondActivity.this,
				mycouponslists);
		
		conpoan_init_rl=(RelativeLayout) this.findViewById(R.id.getcoupon_init_rl);
		
		listsecond.setAdapter(secondadspter);

		// user_id stays null when no stored user or id is returned, and the fetch still runs with
		// that value.
		loginUserInfo = SharedPreferencesUtils
				.readSharedPreferencesUsera(getAppContext());
		if (loginUserInfo != null && loginUserInfo.getUser_id() != null) {
			user_id = loginUserInfo.getUser_id();
		}
		
		conpoan_init_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intngetcoupon = new Intent(MySecondActivity.this,GetCouponActivity.class);
				startActivity(intngetcoupon);			
			}
		});

	}
	@Override
	protected void onResume() {
		// Clearing before every fetch keeps coupons from being appended twice when the screen
		// comes back, for instance after returning from GetCouponActivity.
		mycouponslists.clear();
		secondadspter.notifyDataSetChanged();
		GetMyGoodcoupon();
		super.onResume();
	}

	Handler handler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				@SuppressWarnings({ "unchecked", "rawtypes" })
				ResultES<List<Couponity>> results = (ResultES) msg.obj;
				String flag = results.getInfoMap().get("flag").toString();
				// Success needs both flag "1" and at least one coupon; a "1" with an empty list
				// falls to the else branch and shows the empty-state image.
				if ("1".equals(flag) && results.getResultList().size() > 0) {
					second_bj_iv.setVisibility(View.GONE);

					List<Couponity> couponlists = results.getResultList();

					mycouponslists.addAll(couponlists);

					secondadspter.notifyDataSetChanged();
				} else {
					// A missing "reason" is read as "null", so it does not log the user out.
					String need_relogin=String.valueOf(results.getInfoMap().get("reason"));
					if("需要重新登录".equals(need_relogin)){
						toastShortMsg("您已退出，请重新登录");
						Intent i = new Intent(MySecondActivity.this, LoginActivity.class);
						startActivity(i);
						finish();					
					}
					second_bj_iv.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}

			// Runs for every message, not only message 0, and closes the dialog opened by
			// GetMyGoodcoupon.
			handleErrorMsg(msg);
			dismissDialog();
		}
	};

	/*
	 * 获得我的优惠劵
	 */
	private void GetMyGoodcoupon() {
		showDialog();
		new Thread() {
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultES<List<Couponity>> results = ac.getGoodsCoupon(user_id, product_ids);
					// obtainMessage ties the message to handler, so sendToTarget hands the result
					// back to the UI thread, where the list and views can be touched.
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
