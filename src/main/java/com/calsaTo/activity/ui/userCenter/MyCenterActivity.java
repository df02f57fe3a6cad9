/*
 * A personal-centre page that shows the logged-in user's name, phone number and points, with rows
 * that open other screens. On every onResume, setusername reads the stored user through
 * HmUtil.getUser. With no user it shows placeholder text. Otherwise it shows a shortened name and
 * the phone number, and setViewMsg posts a cached MessageRefresh to handler, which writes the
 * underlined points value. onClick routes each tapped row by view id. Most rows pass a callback to
 * HmUtil.jumpNeedLogin whose OnCallBack starts the target screen; help and settings start theirs
 * directly.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BaseFragment;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.model.base.MessageRefresh;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;

/**
 * @class MyCenterActivity
 * @description 个人中心
 */
@SuppressLint("HandlerLeak")
public class MyCenterActivity extends BaseFragment implements
		android.view.View.OnClickListener {
	/**
	 * Root view inflated in onCreateView; init looks every widget up from it, so init must run
	 * only after this is set.
	 */
	private View view = null;
	private RelativeLayout mrl_center_data;// 个人资料
	private RelativeLayout mrl_center_card;// 家博会员卡
	private RelativeLayout mrl_center_ticket;
	private RelativeLayout mrl_center_help;// 使用帮助
	private RelativeLayout mrl_center_maeeage;// 我的消息
	private RelativeLayout mrl_center_setings;
	// 用户名
	private TextView my_center_name;
	// 注册手机号
	private TextView my_center_usernametv;
	// 积分
	private TextView my_center_integral;
	// 积分标题
	private TextView my_center_jf;
	private LinearLayout my_center_integral_linearlayout;
	private RelativeLayout my_center_allorder;
	// 优惠券
	private TextView my_center_r_coupon;
	// 账号金额
	private TextView my_center_restore_money;
	// 我要返现
	private RelativeLayout my_center_apply_cashback;
	// 登录状态
	private User loginUserInfo = null;
	// 用户名
	private String truename = null;
	// 注册手机号
	private String mobile = null;
	// 积分
	private long inttegral = 0;

	/**
	 * Shared by all click branches, each of which replaces it before calling startActivity; the
	 * initial empty intent is not started by any shown path.
	 */
	Intent intent = new Intent();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_my_center, null);
		setHeaderTitle("个人中心", view);
		// init needs view already assigned by the inflate above.
		init();
		Button mBtn = (Button) view.findViewById(R.id.btn_fragment_top);
		// Hides the header's top button on this page.
		mBtn.setVisibility(View.GONE);
		return view;
	}

	/**
	 * Binds the widgets and registers this fragment as their click listener. A view left out of
	 * these setOnClickListener calls never reaches onClick, and each registered id needs a
	 * matching case there. The coupon and restore-money entries register on the TextViews
	 * themselves.
	 */
	public void init() {
		mrl_center_data = (RelativeLayout) view
				.findViewById(R.id.my_center_data);
		mrl_center_card = (RelativeLayout) view
				.findViewById(R.id.my_center_card);
		mrl_center_ticket = (RelativeLayout) view
				.findViewById(R.id.my_center_ticket);
		mrl_center_help = (RelativeLayout) view
				.findViewById(R.id.my_center_helps);
		mrl_center_maeeage = (RelativeLayout) view
				.findViewById(R.id.my_center_message);
		mrl_center_setings = (RelativeLayout) view
				.findViewById(R.id.my_center_setting);
		my_center_name = (TextView) view.findViewById(R.id.my_center_name);
		my_center_usernametv = (TextView) view
				.findViewById(R.id.my_center_usernametv);
		my_center_integral = (TextView) view
				.findViewById(R.id.my_center_integral);
		my_center_jf = (TextView) view.findViewById(R.id.my_center_jf);
		my_center_allorder = (RelativeLayout) view
				.findViewById(R.id.my_center_allorder);
		my_center_r_coupon = (TextView) view
				.findViewById(R.id.my_center_r_coupon);
		my_center_restore_money = (TextView) view
				.findViewById(R.id.my_center_restore_money);
		my_center_integral_linearlayout = (LinearLayout) view
				.findViewById(R.id.my_center_integral_linearlayout);

		// 我要返现
		my_center_apply_cashback = (RelativeLayout) view
				.findViewById(R.id.my_center_apply_cashback);

		mrl_center_data.setOnClickListener(this);
		mrl_center_card.setOnClickListener(this);
		mrl_center_ticket.setOnClickListener(this);
		mrl_center_help.setOnClickListener(this);
		mrl_center_maeeage.setOnClickListener(this);
		mrl_center_setings.setOnClickListener(this);
		my_center_integral_linearlayout.setOnClickListener(this);
		my_center_allorder.setOnClickListener(this);
		my_center_restore_money.setOnClickListener(this);
		// 优惠券监听
		my_center_r_coupon.setOnClickListener(this);

		my_center_apply_cashback.setOnClickListener(this);
	}

	/** 设置用户登录名 */
	public void setusername() {
		// Re-read on every resume so a login or logout made on another screen shows when this page
		// comes back.
		loginUserInfo = HmUtil.getUser(getActivity());
		// A null user and a user without an id are both treated as logged out; points reset to "0"
		// so a previous user's score is not left on screen, and setViewMsg is skipped.
		if (loginUserInfo == null || loginUserInfo.getUser_id() == null) {
			my_center_integral.setText("0");
			my_center_name.setText("未登录");
			my_center_usernametv.setText("家博账号");
		} else {
			String trueName = loginUserInfo.getTruename();
			// Names longer than 6 characters are cut, e.g. 8 characters "ABCDEFGH" become
			// "ABCDEF..."; 6 or fewer pass unchanged, and isEmpty guards null before length() is
			// called.
			if ((!TextUtils.isEmpty(trueName)) && trueName.length() > 6) {
				trueName = trueName.substring(0, 6) + "...";
			}
			truename = trueName;
			mobile = loginUserInfo.getMobile();
			my_center_usernametv.setText(mobile);
			if (!"".equals(my_center_name) || my_center_name != null) {
				my_center_name.setText(truename);
			}
			// Points come only from the cached MessageRefresh; if none is stored, the points view
			// keeps whatever text it already had.
			setViewMsg();
		}
	}

	private void setViewMsg() {
		// Fetched from local storage rather than the network, so it shows the last saved refresh
		// data.
		MessageRefresh mMessageRefresh = (MessageRefresh) DBUtil
				.getSingleObject(getActivity(), MessageRefresh.class);
		if (mMessageRefresh != null) {
			Message msg = handler.obtainMessage(MSG_MENBERINFO);
			msg.obj = mMessageRefresh;
			msg.sendToTarget();
		}
	}

	/**
	 * Message code used by setViewMsg and handled in handleMessage.
	 */
	private static final int MSG_MENBERINFO = 0;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_MENBERINFO:
				MessageRefresh msgResult = (MessageRefresh) msg.obj;
				// Kept in inttegral so the points click can pass the same value to
				// IntegralActivity.
				inttegral = HmUtil.getLong(msgResult.getScore());
				my_center_jf.setText("积分:");
				// Wrapped in an HTML u tag to underline it, e.g. 120 becomes "<u>120</u>".
				my_center_integral.setText(Html.fromHtml("<u>" + inttegral
						+ "</u>"));
				break;
			default:
				break;
			}
			// Every message, not just MSG_MENBERINFO, is also passed to the base class's
			// handleErrorMsg.
			handleErrorMsg(msg);
		};
	};

	@Override
	public void onResume() {
		// Runs before super.onResume so the header data is refreshed each time the page becomes
		// visible.
		setusername();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_center_data:// 个人资料
			// The screen is started inside OnCallBack, so whether and when it opens depends on how
			// jumpNeedLogin invokes the callback.
			HmUtil.jumpNeedLogin(getActivity(), new ICallBack() {

				@Override
				public void OnCallBack() {
					intent = new Intent(getActivity(), MyProfileActivity.class);
					startActivity(intent);
				}
			});

			break;
		case R.id.my_center_integral_linearlayout:// 总积分
			HmUtil.jumpNeedLogin(getActivity(), new ICallBack() {

				@Override
				public void OnCallBack() {
					intent = new Intent(getActivity(), IntegralActivity.class);
					// Sends the last value written by the handler, or 0 if no cached refresh has
					// been applied yet.
					intent.putExtra("inttegral", inttegral);
					startActivity(intent);

				}
			});

			break;
		case R.id.my_center_restore_money:// 已到账返现金额
			HmUtil.jumpNeedLogin(getActivity(), new ICallBack() {

				@Override
				public void OnCallBack() {
					intent = new Intent(getActivity(),
							MyRestoreMoneyActivity.class);
					startActivity(intent);
				}
			});
			break;

		case R.id.my_center_r_coupon:// 优惠券
			HmUtil.jumpNeedLogin(getActivity(), new ICallBack() {

				@Override
				public void OnCallBack() {
					intent = new Intent(getActivity(),
							MyCouponActivity.class);
					startActivity(intent);
				}
			});
			break;
		case R.id.my_center_allorder:// 订单
			HmUtil.jumpNeedLogin(getActivity(), new ICallBack() {

				@Override
				public void OnCallBack() {
					intent = new Intent(getActivity(), SaleOrderActivity.class);
					startActivity(intent);
				}
			});
			break;
		case R.id.my_center_apply_cashback:// 我要返现
			HmUtil.jumpNeedLogin(getActivity(), new ICallBack() {

				@Override
				public void OnCallBack() {
					intent = new Intent(getActivity(), ReceiveCashBackActivity.class);
					startActivity(intent);
				}
			});


			break;
		case R.id.my_center_ticket:// 电子票券
			HmUtil.jumpNeedLogin(getActivity(), new ICallBack() {

				@Override
				public void OnCallBack() {
					intent = new Intent(getActivity(), TicketListActivity.class);
					startActivity(intent);
				}
			});
			break;
		case R.id.my_center_card:// 家博会员卡
			HmUtil.jumpNeedLogin(getActivity(), new ICallBack() {

				@Override
				public void OnCallBack() {
					intent = new Intent(getActivity(), MemberActivity.class);
					startActivity(intent);
				}
			});
			break;
		case R.id.my_center_helps:// 使用帮助
			// Help opens directly, without going through jumpNeedLogin.
			intent = new Intent(getActivity(), UsinghelpActivity.class);
			startActivity(intent);
			break;
		case R.id.my_center_message:// 我的消息
			HmUtil.jumpNeedLogin(getActivity(), new ICallBack() {

				@Override
				public void OnCallBack() {
					intent = new Intent(getActivity(), MyAlertsActivity.class);
					startActivity(intent);
				}
			});
			break;
		case R.id.my_center_setting:// 设置中心
			// Settings also opens directly, without the jumpNeedLogin callback.
			intent = new Intent(getActivity(), SettingsActivity.class);
			startActivity(intent);
			break;
		}
	}
}
