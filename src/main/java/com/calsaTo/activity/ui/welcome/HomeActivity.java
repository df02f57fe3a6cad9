/*
 * Drives the home tab: builds the layout, fills a navigation grid, a banner pager and three goods
 * sections, and turns taps into screen launches. On creation it reads the saved city and the
 * cached grid config from shared preferences, then starts worker threads that fetch the goods
 * lists and fresh app config. Those threads post results to the Handler, whose message code picks
 * the part to update: 1 banners, 2 goods sections, 3 grid config. The Handler writes the list
 * fields and the per-slot id strings, and the click callbacks later read them by index. The views
 * must exist before any message arrives, so onCreateView wires them through Homeinit first.
 */
package com.calsaTo.activity.ui.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BaseFragment;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.homexpo.GetCouponActivity;
import com.calsaTo.activity.ui.homexpo.HomexpoActivity;
import com.calsaTo.activity.ui.homexpo.LuckyDrawActivity;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.activity.ui.sale.SaleDetailsActivity;
import com.calsaTo.activity.ui.sale.SaleSnapActivity;
import com.calsaTo.activity.ui.superbrand.ActivitySuperBrand;
import com.calsaTo.activity.ui.superbrand.MerchantMapActivity;
import com.calsaTo.activity.ui.userCenter.TicketListActivity;
import com.calsaTo.common.adapter.HomeGirdadapter;
import com.calsaTo.common.advertise.ImgViewPager;
import com.calsaTo.common.advertise.MyImageLoader;
import com.calsaTo.common.base.PullToRefreshView;
import com.calsaTo.common.utils.ComparatorAdvity;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.common.zing.MipcaActivityCapture;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.home.entity.Adentity;
import com.calsaTo.model.home.entity.AppConfigIcon;
import com.calsaTo.model.home.entity.AppConfigIndex;
import com.calsaTo.model.home.entity.HomeAdvity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * 首页
 */
public class HomeActivity extends BaseFragment implements View.OnClickListener,
		ImgViewPager.VpOnclick, AdapterView.OnItemClickListener,
		PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * Assigned from getActivity() in onCreateView, after Homeinit; getCurrentVersion and the image
	 * loader both use it, so it must be set before they run.
	 */
	private Context context;

	private GridView hicom_gridView;
	/**
	 * Adapter over hicominfo; code that changes that list calls notifyDataSetChanged on it.
	 */
	HomeGirdadapter homegird;

	MyImageLoader imageLoader;

	private ImgViewPager home_pager_iv;
	private PullToRefreshView home_pullfresh;

	private ImageView miv_homesnap_big;
	private ImageView miv_homesnap_smalla;
	private ImageView miv_homesnap_smallb;

	private ImageView miv_homesale_biga;
	private ImageView miv_homesale_smallb;
	private ImageView miv_homesale_smallc;

	private ImageView miv_homelike_biga;
	private ImageView miv_homelike_smallb;
	private ImageView miv_homelike_smallc;
	private ImageView miv_homelike_smalld;
	private ImageView miv_homelike_smalle;

	private LinearLayout match_jrqg;
	private LinearLayout match_cnxh;
	private LinearLayout match_jrtm;

	// 切换城市按钮
	private TextView cityname;
	private TextView mtv_homecoupon_mstv;
	private TextView mtv_homesale_mstv;

	private View view;
	/**
	 * Slots a to c hold the banner_content of the first three sorted panic_buying items and are
	 * sent as "goodid" to SaleDetailsActivity; while a slot is null, tapping its image does
	 * nothing.
	 */
	private String snapnumbera = null;
	private String snapnumberb = null;
	private String snapnumberc = null;

	/**
	 * Same scheme for the special_sale section, three slots.
	 */
	private String salenumbera = null;
	private String salenumberb = null;
	private String salenumberc = null;

	/**
	 * Same scheme for the special_recommend section, five slots, a to e.
	 */
	private String likeumbera = null;
	private String likeumberb = null;
	private String likeumberc = null;
	private String likeumberd = null;
	private String likeumbere = null;

	/**
	 * Taken from the cached CityInfo and passed to both network calls; if no city is cached it
	 * stays null, yet GetAppConfig still runs with it.
	 */
	private String city_id = null;
	private String position = "1";
	private CityInfo cityInfo = null;
	/**
	 * Filled from the package versionCode by getCurrentVersion; stays 0 if that lookup fails.
	 */
	private int app_version;
	private String app_name = "calsato";
	private String client_type = "a";

	/**
	 * Banner entries in pager order, so a pager item index is also an index into this list.
	 */
	List<Adentity> appadver = new ArrayList<Adentity>();

	/**
	 * Reused URL list handed to the pager; cleared and rebuilt on each banner load.
	 */
	List<String> imgurlList = new ArrayList<String>();

	List<HomeAdvity> buyingvlists = new ArrayList<HomeAdvity>();

	List<HomeAdvity> speciallists = new ArrayList<HomeAdvity>();

	List<HomeAdvity> hot_salelists = new ArrayList<HomeAdvity>();
	
	List<HomeAdvity> special_salelists = new ArrayList<HomeAdvity>();

	/**
	 * Grid icons; onItemClick looks items up here by grid position, so order must match the
	 * adapter.
	 */
	List<AppConfigIcon> hicominfo = new ArrayList<AppConfigIcon>();

	/**
	 * Worker threads send their results here, so view changes happen on the thread that created
	 * the fragment rather than on the worker.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			// what codes: 1 banner list, 2 goods sections, 3 grid config; any other code goes to
			// default and only gets the shared tail below.
			switch (msg.what) {
			case 1:
				// The refresh header is closed before parsing, so a later failure still ends the
				// pull-to-refresh.
				home_pullfresh.onHeaderRefreshComplete();
				ResultES<List<Adentity>> results = (ResultES<List<Adentity>>) msg.obj;
				String flag = results.getInfoMap().get("flag").toString();
				// appadver is emptied before the flag is checked, so a result whose flag is not
				// "1" leaves the list empty.
				appadver.clear();
				if ("1".equals(flag)) {
					if (results.getResultList().size() > 0) {
						try {
							List<Adentity> homelists = results.getResultList();
							appadver.addAll(homelists);
							// 追加超级品牌入口
							Adentity superBrandAdentity=new Adentity();
							superBrandAdentity.setRedirect_type("24");
							superBrandAdentity.setBanner_img("http://img.cdn-host.example/uploadimg//2015-06-24/1435109788764.png");
							appadver.add(superBrandAdentity);
						} catch (Exception e) {
						}
						// Rebuilds the pager images from the same list, keeping pager indexes and
						// appadver indexes aligned.
						loadImage(appadver);
					}
				}
				break;
			case 2:
				home_pullfresh.onHeaderRefreshComplete();
				@SuppressWarnings("unchecked")
				ResultES<List<Map<String, List<HomeAdvity>>>> rests = (ResultES<List<Map<String, List<HomeAdvity>>>>) msg.obj;
				// Only the first map in the result list is read; its keys name the three sections
				// handled below.
				String goodsFlag = rests.getInfoMap().get("flag").toString();
				// Each section is sorted with this comparator before slots are filled, so slot 0,
				// the big image, is the first item in sorted order.
				ComparatorAdvity comparator = new ComparatorAdvity();
				if ("1".equals(goodsFlag)) {
					if (rests.getResultList().size() > 0) {
						try {
							List<HomeAdvity> buyings = rests.getResultList()
									.get(0).get("panic_buying");
							// An empty section hides its block and a non-empty one shows it; if
							// the key is absent the null list throws, the outer catch takes it,
							// and the sections after it are skipped.
							if (buyings.size() == 0) {
								match_jrqg.setVisibility(View.GONE);
							} else {
								match_jrqg.setVisibility(View.VISIBLE);
								Collections.sort(buyings, comparator);
								buyingvlists.clear();
								buyingvlists.addAll(buyings);

								// Slots b and c are read only when the list has enough items.
								// Missing slots keep the value from the previous load.
								snapnumbera = buyingvlists.get(0)
										.getBanner_content();
								if (buyingvlists.size() > 1)
									snapnumberb = buyingvlists.get(1)
											.getBanner_content();
								if (buyingvlists.size() > 2)
									snapnumberc = buyingvlists.get(2)
											.getBanner_content();

								// Images use the same size guards as the ids, so each shown image
								// has a matching id.
								imageLoader.DisplayImage(buyingvlists.get(0)
										.getBanner_img(), miv_homesnap_big);
								if (buyingvlists.size() > 1)
									imageLoader.DisplayImage(buyingvlists.get(1)
											.getBanner_img(), miv_homesnap_smalla);
								if (buyingvlists.size() > 2)
									imageLoader.DisplayImage(buyingvlists.get(2)
											.getBanner_img(), miv_homesnap_smallb);

							}
							List<HomeAdvity> specials = rests.getResultList()
									.get(0).get("special_sale");
							if (specials.size() == 0) {
								match_jrtm.setVisibility(View.GONE);
							} else {
								match_jrtm.setVisibility(View.VISIBLE);
								Collections.sort(specials, comparator);
								speciallists.clear();
								speciallists.addAll(specials);
								// Each slot has its own try, so with 2 items slots a and b update
								// while salenumberc and the smallc image keep their previous
								// values.
								try {
									salenumbera = speciallists.get(0)
											.getBanner_content();
								} catch (Exception e) {
								}
								try {
									salenumberb = speciallists.get(1)
											.getBanner_content();
								} catch (Exception e) {
								}
								try {
									salenumberc = speciallists.get(2)
											.getBanner_content();

								} catch (Exception e) {
								}
								try {
									imageLoader.DisplayImage(speciallists.get(0)
											.getBanner_img(), miv_homesale_biga);
								} catch (Exception e) {
								}
								try {
									imageLoader.DisplayImage(speciallists.get(1)
											.getBanner_img(), miv_homesale_smallb);
								} catch (Exception e) {
								}
								try {
									imageLoader.DisplayImage(speciallists.get(2)
											.getBanner_img(), miv_homesale_smallc);
								} catch (Exception e) {
								}

							}
							/* 猜你喜欢 */
							List<HomeAdvity> hot_sales = rests.getResultList()
									.get(0).get("special_recommend");
							if (hot_sales.size() == 0) {
								match_cnxh.setVisibility(View.GONE);
							} else {
								match_cnxh.setVisibility(View.VISIBLE);
								Collections.sort(hot_sales, comparator);
								hot_salelists.clear();
								hot_salelists.addAll(hot_sales);
								// Slots a and b are read without a guard, so this section needs at
								// least two items; with only one, the throw reaches the outer
								// catch and no like image is updated.
								likeumbera = hot_salelists.get(0)
										.getBanner_content();
								likeumberb = hot_salelists.get(1)
										.getBanner_content();
								try {
									likeumberc = hot_salelists.get(2)
											.getBanner_content();
								} catch (Exception e) {
								}
								try {
									likeumberd = hot_salelists.get(3)
											.getBanner_content();
								} catch (Exception e) {
								}
								try {
									likeumbere = hot_salelists.get(4)
											.getBanner_content();
								} catch (Exception e) {
								}

								// Like the ids, each image is set in its own try, so missing
								// positions 3 or 4 leave only those views unchanged.
								try {
									imageLoader.DisplayImage(hot_salelists
											.get(0).getBanner_img(),
											miv_homelike_biga);
								} catch (Exception e) {
								}
								try {
									imageLoader.DisplayImage(hot_salelists
											.get(1).getBanner_img(),
											miv_homelike_smallb);
								} catch (Exception e) {
								}
								try {
									imageLoader.DisplayImage(hot_salelists
											.get(2).getBanner_img(),
											miv_homelike_smallc);
								} catch (Exception e) {
								}
								try {
									imageLoader.DisplayImage(hot_salelists
											.get(3).getBanner_img(),
											miv_homelike_smalld);
								} catch (Exception e) {
								}
								try {
									imageLoader.DisplayImage(hot_salelists
											.get(4).getBanner_img(),
											miv_homelike_smalle);
								} catch (Exception e) {
								}

							}
						} catch (Exception e) {
						}
					}

				}
				break;
			case 3:
				// App config result for the navigation grid.
				ResultJson appConfigResult = (ResultJson) msg.obj;
				String appConfigflag = appConfigResult.getInfoMap().get("flag")
						.toString();
				if ("1".equals(appConfigflag)) {
					// Uses a null check instead of the size check used in the other cases. An
					// empty parsed list is skipped before get(0) below.
					if (appConfigResult.getResultList() != null) {
						try {
							// The in-memory list and the cached config are both cleared before
							// parsing; if parsing throws AppException, the grid is refreshed empty
							// and no cache remains.
							hicominfo.clear();
							SharedPreferencesUtils.removeSharedPreferencesAppConfigInfo(context);
							// The raw result list is turned into a string by getResultObjectStr
							// and parsed as a list of AppConfigIndex.
							List<AppConfigIndex> appconfigindex = JsonUtils
									.fromJson(
											BaseFragment
													.getResultObjectStr(appConfigResult
															.getResultList()),
											new TypeReference<List<AppConfigIndex>>() {
											});
							// 从网络获取成功 写入缓存文件
							SharedPreferencesUtils
									.writeSharedPreferencesAppConfigInfo(
											getAppContext(),
											BaseFragment
													.getResultObjectStr(appConfigResult
															.getResultList()));
							// Only the first AppConfigIndex supplies nav items; any further
							// entries are ignored.
							if (!appconfigindex.isEmpty())
								hicominfo.addAll(appconfigindex.get(0)
										.getHome_nav_config());
						} catch (AppException e) {

							// Only AppException is caught here; the notify below runs whether or
							// not parsing succeeded.
							e.printStackTrace();
						}
						homegird.notifyDataSetChanged();

					}
				}

				break;
			default:
				break;
			}
			// Runs after every case, default included, so the dialog opened by GetHomeGoods closes
			// on any reply and every message reaches handleErrorMsg.
			dismissDialog();
			handleErrorMsg(msg);

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching; the fragment returns this view at the end.
		view = inflater.inflate(R.layout.activity_home, container, false);

		cityname = (TextView) view.findViewById(R.id.ll_city_left);
		setHeaderTitle("首页", view);
		// Needs the view assigned above, since all of its lookups go through it.
		Homeinit();
		context = getActivity();
		imageLoader = new MyImageLoader(context);
		// Must follow the context assignment, because the version lookup uses context.
		getCurrentVersion();
		// 读取sharedpreferences中的城市
		cityInfo = SharedPreferencesUtils
				.readSharedPreferencesCity(getAppContext());
		// With a saved city the goods are fetched at once; without one, CityLocationActivity is
		// opened with type "1" and no goods load starts.
		if (null != cityInfo) {

			city_id = cityInfo.getCity_id();
			final String citynames = cityInfo.getCity_name();
			cityname.setText(citynames);
			System.out.println(city_id + "========" + citynames);
			GetIndexAdentity();
			GetHomeGoods();
		} else {
			Intent i = new Intent(getActivity(), CityLocationActivity.class);
			i.putExtra("type", "1");
			startActivity(i);
		}
		// 首页导航栏目 先读缓存
		try {
			// The cached config is shown first so the grid appears before the network reply; any
			// failure, such as an empty cached list at get(0), is swallowed.
			String appConfig = SharedPreferencesUtils
					.readSharedPreferencesAppConfigInfo(getAppContext());
			if (null != appConfig) {
				List<AppConfigIndex> appconfigindex = JsonUtils.fromJson(
						appConfig, new TypeReference<List<AppConfigIndex>>() {
						});
				hicominfo.addAll(appconfigindex.get(0).getHome_nav_config());
				homegird.notifyDataSetChanged();
				System.out.println(appconfigindex.toString());
			}
		} catch (Exception e) {

		}
		// 再从网络更新
		GetAppConfig();
		View mHeaderContent = view.findViewById(R.id.btn_fragment_top);
		// The top button opens MipcaActivityCapture with FLAG_ACTIVITY_CLEAR_TOP.
		mHeaderContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		cityname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), CityLocationActivity.class);
				// Passes type 2 when a city was loaded at creation and 3 otherwise; cityInfo is
				// set only in onCreateView.
				if (null != cityInfo) {
					intent.putExtra("type", 2);
				} else {
					intent.putExtra("type", 3);
				}
				startActivity(intent);
			}
		});
		return view;
	}

	private void getCurrentVersion() {
		try {
			// Reads this app's own package info; on NameNotFoundException app_version keeps its
			// old value.
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			this.app_version = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Looks up and wires every view, sets this fragment as listener for clicks, the pager, the
	 * grid and header refresh; it must run after view is inflated.
	 */
	public void Homeinit() {
		home_pager_iv = (ImgViewPager) view.findViewById(R.id.home_imgviewpage);
		home_pager_iv.setImgOnclick(this);
		hicom_gridView = (GridView) view.findViewById(R.id.home_icom_gird);
		// Built on hicominfo, so later changes to that list appear once notifyDataSetChanged is
		// called.
		homegird = new HomeGirdadapter(hicominfo, getActivity());
		hicom_gridView.setAdapter(homegird);
		hicom_gridView.setOnItemClickListener(this);
		// 下拉刷新 首页面刷新
		home_pullfresh = (PullToRefreshView) view
				.findViewById(R.id.home_pulltor);
		home_pullfresh.setFooterOk(false);
		home_pullfresh.setOnHeaderRefreshListener(this);

		match_jrqg = (LinearLayout) view.findViewById(R.id.match_jrqg);
		match_cnxh = (LinearLayout) view.findViewById(R.id.match_cnxh);
		match_jrtm = (LinearLayout) view.findViewById(R.id.match_jrtm);

		// A transparent selector removes the default highlight on grid items.
		hicom_gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mtv_homecoupon_mstv = (TextView) view
				.findViewById(R.id.home_slaesnap_moretv);
		mtv_homesale_mstv = (TextView) view.findViewById(R.id.home_sale_moretv);

		miv_homesnap_big = (ImageView) view.findViewById(R.id.home_salesnap_iv01);
		miv_homesnap_smalla = (ImageView) view.findViewById(R.id.home_salesnap_iv02);
		miv_homesnap_smallb = (ImageView) view
				.findViewById(R.id.home_salesnap_iv03);

		miv_homesale_biga = (ImageView) view.findViewById(R.id.home_sale_bigiv);
		miv_homesale_smallb = (ImageView) view
				.findViewById(R.id.home_sale_smallaiv);
		miv_homesale_smallc = (ImageView) view
				.findViewById(R.id.home_sale_smallbiv);

		miv_homelike_biga = (ImageView) view.findViewById(R.id.home_like_bigaiv);
		miv_homelike_smallb = (ImageView) view
				.findViewById(R.id.home_like_smallbiv);
		miv_homelike_smallc = (ImageView) view
				.findViewById(R.id.home_like_smallciv);
		miv_homelike_smalld = (ImageView) view
				.findViewById(R.id.home_like_smalldiv);
		miv_homelike_smalle = (ImageView) view
				.findViewById(R.id.home_like_smalleiv);

		// All eleven goods images share onClick, which tells them apart by view id.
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

		// The two "more" labels also go to onClick.
		mtv_homecoupon_mstv.setOnClickListener(this);
		mtv_homesale_mstv.setOnClickListener(this);

	}

	/**
	 * Builds the URL list in the same order as the given entries, so pager item i shows entry i;
	 * the parameter hides the field of the same name.
	 */
	public void loadImage(List<Adentity> appadver) {
		imgurlList.clear();
		int size = appadver.size();
		for (int i = 0; i < size; i++) {
			String imgurl = appadver.get(i).getBanner_img();
			imgurlList.add(imgurl);
		}
		home_pager_iv.setImgList(imgurlList);
	}

	private void GetIndexAdentity() {
	}

	/**
	 * Shows the progress dialog, then fetches the goods on a new thread; success is posted as what
	 * 2 and an AppException goes through sendErrorMsg, and the Handler closes the dialog either
	 * way.
	 */
	private void GetHomeGoods() {
		showDialog();
		new Thread() {
			@Override
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultES<List<Map<String, List<HomeAdvity>>>> rests = ac
							.getGoodlistES(city_id);
					Message msg = handler.obtainMessage(2);
					msg.obj = rests;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

	/**
	 * Maps a tapped view to its stored id slot and opens SaleDetailsActivity with it; a null slot
	 * means no load has filled it, so nothing opens.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_slaesnap_moretv:
			Intent intent = new Intent(getActivity(), SaleSnapActivity.class);
			startActivity(intent);

			break;
		case R.id.home_sale_moretv:
			((MenuActivity) context).intentFragment(2);
			break;

		case R.id.home_salesnap_iv01:
			if (null != snapnumbera) {
				Intent intenta = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intenta.putExtra("goodid", snapnumbera);
				startActivity(intenta);
			}
			break;
		case R.id.home_salesnap_iv02:
			if (null != snapnumberb) {
				Intent intenta = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intenta.putExtra("goodid", snapnumberb);
				startActivity(intenta);
			}
			break;
		case R.id.home_salesnap_iv03:
			if (null != snapnumberc) {
				Intent intenta = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intenta.putExtra("goodid", snapnumberc);
				startActivity(intenta);
			}
			break;

		case R.id.home_sale_bigiv:
			if (null != salenumbera) {
				Intent intenta = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intenta.putExtra("goodid", salenumbera);
				startActivity(intenta);
			}
			break;
		case R.id.home_sale_smallaiv:
			if (null != salenumberb) {
				Intent intenta = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intenta.putExtra("goodid", salenumberb);
				startActivity(intenta);
			}
			break;
		case R.id.home_sale_smallbiv:
			if (null != salenumberc) {
				Intent intenta = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intenta.putExtra("goodid", salenumberc);
				startActivity(intenta);
			}
			break;

		case R.id.home_like_bigaiv:
			if (null != likeumbera) {
				Intent intenta = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intenta.putExtra("goodid", likeumbera);
				startActivity(intenta);
			}
			break;
		case R.id.home_like_smallbiv:
			if (null != likeumberb) {
				Intent intenta = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intenta.putExtra("goodid", likeumberb);
				startActivity(intenta);
			}
			break;
		case R.id.home_like_smallciv:
			if (null != likeumberc) {
				Intent intenta = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intenta.putExtra("goodid", likeumberc);
				startActivity(intenta);
			}
			break;
		case R.id.home_like_smalldiv:
			if (null != likeumberd) {
				Intent intenta = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intenta.putExtra("goodid", likeumberd);
				startActivity(intenta);
			}
			break;
		case R.id.home_like_smalleiv:
			if (null != likeumbere) {
				Intent intenta = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intenta.putExtra("goodid", likeumbere);
				startActivity(intenta);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Fetches the grid config on a new thread without a dialog, sending city, app name, version
	 * code and client type; the result is posted as what 3.
	 */
	private void GetAppConfig() {
		new Thread() {
			@Override
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultJson result = ac.GetAppConfigJson(
							city_id,
							app_name,
							app_version,
							client_type);
					Message msg = handler.obtainMessage(3);
					msg.obj = result;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

	// VpOnclick 接口回调
	@Override
	public void vp_homeOnclick(int currentItem) {
		// The pager index is used directly as an index into appadver; a redirect type that matches
		// no branch does nothing.
		int imgid = currentItem;
		if (null != appadver) {
			// type判断: 1商品 2网页 20票券列表 21幸运抽奖 22领取优惠券 23家博会 24超级品牌
			if ("1".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent = new Intent(getActivity(),
						SaleDetailsActivity.class);
				intent.putExtra("goodid", appadver.get(imgid)
						.getBanner_content());
				startActivity(intent);
			} else if ("2".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent = new Intent(getActivity(),
						WebViewActivity.class);
				intent.putExtra("Exh_url","http://"+
						appadver.get(imgid).getBanner_content());
				intent.putExtra("ExhibitioActivity", appadver.get(imgid)
						.getBanner_title());
				startActivity(intent);
			} else if ("20".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent = new Intent(getActivity(),
						TicketListActivity.class);
				startActivity(intent);
			} else if ("21".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent = new Intent(getActivity(),
						LuckyDrawActivity.class);
				startActivity(intent);
			} else if ("22".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent = new Intent(getActivity(),
						GetCouponActivity.class);
				startActivity(intent);
			} else if ("23".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent = new Intent(getActivity(),
						HomexpoActivity.class);
				startActivity(intent);
			} else if ("24".equals(appadver.get(imgid).getRedirect_type())) {
				Intent intent = new Intent(getActivity(),
						ActivitySuperBrand.class);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Grid position indexes hicominfo; nav type 22 opens MerchantMapActivity here, unlike
		// banner type 22, and type 2 passes content as the URL without adding a scheme.
		AppConfigIcon appConfigIcon = hicominfo.get(position);
		if ("20".equals(appConfigIcon.getNav_type())) {
			Intent intent = new Intent(getActivity(), TicketListActivity.class);
			startActivity(intent);
		} else if ("21".equals(appConfigIcon.getNav_type())) {
			Intent intent = new Intent(getActivity(), LuckyDrawActivity.class);
			startActivity(intent);
		} else if ("22".equals(appConfigIcon.getNav_type())) {
			Intent intent = new Intent(getActivity(),
					MerchantMapActivity.class);
			startActivity(intent);
		} else if ("23".equals(appConfigIcon.getNav_type())) {
			Intent intent = new Intent(getActivity(), HomexpoActivity.class);
			startActivity(intent);
		} else if ("2".equals(appConfigIcon.getNav_type())) {
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("Exh_url", appConfigIcon.getContent());
			intent.putExtra("ExhibitioActivity", appConfigIcon.getBanner_title());
			startActivity(intent);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		GetIndexAdentity();
		GetHomeGoods();
	}

}
