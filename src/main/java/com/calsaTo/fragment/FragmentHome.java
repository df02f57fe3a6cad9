/*
 * Builds the home screen: a looping banner pager, three product sections and a grid of
 * configurable icons, each filled from a JSON endpoint. initView binds the views, reads the stored
 * city and starts the banner, home product and app config loaders. Each loader may first replay a
 * cached reply, depending on its flags, and then posts a Volley request whose successful reply is
 * cached under its URL. Cached and live replies alike are parsed with Gson and sent to handler as
 * message 1, 2 or 3, which refills the shared lists, the slot id fields and the images. fillBanner
 * rebuilds the pager from appadver, recommendHandler with recommendRunable advances it on a timer,
 * and taps go through onClick, onItemClick and vp_homeOnclick using the ids the handler stored.
 */
package com.calsaTo.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.homexpo.GetCouponActivity;
import com.calsaTo.activity.ui.homexpo.HomexpoActivity;
import com.calsaTo.activity.ui.homexpo.LuckyDrawActivity;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.activity.ui.moneygohome.ActivityMoneyGoHome;
import com.calsaTo.activity.ui.sale.SaleDetailsActivity;
import com.calsaTo.activity.ui.sale.SaleSnapActivity;
import com.calsaTo.activity.ui.superbrand.ActivitySuperBrand;
import com.calsaTo.activity.ui.userCenter.TicketListActivity;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.activity.ui.welcome.MenuActivity;
import com.calsaTo.common.adapter.HomeGirdadapter;
import com.calsaTo.common.utils.ComparatorAdvity;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.common.zing.MipcaActivityCapture;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.model.base.BannerResult;
import com.calsaTo.model.base.BannerResultList;
import com.calsaTo.model.base.CommonResult;
import com.calsaTo.model.base.ConfigResult;
import com.calsaTo.model.base.ConfigResultList;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.home.entity.Adentity;
import com.calsaTo.model.home.entity.AppConfigIcon;
import com.calsaTo.model.home.entity.HomeAdvity;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;
import com.calsaTo.widget.ScrollViewExtend;
import com.calsaTo.widget.ViewPagerIndicator;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sina.weibo.sdk.api.TextObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentHome extends FragmentBase implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Pull-to-refresh wrapper; its refresh calls reloadPage, and the reply paths end its spinner
	 * with onRefreshComplete.
	 */
	@ViewInject(R.id.swipe_container)
	PullToRefreshScrollView mSwipeLayout;
	/**
	 * The scroll view inside mSwipeLayout, set in initView; the banner page listener uses it to
	 * keep the outer scroll from taking horizontal swipes.
	 */
	ScrollView mScrollView;

	@ViewInject(R.id.banner_root)
	View banner_root;

	@ViewInject(R.id.home_banner_vp)
	ViewPager mBannerViewPager;

	@ViewInject(R.id.banner_indicator_root)
	LinearLayout mBannerIndicatorRootView;

	@ViewInject(R.id.ll_city_left)
	TextView ll_city_left;



	/**
	 * Dot indicator built by fillBanner with one dot per real banner, so its indices run 0..n-1
	 * while pager indices run 0..n+1.
	 */
	private ViewPagerIndicator mBannerViewPagerIndicator;
	private HomeBannerPageAdapter mHomeBannerPageAdapter;
	/**
	 * Pager pages: for n>1 banners it holds n+2 views, a copy of the last banner first and a copy
	 * of the first banner last, around the n real ones.
	 */
	private ArrayList<View> mHomeBannerViewList;
	/**
	 * Set by fillBanner to the same list object as appadver, not a copy, so refilling appadver
	 * changes it too.
	 */
	private ArrayList<Adentity> mBannerList;





	/**
	 * Eleven fixed product slots: three in the snap section, three in the sale section and five in
	 * the like section, filled in order from the sorted lists in handler.
	 */
	private ImageView miv_homesnap_big, miv_homesnap_smalla,
			miv_homesnap_smallb, miv_homesale_biga, miv_homesale_smallb,
			miv_homesale_smallc, miv_homelike_biga, miv_homelike_smallb,
			miv_homelike_smallc, miv_homelike_smalld, miv_homelike_smalle;
	private TextView mtv_homecoupon_mstv, mtv_homesale_mstv;
	private LinearLayout match_jrqg, match_cnxh, match_jrtm;
	/**
	 * banner_content of each product slot, set by handler message 2 and passed as goodid by
	 * onClick; while a value is null a tap on that slot does nothing. A reply with fewer items
	 * does not reset the later slots.
	 */
	private String snapnumbera = null;
	private String snapnumberb = null;
	private String snapnumberc = null;
	private String salenumbera = null;
	private String salenumberb = null;
	private String salenumberc = null;
	private String likeumbera = null;
	private String likeumberb = null;
	private String likeumberc = null;
	private String likeumberd = null;
	private String likeumbere = null;
	/**
	 * Stored city read in initView; null means none was stored, which also decides the type extra
	 * sent by the city button.
	 */
	private CityInfo cityInfo;
	/**
	 * Sent as city_id in all three requests, so it is also part of each cache key URL.
	 */
	private String city_id;

	HomeGirdadapter homegird;
	private GridView hicom_gridView;

	private String position = "1";//代表首页
    /**
     * Fixed parameters of the app config request, sent together with app_version.
     */
    private String app_name="calsato";
    private String client_type="a";
    /**
     * Set only by getCurrentVersion, which initView calls before GetAppConfig; without that order
     * the request would carry the string null.
     */
    private String app_version;



	/**
	 * Current banner data; handler message 1 refills it in place, and fillBanner and
	 * vp_homeOnclick read it by the same index.
	 */
	ArrayList<Adentity> appadver = new ArrayList<Adentity>();
	List<String> imgurlList = new ArrayList<String>();
	/**
	 * Sorted copies of the product sections from the last reply; the slot ids and images come from
	 * their first three or five entries.
	 */
	List<HomeAdvity> buyingvlists = new ArrayList<HomeAdvity>();
	List<HomeAdvity> speciallists = new ArrayList<HomeAdvity>();
	List<HomeAdvity> hot_salelists = new ArrayList<HomeAdvity>();
	List<HomeAdvity> special_salelists = new ArrayList<HomeAdvity>();
		/**
		 * Icon data for the grid; message 3 refills it in place and onItemClick reads it by grid
		 * position.
		 */
		List<AppConfigIcon>  hicominfo=new ArrayList<AppConfigIcon>();





	/**
	 * Single UI entry point: cached and live replies arrive as what 1 (banners), 2 (home products)
	 * or 3 (app config), and errors as -1 from sendErrorMsg. The no-argument Handler binds to the
	 * Looper of the thread that builds the fragment.
	 */
	Handler handler = new Handler() {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				mSwipeLayout.onRefreshComplete();
				// The unchecked cast relies on GetIndexAdentity parsing with the full generic
				// CommonResult type.
				CommonResult<Adentity> results = (CommonResult<Adentity>) msg.obj;
				String flag = results.getInfoMap().flag;
				// The old banners are cleared only when the reply carries a usable list, so the
				// pager and appadver stay in step.
				if ("1".equals(flag)&&results.getResultList().size()>0) {
					appadver.clear();
					try {
						List<Adentity> homelists = (List<Adentity>) results.getResultList();
						appadver.addAll(homelists);
					} catch (Exception e) {
					}
					// Rebuilds every page view from scratch, so a cached reply followed by a live
					// one replaces the pager rather than adding to it.
					fillBanner();
				}
				break;

			case 2:
				mSwipeLayout.onRefreshComplete();
				BannerResult rests = (BannerResult) msg.obj;
				String goodsFlag = rests.getInfoMap().flag;

				// 销售排序
				ComparatorAdvity comparator = new ComparatorAdvity();
				// Only the first result element is read; it carries all three sections.
				if ("1".equals(goodsFlag)&&rests.getResultList().size()>0) {
					try {
						// A null section list makes size() throw, and the outer catch then skips
						// that section and every section after it.
						List<HomeAdvity> buyings = ((BannerResultList) rests
								.getResultList().get(0)).getPanic_buying();
						// An empty section hides its whole block, otherwise the block is shown
						// again, so a later reply can restore a section hidden earlier.
						if(buyings.size() == 0){
							match_jrqg.setVisibility(View.GONE);
						}else{
							match_jrqg.setVisibility(View.VISIBLE);
							// Sorted in place with ComparatorAdvity before copying, so slot 0, the
							// big image, gets the first item in that order.
							Collections.sort(buyings, comparator);
							buyingvlists.clear();
							buyingvlists.addAll(buyings);
							// Each slot has its own try, so a list shorter than three still fills
							// the leading slots and the sections below are still updated.
							try {
								snapnumbera = buyingvlists.get(0).getBanner_content();
								HmUtil.displayImage(mThis, miv_homesnap_big, buyingvlists.get(0).getBanner_img(), R.drawable.home_big_icon);
							} catch (Exception e) {
							}
							try {
								snapnumberb = buyingvlists.get(1).getBanner_content();
								HmUtil.displayImage(mThis, miv_homesnap_smalla, buyingvlists.get(1).getBanner_img(), R.drawable.default_icbig_img);
							} catch (Exception e) {
							}
							try {
								snapnumberc = buyingvlists.get(2).getBanner_content();
								HmUtil.displayImage(mThis, miv_homesnap_smallb, buyingvlists.get(2).getBanner_img(), R.drawable.default_icbig_img);
							} catch (Exception e) {
							}
						}

						// The sale section follows the same pattern but sets all three ids before
						// any image, each read guarded on its own.
						List<HomeAdvity> specials = ((BannerResultList) rests
								.getResultList().get(0)).getSpecial_sale();
						if(specials.size() == 0){
							match_jrtm.setVisibility(View.GONE);
						}else{
							match_jrtm.setVisibility(View.VISIBLE);

							Collections.sort(specials, comparator);
							speciallists.clear();
							speciallists.addAll(specials);
							 try {
								salenumbera = speciallists.get(0).getBanner_content();
							} catch (Exception e) {
							}
							 try {
								salenumberb = speciallists.get(1).getBanner_content();
							} catch (Exception e) {
							}
							 try {
								salenumberc = speciallists.get(2).getBanner_content();
							} catch (Exception e) {
							}

							// 今日特卖的3张图片
							try {
								HmUtil.displayImage(mThis, miv_homesale_biga, speciallists.get(0).getBanner_img(), R.drawable.home_big_icon);
							} catch (Exception e) {
							}
							try {
								HmUtil.displayImage(mThis, miv_homesale_smallb, speciallists.get(1).getBanner_img(), R.drawable.default_icbig_img);
							} catch (Exception e) {
							}
							try {
								HmUtil.displayImage(mThis, miv_homesale_smallc, speciallists.get(2).getBanner_img(), R.drawable.default_icbig_img);
							} catch (Exception e) {
							}
						}

						List<HomeAdvity> hot_sales = ((BannerResultList) rests
						.getResultList().get(0)).getSpecial_recommend();
						if(hot_sales.size() == 0){
							match_cnxh.setVisibility(View.GONE);
						}else{
							match_cnxh.setVisibility(View.VISIBLE);
							Collections.sort(hot_sales, comparator);
							hot_salelists.clear();
							hot_salelists.addAll(hot_sales);
								// Unlike the other slots these two reads have no try of their own:
								// with one item, get(1) throws into the outer catch, so likeumbera
								// is set but no later id and no image of this section is updated.
								likeumbera = hot_salelists.get(0).getBanner_content();
								likeumberb = hot_salelists.get(1).getBanner_content();
							 try {
								likeumberc = hot_salelists.get(2).getBanner_content();
							} catch (Exception e) {
							}
							 try {
								likeumberd = hot_salelists.get(3).getBanner_content();
							} catch (Exception e) {
							}
							 try {
								likeumbere = hot_salelists.get(4).getBanner_content();
							} catch (Exception e) {
							}

							// 猜你喜欢的5张图片
							try {
								HmUtil.displayImage(mThis, miv_homelike_biga, hot_salelists.get(0).getBanner_img(), R.drawable.home_big_icon);
							} catch (Exception e) {
							}
							try {
								HmUtil.displayImage(mThis, miv_homelike_smallb, hot_salelists.get(1).getBanner_img(), R.drawable.home_big_icon);
							} catch (Exception e) {
							}
							try {
								HmUtil.displayImage(mThis, miv_homelike_smallc, hot_salelists.get(2).getBanner_img(), R.drawable.home_big_icon);
							} catch (Exception e) {
							}
							try {
								HmUtil.displayImage(mThis, miv_homelike_smalld, hot_salelists.get(3).getBanner_img(), R.drawable.home_big_icon);
							} catch (Exception e) {
							}
							try {
								HmUtil.displayImage(mThis, miv_homelike_smalle, hot_salelists.get(4).getBanner_img(), R.drawable.home_big_icon);
							} catch (Exception e) {
							}

						}
					} catch (Exception e) {
					}

				}
				break;
			case 3:
				// Message 3 does not end the pull-to-refresh spinner; reloadPage does not request
				// the config anyway.
				ConfigResult appConfigResult= (ConfigResult) msg.obj;
				String appConfigflag = appConfigResult.getInfoMap().flag.toString();
				if("1".equals(appConfigflag)&&appConfigResult.getResultList().size()>0){
					hicominfo.clear();
					// The icon list sits inside the first result element, one level deeper than
					// the product sections.
					List<AppConfigIcon>  appconfigindex =((ConfigResultList) appConfigResult.getResultList().get(0)).getResultList();
					hicominfo.addAll(appconfigindex);
					// homeInit gave the grid adapter hicominfo, the list refilled just above, and
					// notifying makes the grid redraw.
					homegird.notifyDataSetChanged();
				}

				break;
			}
			// Runs for every message, cached or live, so the dialog opened by GetHomeGoods closes
			// at the first reply of any kind.
			dismissDialog();
			// Only what -1 is acted on there; the other cases pass through.
			handleErrorMsg(msg);
		}
	};

	/**
	 * Rebuilds the banner pager from appadver. Zero banners hide the banner root, pager and
	 * indicator; one banner gets a single page with no indicator and no page listener; more than
	 * one get the looping layout with the two extra copies. In every case the touch listener and
	 * the autoplay timer are reset at the end.
	 */
	private void fillBanner() {
		mHomeBannerViewList = new ArrayList<View>();
		mBannerList = appadver;
		for (int i = 0; i < mBannerList.size(); i++) {
			View bannerView = LayoutInflater.from(mThis).inflate(R.layout.home_banner_layout, null);
			ImageView mViewPagerImageView = (ImageView) bannerView.findViewById(R.id.banner_image);
			Adentity banner = mBannerList.get(i);
			// Each real page calls vp_homeOnclick with its index in appadver; the two copies added
			// below get no click listener.
			HmUtil.displayImage(mThis, mViewPagerImageView, banner.getBanner_img(), R.drawable.default_icbig_img);
			mHomeBannerViewList.add(bannerView);
			// Copied to a final local so each anonymous listener keeps its own index.
			final int loopIndex = i;
			mViewPagerImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					vp_homeOnclick(loopIndex);
				}
			});
		}
		if (mBannerList.size() <= 0) {
			banner_root.setVisibility(View.GONE);
			mBannerViewPager.setVisibility(View.GONE);
			mBannerIndicatorRootView.setVisibility(View.GONE);
		} else if (mBannerList.size() > 1) {
			banner_root.setVisibility(View.VISIBLE);
			mBannerViewPager.setVisibility(View.VISIBLE);
			mBannerIndicatorRootView.setVisibility(View.VISIBLE);
			// Copy of the last banner at pager index 0, so a swipe back from the first real page
			// shows it before the jump.
			View bannerView = LayoutInflater.from(mThis).inflate(R.layout.home_banner_layout, null);
			ImageView mViewPagerImageView = (ImageView) bannerView.findViewById(R.id.banner_image);
			Adentity banner = mBannerList.get(mBannerList.size() - 1);
			HmUtil.displayImage(mThis, mViewPagerImageView, banner.getBanner_img(), R.drawable.default_icbig_img);
			mHomeBannerViewList.add(0, bannerView);

			// Copy of the first banner appended at index n+1, for the same reason in the other
			// direction.
			bannerView = LayoutInflater.from(mThis).inflate(R.layout.home_banner_layout, null);
			ImageView mViewPagerImageView1 = (ImageView) bannerView.findViewById(R.id.banner_image);
			Adentity banner2 = mBannerList.get(0);
			HmUtil.displayImage(mThis, mViewPagerImageView1, banner2.getBanner_img(), R.drawable.default_icbig_img);
			mHomeBannerViewList.add(bannerView);

			mHomeBannerPageAdapter = new HomeBannerPageAdapter();
			mHomeBannerPageAdapter.setmHomeBannerViewList(mHomeBannerViewList);
			mBannerViewPager.setAdapter(mHomeBannerPageAdapter);
			// Index 1 is the first real banner, since index 0 is the copy.
			mBannerViewPager.setCurrentItem(1);
			// Clears the dots of any earlier fill before the new indicator adds its own to this
			// root.
			mBannerIndicatorRootView.removeAllViews();
			// Sized with the real count n, not the n+2 pages.
			mBannerViewPagerIndicator = new ViewPagerIndicator(mThis,mBannerIndicatorRootView, mBannerList.size(),density, true);
			mBannerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						// needSet and setIndex hold a pending jump chosen in onPageSelected and
						// applied once scrolling stops.
						boolean needSet = false;
						int setIndex = 0;

						@Override
						public void onPageSelected(int index) {
							// Maps a copy page to its real twin. With 3 banners the pages are [c',
							// a, b, c, a'] and size is 5: landing on 0 gives _index 3 and dot 2,
							// landing on 4 gives _index 1 and dot 0, and a real page k sets dot
							// k-1.
							int _index = index;
							if (index == 0) {
								_index = mHomeBannerViewList.size() - 2;
								mBannerViewPagerIndicator.setFocusIndicatorIndex(_index - 1);
							} else if (index == (mHomeBannerViewList.size() - 1)) {
								_index = 1;
								mBannerViewPagerIndicator.setFocusIndicatorIndex(0);
							}
							// A copy page only records the jump here; it runs in
							// onPageScrollStateChanged once the pager is idle.
							if (index != _index) {
								needSet = true;
								setIndex = _index;
							} else {
								needSet = false;
								mBannerViewPagerIndicator.setFocusIndicatorIndex(index - 1);
							}
						}

						@Override
						public void onPageScrolled(int arg0, float arg1, int arg2) {
						}

						@Override
						public void onPageScrollStateChanged(int scrollState) {
							// While the pager is dragging or settling, the parent scroll view may
							// not intercept touches, so a horizontal swipe is not taken as a
							// vertical scroll.
							boolean disallowIntercept = (scrollState != ViewPager.SCROLL_STATE_IDLE);
							mScrollView.requestDisallowInterceptTouchEvent(disallowIntercept);
							if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
								if (needSet) {
									// false switches without animation, and the copy and its twin
									// show the same image, so the swap is not seen.
									mBannerViewPager.setCurrentItem(setIndex,false);
									needSet = false;
								}
							}
						}
					});
		} else {
			// One banner: a single page, no page listener, and the indicator stays hidden.
			mHomeBannerPageAdapter = new HomeBannerPageAdapter();
			mHomeBannerPageAdapter.setmHomeBannerViewList(mHomeBannerViewList);
			mBannerViewPager.setAdapter(mHomeBannerPageAdapter);
			mBannerViewPager.setCurrentItem(1);
			mBannerIndicatorRootView.setVisibility(View.GONE);

		}
		// Every touch event pushes the next autoplay step 5000 ms out and disables pull-to-refresh
		// until ACTION_UP; returning false lets the pager still handle the gesture.
		mBannerViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent arg1) {
				recommendHandler.removeCallbacks(recommendRunable);
				recommendHandler.postDelayed(recommendRunable, 5000);
				mSwipeLayout.setEnabled(false);
				switch (arg1.getAction()) {
				case MotionEvent.ACTION_UP:
					mSwipeLayout.setEnabled(true);
					break;
				}
				return false;
			}
		});
		HmUtil.fixViewPagerScrollSpeed(mBannerViewPager);
		//首页广告轮播时间
		recommendHandler.removeCallbacks(recommendRunable);
		// The removal just before this keeps at most one pending step, so repeated fills do not
		// stack several autoplay chains.
		recommendHandler.postDelayed(recommendRunable, 2600);
	}




	/**
	 * Restarts autoplay whenever the fragment resumes, first removing any pending step so only one
	 * chain runs.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//视图可见才推荐
		recommendHandler.removeCallbacks(recommendRunable);
		recommendHandler.postDelayed(recommendRunable, 3600);//默认间隔时间
	}



	/**
	 * Timer for the banner autoplay; fillBanner, onResume and the touch listener each reset it.
	 */
	private Handler recommendHandler = new Handler();
	/**
	 * Advances one page with animation and reposts itself every 3600 ms. It reposts only after a
	 * move, so the chain stops when the current item is already the last page or fewer than two
	 * page views are attached, until something posts it again.
	 */
	private Runnable recommendRunable = new Runnable() {
		public void run() {
			if (mBannerViewPager != null) {
				// getChildCount counts page views the pager has attached, not adapter items, so a
				// single-banner pager never advances.
				if (mBannerViewPager.getChildCount() >= 2) {//只有有2个以上的条目才发通知
					int currentIndex = mBannerViewPager.getCurrentItem();
					// Stepping onto the last copy triggers the onPageSelected jump back to index 1
					// once idle, so the next step goes on from the first real banner.
					if (currentIndex < mHomeBannerViewList.size() - 1) {
						currentIndex++;
						mBannerViewPager.setCurrentItem(currentIndex, true);
						recommendHandler.postDelayed(recommendRunable, 3600);//默认间隔时间
					}
				}
			}
		}
	};

	/**
	 * Shows the AppException carried by a what -1 message as a toast, then closes the dialog for
	 * any message.
	 */
	public void handleErrorMsg(Message msg) {
		if (msg.what == -1) {
			AppException appException = (AppException) msg.obj;
			appException
					.makeToast(getActivity().getApplicationContext());
		}
		dismissDialog();
	}

	/**
	 * Turns a reply object into a string with JsonUtils.toStr; a null input throws
	 * AppException.xml(null) instead of returning.
	 */
	public static String getResultObjectStr(Object result) throws AppException {
		if (result == null)
			throw AppException.xml(null);
		return JsonUtils.toStr(result);
	}

	/**
	 * Binds the scroll view and sections before any loader runs, since handler writes into these
	 * views. With a stored city it starts the banner and product loaders; without one it opens
	 * CityLocationActivity with type "1" and loads neither. The app config load and the delayed
	 * product reload run in both cases.
	 */
	@Override
	public void initView(View view) {
		// mScrollView has to be set here because the banner page listener calls it.
		mScrollView = (ScrollView) mSwipeLayout.getRefreshableView();
		mScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mSwipeLayout.setScrollingWhileRefreshingEnabled(true);
		setHeaderTitle("首页", view);
		homeInit(view);
		cityInfo=SharedPreferencesUtils.readSharedPreferencesCity(mThis);
		if(cityInfo!=null) {
			city_id = cityInfo.getCity_id();
			String citynames=cityInfo.getCity_name();
			ll_city_left.setText(citynames);
			System.out.println(city_id+"========"+citynames);
			// Banners come from the cache when present and then the network; products open the
			// dialog, deliver the cache through the first-load branch, then hit the network.
			GetIndexAdentity(false);
			GetHomeGoods(true,true,true);
		}else {
			Intent i=new Intent(getActivity(),CityLocationActivity.class);
			i.putExtra("type", "1");
			startActivity(i);
		}
		//获取当前版本的方法
		getCurrentVersion();
		//首次获取配置图标
		GetAppConfig(true,true);

		// The header image opens the capture screen and takes the place of the hidden header
		// button.
		ImageView mHeaderContent = (ImageView) view.findViewById(R.id.img_fragment_top);
		view.findViewById(R.id.btn_fragment_top).setVisibility(View.GONE);
		mHeaderContent.setVisibility(View.VISIBLE);
		mHeaderContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		ll_city_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), CityLocationActivity.class);
				if (cityInfo != null) {
					// type is sent as int 2 when a city is stored and int 3 when not.
					intent.putExtra("type", 2);
				} else {
					intent.putExtra("type", 3);
				}
				startActivity(intent);
			}
		});

		// 首页进来加载轮播、数据也缓慢加载
				new Handler().postDelayed(new Runnable() {

					// 200 ms after initView the products load again with all flags false: the
					// cached reply goes out through the first cache branch and a second network
					// request is sent, without the dialog.
					@Override
					public void run() {
						//首页首次获取数据真实获取
						GetHomeGoods(false,false,false);

					}
				}, 200);

	}

	/**
	 * Loads the icon config. !bPullRefresh replays a cached reply, and bFirstLoad replays it too,
	 * so (false,true) would deliver it twice and (true,false) skips the cache; initView passes
	 * (true,true), which delivers it once through the second branch. A successful live reply is
	 * cached under the same key and sent as message 3, and errors are ignored.
	 */
	private void GetAppConfig(boolean bPullRefresh,boolean bFirstLoad) {
		Map<String, String> params = new HashMap<>();
		params.put("city_id", city_id);
		params.put("app_name", app_name);
		params.put("app_version", app_version+"");
		params.put("client_type",client_type);

		// url serves here only as the cache key; the request below is sent with the base address
		// and params.
		final String url = HmUtil.getPostUrl("https://api.homeexpo.example/hxjb/config/v1.0/get_app_config.do",	params);
        String cacheJson = mACache.getAsString(url);
        // A cached reply is replayed only if it also passes AppVolley.isRequestSuccess.
        if (!TextUtils.isEmpty(cacheJson) && AppVolley.isRequestSuccess(cacheJson) && !bPullRefresh) {
            Gson gson = new Gson();
            ConfigResult bannerResult = gson.fromJson(cacheJson,ConfigResult.class);
            Message msg = handler.obtainMessage(3);
            msg.obj = bannerResult;
            msg.sendToTarget();
        }
        if (bFirstLoad&&!TextUtils.isEmpty(cacheJson) && AppVolley.isRequestSuccess(cacheJson)) {
            Gson gson = new Gson();
            ConfigResult  bannerResult  = gson.fromJson(cacheJson, ConfigResult.class);
            Message msg = handler.obtainMessage(3);
            msg.obj = bannerResult;
            msg.sendToTarget();
        }
		StringRequest getBannerList = AppVolley.httpPost(mThis, "https://api.homeexpo.example/hxjb/config/v1.0/get_app_config.do", params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (AppVolley.isRequestSuccess(response)) {
				    // Only successful replies are written, so a failed call leaves the earlier
				    // good copy in the cache.
				    mACache.put(url, response, 604800);
					Gson gson = new Gson();
					ConfigResult bannerResult = gson.fromJson(response,ConfigResult.class);
					Message msg = handler.obtainMessage(3);
					msg.obj = bannerResult;
					msg.sendToTarget();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		});
		mQueue.add(getBannerList);
	}



	/**
	 * Sets the version that GetAppConfig sends to a fixed string; it has to run before
	 * GetAppConfig.
	 */
	private void getCurrentVersion() {
		app_version="0161";
	}


	/**
	 * Finds the section views and makes this fragment the click listener of all eleven image slots
	 * and both more links, so onClick dispatches them by view id.
	 */
	public void homeInit(View v) {
		hicom_gridView = (GridView) v.findViewById(R.id.home_icom_gird);
		// The grid adapter gets hicominfo, the list that message 3 refills.
		homegird=new HomeGirdadapter(hicominfo, getActivity());
		hicom_gridView.setAdapter(homegird);
		hicom_gridView.setOnItemClickListener(this);


		match_jrqg = (LinearLayout) v.findViewById(R.id.match_jrqg);
		match_cnxh = (LinearLayout) v.findViewById(R.id.match_cnxh);
		match_jrtm = (LinearLayout) v.findViewById(R.id.match_jrtm);
		// A transparent selector removes the default highlight on grid items.
		hicom_gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mtv_homecoupon_mstv = (TextView) v
				.findViewById(R.id.home_slaesnap_moretv);
		mtv_homesale_mstv = (TextView) v.findViewById(R.id.home_sale_moretv);
		miv_homesnap_big = (ImageView) v.findViewById(R.id.home_salesnap_iv01);
		miv_homesnap_smalla = (ImageView) v
				.findViewById(R.id.home_salesnap_iv02);
		miv_homesnap_smallb = (ImageView) v
				.findViewById(R.id.home_salesnap_iv03);
		miv_homesale_biga = (ImageView) v.findViewById(R.id.home_sale_bigiv);
		miv_homesale_smallb = (ImageView) v
				.findViewById(R.id.home_sale_smallaiv);
		miv_homesale_smallc = (ImageView) v
				.findViewById(R.id.home_sale_smallbiv);
		miv_homelike_biga = (ImageView) v.findViewById(R.id.home_like_bigaiv);
		miv_homelike_smallb = (ImageView) v.findViewById(R.id.home_like_smallbiv);
		miv_homelike_smallc = (ImageView) v.findViewById(R.id.home_like_smallciv);
		miv_homelike_smalld = (ImageView) v.findViewById(R.id.home_like_smalldiv);
		miv_homelike_smalle = (ImageView) v.findViewById(R.id.home_like_smalleiv);
		miv_homesnap_big.setOnClickListener(this);
		miv_homesnap_smalla.setOnClickListener(this);
		miv_homesnap_smallb.setOnClickListener(this);
		miv_homesale_biga.setOnClickListener(this);
		miv_homesale_smallb.setOnClickListener(this);
		miv_homesale_smallc.setOnClickListener(this);
		miv_homelike_biga.setOnClickListener(this);
		miv_homelike_smallb.setOnClickListener(this);
		miv_homelike_smallc.setOnClickListener(this);
		miv_homelike_smalld.setOnClickListener(this);
		miv_homelike_smalle.setOnClickListener(this);
		mtv_homecoupon_mstv.setOnClickListener(this);
		mtv_homesale_mstv.setOnClickListener(this);
		// 下拉刷新
		mSwipeLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollViewExtend>() {
					@Override
					public void onRefresh(PullToRefreshBase<ScrollViewExtend> refreshView) {
						// Pull-to-refresh reloads banners and products from the network only; the
						// icon config is not fetched again.
						reloadPage();
					}
				});
	}

	/**
	 * Loads the home banners for city_id and position. Unless bPullRefresh is set, a cached
	 * successful reply goes first as message 1; the live reply is then cached and sent again, so
	 * fillBanner can run twice. Network errors are ignored and leave the current banners.
	 */
	private void GetIndexAdentity(boolean bPullRefresh) {
		Map<String, String> params = new HashMap<>();
		params.put("city_id", city_id);
		params.put("position", position);
		final String url = HmUtil.getPostUrl("https://api.homeexpo.example/hxjb/advertisement/v1.0/get_banners_by_position.do", params);
        String cacheJson = mACache.getAsString(url);
        if (!TextUtils.isEmpty(cacheJson) && AppVolley.isRequestSuccess(cacheJson) && !bPullRefresh) {
            Gson gson = new Gson();
            // CommonResult is generic, so Gson needs the full Type built by HmUtil.type rather
            // than a plain class.
            Type objectType = HmUtil.type(CommonResult.class,Adentity.class);
            CommonResult<Adentity> commonResult = gson.fromJson(cacheJson, objectType);
            Message msg = handler.obtainMessage(1);
            msg.obj = commonResult;
            msg.sendToTarget();
        }
		StringRequest getBannerList = AppVolley.httpPost(mThis, "https://api.homeexpo.example/hxjb/advertisement/v1.0/get_banners_by_position.do", params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (AppVolley.isRequestSuccess(response)) {
                    mACache.put(url, response, 604800);
					Gson gson = new Gson();
					Type objectType = HmUtil.type(CommonResult.class,Adentity.class);
					CommonResult<Adentity> commonResult = gson.fromJson(response,objectType);
					Message msg = handler.obtainMessage(1);
					msg.obj = commonResult;
					msg.sendToTarget();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		});
		mQueue.add(getBannerList);
	}




	/**
	 * Casts the host application, so it needs the fragment attached and the app class to be
	 * AppContext.
	 */
	protected AppContext getAppContext() {
		return (AppContext) getActivity().getApplication();
	}

	/**
	 * Loads the three product sections. bShowDialog opens the loading dialog, !bPullRefresh and
	 * bFirstLoad each replay a cached reply (both set means twice), and every call sends a network
	 * request. Unlike the other loaders, an unsuccessful or failed reply closes the dialog and the
	 * spinner here, since no message reaches handler then.
	 */
	private void GetHomeGoods(boolean bPullRefresh,boolean bShowDialog,boolean bFirstLoad) {
		if (bShowDialog) {
		    showDialog();
		}
		Map<String, String> params = new HashMap<>();
		params.put("city_id", city_id);
		final String url = HmUtil.getPostUrl("https://api.homeexpo.example/hxjb/product/v1.0/get_home_products.do", params);
		String cacheJson = mACache.getAsString(url);
		if (!TextUtils.isEmpty(cacheJson) && AppVolley.isRequestSuccess(cacheJson) && !bPullRefresh) {
            Gson gson = new Gson();
            BannerResult bannerResult = gson.fromJson(cacheJson, BannerResult.class);
            Message msg = handler.obtainMessage(2);
            msg.obj = bannerResult;
            msg.sendToTarget();
        }
		if (bFirstLoad&&!TextUtils.isEmpty(cacheJson) && AppVolley.isRequestSuccess(cacheJson)) {
            Gson gson = new Gson();
            BannerResult  bannerResult  = gson.fromJson(cacheJson, BannerResult.class);
            Message msg = handler.obtainMessage(2);
            msg.obj = bannerResult;
            msg.sendToTarget();
        }
		StringRequest getBannerList = AppVolley.httpPost(mThis, "https://api.homeexpo.example/hxjb/product/v1.0/get_home_products.do", params, new Response.Listener<String>() {  
			@Override
			public void onResponse(String response) {
				if (AppVolley.isRequestSuccess(response)) {
				    mACache.put(url, response, 604800);
					Gson gson = new Gson();
					BannerResult bannerResult = gson.fromJson(response, BannerResult.class);
					Message msg = handler.obtainMessage(2);
					msg.obj = bannerResult;
					msg.sendToTarget();
				}else {
					dismissDialog();
					mSwipeLayout.onRefreshComplete();
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				dismissDialog();
				mSwipeLayout.onRefreshComplete();
			}
		});
		mQueue.add(getBannerList);
	}

	
	/**
	 * Wraps e as what -1; sent to this fragment's handler, it reaches handleErrorMsg and is shown
	 * as a toast.
	 */
	public void sendErrorMsg(Handler handler, AppException e) {
		Message msg = handler.obtainMessage(-1, e);
		handler.sendMessage(msg);
	}

	@Override
	public int getInflateLayout() {
		return R.layout.fragment_home_layout2;
	}

	@Override
	public void accessData() {

	}

	/**
	 * Both calls skip the cache; the banner reply and the product reply each end the spinner in
	 * handler.
	 */
	@Override
	public void reloadPage() {
		GetIndexAdentity(true);
		GetHomeGoods(true,false,false);
		
	}

	// 首页图标点击事件

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Reads by grid position from hicominfo. nav_type picks the target: 20 tickets and 21
		// lucky draw behind HmUtil.jumpNeedLogin, 22 coupons, 23 expo, 2 a web page with content
		// as URL, 3 and 4 activity screens with content as activity_id, 1 product detail with
		// content as goodid; other values do nothing.
		AppConfigIcon appConfigIcon=hicominfo.get(position);
		if("20".equals(appConfigIcon.getNav_type())) {
			// The callback only starts the screen; when or whether it runs is left to
			// HmUtil.jumpNeedLogin.
			HmUtil.jumpNeedLogin(mThis, new ICallBack() {
				@Override
				public void OnCallBack() {
					Intent intent = new Intent(getActivity(), TicketListActivity.class);
					startActivity(intent);
				}
			});
		}else if("21".equals(appConfigIcon.getNav_type())) {

			HmUtil.jumpNeedLogin(mThis, new ICallBack() {
				@Override
				public void OnCallBack() {
					Intent intent = new Intent(getActivity(), LuckyDrawActivity.class);
					startActivity(intent);
				}
			});
		}else if("22".equals(appConfigIcon.getNav_type())) {
			Intent intent = new Intent(getActivity(), GetCouponActivity.class);
			startActivity(intent);
		}else if("23".equals(appConfigIcon.getNav_type())) {
			Intent intent = new Intent(getActivity(), HomexpoActivity.class);
			startActivity(intent);
		}else if("2".equals(appConfigIcon.getNav_type())) {
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("Exh_url", appConfigIcon.getContent());
			// The web title falls back to title when banner_title is null or empty.
			if(!TextUtils.isEmpty(appConfigIcon.getBanner_title())) {
				intent.putExtra("ExhibitioActivity",appConfigIcon.getBanner_title() );
			}else {
				intent.putExtra("ExhibitioActivity",appConfigIcon.getTitle() );
			}
			startActivity(intent);
		}else if("3".equals(appConfigIcon.getNav_type())) {
			Intent intent=new Intent(getActivity(),ActivitySuperBrand.class);
			intent.putExtra("activity_id", appConfigIcon.getContent());
			startActivity(intent);
		}else if("4".equals(appConfigIcon.getNav_type())) {
			Intent intent=new Intent(getActivity(),ActivityMoneyGoHome.class);
			intent.putExtra("activity_id",appConfigIcon.getContent());
			startActivity(intent);
		}else if("1".equals(appConfigIcon.getNav_type())) {
			Intent intent = new Intent(getActivity(), SaleDetailsActivity.class);
			intent.putExtra("goodid", appConfigIcon.getContent());
			startActivity(intent);
		}
	}




	/**
	 * ** 捕获点击事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Dispatches by view id: product slots open the detail screen with their stored id, and
		// the sale more link casts the host to MenuActivity, so this fragment must be hosted
		// there.
		int id = v.getId();
		if (id == R.id.home_slaesnap_moretv) {
			Intent intent = new Intent(getActivity(), SaleSnapActivity.class);
			startActivity(intent);
		} else if (id == R.id.home_sale_moretv) {
			((MenuActivity) getActivity()).intentFragment(2);
		} else if (id == R.id.home_salesnap_iv01) {
			if (snapnumbera != null) {
				Intent intent = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intent.putExtra("goodid", snapnumbera);
				startActivity(intent);
			}
		} else if (id == R.id.home_salesnap_iv02) {
			if (snapnumberb != null) {
				Intent intent = new Intent(getActivity(),SaleDetailsActivity.class);
				intent.putExtra("goodid", snapnumberb);
				startActivity(intent);
			}
		} else if (id == R.id.home_salesnap_iv03) {
			if (snapnumberc != null) {
				Intent intent = new Intent(getActivity(),SaleDetailsActivity.class);
				intent.putExtra("goodid", snapnumberc);
				startActivity(intent);
			}
		} else if (id == R.id.home_sale_bigiv) {
			if (salenumbera != null) {
				Intent intent = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intent.putExtra("goodid", salenumbera);
				startActivity(intent);
			}
		} else if (id == R.id.home_sale_smallaiv) {
			if (salenumberb != null) {
				Intent intent = new Intent(getActivity(),SaleDetailsActivity.class);
				intent.putExtra("goodid", salenumberb);
				startActivity(intent);
			}
		} else if (id == R.id.home_sale_smallbiv) {
			if (salenumberc != null) {
				Intent intent = new Intent(getActivity(),SaleDetailsActivity.class);
				intent.putExtra("goodid", salenumberc);
				startActivity(intent);
			}
		} else if (id == R.id.home_like_bigaiv) {
			if (likeumbera != null) {
				Intent intent = new Intent(getActivity(),SaleDetailsActivity.class);
				intent.putExtra("goodid", likeumbera);
				startActivity(intent);
			}
		} else if (id == R.id.home_like_smallbiv) {
			if (likeumberb != null) {
				Intent intent = new Intent(getActivity(),SaleDetailsActivity.class);
				intent.putExtra("goodid", likeumberb);
				startActivity(intent);
			}
		} else if (id == R.id.home_like_smallciv) {
			if (likeumberc != null) {
				Intent intent = new Intent(getActivity(),SaleDetailsActivity.class);
				intent.putExtra("goodid", likeumberc);
				startActivity(intent);
			}
		} else if (id == R.id.home_like_smalldiv) {
			if (likeumberd != null) {
				Intent intent = new Intent(getActivity(),SaleDetailsActivity.class);
				intent.putExtra("goodid", likeumberd);
				startActivity(intent);
			}
		}  else if (id == R.id.home_like_smalleiv) {
			if (likeumbere != null) {
				Intent intent = new Intent(getActivity(),SaleDetailsActivity.class);
				intent.putExtra("goodid", likeumbere);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * currentItem indexes appadver, the list fillBanner built the pages from. redirect_type 1
	 * opens product detail with banner_content as goodid, 2 passes banner_content through
	 * HmUtil.getFixUrl to the web screen, and the rest mirror onItemClick; unknown types do
	 * nothing.
	 */
	public void vp_homeOnclick(int currentItem) {
		int imgid = currentItem;
		if (appadver != null) {
			if("1".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent = new Intent(getActivity(),SaleDetailsActivity.class);
				intent.putExtra("goodid", appadver.get(imgid).getBanner_content());
				startActivity(intent);
			}else if("2".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("Exh_url", HmUtil.getFixUrl(appadver.get(imgid).getBanner_content()));
				intent.putExtra("ExhibitioActivity", appadver.get(imgid).getBanner_title());
				startActivity(intent);
			}else if("20".equals(appadver.get(imgid).getRedirect_type())) {
				HmUtil.jumpNeedLogin(mThis, new ICallBack() {
					@Override
					public void OnCallBack() {
						Intent intent = new Intent(getActivity(), TicketListActivity.class);
						startActivity(intent);
					}
				});
			}else if("21".equals(appadver.get(imgid).getRedirect_type())) {

				HmUtil.jumpNeedLogin(mThis, new ICallBack() {
					@Override
					public void OnCallBack() {
						Intent intent = new Intent(getActivity(), LuckyDrawActivity.class);
						startActivity(intent);
					}
				});
			}else if("22".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent = new Intent(getActivity(), GetCouponActivity.class);
				startActivity(intent);
			}else if("23".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent = new Intent(getActivity(), HomexpoActivity.class);
				startActivity(intent);
			}else if("3".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent=new Intent(getActivity(),ActivitySuperBrand.class);
				intent.putExtra("activity_id", appadver.get(imgid).getBanner_content());
				startActivity(intent);
			}else if("4".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent=new Intent(getActivity(),ActivityMoneyGoHome.class);
				intent.putExtra("activity_id", appadver.get(imgid).getBanner_content());
				startActivity(intent);
			}
		}

	}

	/**
	 * Builds a Weibo SDK TextObject with fixed text.
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		textObject.text = "test";
		return textObject;
	}

}
