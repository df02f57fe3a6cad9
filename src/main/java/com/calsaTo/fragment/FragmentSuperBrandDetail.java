/*
 * Builds a brand detail screen on top of FragmentListBase. The header shows the brand name, claim
 * counts, rate, validity dates, a looping image banner and three tabs. The list shows either
 * recommended goods, two per row, or branch locations, and a second footer holds the brand
 * description. One POST request, filled from mMoneyGoHome, returns both goods and branch lists.
 * onExecuteLoadResultTask parses and caches both lists and computes filler heights, and
 * onPostExecuteLoadCompleted fills the adapter and sizes the description footer. selectCellType
 * switches tabs by swapping the cached lists without refetching, and mMoneyGoHome must be set
 * before the header, footers and request parameters are built.
 */
package com.calsaTo.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.superbrand.ActivitySuperBrandDetail;
import com.calsaTo.adapter.AdapterSuperBrandDetail;
import com.calsaTo.common.utils.StringUtils;
import com.calsaTo.common.utils.Utils;
import com.calsaTo.model.base.CommonResult;
import com.calsaTo.model.base.ResultAsyncTask;
import com.calsaTo.model.moneygohome.MoneyGoHome;
import com.calsaTo.model.superbrand.BrandDetail;
import com.calsaTo.model.superbrand.WrapBrandDetail;
import com.calsaTo.util.HmUtil;
import com.calsaTo.util.LogUtil;
import com.calsaTo.widget.ProgressBarCircularIndeterminate;
import com.calsaTo.widget.ViewPagerIndicator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class FragmentSuperBrandDetail extends FragmentListBase<BrandDetail> {

	@ViewInject(R.id.foot_rootview)
	View foot_rootview;

	@ViewInject(R.id.foot_data_empty_tv)
	TextView foot_data_empty_tv;

	@ViewInject(R.id.foot_progressBar)
	ProgressBarCircularIndeterminate foot_progressBar;

	/**
	 * 品牌名
	 */
	@ViewInject(R.id.tv_brand_name)
	TextView tv_brand_name;

	/**
	 * 获取数量
	 */
	@ViewInject(R.id.tv_get_num_desc)
	TextView tv_get_num_desc;
	@ViewInject(R.id.tv_regular)
	TextView tv_regular;
	@ViewInject(R.id.tv_brand_intro)
	TextView tv_brand_intro;
	@ViewInject(R.id.vw_brand_intro)
	View vw_brand_intro;
	@ViewInject(R.id.tv_recomend_goods)
	TextView tv_brand_goods;
	@ViewInject(R.id.vw_recomend_goods)
	View vw_recomend_goods;

	@ViewInject(R.id.tv_brand_pois)
	TextView tv_brand_pois;
	@ViewInject(R.id.vw_brand_pois)
	View vw_brand_pois;

	@ViewInject(R.id.tv_brand_desc2)
	TextView tv_brand_desc2;

	@ViewInject(R.id.img_intro)
	ImageView img_intro;

	@ViewInject(R.id.banner_root)
	View banner_root;
	/**
	 * 有效日期
	 */
	@ViewInject(R.id.tv_valid_date_range)
	TextView tv_valid_date_range;
	/**
	 * 有效期
	 */
	@ViewInject(R.id.rl_valid_date_root)
	View rl_valid_date_root;
	/**
	 * 过滤
	 */
	@ViewInject(R.id.root_filter)
	View root_filter;

	protected AdapterSuperBrandDetail mListAdapter;

	public MoneyGoHome mMoneyGoHome;
	/**
	 * Active tab: 0 is recommended goods, 1 is branches and 2 is the brand introduction. It
	 * decides the request URL, which cached list the parse returns, the adapter data and the
	 * height given to the description footer.
	 */
	int cellType = 0;
	int spaceViewHeight = 0;
	/**
	 * Filler heights in pixels for tabs 0, 1 and 2, recomputed after every load so the description
	 * footer can pad a short list down to the screen bottom.
	 */
	int cellOneDelat = 0;
	int cellTwoDelat = 0;
	int cellThreeDelat = 0;

	private View mBottomLoadingView;

	private ViewPagerIndicator mBannerViewPagerIndicator;
	@ViewInject(R.id.banner_indicator_root)
	LinearLayout mBannerIndicatorRootView;

	private ArrayList<View> mHomeBannerViewList;

	private HomeBannerPageAdapter mHomeBannerPageAdapter;
	@ViewInject(R.id.home_banner_vp)
	ViewPager mBannerViewPager;

	/**
	 * Image URLs taken from detail_images; fillBanner only appends to this list.
	 */
	private ArrayList<String> mBannerList = new ArrayList<String>();
	// 品牌商品推荐
	private ArrayList<BrandDetail> mGoodBrandList = new ArrayList<BrandDetail>(
			20);
	/** 品牌分店 **/
	private ArrayList<BrandDetail> mPoiBrandList = new ArrayList<BrandDetail>(
			20);

	@Override
	protected String getFetchUrl() {
		String url = null;
		// Goods and branch tabs share one endpoint because a single response carries both lists;
		// for tab 2 the URL stays null.
		switch (cellType) {
		case 0:
		case 1:
			url = "http://api.51jiabo.com/hxjb/activity/money-home/v1.0/activity_brand_detail.do";
			break;

		default:
			break;
		}

		return url;
	}

	@Override
	protected Map<String, String> getPostParams() {
		// Starts from the base class parameters, then adds the user id, a fixed city_id of "1",
		// the card and supplier ids from mMoneyGoHome, and x/y from HmUtil.
		Map<String, String> map = super.getPostParams();
		map.put("user_id", HmUtil.getUserId(mThis));
		map.put("city_id", "1");
		map.put("activity_card_id",
				""+mMoneyGoHome.getActivity_card_id());
		map.put("supplier_id", ""+mMoneyGoHome.getSupplier_id());
		map.put("x",""+ HmUtil.getX(mThis));
		map.put("y",""+ HmUtil.getY(mThis));
		return map;
	}

	@Override
	protected BaseAdapter getListAdapter() {
		// Layouts are indexed by view type: 0 is a goods row, 1 a branch row and 2 a blank row.
		// getItemViewType returns each item's own cellType, so every item must have cellType set
		// to 0, 1 or 2 before it reaches the adapter.
		mListAdapter = new AdapterSuperBrandDetail(mThis, new int[] {
				R.layout.layout_brand_detail_good_cell,
				R.layout.layout_brand_detail_poi_cell,
				R.layout.blank_item_layout }) {
			@Override
			public int getItemViewType(int position) {
				BrandDetail object = FragmentSuperBrandDetail.this.mListAdapter.getItem(position);
				return object.getCellType();
			}
		};
		return mListAdapter;
	}

	@Override
	public View getmListHeaderView() {
		View headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_super_brand_detail_head, null);
		initHeaderView(headView);
		return headView;
	}

	private void initHeaderView(View headView) {
		if (mMoneyGoHome != null) {
			// Binds the @ViewInject fields present in the header layout; footer fields are bound
			// only when their own layouts are inflated in the footer methods.
			ViewUtils.inject(this, headView);
			tv_brand_name.setText(mMoneyGoHome.getBrand_name());
			// Remaining count is quantity minus draw_count; for example, quantity 100 and
			// draw_count 30 shows 30 claimed and 70 left.
			tv_get_num_desc
					.setText(String.format("已领取: %d  还剩: %d",
							mMoneyGoHome.getDraw_count(),mMoneyGoHome.getQuantity()-mMoneyGoHome.getDraw_count()));
			// 费率
			String rateStr = String.format("%.02f",
					mMoneyGoHome.getAssume_rate() * 100.0f);
			tv_regular.setText(rateStr + "%");
			// 有效日期
			if (mMoneyGoHome.getBegin_time() > 0
					&& mMoneyGoHome.getEnd_time() > 0) {
				rl_valid_date_root.setVisibility(View.VISIBLE);
				tv_valid_date_range.setText(HmUtil.formatTime("有效期: yyyy.MM.dd",
						mMoneyGoHome.getBegin_time())
						+ " - "
						+ HmUtil.formatTime("yyyy.MM.dd",
								mMoneyGoHome.getEnd_time()));
			} else {
				rl_valid_date_root.setVisibility(View.GONE);
			}
			// Each tab label calls selectCellType with its tab index: goods 0, branches 1,
			// introduction 2.
			tv_brand_goods.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentSuperBrandDetail.this.selectCellType(0);
				}
			});
			tv_brand_pois.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentSuperBrandDetail.this.selectCellType(1);
				}
			});
			tv_brand_intro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentSuperBrandDetail.this.selectCellType(2);
				}
			});
			fillBanner();
		}
		// The shared placeholder item gets type 2 so it renders as a blank row whenever a tab has
		// no data; this runs even when mMoneyGoHome is null.
		brandDetail.setCellType(2);
	}

	/**
	 * With more than one image, a copy of the last image is put first and a copy of the first
	 * image is put last. For example, 3 images give pages [3,1,2,3,1], and the pager starts at
	 * index 1. Landing on either copy later jumps without animation to the matching real page.
	 * With no images every banner view is hidden.
	 */
	private void fillBanner() {
		String bannerUrl = "";
		mHomeBannerViewList = new ArrayList<View>();
		String detailImages = mMoneyGoHome.getDetail_images();
		if (!StringUtils.isEmpty(detailImages)) {
			String[] images = detailImages.split("\\,");
			if (images != null) {
				Collections.addAll(mBannerList, images);
			}
		}
		View bannerView;
		ImageView mViewPagerImageView;
		// 加载所有banner
 		for (int i = 0; i < mBannerList.size(); i++) {
			bannerView = LayoutInflater.from(mThis).inflate(
					R.layout.home_banner_layout, null);
			mViewPagerImageView = (ImageView) bannerView
					.findViewById(R.id.banner_image);
			bannerUrl = mBannerList.get(i);  
			HmUtil.displayImage(mThis, mViewPagerImageView, bannerUrl,
					R.drawable.default_icbig_img);
			mHomeBannerViewList.add(bannerView);
		}
		// No images: the banner root, pager and indicator are all hidden.
		if(mBannerList.size()<=0){
			banner_root.setVisibility(View.GONE);
			mBannerViewPager.setVisibility(View.GONE);
			mBannerIndicatorRootView.setVisibility(View.GONE);
			
		}else if (mBannerList.size() > 1) {
			banner_root.setVisibility(View.VISIBLE);
			mBannerViewPager.setVisibility(View.VISIBLE);
			mBannerIndicatorRootView.setVisibility(View.VISIBLE);
			// 最左边 复制最后一个
			bannerView = LayoutInflater.from(mThis).inflate(
					R.layout.home_banner_layout, null);
			mViewPagerImageView = (ImageView) bannerView
					.findViewById(R.id.banner_image);
			bannerUrl = mBannerList.get(mBannerList.size() - 1);
			HmUtil.displayImage(mThis, mViewPagerImageView, bannerUrl,
					R.drawable.default_icbig_img);
			mHomeBannerViewList.add(0, bannerView);

			// 最右边 复制第1个
			bannerView = LayoutInflater.from(mThis).inflate(
					R.layout.home_banner_layout, null);
			mViewPagerImageView = (ImageView) bannerView
					.findViewById(R.id.banner_image);
			bannerUrl = mBannerList.get(0);
			HmUtil.displayImage(mThis, mViewPagerImageView, bannerUrl,
					R.drawable.default_icbig_img);
			mHomeBannerViewList.add(bannerView);

			mHomeBannerPageAdapter = new HomeBannerPageAdapter();
			mHomeBannerPageAdapter.setmHomeBannerViewList(mHomeBannerViewList);
			mBannerViewPager.setAdapter(mHomeBannerPageAdapter);
			mBannerViewPager.setCurrentItem(1);
			mBannerIndicatorRootView.removeAllViews();
			// The indicator gets one dot per real image, not per page, so the two copies have no
			// dot of their own.
			mBannerViewPagerIndicator = new ViewPagerIndicator(mThis,
					mBannerIndicatorRootView, mBannerList.size(), density, true);

			mBannerViewPager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						// needSet and setIndex hold a pending jump from onPageSelected until
						// scrolling stops, so the swipe animation is not cut off midway.
						boolean needSet = false;
						int setIndex = 0;
						@Override
						public void onPageScrolled(int arg0, float arg1,
								int arg2) {

						}

						@Override
						public void onPageSelected(int position) { 
							int pageIndex = position;
							// Trace with 3 images and 5 pages: position 0 (copy of image 3) maps
							// to page 3 with dot 2, and position 4 (copy of image 1) maps to page
							// 1 with dot 0. Real positions 1 to 3 keep their page and light dot
							// position−1.
							if(position == 0){
								//i从1开始,  ,比如：3个banner mHomeBannerViewList.size() = 5
								pageIndex = mHomeBannerViewList.size()-2;
								mBannerViewPagerIndicator
									.setFocusIndicatorIndex(pageIndex-1);
							}else if(position == mHomeBannerViewList.size()-1){
								pageIndex = 1;
								mBannerViewPagerIndicator
								.setFocusIndicatorIndex(0); 
							}
							
							if (position != pageIndex) {
								needSet = true; 
								setIndex = pageIndex;
							
							}else{
								needSet = false; 
								mBannerViewPagerIndicator
								.setFocusIndicatorIndex(position - 1); 

							}
						}

						@Override
						public void onPageScrollStateChanged(int state) {
							if (state == ViewPager.SCROLL_STATE_IDLE
									&& needSet) {
								// Passing false jumps without smooth scrolling; the copy and the
								// real page show the same image, so the switch is not seen.
								mBannerViewPager.setCurrentItem(setIndex, false);
								needSet = false;
							}

						}

					});
		} else {
			// Exactly one image: no copies are added and the dot indicator is hidden.
			mHomeBannerPageAdapter = new HomeBannerPageAdapter();
			mHomeBannerPageAdapter.setmHomeBannerViewList(mHomeBannerViewList);
			mBannerViewPager.setAdapter(mHomeBannerPageAdapter);
			mBannerViewPager.setCurrentItem(1);
			mBannerIndicatorRootView.setVisibility(View.GONE);
		}
		HmUtil.fixViewPagerScrollSpeed(mBannerViewPager);
	}

	/**
	 * The empty-data footer starts collapsed to zero height and grows only when a first page comes
	 * back empty.
	 */
	private void initFooterView(View footView) {
		ViewUtils.inject(this, footView);
		showFootLoadingView(false);
	}

	/**
	 * true gives the footer a height derived from the screen height and a 120dp offset; false sets
	 * it to 0. Either way, a relayout is requested so the list picks up the new size.
	 */
	private void showFootLoadingView(boolean bShow) {
		if (bShow) {
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) foot_rootview.getLayoutParams();
			llp.height = Utils.getheight(mThis)
					- -com.calsaTo.widget.Utils.dpToPx(120.f, mThis.getResources());
			foot_rootview.setLayoutParams(llp);
		} else {
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) foot_rootview.getLayoutParams();
			llp.height = 0;
			foot_rootview.setLayoutParams(llp);
		}
		foot_rootview.requestLayout();

	}

	/**
	 * true fills the screen below the status bar minus 160dp (118+42) and shows the text. false
	 * sets the given height and uses INVISIBLE rather than GONE, so the view still takes space and
	 * acts as a spacer under a short list.
	 */
	private void showBrandDesc(boolean bShow, int height) {
		if (bShow) {
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) tv_brand_desc2
					.getLayoutParams();
			int screenHeight = Utils.getheight(mThis);
			int newHeight = (screenHeight - Utils
					.getStatusBarHeight(mThis))
					- com.calsaTo.widget.Utils.dpToPx(118 + 42, mThis.getResources());
			llp.height = newHeight;
			tv_brand_desc2.setLayoutParams(llp);
			tv_brand_desc2.setVisibility(View.VISIBLE);
		} else {
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) tv_brand_desc2
					.getLayoutParams();
			llp.height = height;
			tv_brand_desc2.setLayoutParams(llp);
			tv_brand_desc2.setVisibility(View.INVISIBLE);
		}
		tv_brand_desc2.requestLayout();

	}

	@Override
	protected View getmListFooterView() {
		View footView = LayoutInflater.from(getActivity()).inflate(
				R.layout.brand_detail_bottom_loading_layout, null);
		initFooterView(footView);
		return footView;
	}

	@Override
	protected View getmListFooterView2() {
		View footView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_brand_desc, null);
		// Binds tv_brand_desc2; mMoneyGoHome must be non-null here.
		ViewUtils.inject(this, footView);
		tv_brand_desc2.setText("" + mMoneyGoHome.getBrief());
		showBrandDesc(false,0);
		return footView;
	}

	/**
	 * Does nothing when the tab is already active. Otherwise it resets to page 1 and first puts
	 * the blank placeholder in the adapter, so the list is never empty. It then swaps in the
	 * cached list for that tab if one exists, without starting a request.
	 */
	public void selectCellType(int type) {
		if (cellType != type) {
			cellType = type;
			toPage = 1;
			ArrayList<BrandDetail> details = new ArrayList<BrandDetail>();
			details.add(brandDetail);
			mListAdapter.setData(details);
			switch (cellType) {
			case 0:
				mWrapListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				if (mGoodBrandList != null && !mGoodBrandList.isEmpty()) {
					mListAdapter.setData(mGoodBrandList);
				}
				showBrandDesc(false, cellOneDelat);
				vw_recomend_goods.setVisibility(View.VISIBLE);
				vw_brand_pois.setVisibility(View.GONE);
				vw_brand_intro.setVisibility(View.GONE);
				getParentController().setCellType(0);
				break;
			case 1:
				mWrapListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				if (mPoiBrandList != null && !mPoiBrandList.isEmpty()) {
					mListAdapter.setData(mPoiBrandList);
				}

				showBrandDesc(false, cellTwoDelat);
				vw_recomend_goods.setVisibility(View.GONE);
				vw_brand_pois.setVisibility(View.VISIBLE);
				vw_brand_intro.setVisibility(View.GONE);
				getParentController().setCellType(1);
				
				break;
			case 2:
				// The introduction tab has no list to refresh, so pull-to-refresh is turned off
				// and the description takes the space.
				mWrapListView.setMode(PullToRefreshBase.Mode.DISABLED);
				showFootLoadingView(false);
				showBrandDesc(true, 0);
				
				vw_recomend_goods.setVisibility(View.GONE);
				vw_brand_pois.setVisibility(View.GONE);
				vw_brand_intro.setVisibility(View.VISIBLE);
				getParentController().setCellType(2);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The cast requires the host activity to be an ActivitySuperBrandDetail.
	 */
	private ActivitySuperBrandDetail getParentController() {
		return (ActivitySuperBrandDetail) getActivity();
	}

	BrandDetail brandDetail = new BrandDetail();

	int is_can_draw_card = 0;

	/**
	 * Parses the JSON as CommonResult<WrapBrandDetail> and uses only the first wrapper. Both lists
	 * are cached whatever tab is active, so switching tabs later needs no new request.
	 */
	@Override
	protected ResultAsyncTask<BrandDetail> onExecuteLoadResultTask(String url,
			String jsonObject) {
		ResultAsyncTask<BrandDetail> result = null;
		try {
			result = new ResultAsyncTask<BrandDetail>();

			Gson gson = new Gson();
			Type objectType = HmUtil.type(CommonResult.class,
					WrapBrandDetail.class);
			CommonResult<WrapBrandDetail> commonResult = gson.fromJson(
					jsonObject.toString(), objectType);
			ArrayList<WrapBrandDetail> msg = (ArrayList<WrapBrandDetail>) commonResult
					.getResultList();
			if (msg != null && msg.size() > 0) {
				WrapBrandDetail wrapBrandDetail = msg.get(0);

				mGoodBrandList = wrapBrandDetail.getRecommend_goods();
				mPoiBrandList = wrapBrandDetail.getPoi();
				// Branch items are always tagged as type 1 for the branch row layout.
				for (int i = 0; i < mPoiBrandList.size(); i++) {
					BrandDetail bd = mPoiBrandList.get(i);
					bd.setCellType(1);
				}
				is_can_draw_card = wrapBrandDetail.getIs_can_draw_card();
			}
			switch (cellType) {
			case 0:
				// Goods are paired for a two-column row: each even-index item gets the next item
				// as its neighbour. Only even-index items are then kept, so 5 goods give 3 rows
				// (0+1, 2+3, 4 alone). An empty result becomes the single blank placeholder.
				for (int i = 0; i < mGoodBrandList.size(); i++) {
					if (i % 2 == 0 && i + 1 < mGoodBrandList.size()) {
						BrandDetail bd = mGoodBrandList.get(i);
						BrandDetail nextBd = mGoodBrandList.get(i + 1);
						bd.setNextBrandDetail(nextBd);
					}
					BrandDetail bd = mGoodBrandList.get(i);
					bd.setCellType(0);
				}
				ArrayList<BrandDetail> newBrandList = new ArrayList<BrandDetail>();
				for (int i = 0; i < mGoodBrandList.size(); i++) {
					if (i % 2 == 0) {
						newBrandList.add(mGoodBrandList.get(i));
					}
				}
				mGoodBrandList = newBrandList;
				if (mGoodBrandList.isEmpty()) {
					mGoodBrandList.add(brandDetail);
				}
				result.tObjectArray = mGoodBrandList;
				break;
			// Tab 2 leaves tObjectArray null, so the adapter keeps its current data after the
			// load.
			case 1:
				for (int i = 0; i < mPoiBrandList.size(); i++) {
					BrandDetail bd = mPoiBrandList.get(i);
					bd.setCellType(1);
				}
				result.tObjectArray = mPoiBrandList;
				break;
			}
			int screenHeight = Utils.getheight(mThis);
			int screentWidth = Utils.getwidth(mThis);
			// Height of one goods row: 90dp plus a quarter of the screen width.
			int delta = com.calsaTo.widget.Utils.dpToPx(90f, mThis.getResources()) + screentWidth / 4;
			// Screen height minus the goods rows, the status bar and 160dp (40+48+48+24), floored
			// at 0. (size+1)/2 is integer division done before the multiply; for example, size 3
			// counts 2 rows of delta.
			cellOneDelat = Math
					.max(0,
							screenHeight
									- (mGoodBrandList.size() + 1) / 2 * delta
									- Utils.getStatusBarHeight(mThis)
									- com.calsaTo.widget.Utils.dpToPx(40 + 48 + 48 + 24,
											mThis.getResources()));

			// Branch rows are counted at 120dp each.
			delta = com.calsaTo.widget.Utils.dpToPx(120f, mThis.getResources());
			cellTwoDelat = Math.max(0,
					screenHeight
							- mPoiBrandList.size()
							* delta
							- Utils.getStatusBarHeight(mThis)
							- com.calsaTo.widget.Utils.dpToPx(40 + 48 + 48 + 24, mThis.getResources()));
			// Unlike the other two heights, the introduction height is not floored at 0.
			cellThreeDelat = (screenHeight - Utils.getStatusBarHeight(mThis))
					- com.calsaTo.widget.Utils.dpToPx(40 + 48 + 48 + 24, mThis.getResources());
			if (result != null && toPage > 0) {
				// hasMore is true only when the server reports a positive next page, and it is
				// mirrored into hasNextPage for the base class paging.
				result.hasMore = commonResult.getInfoMap().getNextPage() > 0;
				hasNextPage = result.hasMore;
			} else if (toPage <= 1) {
				onLoadEmptyCallback();
			}

		} catch (Exception e) {
			// Any failure, from JSON parsing to a missing list, is logged and reported through
			// onLoadErrorCallback. The result built so far is still returned.
			e.printStackTrace();
			onLoadErrorCallback();
		}
		return result;
	}

	@Override
	protected boolean onPostExecuteLoadCompleted(
			ResultAsyncTask<BrandDetail> result) {
		// A later page appends to the adapter and the first page replaces it. A null or empty list
		// leaves the adapter as it was.
		if (result != null) {
			ArrayList<BrandDetail> list = result.tObjectArray;
			if (list != null && list.size() > 0) {
				if (toPage > 1) {
					mListAdapter.addData(list);
				} else {
					mListAdapter.clearAllData();
					mListAdapter.setData(list);
				}
			}
		}
		showFootLoadingView(false);
		// Only first-page loads resize the description footer. Tabs 0 and 1 use it as an invisible
		// spacer, and any other tab shows it at full height.
		if (toPage == 1) {
			if (cellType == 0) {
				spaceViewHeight = cellOneDelat;
				showBrandDesc(false, cellOneDelat);
			} else if (cellType == 1) {
				spaceViewHeight = cellTwoDelat;
				showBrandDesc(false, spaceViewHeight);
			} else {

				spaceViewHeight = cellThreeDelat;
				showBrandDesc(true, cellThreeDelat);
			}
		}
		// The claim flag from the last successful parse goes to the host activity on every
		// completion, including after a failed parse.
		getParentController().setIs_can_draw_card(is_can_draw_card);
		return super.onPostExecuteLoadCompleted(result);
	}

	/**
	 * 首页无数据时触发的事件
	 */
	@Override
	protected void onLoadEmptyCallback() {
		// Runs through mPostTaskHandler because it touches views. On the first page it expands the
		// footer with the empty-data tip and hides its spinner. On every page it hides the
		// load-more footer and clears both loading flags.
		mPostTaskHandler.post(new Runnable() {
			@Override
			public void run() {
				LogUtil.d("getJson", "没有数据");
				if (toPage <= 1) {
					FragmentSuperBrandDetail.this.showFootLoadingView(true);
					foot_data_empty_tv
							.setText(FragmentSuperBrandDetail.this.getLoadEmptyTips());

					foot_progressBar.setVisibility(View.GONE);
				}
				mLoadMoreFooterView.setVisibility(View.GONE);
				isLoading = false;
				isPullToRefreshing = false;
			}
		});
	} 
	 
	@Override
	protected void onLoadErrorCallback() {
		super.onLoadErrorCallback();

	}

	@Override
	protected int getModeCount() {
		// The count includes the blank placeholder row when it is the only item.
		return mListAdapter.getCount();
	}

	@Override
	protected boolean isCacheEnable() {
		return true;
	}

	@Override
	protected boolean enableListDivider() {
		return false;
	}

	/**
	 * 如果需要显示加载失败的空白页面,请实现此函数
	 * */
	@Override
	protected boolean needShowLoadFaliedView() {
		return false;
	}

}
