/*
 * Shows the user's cashback balance and two swipeable lists (cashback records and cashback cards),
 * and lets the user request a withdrawal. Each onResume posts the user id to a detail endpoint; a
 * successful response fills the balance texts and stores two JSON strings. On first load
 * initViewpage hands those strings to two fragments through a pager adapter, and on later loads it
 * pushes them with notifyDataSetChanged. The withdraw button checks for a stored bank account and
 * a positive can_withdrawal before applyCash posts the withdrawal. Both requests share one Volley
 * queue, stopped in onDestroy, and one progress dialog that showDialog replaces and the response
 * callbacks dismiss.
 */
package com.calsaTo.activity.ui.userCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.adapter.base.LionFragmentPagerAdapter;
import com.calsaTo.common.base.MyProgersssDialog;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.zoe.entity.UserBankInfo;
import com.calsaTo.model.zoe.entity.UserCashBackCardsInfo;
import com.calsaTo.model.zoe.entity.UserCashBackDetail;
import com.calsaTo.model.zoe.entity.UserCashbackInfo;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRestoreMoneyActivity extends FragmentActivity {
	private ViewPager viewPager; //对应的viewPager

	private ImageView mycash_line_bg_tv;
	FagmentMyRestoreCashback mCashbackFragment;
	FagmentMyRestoreCashbackCard mCashbackCardFragment;
	private Context context;
	RequestQueue mQueue;
	private ImageButton myrestre_bring_cash_btn;
	private TextView myrestre_bring_money,myrestore_ytx_tv;
	private TextView myrestre_cjwt,myrestore_fx_log_tv,myrestore_fxk_log_tv;
	/**
	 * Set in initview to centre the indicator bitmap within half the screen width; for example a
	 * 1080 px screen and a 200 px bitmap give (540 - 200) / 2 = 170.
	 */
	private int offset = 0;// 动画图片偏移量
	private int bmpW;// 动画图片宽度
	/**
	 * The last selected page, used as the start point of the next indicator slide.
	 */
	private int currIndex = 0;// 当前页卡编号

	/**
	 * JSON text of the cash_back item's item_data; it stays null until a successful detail
	 * response contains that item.
	 */
	private String mUserCashbackList;
	private String mUserCashBackCardsInfoList;
	LionFragmentPagerAdapter lionfragmnetpageradapter;

	/**
	 * Stays 0 until a successful detail response, so the withdraw button refuses to withdraw
	 * before the balance has loaded.
	 */
	private double can_withdrawal = 0;
	protected MyProgersssDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_restore_money);
		context = this;
		// Created once per activity and shared by both requests; onDestroy stops it so no further
		// callbacks are dispatched.
		mQueue = Volley.newRequestQueue(context);
		initview();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the bank-account or withdraw-success screens
		// reloads the balance and both lists.
		getCashBackDetail();
	}

	@Override
	protected void onDestroy() {
		mQueue.stop();
		super.onDestroy();
	}

	private void initview() {
		TextView tv = (TextView) findViewById(R.id.ll_title);
		tv.setText("我的返现");
		myrestre_bring_cash_btn = (ImageButton) findViewById(R.id.myrestre_bring_cash_btn);
		myrestre_bring_money = (TextView) findViewById(R.id.myrestre_bring_money);
		myrestore_ytx_tv = (TextView) findViewById(R.id.myrestore_ytx_tv);
		myrestre_cjwt = (TextView) findViewById(R.id.myrestre_cjwt);
		myrestore_fx_log_tv = (TextView) findViewById(R.id.myrestore_fx_log_tv);
		myrestore_fxk_log_tv = (TextView) findViewById(R.id.myrestore_fxk_log_tv);
		
		myrestore_fx_log_tv.setOnClickListener(new MyOnClickListener(0));
		myrestore_fxk_log_tv.setOnClickListener(new MyOnClickListener(1));
		viewPager = (ViewPager) findViewById(R.id.restore_money_vPager);
		myrestre_bring_cash_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the saved bank account from the local database; with none saved, the user
				// is sent to the add-account screen with from_type "3" instead of withdrawing.
				UserBankInfo mUserBankInfo = (UserBankInfo) DBUtil
						.getSingleObject(context, UserBankInfo.class);
				if (mUserBankInfo == null) {
					HmUtil.showTip(context, "您还没有设置提现账号，请设置");
					Intent i = new Intent();
					i.setClass(MyRestoreMoneyActivity.this,
							MyProfileBankAccountAddActivity.class);
					i.putExtra("from_type", "3");
					startActivity(i);
				} else {
					// Zero or negative amounts, including the default before the first response,
					// block the withdrawal request.
					if(can_withdrawal <= 0){
						HmUtil.showTip(context, "您的可提现金额为零元");
					}else{
						applyCash();
					}
				}
			}
		});
		myrestre_cjwt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyRestoreMoneyActivity.this, WebViewActivity.class);
				intent.putExtra("Exh_url", "http://wap.fairapp.example/static_source/zxf/cjwt.jsp");
				intent.putExtra("ExhibitioActivity", "常见问题");
				startActivity(intent);
			}
		});
		mycash_line_bg_tv = (ImageView) findViewById(R.id.mycash_line_bg_tv);
		// The bitmap is decoded only to read its width, which feeds the offset and the page-step
		// calculations.
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.mycash_line_bg).getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		offset = (screenW / 2 - bmpW) / 2;

		Matrix matrix = new Matrix();
		// Shifts the indicator so it starts centred under the first tab title.
		matrix.postTranslate(offset, 0);
		mycash_line_bg_tv.setImageMatrix(matrix);

	}

	private void getCashBackDetail() {
		showDialog();
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", HmUtil.getUserId(context));
		StringRequest getCashBackDetail = AppVolley.httpPost(context,
				"https://api.fairapp.example/hxjb/user/cash-back/v1.0/detail.do", map,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						// The anonymous TypeToken subclass keeps the nested generic type, so Gson
						// can build the list of UserCashBackDetail inside ResultES.
						Type t = new TypeToken<ResultES<List<UserCashBackDetail>>>() {
						}.getType();
						ResultES<List<UserCashBackDetail>> mCashBackDetailResult = (ResultES<List<UserCashBackDetail>>) GsonTools

								.jsonToBeans(response, t);
						// Success is decided from the raw response string rather than the parsed
						// object; the parsed infoMap is then read for the two amounts.
						if (AppVolley.isRequestSuccess(response)) {
							myrestre_bring_money.setText("￥:"
									+ HmUtil.getStr(mCashBackDetailResult
											.getInfoMap().get("can_withdrawal")));
							can_withdrawal = HmUtil.getDouble(mCashBackDetailResult
									.getInfoMap().get("can_withdrawal"));
							myrestore_ytx_tv.setText(mCashBackDetailResult.getInfoMap().get("have_withdrawal").toString());
							// Only items named cash_back and cards are kept; other names are
							// ignored, a repeated name leaves the last one, and a missing item
							// keeps the previously stored string.
							for (int i = 0; i < mCashBackDetailResult
									.getResultList().size(); i++) {
								String itemDate = GsonTools
										.objectToJson(mCashBackDetailResult
												.getResultList().get(i)
												.getItem_data());
								String itemName = mCashBackDetailResult
										.getResultList().get(i).getItem_name();
								if ("cash_back".equals(itemName)) {
									mUserCashbackList = itemDate;
								}
								if ("cards".equals(itemName)) {
									mUserCashBackCardsInfoList = itemDate;
								}
							}
							// Called after every successful load, so it must handle both the first
							// build and later refreshes.
							initViewpage();
						} 
						else if("1".equals(HmUtil.getStr(mCashBackDetailResult.getInfoMap().get("need_relogin"))))
						{
							HmUtil.quitLogin(context);
						}
						else {
							HmUtil.showTip(context, HmUtil
									.getStr(mCashBackDetailResult
											.getInfoMap().get("reason")));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError eror) {
						dismissDialog();
						HmUtil.showTip(context, getString(R.string.network_not_connected));
					}
				});
		mQueue.add(getCashBackDetail);
	}

	private void applyCash() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", HmUtil.getUserId(context));
		showDialog();
		StringRequest applyCash = AppVolley.httpPost(context,
				"https://api.fairapp.example/hxjb/user/cash-back/v1.0/withdraw_deposit.do", map,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dismissDialog();
						// When the info map comes back null, nothing beyond closing the dialog
						// happens.
						HashMap<String, Object> infoMap = AppVolley
								.getRequesInfoMap(response);
						if (infoMap != null) {
							String flag = HmUtil.getStr(infoMap.get("flag"));
							String tip_msg = HmUtil.getStr(infoMap.get("tip_msg"));
							String reason = HmUtil.getStr(infoMap.get("reason"));
							String need_relogin = HmUtil.getStr(infoMap.get("need_relogin"));
							// need_relogin is only checked when flag is "1"; any other flag shows
							// the reason text.
							if ("1".equals(flag)) {
								if("1".equals(need_relogin)){
									HmUtil.quitLogin(context);
								}else{
									Intent i = new Intent();
									i.setClass(MyRestoreMoneyActivity.this, WithDrawSuccessActivity.class);
									i.putExtra("tip_msg", tip_msg);
									startActivity(i);
								}
							} else {
								HmUtil.showTip(context, reason);
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError eror) {
						dismissDialog();
						HmUtil.showTip(context, getString(R.string.network_not_connected));
					}
				});
		mQueue.add(applyCash);
	}

	private void initViewpage() {
		// A null adapter means this is the first successful load, so the fragments are created
		// with their data in bundles; afterwards the same fragment instances receive the new
		// strings directly.
		if (lionfragmnetpageradapter == null) {
			Bundle mUserCashbackListBundle = new Bundle();
			mUserCashbackListBundle.putString("mUserCashbackList",
					mUserCashbackList);

			Bundle mUserCashBackCardsInfoListBundle = new Bundle();
			mUserCashBackCardsInfoListBundle.putString(
					"mUserCashBackCardsInfoList", mUserCashBackCardsInfoList);
			mCashbackFragment = new FagmentMyRestoreCashback();
			mCashbackCardFragment = new FagmentMyRestoreCashbackCard();
			lionfragmnetpageradapter = new LionFragmentPagerAdapter(
					getSupportFragmentManager(), new Fragment[] {
							mCashbackFragment, mCashbackCardFragment },
					new Bundle[] { mUserCashbackListBundle,
							mUserCashBackCardsInfoListBundle

					});
			viewPager.setAdapter(lionfragmnetpageradapter);
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
			// Starts on the cashback page, matching the indicator's initial matrix position and
			// currIndex of 0.
			viewPager.setCurrentItem(0);
		} else {
			mCashbackFragment.notifyDataSetChanged(mUserCashbackList);
			mCashbackCardFragment
					.notifyDataSetChanged(mUserCashBackCardsInfoList);
		}
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void goBack(View view) {
		finish();
	}

	/**
	 * 页卡标题点击，切换到对应页卡
	 */
	private class MyOnClickListener implements View.OnClickListener {
		/**
		 * The page this title selects: 0 for the cashback log and 1 for the card log, as set in
		 * initview.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}
		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	};

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * These initializers run when initViewpage creates the listener, after initview has set
		 * offset and bmpW; with 170 and 200 the step is 170 * 2 + 200 = 540, one half-screen.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Slides the indicator from the old page's position to the new one, both measured from
			// page 0; moving from page 0 to 1 with a step of 540 animates x from 0 to 540.
			Animation animation = new TranslateAnimation(currIndex * one, one
					* arg0, 0, 0);
			// Updated after the animation is built, so the animation starts from the previous
			// page.
			currIndex = arg0;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			mycash_line_bg_tv.startAnimation(animation);
		}
	}

	/**
	 * Opens the detail screen for one cashback record, passing it as a Serializable extra under
	 * the key mUserCashbackInfo.
	 */
	public void IntentToCashBackDetail(UserCashbackInfo mUserCashbackInfo) {
		Intent intent = new Intent(getApplicationContext(),
				MyRestoreDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("mUserCashbackInfo", mUserCashbackInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Opens the detail screen for one cashback card, passing it as a Serializable extra under the
	 * key mUserCashbackCardInfo.
	 */
	public void IntentToCashBackCardDetail(
			UserCashBackCardsInfo mUserCashbackCardInfo) {
		Intent intent = new Intent(getApplicationContext(),
				MyRestoreCashCardDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("mUserCashbackCardInfo", mUserCashbackCardInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Does nothing while the activity is finishing; otherwise it closes any open dialog and shows
	 * a new one, so overlapping requests leave only one dialog on screen.
	 */
	public void showDialog() {
		if (!this.isFinishing()) {
			dismissDialog();
			initProgressDialog();
			progressDialog.show();
		}
	}
	/**
	 * Safe to call before any dialog exists, because of the null check.
	 */
	public void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Builds a new dialog on each showDialog call; touching outside it does not cancel it, so the
	 * user waits for the response.
	 */
	protected void initProgressDialog() {
		progressDialog = new MyProgersssDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
	}
}
