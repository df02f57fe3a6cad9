/*
 * An activity that lists the current user's coupons. onCreate binds the list view to a
 * MyCouPonAdapter over mycouponslists and reads the user id. Each onResume empties the list and
 * calls GetMyGoodcoupon, which shows a dialog and fetches coupons through
 * AppContext.getGoodsCoupon on a background thread. The result goes to handler, which on the main
 * thread either appends the coupons or shows the empty image, then dismisses the dialog. Tapping
 * the empty-state area opens GetCouponActivity.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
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
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.home.entity.Couponity;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.HmUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BasesActivity {
	private ListView listsecond;
	private ImageView second_bj_iv;
	MyCouPonAdapter secondadspter;
	private RelativeLayout conpoan_init_rl;
	/**
	 * Only ever the empty string in this class; it is sent to getGoodsCoupon unchanged.
	 */
	private String product_ids = "";
	// 存储用户登录信息
	private User loginUserInfo = null;
	// 用户_id
	private String user_id = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_second);
		setHeaderTitle("优惠券");
		listsecond = (ListView) findViewById(R.id.second_duihuan_list);
		second_bj_iv = (ImageView) findViewById(R.id.coupon_bj_iv);
		// mycouponslists is a field initializer, so it already exists here even though it is
		// declared further down.
		secondadspter = new MyCouPonAdapter(this, mycouponslists);
		conpoan_init_rl = (RelativeLayout) findViewById(R.id.getcoupon_init_rl);
		listsecond.setAdapter(secondadspter);
		loginUserInfo = HmUtil.getUser(mThis);
		if (loginUserInfo != null && loginUserInfo.getUser_id() != null){
			user_id = loginUserInfo.getUser_id();
		}

		conpoan_init_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intngetcoupon = new Intent(MyCouponActivity.this,
						GetCouponActivity.class);
				startActivity(intngetcoupon);
			}
		});

	}

	@Override
	protected void onResume() {
		// Cleared before each fetch because the handler appends with addAll; without this, every
		// resume would duplicate the entries.
		mycouponslists.clear();
		secondadspter.notifyDataSetChanged();
		GetMyGoodcoupon();
		super.onResume();
	}

	List<Couponity> mycouponslists = new ArrayList<Couponity>();

	// 我的优惠券

	private void GetMyGoodcoupon() {
		showDialog();
		// The network call runs off the main thread; its results reach the views only through
		// handler.
		new Thread() {
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultES<List<Couponity>> results = ac.getGoodsCoupon(
							user_id, product_ids);
					Message msg = handler.obtainMessage(0);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					// The failure goes to sendErrorMsg together with this handler.
					sendErrorMsg(handler, e);
				}
			};
		}.start();
	}

	Handler handler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ResultES<List<Couponity>> results = (ResultES<List<Couponity>>) msg.obj;
				String flag = results.getInfoMap().get("flag").toString();
				// Success needs flag "1" and a non-empty list; a "1" flag with no coupons falls to
				// the empty-state branch.
				if ("1".equals(flag) && results.getResultList().size() > 0) {
					second_bj_iv.setVisibility(View.GONE);
					List<Couponity> couponlists = results
							.getResultList();
					mycouponslists.addAll(couponlists);
					secondadspter.notifyDataSetChanged();
				} else {
					String need_relogin = String.valueOf(results.getInfoMap()
							.get("reason"));
					// Only this exact reason text triggers HmUtil.quitLogin; the empty image is
					// shown in every failure case.
					if ("需要重新登录".equals(need_relogin))
						HmUtil.quitLogin(mThis);
					second_bj_iv.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
			// Runs for every message, so the dialog opened in GetMyGoodcoupon is dismissed on
			// success, on an empty result and on any other code.
			handleErrorMsg(msg);
			dismissDialog();
		}
	};
}
