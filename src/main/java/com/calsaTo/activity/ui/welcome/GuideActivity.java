/*
 * First-run guide: a ViewPager whose pages are built in code from the parallel TITLES, DESCS and
 * COLORS arrays, with a start button only on the last page. Tapping it records that the guide was
 * seen, opens MenuActivity on fragment 1 and closes the guide.
 */
package com.calsaTo.activity.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsaTo.activity.BasesActivity;

/**
 * 第一次启动的引导页：几页介绍，最后一页点“立即体验”后记下已看过引导并进入主页
 */
public class GuideActivity extends BasesActivity {

	/** 与启动页读取的设置相同 */
	private static final String SHAREDPREFERENCES_NAME = "my_pref";
	private static final String KEY_GUIDE_ACTIVITY = "guide_activity";

	/**
	 * TITLES, DESCS and COLORS are indexed by the same page position, so they must keep the same
	 * length; TITLES decides the page count.
	 */
	private static final String[] TITLES = { "家博会", "特价抢购", "返现到家" };
	private static final String[] DESCS = { "逛展会，领门票，看场馆地图", "每日精选家居好物，限时特价",
			"到店消费，轻松领取返现" };
	private static final int[] COLORS = { 0xffff5a00, 0xffe64a19, 0xff1e88e5 };

	private ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewPager = new ViewPager(this);
		mViewPager.setAdapter(new GuideAdapter());
		setContentView(mViewPager);
	}

	/**
	 * 记下已看过引导，进入主页
	 */
	private void goHome() {
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME,
				Context.MODE_PRIVATE);
		// Stores the string "false", not a boolean, under guide_activity. commit writes
		// synchronously, so the value is saved before the next screen starts.
		preferences.edit().putString(KEY_GUIDE_ACTIVITY, "false").commit();
		Intent intent = new Intent(this, MenuActivity.class);
		// Asks MenuActivity to open its fragment number 1.
		intent.putExtra("fragment", 1);
		startActivity(intent);
		// Finishing removes the guide from the back stack, so Back from the home screen does not
		// return to it.
		finish();
	}

	private class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LinearLayout page = new LinearLayout(GuideActivity.this);
			page.setOrientation(LinearLayout.VERTICAL);
			page.setGravity(Gravity.CENTER);
			page.setBackgroundColor(COLORS[position]);

			TextView title = new TextView(GuideActivity.this);
			title.setText(TITLES[position]);
			title.setTextColor(Color.WHITE);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			title.setGravity(Gravity.CENTER);
			page.addView(title);

			TextView desc = new TextView(GuideActivity.this);
			desc.setText(DESCS[position]);
			desc.setTextColor(Color.WHITE);
			desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			desc.setGravity(Gravity.CENTER);
			// Padding is in pixels, not sp or dp.
			desc.setPadding(0, 24, 0, 48);
			page.addView(desc);

			// With three titles, only position 2 gets the button.
			if (position == TITLES.length - 1) {
				Button start = new Button(GuideActivity.this);
				start.setText("立即体验");
				start.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goHome();
					}
				});
				page.addView(start);
			}
			// The adapter must add the page to the container here and remove it in destroyItem;
			// the pager does not do it itself.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
