/*
 * Loads the goods of one activity and flattens the server's time-slot groups into one list, with
 * separator rows between groups. It also shows a header with a banner and a countdown refreshed
 * every second. setActivityId and setStartTime must be called before a load, because getPostParams
 * reads them. Parsing also derives a server-to-device clock offset, shares it with the adapter and
 * ActivityInfo, and hands the activity's begin and end times to the host activity. After each load
 * fillHeaderView restarts the countdown timer, and onDestroy stops it.
 */
package com.calsaTo.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.activity.ui.superbrand.ActivitySuperBrand;
import com.calsaTo.adapter.AdapterSuperBrand;
import com.calsaTo.model.base.CommonResult;
import com.calsaTo.model.base.ResultAsyncTask;
import com.calsaTo.model.superbrand.ActivityInfo;
import com.calsaTo.model.superbrand.GoodSeries;
import com.calsaTo.model.superbrand.SuperBrandGoodList;
import com.calsaTo.util.HmUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentSuperBrand extends FragmentListBase<GoodSeries> {
	protected AdapterSuperBrand mListAdapter;
	/**
	 * Optional filter that is sent only when non-empty.
	 */
	private String start_time;
	private String activity_id;

	public void setActivityId(String activity_id) {
		this.activity_id = activity_id;
	}

	public void setStartTime(String start_time) {
		this.start_time = start_time;
	}

	public void clearAllData() {
		mListAdapter.clearAllData();
	}

	@Override
	protected String getFetchUrl() {
		return "http://api.homeexpo.example/hxjb/activity/v1.0/goods_list.do";
	}

	@Override
	protected Map<String, String> getPostParams() {
		Map<String, String> map = super.getPostParams();
		map.put("user_id", HmUtil.getUserId(mThis));
		map.put("city_id", HmUtil.getCityId(mThis));
		map.put("activity_id", activity_id);
		if (!TextUtils.isEmpty(start_time)) {
			map.put("start_time", start_time);
		}
		map.put("topage", toPage + "");
		map.put("pagesize", "10");
		return map;
	}

	@Override
	protected BaseAdapter getListAdapter() {
		// The layouts are indexed by view type: 0 for goods cells, 1 for the separator layout.
		mListAdapter = new AdapterSuperBrand(mThis, new int[] {
				R.layout.layout_super_brand_cell,
				R.layout.super_brand_second_layout }) {
			@Override
			public int getItemViewType(int position) {
				GoodSeries good = getItem(position);
				// Separator rows are the synthetic items that the parser marks with start_index
				// -1.
				return good.getStart_index() == -1 ? 1 : 0;
			}
		};
		return mListAdapter;
	}

	@Override
	public View getmListHeaderView() {
		View headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_super_brand_head_view, null);
		initHeaderView(headView);
		return headView;
	}

	private ImageView image_head_view;
	private TextView tv_activity_time, tv_activity_regular;

	private void initHeaderView(View headView) {
		image_head_view = (ImageView) headView
				.findViewById(R.id.image_head_view);
		tv_activity_time = (TextView) headView
				.findViewById(R.id.tv_activity_time);
		tv_activity_regular = (TextView) headView
				.findViewById(R.id.tv_activity_regular);
		tv_activity_regular.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						WebViewActivity.class);
				// The rules page address is the fixed-up prefix followed by the current
				// activity_id.
				intent.putExtra("Exh_url",
						HmUtil.getFixUrl("http://wap.homeexpo.example/static_source/activity_rule_")
								+ activity_id);
				intent.putExtra("ExhibitioActivity", "活动规则");
				startActivity(intent);
			}
		});
	}

	private ActivityInfo mActivityInfo;
	private Timer mTimer;
	private Handler mTimeHandler;

	private void fillHeaderView() {
		// Returns before starting any timer when nothing has been parsed yet or the host is gone
		// or finishing.
		if(mActivityInfo == null || getActivity() == null
				|| getActivity().isFinishing()) return;
		HmUtil.displayImage(mThis, image_head_view,
				mActivityInfo.getApp_banner_image(), R.drawable.default_icbig_img);
		// The handler binds to the looper of the thread that calls fillHeaderView. The timer
		// thread posts to it instead of touching views directly.
		mTimeHandler = new Handler();
		// Cancelling the previous timer keeps repeated loads from stacking several per-second
		// tickers.
		if (null != mTimer) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				mTimeHandler.post(new Runnable() {
					@Override
					public void run() {
						// Once the info reports that an update is needed, the page reloads and
						// ticking stops. The next completed load starts a fresh timer.
						if (mActivityInfo.checkNeedUpdate()) {
							reloadPage(true);
							mTimer.cancel();
						} else {
							tv_activity_time.setText(mActivityInfo
									.getTimeTips());
						}
					}
				});
			}
		}, 0, 1000);
	}

	@Override
	public void onDestroy() {
		// Stops the ticks so that they don't post view updates after the fragment is destroyed.
		if (null != mTimer) {
			mTimer.cancel();
		}
		super.onDestroy();
	}

	private String getFixLeftTime(long leftTime) {
		String timeFormat = HmUtil.formatTime("dd天HH小时mm分ss秒", leftTime
				+ 16 * DateUtils.HOUR_IN_MILLIS);
		String day = timeFormat.substring(0, 2);
		int dayInt = Integer.valueOf(day);
		return (dayInt - 2) + timeFormat.substring(2);
	}

	/**
	 * Server time minus device time; for example, server 1,000,500 ms and device 1,000,000 ms give
	 * 500.
	 */
	private long time_corret = 0;

	@Override
	protected ResultAsyncTask<GoodSeries> onExecuteLoadResultTask(
			String javaSwriptCmd, String jsonObject) {
		ResultAsyncTask<GoodSeries> result = null;
		try {
			result = new ResultAsyncTask<GoodSeries>();
			Gson gson = new Gson();
			Type objectType = HmUtil.type(CommonResult.class,
					SuperBrandGoodList.class);
			CommonResult<SuperBrandGoodList> commonResult = gson.fromJson(
					jsonObject.toString(), objectType);
			ArrayList<SuperBrandGoodList> msg = (ArrayList<SuperBrandGoodList>) commonResult
					.getResultList();
			ArrayList<GoodSeries> goods = new ArrayList<GoodSeries>();
			// Example: groups A (2 goods), B (0 goods) and C (3 goods) give a, a, separator, c, c,
			// c. No separator follows A because B is empty, and one is added after B because C has
			// goods. A null list or null goods series throws and goes to the error path.
			for (int i = 0; i < msg.size(); i++) {
				SuperBrandGoodList superBrand = msg.get(i);
				for (GoodSeries good : superBrand.getGoods_series()) {
					good.setStart_index(i);
					good.setAct_start_time(superBrand.getBegin_time());
					good.setAct_end_time(superBrand.getEnd_time());
				}
				goods.addAll(superBrand.getGoods_series());
				// The first test alone already implies more than one group.
				if (i < msg.size() - 1 && msg.size() > 1) {
					SuperBrandGoodList nextSuperBrand = msg.get(i + 1);
					if (nextSuperBrand.getGoods_series() != null
							&& nextSuperBrand.getGoods_series().size() > 0) {
						GoodSeries good = new GoodSeries();
						good.setStart_index(-1);
						// The separator carries the begin time of the group that follows it.
						good.setStart_time(nextSuperBrand.getBegin_time());
						goods.add(good);
					}
				}
			}
			result.tObjectArray = goods;

			final HashMap<String, Object> infoMap = HmUtil
					.getInfoMap(jsonObject);
			// Header data comes only from the first group and the response's info map.
			if (msg != null && msg.size() > 0 && infoMap != null) {
				SuperBrandGoodList superBrand = msg.get(0);
				mActivityInfo = new ActivityInfo();
				mActivityInfo.setApp_banner_image(HmUtil.getStr(infoMap
						.get("banner_img")));
				mActivityInfo.setEnd_time(superBrand.getEnd_time());
				mActivityInfo.setBegin_time(superBrand.getBegin_time());

				long sysTime = HmUtil.getLong(infoMap.get("sys_time"));
				time_corret = sysTime - System.currentTimeMillis();
				mActivityInfo.time_correct = time_corret;
				mActivityInfo.setSys_time(sysTime);

				mListAdapter.time_correct = time_corret;

				((ActivitySuperBrand) getActivity()).activity_begin_time = HmUtil
						.getLong(infoMap.get("activity_begin_time"));
				((ActivitySuperBrand) getActivity()).activity_end_time = HmUtil
						.getLong(infoMap.get("activity_end_time"));
				((ActivitySuperBrand) getActivity()).initCalendarPopWindow();
			}

			// hasMore is updated only when rows were produced. An empty first page goes to the
			// empty callback and leaves hasNextPage as it was.
			if (result != null && result.tObjectArray != null
					&& result.tObjectArray.size() > 0 && toPage > 0) {
				result.hasMore = commonResult.getInfoMap().getNextPage() > 0;
				hasNextPage = result.hasMore;
			} else if (toPage <= 1) {
				onLoadEmptyCallback();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onLoadErrorCallback();
		}
		return result;
	}

	@Override
	protected boolean onPostExecuteLoadCompleted(
			ResultAsyncTask<GoodSeries> result) {
		if (result != null) {
			ArrayList<GoodSeries> list = result.tObjectArray;
			if (list != null && list.size() > 0) {
				if (toPage > 1) {
					mListAdapter.addData(list);
				} else {
					mListAdapter.setData(list);
				}
			}
			// Runs after every non-null result, later pages included, so each load restarts the
			// countdown.
			fillHeaderView();
		}
		return super.onPostExecuteLoadCompleted(result);
	}

	@Override
	protected int getModeCount() {
		return mListAdapter.getCount();
	}

	@Override
	protected boolean isCacheEnable() {
		// Every load goes to the server.
		return false;
	}

}
