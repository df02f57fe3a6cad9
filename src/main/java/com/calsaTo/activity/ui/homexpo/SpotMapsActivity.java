/*
 * Shows a swipeable set of venue floor-plan pages for the saved city, with a horizontally
 * scrolling strip of tab labels above them and an indicator image that slides under the active
 * tab. onCreate measures the screen, sizes the indicator to a quarter of its width and starts
 * getRecentSitemaps, whose background thread fetches the site maps and posts them to handler. The
 * handler builds one MapsFragment and one tab per entry, then wires the adapter and
 * MyOnPageChangeListener; tab clicks select pages through onClick. The page listener keeps
 * currentFragmentIndex, beginPosition, endPosition and isEnd in step so the indicator follows
 * drags and snaps into place on settle.
 */
package com.calsaTo.activity.ui.homexpo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.entity.SiteMaps;

import java.util.ArrayList;
import java.util.List;

public class SpotMapsActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Index of the page last reported by onPageSelected; the scroll callbacks measure the
	 * indicator's offset from it.
	 */
	private int currentFragmentIndex;
	private int item_width;
	/**
	 * Indicator x offsets in pixels. Each TranslateAnimation runs from beginPosition to
	 * endPosition, and beginPosition is then moved up to endPosition so the next frame starts
	 * where the last one ended.
	 */
	private int beginPosition;
	private int endPosition;
	private int mScreenWidth;
	/**
	 * True while the pager settles after a drag, which stops onPageScrolled from moving the
	 * indicator.
	 */
	private boolean isEnd;
	private LinearLayout mLinearLayout;
	private ImageView mImageView;
	private HorizontalScrollView mHorizontalScrollView;
	private ViewPager pager;
	private CityInfo cityInfo;
	private String city_id;
	private ArrayList<Fragment> fragments;
	/**
	 * The what value handleErrorMsg acts on; the message obj must then be an AppException.
	 */
	public static final int MSG_ERROR = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_spot_maps);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv_view);
		mLinearLayout = (LinearLayout) findViewById(R.id.hsv_content);

		cityInfo = SharedPreferencesUtils
				.readSharedPreferencesCity(getApplicationContext());
		// Without a saved city the city picker is opened with type "1" and city_id stays null, yet
		// the fetch below still runs.
		if (cityInfo != null) {
			city_id = cityInfo.getCity_id();
		} else {
			Intent i = new Intent(SpotMapsActivity.this,
					CityLocationActivity.class);
			i.putExtra("type", "1");
			startActivity(i);
		}
		mImageView = (ImageView) findViewById(R.id.img1);
		// Indicator width is a quarter of the screen rounded to the nearest pixel, e.g. 1080 px
		// gives 270.0 + 0.5 = 270 and 1082 px gives 271.
		item_width = (int) ((mScreenWidth / 4.0) + 0.5);
		mImageView.getLayoutParams().width = item_width;
		pager = (ViewPager) findViewById(R.id.pager);
		getRecentSitemaps();

	}
	
	public void goBack(View view)
	{
		finish();
	}

	public void getRecentSitemaps() {
		// The network call runs off the main thread, and results reach the UI only through
		// handler. On success a what=0 message carries the ResultES; an AppException is only
		// printed, and a what=1 message is sent in both cases.
		new Thread() {
			public void run() {
				AppContext ac = (AppContext) getApplication();
				try {
					ResultES<List<SiteMaps>> rests = ac
							.getResultSiteMaps(city_id);
					Message msg = handler.obtainMessage(0);
					msg.obj = rests;
					msg.sendToTarget();
				} catch (AppException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(1);
			}
		}.start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ResultES<List<SiteMaps>> results = (ResultES<List<SiteMaps>>) msg.obj;
				// The pages are built only when the result's "flag" entry is "1" and it holds at
				// least one site map; otherwise the pager and the tab strip stay empty.
				String flag = results.getInfoMap().get("flag").toString();
				if ("1".equals(flag) && results.getResultList().size() > 0) {
					List<SiteMaps> mapslist = results.getResultList();
					fragments = new ArrayList<Fragment>();
					for (int i = 0; i < mapslist.size(); i++) {
						Bundle data = new Bundle();
						// Each page receives its venue image URL under the "text" argument key.
						data.putString("text", mapslist.get(i).getVenue_image_url());
						MapsFragment fragment = new MapsFragment();
						fragment.setArguments(data);
						fragments.add(fragment);
					}
					
					for (int i = 0; i < mapslist.size(); i++) {
						RelativeLayout layout = new RelativeLayout(SpotMapsActivity.this);
						TextView view = new TextView(SpotMapsActivity.this);
						view.setText(mapslist.get(i).getPlane_name());
						view.setTextColor(Color.BLACK);
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.CENTER_IN_PARENT);
						layout.addView(view,params);
						// Each tab is a quarter of the screen wide (integer division first, so
						// 1080 px gives 270) and 50 px high; its tag holds the page index that
						// onClick passes to the pager.
						mLinearLayout.addView(layout,(int) (mScreenWidth / 4 + 0.5F),50);
						layout.setOnClickListener(SpotMapsActivity.this);
						layout.setTag(i);
					}

					MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(
							getSupportFragmentManager(), fragments);
					pager.setAdapter(fragmentPagerAdapter);
					// Called with the same list the constructor received, so the remove
					// transaction runs over those fragments before the pager is notified.
					fragmentPagerAdapter.setFragments(fragments);
					pager.setOnPageChangeListener(new MyOnPageChangeListener());

					// Stepping through every index leaves the pager on the last page, and
					// onPageSelected moves the indicator and the strip for each change.
					for (int j = 0; j < mapslist.size(); j++) {
						pager.setCurrentItem(j);
					}
					
				}
				break;
			}
			handleErrorMsg(msg);
		}
	};

	/**
	 * Only MSG_ERROR messages are acted on; any other what value is ignored here.
	 */
	public void handleErrorMsg(Message msg) {
		if (msg.what == MSG_ERROR) {

			AppException appException = (AppException) msg.obj;

			appException.makeToast(getApplicationContext());

		}

	}

	private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		private FragmentManager fm;
		private ArrayList<Fragment> fragments;

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
			this.fm = fm;
		}

		public MyFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments) {
			super(fm);
			this.fm = fm;
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}

		public void setFragments(ArrayList<Fragment> fragments) {
			// Old fragments are removed from the FragmentManager, and executePendingTransactions
			// completes that synchronously before the new list is installed.
			if (this.fragments != null) {
				FragmentTransaction ft = fm.beginTransaction();
				for (Fragment f : this.fragments) {
					ft.remove(f);
				}
				ft.commit();
				fm.executePendingTransactions();
			}

			this.fragments = fragments;
			notifyDataSetChanged();
		}

		@Override
		public Object instantiateItem(ViewGroup container,
				int position) {
			Object obj = super.instantiateItem(container, position);
			return obj;
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {

			// Jumps the indicator with zero duration from its last drag position to the selected
			// tab; setFillAfter keeps it there once the animation ends.
			Animation animation = new TranslateAnimation(endPosition, item_width
					* position, 0, 0);
			beginPosition = item_width * position;
			currentFragmentIndex = position;
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(0);
				mImageView.startAnimation(animation);
				// Scrolls the strip so the selected tab sits one tab in from the left edge, e.g.
				// index 3 with width 270 scrolls to 540.
				mHorizontalScrollView.smoothScrollTo((currentFragmentIndex - 1)
						* item_width, 0);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

			if (!isEnd) {
				// While dragging toward the next page, position equals the current index and the
				// offset grows from 0, e.g. index 2, width 270 and offset 0.5 give 540 + 135 =
				// 675.
				if (currentFragmentIndex == position) {
					endPosition = item_width * currentFragmentIndex
							+ (int) (item_width * positionOffset);
				}
				// While dragging back, position is one less than the current index, e.g. index 2
				// and offset 0.25 give 540 - (int) 202.5 = 338.
				if (currentFragmentIndex == position + 1) {
					endPosition = item_width * currentFragmentIndex
							- (int) (item_width * (1 - positionOffset));
				}

				Animation mAnimation = new TranslateAnimation(beginPosition,
						endPosition, 0, 0);
				mAnimation.setFillAfter(true);
				mAnimation.setDuration(0);
				mImageView.startAnimation(mAnimation);
				mHorizontalScrollView.invalidate();
				beginPosition = endPosition;
			}

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// 1 and 2 are ViewPager's dragging and settling states. A drag turns tracking on;
			// settling turns it off and snaps the indicator to the current tab.
			if (state == 1) {
				isEnd = false;
			} else if (state == 2) {
				isEnd = true;
				beginPosition = currentFragmentIndex * item_width;
				// The snap happens only once onPageSelected has updated currentFragmentIndex to
				// the pager's item; resetting endPosition makes the next drag start from that
				// tab's edge.
				if (pager.getCurrentItem() == currentFragmentIndex) {
					mImageView.clearAnimation();
					Animation animation = new TranslateAnimation(endPosition,
							(currentFragmentIndex) * item_width, 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(1);
					mImageView.startAnimation(animation);
					mHorizontalScrollView.invalidate();
					endPosition = currentFragmentIndex * item_width;
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The tag is the page index set when the tab was built.
		pager.setCurrentItem((Integer) v.getTag());
	}

}
