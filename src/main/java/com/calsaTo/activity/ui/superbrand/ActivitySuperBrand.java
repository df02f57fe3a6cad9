/*
 * Hosts a FragmentSuperBrand for the activity id taken from the intent and adds a calendar icon
 * that opens a popup of up to five date tabs. initCalendarPopWindow builds the popup and the date
 * list from activity_begin_time, activity_end_time and the current time, so both times must be set
 * before it runs. Until the popup has been built, showCalendar does nothing. Tapping a tab clears
 * the fragment's data, passes it the chosen date as a yyyy-MM-dd string, reloads it and closes the
 * popup. curIndex records the selected tab across popup openings.
 */
package com.calsaTo.activity.ui.superbrand;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.FragmentActivityBase;
import com.calsaTo.fragment.FragmentSuperBrand;
import com.calsaTo.util.LogUtil;
import com.calsaTo.widget.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivitySuperBrand extends FragmentActivityBase {
	@ViewInject(R.id.title_tv)
	TextView title_tv;
	
	@ViewInject(R.id.iv_calendar)
	ImageView iv_calendar;
	
	private PopupWindow mCalendarPopWindow;
		
	private FragmentSuperBrand mFragmentSuperBrand;

	@Override
	protected Fragment getFragmentListBase() {
		// One fragment instance is reused, and it receives the current activity_id, filled by
		// parseIntent, on every call.
		if(mFragmentSuperBrand == null) {
			mFragmentSuperBrand = new FragmentSuperBrand();
		}
		
		mFragmentSuperBrand.setActivityId(activity_id);
		return mFragmentSuperBrand;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		
		title_tv.setText("装修大牌购");
		
		iv_calendar.setVisibility(View.VISIBLE);
		
		iv_calendar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击展示日历的popWindow
				showCalendar();
			}
		});
	}

	@Override
	public int getInflateLayout() {
		return R.layout.layout_super_brand_old_layout;
	}

	private String activity_id;
	@Override
	protected void parseIntent(Intent intent) {
		activity_id = intent.getStringExtra("activity_id");
	}

	@Override
	public void accessData() {
		
	}

	public void initCalendarPopWindow() {
		mCalendarPopWindow = new PopupWindow(mThis);
		
		View pv = LayoutInflater.from(mThis).inflate(R.layout.calendar_pop_layout,null);
		
		setupCalendarTv(pv);
		
		mCalendarPopWindow.setContentView(pv);
		
		// A background drawable is set so that the outside-touch and focus settings below can
		// dismiss the popup.
		mCalendarPopWindow.setBackgroundDrawable(new BitmapDrawable());
		
		mCalendarPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		
		mCalendarPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		
		pv.measure(0,0);
		
		mCalendarPopWindow.setOutsideTouchable(true);
		mCalendarPopWindow.setFocusable(true);
		
		mCalendarPopWindow.setAnimationStyle(R.style.popupwindow_show_anim);
	}
	
	/**
	 * Epoch milliseconds, read only by setupCalendarTv.
	 */
	public long activity_begin_time;
	public long activity_end_time;
	/**
	 * 86,400,000 ms; FOUR_DAYS is 345,600,000 ms.
	 */
	public static final long DAY = 24 * 60 * 60 * 1000;//一天毫秒数
	public static final long FOUR_DAYS = 4 * DAY;
	
	@ViewInject(R.id.half_transparent)
	View half_transparent;
	private TextView tv_1;
	private TextView tv_2;
	private TextView tv_3;
	private TextView tv_4;
	private TextView tv_5;
	
	
	private ArrayList<DateInfo> dateInfos = new ArrayList<DateInfo>();
	
	/**
	 * Number of tab views, which is also the most dates that can be listed.
	 */
	private int total = 5;
	
	private class DateInfo {
		int year;
		int day;
		int month;
		String dateStr;
	}

	/**
	 * Uses the default time zone, like the other formats in this class.
	 */
	private int yearOf(long time) {
		return Integer.valueOf(new SimpleDateFormat("yyyy").format(new Date(time)));
	}
	
	private void setupCalendarTv(View pv) {
		// Cleared so that rebuilding the popup does not append a second set of dates.
		dateInfos.clear();
		half_transparent = pv.findViewById(R.id.half_transparent);
		half_transparent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideCalendar();
			}
		});
		tv_1 = (TextView) pv.findViewById(R.id.tv_1);
		tv_2 = (TextView) pv.findViewById(R.id.tv_2);
		tv_3 = (TextView) pv.findViewById(R.id.tv_3);
		tv_4 = (TextView) pv.findViewById(R.id.tv_4);
		tv_5 = (TextView) pv.findViewById(R.id.tv_5);

		int begin_month = -1;
		int begin_day = -1;
		int end_month = -1;
		int end_day = -1;

		// With this pattern the month is characters 0-1 and the day is characters 3-4, because 月
		// is the single character at index 2. Example: "07月05日 10:00:00" gives month 7 and day 5.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");

		Date date = new Date();
		String dateStr = sdf.format(date);

		int current_time_day = Integer.valueOf(dateStr.substring(3, 5))
				.intValue();
		int current_time_month = Integer.valueOf(dateStr.substring(0, 2))
				.intValue();

		date = new Date(activity_begin_time);
		dateStr = sdf.format(date);

		begin_day = Integer.valueOf(dateStr.substring(3, 5)).intValue();
		begin_month = Integer.valueOf(dateStr.substring(0, 2)).intValue();

		date = new Date(activity_end_time);
		dateStr = sdf.format(date);

		System.out.println("end time: " + dateStr);

		end_day = Integer.valueOf(dateStr.substring(3, 5)).intValue();
		end_month = Integer.valueOf(dateStr.substring(0, 2)).intValue();

		// Today's local midnight is found by formatting the date and reparsing it with 00:00:00;
		// if parsing fails, the current instant is used instead.
		long curTime = System.currentTimeMillis();
		long curDayZeroTime = curTime;
		long endDayZeroTime = activity_end_time;
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = new Date();
		String str = sdf1.format(date1);
		str += " 00:00:00";
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date2 = sdf2.parse(str);
			curDayZeroTime = date2.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}


		// The end day's local midnight is found the same way; if parsing fails, endDayZeroTime
		// keeps the raw end time.
		SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
		Date date3 = new Date(activity_end_time);
		String str1 = sdf3.format(date3);
		str1 += " 00:00:00";
		SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date4 = sdf4.parse(str1);
			endDayZeroTime = date4.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Four cases pick the listed days. Before the start, the list is five days from the begin
		// time. Otherwise the days are counted from today's midnight, or the list ends on the end
		// day when the activity is over. Every branch reads month and day from the first five
		// characters of Utils.formatTime.
		if (curTime < activity_begin_time) {// 还未开始
			for(int i = 0; i < total; i++){
				long time = activity_begin_time + i * DAY;
				String timeString = Utils.formatTime(time);
				int day = Integer.valueOf(timeString.substring(3, 5));
				int month = Integer.valueOf(timeString.substring(0, 2));
				DateInfo info = new DateInfo();
				info.year = yearOf(time);
				info.day = day;
				info.month = month;
				info.dateStr = info.month + "月" + info.day + "日";
				dateInfos.add(info);
			}
		} else {// 已经开始
			// Example: today is D and the end day is D+4. The gap is exactly FOUR_DAYS, so this
			// branch lists D through D+4.
			if (endDayZeroTime > curDayZeroTime && Math.abs(curDayZeroTime - endDayZeroTime) >= FOUR_DAYS) {//活动还剩四天
				for(int i = 0; i < total; i++){
					long time = curDayZeroTime + i * DAY;
					String timeString = Utils.formatTime(time);
					int day = Integer.valueOf(timeString.substring(3, 5));
					int month = Integer.valueOf(timeString.substring(0, 2));
					DateInfo info = new DateInfo();
					info.year = yearOf(time);
					info.day = day;
					info.month = month;
					info.dateStr = info.month + "月" + info.day + "日";
					dateInfos.add(info);
				}
			} else if (endDayZeroTime > curDayZeroTime && Math.abs(curDayZeroTime - endDayZeroTime) < 4 * DAY){//活动剩余不足四天
				long next_day_time = endDayZeroTime;
				for(int i = 0; i < total; i++){
					long time = curDayZeroTime + i * DAY;
					if((time) <= next_day_time) {
						String timeString = Utils.formatTime(time);
						int day = Integer.valueOf(timeString.substring(3, 5));
						int month = Integer.valueOf(timeString.substring(0, 2));
						DateInfo info = new DateInfo();
						info.year = yearOf(time);
						info.day = day;
						info.month = month;
						info.dateStr = info.month + "月" + info.day + "日";
						dateInfos.add(info);
					} else {
						continue;
					}
				}
		
			}else {//活动结束
				long next_day_time = activity_end_time - FOUR_DAYS;
				for(int i = 0; i < total; i++){
					long time = next_day_time + i * DAY;
					String timeString = Utils.formatTime(time);
					int day = Integer.valueOf(timeString.substring(3, 5));
					int month = Integer.valueOf(timeString.substring(0, 2));
					DateInfo info = new DateInfo();
					info.year = yearOf(time);
					info.day = day;
					info.month = month;
					info.dateStr = info.month + "月" + info.day + "日";
					dateInfos.add(info);
				}
			}
		}
		
		// Tabs at or beyond dateTotal get no text, listener or visibility change here.
		int dateTotal = dateInfos.size();
		
		for(int i = 0; i < total; i++){
			if(i < dateTotal) {
				if(i == 0) {
					tv_1.setText(dateInfos.get(0).dateStr);
					tv_1.setOnClickListener(calendarListener);
					tv_1.setVisibility(View.VISIBLE);
				} else if(i == 1) {
					tv_2.setText(dateInfos.get(1).dateStr);
					tv_2.setOnClickListener(calendarListener);
					tv_2.setVisibility(View.VISIBLE);
				} else if(i == 2) {
					tv_3.setText(dateInfos.get(2).dateStr);
					tv_3.setOnClickListener(calendarListener);
					tv_3.setVisibility(View.VISIBLE);
				} else if(i == 3) {
					tv_4.setText(dateInfos.get(3).dateStr);
					tv_4.setOnClickListener(calendarListener);
					tv_4.setVisibility(View.VISIBLE);
				} else if(i == 4) {
					tv_5.setText(dateInfos.get(4).dateStr);
					tv_5.setOnClickListener(calendarListener);
					tv_5.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * -1 means no tab is chosen, and updateTagColor then matches no case and leaves the colors
	 * unchanged.
	 */
	int curIndex = -1;

	private View.OnClickListener calendarListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Tapping the tab that is already selected returns early, with no reload, and the
			// popup stays open.
			switch (v.getId()) {
			case R.id.tv_1:
				if (curIndex != 0) {
					curIndex = 0;
				} else {
					return;
				}
				break;

			case R.id.tv_2:
				if (curIndex != 1) {
					curIndex = 1;
				} else {
					return;
				}
				break;
			case R.id.tv_3:
				if (curIndex != 2) {
					curIndex = 2;
				} else {
					return;
				}
				break;
			case R.id.tv_4:
				if (curIndex != 3) {
					curIndex = 3;
				} else {
					return;
				}
				break;
			case R.id.tv_5:
				if (curIndex != 4) {
					curIndex = 4;
				} else {
					return;
				}
				break;
			}

			// Cleared before the new start time is set, so rows for the previous date are not left
			// in the fragment.
			mFragmentSuperBrand.clearAllData();

			updateTagColor(curIndex);
			
			DateInfo dateInfo = dateInfos.get(curIndex);

			// The year is the one of the listed day; the month and
			// day are zero-padded, for example 7 and 5 give "2015-07-05".
			String formatTime = String.format("%04d-%02d-%02d", dateInfo.year, dateInfo.month, dateInfo.day);
			mFragmentSuperBrand.setStartTime(formatTime);
			mFragmentSuperBrand.reloadPage(true);
			hideCalendar();
		}
	};
	
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Logs only at the level sent when the whole UI goes to the background.
		if(level == TRIM_MEMORY_UI_HIDDEN) {
			LogUtil.e("log", "on trim memory");
		}
	}
	
	/**
	 * Colors the tab at index blue and the other four gray; an index outside 0-4 changes nothing.
	 */
	private void updateTagColor(int index) {
		switch (index) {
		case 0:
			tv_1.setTextColor(getResources().getColor(R.color.stander_blue));
			tv_2.setTextColor(getResources().getColor(R.color.font_gray));
			tv_3.setTextColor(getResources().getColor(R.color.font_gray));
			tv_4.setTextColor(getResources().getColor(R.color.font_gray));
			tv_5.setTextColor(getResources().getColor(R.color.font_gray));
			break;
		case 1:
			tv_1.setTextColor(getResources().getColor(R.color.font_gray));
			tv_2.setTextColor(getResources().getColor(R.color.stander_blue));
			tv_3.setTextColor(getResources().getColor(R.color.font_gray));
			tv_4.setTextColor(getResources().getColor(R.color.font_gray));
			tv_5.setTextColor(getResources().getColor(R.color.font_gray));
			break;
		case 2:
			tv_1.setTextColor(getResources().getColor(R.color.font_gray));
			tv_2.setTextColor(getResources().getColor(R.color.font_gray));
			tv_3.setTextColor(getResources().getColor(R.color.stander_blue));
			tv_4.setTextColor(getResources().getColor(R.color.font_gray));
			tv_5.setTextColor(getResources().getColor(R.color.font_gray));
			break;
		case 3:
			tv_1.setTextColor(getResources().getColor(R.color.font_gray));
			tv_2.setTextColor(getResources().getColor(R.color.font_gray));
			tv_3.setTextColor(getResources().getColor(R.color.font_gray));
			tv_4.setTextColor(getResources().getColor(R.color.stander_blue));
			tv_5.setTextColor(getResources().getColor(R.color.font_gray));
			break;
		case 4:
			tv_1.setTextColor(getResources().getColor(R.color.font_gray));
			tv_2.setTextColor(getResources().getColor(R.color.font_gray));
			tv_3.setTextColor(getResources().getColor(R.color.font_gray));
			tv_4.setTextColor(getResources().getColor(R.color.font_gray));
			tv_5.setTextColor(getResources().getColor(R.color.stander_blue));
			break;
		}
	}

	private void showCalendar() {
		if (mCalendarPopWindow != null) {
			// Reapplies the selected tab's color each time the popup opens.
			mCalendarPopWindow.showAsDropDown(iv_calendar);
			updateTagColor(curIndex);
		}
	}

	/**
	 * Reached from the popup's own views, so the window already exists when this runs.
	 */
	private void hideCalendar() {
		mCalendarPopWindow.dismiss();
	}
	
	private DateInfo mCurDateInfo;

	@Override
	public void reloadPage() {
		
	}
}
