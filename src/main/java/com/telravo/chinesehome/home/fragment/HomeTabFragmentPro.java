/*
 * Shows the home tab as a two-column staggered feed with operation headers above it: a banner, up
 * to two rows of navigation icons, floor ad modules and a tip header. Ads are spliced into each
 * feed page. For page 1, getMainContentObservable zips the operation config request with the feed
 * request and stores the config on the FeedWrap. handleLoadContentSuccess then rebuilds the
 * headers through setupOperateConfig and inserts ads before handing the page to the base class.
 * The banner, navigation and floor lists it keeps also feed the header count that needIgnore
 * reports to the item decoration. EventBus events keep star counts and the message badge current,
 * and banner autoplay follows the lifecycle and the scroll position.
 */
package com.telravo.chinesehome.home.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.city.activity.SelectCityActivity;
import com.telravo.chinesehome.event.release.user.UpdateUserMessageInfo;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.home.widget.CircleOperateItemGroup;
import com.telravo.chinesehome.home.widget.FiveTypeOperateItemGroup;
import com.telravo.chinesehome.inspiration.adapter.InspirationFilterListAdapterPro;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.animation.FrameAnimation;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.city.bean.City;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.event.HomeOperateRefreshEvent;
import com.telravo.chinesehome.library.base.event.LoginQuitEvent;
import com.telravo.chinesehome.library.base.event.MarkAllMessageReadEvent;
import com.telravo.chinesehome.library.base.event.StarEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.ScreenUtil;
import com.telravo.chinesehome.library.base.widget.view.recylerview.StaggeredViewItemDecoration;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperateInfoMap;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperateWrap;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedInfoMap;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeed;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MessagesActivity;
import com.telravo.chinesehome.util.appupdate.AppCheckUpdateUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页专用Fragment
 */
public class HomeTabFragmentPro extends BaseListFragmentPro<Feed, FeedWrap, InspirationFilterListAdapterPro> implements StaggeredViewItemDecoration.IngoreSpanCallback {

    /**
     * Latest operation lists from the page-1 config. They are null until the first config arrives
     * and are replaced, even with null, on every rebuild, so the header-count helpers always
     * reflect the newest config.
     */
    List<HomeOperate> banner;
    List<HomeOperate> navigation;
    List<HomeOperate> floor;
    /**
     * Indexed by module_type_id - 1, so floor module types 1 to 5 map to these layouts in order;
     * any other type makes the array lookup in setupFloor throw.
     */
    int[] floorResArray = new int[]{
            R.layout.adapter_header_home_tab_operate_type_1,
            R.layout.adapter_header_home_tab_operate_type_2,
            R.layout.adapter_header_home_tab_operate_type_3,
            R.layout.adapter_header_home_tab_operate_type_4,
            R.layout.adapter_header_home_tab_operate_type_5};
    private InspirationFilterListAdapterPro mInspirationFilterListAdapter;
    private Banner mBanner;
    private View mBannerView;
    /**
     * Floor header views currently added to the adapter, kept so the next setupFloor can remove
     * them before adding new ones.
     */
    private List<View> mFloorViewList = new ArrayList<>();
    private View mFirstNavigationView;
    private View mSecondNavigationView;

    /**
     * Kept from getLayoutManager so the scroll listener can ask for visible positions without
     * casting.
     */
    private StaggeredGridLayoutManager mLayoutManager;
    View mCommonTipView;
    /**
     * Ads from the page-1 response; later pages reuse this list because it is only replaced when
     * page 1 loads.
     */
    private List<HomeOperate> mAdvertisementList;
    private View mask_loading_view;
    private ImageView img_mask_indicator_view;

    /**
     * The left text shows the selected city and opens city selection, and the right image opens
     * messages; the badge state is computed once here and afterwards kept in sync by onEvent.
     */
    @Override
    protected void initToolbar(View view) {
        super.initToolbar(view);
        mToolBar.hideLeftImage();
        mToolBar.hideMainTitle();
        mToolBar.showLeftTextView();
        mToolBar.showRightImage();
        City selectCity = CityManager.getInstance().getSelectedCity();
        if (selectCity != null) {
            mToolBar.setLeftTextView(selectCity.getCity_name());
        } else {
            mToolBar.setLeftTextView("选择城市");
        }
        mToolBar.getLeftTextView().setOnClickListener(v-> Navigator.DEFAULT.navigate(mContext, SelectCityActivity.class));
        mToolBar.getLeftTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_city_select_arrow, 0);
        if (AppUserMessageManager.hasNewMessage(mContext)) {
            mToolBar.badgeRightImageView();
        } else {
            mToolBar.unBadgeRightImageView();
        }
        mToolBar.getRightImage().setOnClickListener(v->{
            // Opening messages goes through navigateNeedLogin, with LoginActivity as the
            // alternative target.
            Navigator.navigateNeedLogin(mContext,()->mNavigator.navigate(mContext, MessagesActivity.class),LoginActivity.class);
        });
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_home_tab_layout;
    }

    @Override
    protected boolean needregEvent() {
        return true;
    }

    /**
     * Receives events on the main thread because needregEvent asks the base class for event
     * registration; any type not matched below is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(Object event) {
        if (event != null) {
            // Updates the first feed whose id matches and changes it only when its praise state
            // differs from the event. For example, praised false with 5 praises plus a star event
            // gives praised 1 with 6, and a repeated identical event leaves 6. The adapter is
            // refreshed even when no feed matched.
            if (event instanceof StarEvent) {
                if (mInspirationFilterListAdapter != null) {
                    List<Feed> resultList = mInspirationFilterListAdapter.getDataList();
                    if (resultList != null) {
                        StarEvent starEvent = (StarEvent) event;
                        String id = starEvent.getId();
                        for (Feed content : resultList) {
                            // The event id is the receiver of equals, so a StarEvent with a null
                            // id would throw here.
                            if (id.equals(content.getId())) {
                                if (starEvent.isbStar() != (content.praised())) {
                                    content.setIs_praise(starEvent.isbStar() ? 1 : 0);
                                    content.setPraise_num(content.getPraise_num() + (starEvent.isbStar() ? 1 : -1));
                                }
                                break;
                            }
                        }
                    }
                    mInspirationFilterListAdapter.notifyDataSetChanged();
                }
            } else if (event instanceof UpdateUserMessageInfo) {
                if (AppUserMessageManager.hasNewMessage(mContext)) {
                    mToolBar.badgeRightImageView();
                } else {
                    mToolBar.unBadgeRightImageView();
                }
            } else if (event instanceof MarkAllMessageReadEvent) {
                mToolBar.unBadgeRightImageView();
            } else if (event instanceof LoginQuitEvent) {
                mToolBar.unBadgeRightImageView();
            }
        }
    }


    /**
     * The version check runs every time the view is initialised, after the base setup.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        AppCheckUpdateUtil.checkNewVersion(mContext);

    }
    /**
     * Attaches a frame animation to the loading indicator image, using the frame ids from getRes;
     * the listener callbacks do nothing.
     */
    private void loadFrameAnim() {
        FrameAnimation an = new FrameAnimation(img_mask_indicator_view, getRes(), 150, true);
        an.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void onAnimationRepeat() {
            }
        });
    }
    /**
     * Copies the resource ids of the loading_anim array; an entry that is not a resource becomes
     * -1. The TypedArray is recycled after reading, as its API requires.
     */
    private int[] getRes() {
        TypedArray ta = getResources().obtainTypedArray(R.array.loading_anim);
        int len = ta.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return resId;
    }
    /**
     * Needs the base class to have created mRecyclerView and the layout manager first, and it also
     * looks up the loading mask that showLoading and hideLoading depend on.
     */
    @Override
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        mask_loading_view = view.findViewById(R.id.mask_loading_view);
        img_mask_indicator_view = (ImageView) view.findViewById(R.id.img_mask_indicator_view);
        loadFrameAnim();
        // Turns off the layout manager's measurement cache, so children are measured again on each
        // layout pass instead of reusing cached sizes.
        mRecyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
        StaggeredViewItemDecoration staggeredViewItemDecoration = new StaggeredViewItemDecoration();
        // The decoration calls needIgnore to skip header positions.
        staggeredViewItemDecoration.setIngoreSpanCallback(this);
        mRecyclerView.addItemDecoration(staggeredViewItemDecoration);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Passing null makes the manager allocate one entry per span, here two. Autoplay stops
            // once the first column's first visible item is at position 2 or beyond, for example
            // 3, and starts again at 0 or 1. Since this runs on every scroll tick, startAutoPlay
            // is called repeatedly near the top.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] positions = null;
                positions = mLayoutManager.findFirstVisibleItemPositions(positions);
                if (positions != null && positions.length > 0 && mBanner != null) {
                    if (positions[0] >= 2) {
                        mBanner.stopAutoPlay();
                    } else {
                        mBanner.startAutoPlay();
                    }
                }
            }
        });
    }

    /**
     * Reloads page 1 through the base pull-to-refresh path and marks the refresh flag after the
     * request has been issued.
     */
    @Override
    public void onPullToRefresh() {
        pullToRefreshFetchData(1,false);
        bPullToRefresh = true;
    }

    /**
     * The city must be non-null. Reloading page 1 reruns the zipped config and feed request with
     * the new city id, and getCacheKey also changes with the city.
     */
    public void setSelectedCity(City city) {
        if(mToolBar != null){
            mToolBar.getLeftTextView().setText(city.getCity_name());
        }
        fetchData(1, true);
    }

    /**
     * Two columns, vertical; the instance is kept in mLayoutManager.
     */
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        return mLayoutManager;
    }

    /**
     * Created lazily once, so repeated calls return the same adapter, which the rest of the class
     * holds as mInspirationFilterListAdapter.
     */
    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        if (mInspirationFilterListAdapter == null) {
            mInspirationFilterListAdapter = new InspirationFilterListAdapterPro();
            mInspirationFilterListAdapter.setSetTitleAsContent(true);
        }
        return mInspirationFilterListAdapter;
    }

    /**
     * The feed request asks for 10 items per page, matching getPageLimit and the page arithmetic
     * in handleLoadContentSuccess. The config observable is built on every call but only used when
     * topage is 1 or less. Zip emits once both requests have emitted; it then publishes the config
     * to the static HomeOperateManager.sHomeOperateWrap and posts HomeOperateRefreshEvent as side
     * effects.
     */
    @Override
    protected Observable<FeedWrap> getMainContentObservable(int topage) {
        Observable<FeedWrap> mainContentObservable =
                ApiServiceFactory.create(HomeApiService.class)
                        .getHomeRecommendFeedList2(CityManager.getSelectedCityId(), topage, 10, 1, UserManager.getUserIdStr(null));
        Observable<HomeOperateWrap> operateObservable = ApiServiceFactory.create(HomeApiService.class)
                .getHomeConfigV3("312", CityManager.getSelectedCityId());
        if (topage <= 1) {
            mainContentObservable = Observable.zip(operateObservable, mainContentObservable, (homeOperateWrap, feedWrap) -> {
                if (feedWrap == null) {
                    feedWrap = new FeedWrap();
                }
                feedWrap.setHomeOperateWrap(homeOperateWrap);
                HomeOperateManager.sHomeOperateWrap = homeOperateWrap;
                HmUtil.sendEvent(new HomeOperateRefreshEvent());
                return feedWrap;
            });
        }
        return mainContentObservable;
    }

    /**
     * The base class is given CACHE_FIRST_THEN_UPDATE as its cache policy for this list.
     */
    @Override
    protected CachePloy getCachePloy() {
        return CachePloy.CACHE_FIRST_THEN_UPDATE;
    }

    /**
     * Appends the city id, for example ";city_id=5", so each city's cached list is stored under
     * its own key.
     */
    @Override
    protected String getCacheKey() {
        return  super.getCacheKey() + ";city_id=" + CityManager.getSelectedCityId();
    }

    /**
     * Counts one banner row whenever the list is non-null.
     */
    private int getBannerItemCount() {
        return banner != null  ? 1 : 0;
    }

    /**
     * Integer division by 4, capped at 2. For example, 3 items give 0 rows, 7 give 1 and 9 give 2,
     * matching the thresholds in setupNavigation.
     */
    private int getNavigationItemCount() {
        if (navigation != null) {
            int size = navigation.size();
            int rowsCount = (int) Math.floor(size / 4);
            if (rowsCount >= 2) {
                rowsCount = 2;
            }
            return rowsCount;
        }
        return 0;
    }

    /**
     * One row per floor entry in the latest config.
     */
    private int getFloorItemCount() {
        return floor != null ? floor.size() : 0;
    }

    /**
     * Clears every header first and then adds banner, navigation, floors and the tip in that
     * order, which is the order they appear above the feed. Each section is set up only when its
     * list is non-empty.
     */
    private void setupOperateConfig(HomeOperateWrap data) {
        mInspirationFilterListAdapter.clearAllHeaderView();
        banner = ((HomeOperateInfoMap) data.getInfoMap()).getHome_banners();
        if (banner != null && banner.size() > 0) {
            setupBanner(banner);
        }
        navigation = ((HomeOperateInfoMap) data.getInfoMap()).getTab_navigations();
        if (navigation != null && navigation.size() > 0) {
            setupNavigation(navigation);
        }
        floor = ((HomeOperateInfoMap) data.getInfoMap()).getFloor_ads();
        if (floor != null && floor.size() > 0) {
            setupFloor(floor);
        }
        setupCommonTips();
    }

    /**
     * A new tip header is inflated on each rebuild and added last, so it sits directly above the
     * feed items.
     */
    private void setupCommonTips() {
        mCommonTipView = LayoutInflater.from(mContext).inflate(R.layout.adapter_common_tip_item_layout, null);
        TextView tv_tip = (TextView) mCommonTipView.findViewById(R.id.tv_tip);
        tv_tip.setText("小编推荐");
        tv_tip.setTextSize(18);
        mInspirationFilterListAdapter.addHeaderView(mCommonTipView);
    }

    /**
     * The cast requires the banner's layout params to be LinearLayout params. The height is 0.533
     * of the screen width, so a width of 1080 gives 575. Images load through Glide with a
     * rectangle placeholder, and a click maps its position back to the same list entry.
     * setupOperateConfig calls this only with a non-empty list.
     */
    private void setupBanner(List<HomeOperate> banner) {
        if (mBannerView != null) {
            mInspirationFilterListAdapter.removeHeadView(mBannerView);
        }
        mBannerView = LayoutInflater.from(mContext).inflate(R.layout.list_home_banner_item, null);
        mBanner = (Banner) mBannerView.findViewById(R.id.banner);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtil.loadImage(imageView, (String) path, R.drawable.default_img_rectangle);
            }
        });
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth(mContext);
        lp.height = (int) (lp.width * 0.533f);
        mBanner.setLayoutParams(lp);
        mInspirationFilterListAdapter.addHeaderView(mBannerView);
        if (banner != null && banner.size() > 0) {
            mBannerView.setVisibility(View.VISIBLE);
        } else {
            mBannerView.setVisibility(View.GONE);
        }
        List<String> resultList = new ArrayList<>();
        for (HomeOperate homeOperate : banner) {
            resultList.add(homeOperate.getBanner_img());
        }
        mBanner.setImages(resultList);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                OperateNavigationHelper.navigate(mContext, banner.get(position));
            }
        });
        // Starting comes after the images and the click listener are set.
        mBanner.start();
    }

    /**
     * Removes the banner header if one was built, then refreshes the whole adapter.
     */
    private void hideBanner() {
        if (mBannerView != null) {
            mInspirationFilterListAdapter.removeHeadView(mBannerView);
        }
        mInspirationFilterListAdapter.notifyDataSetChanged();

    }

    /**
     * The null guard covers the time before any config with banners has loaded; the same applies
     * to resuming.
     */
    private void pauseBannerAutoScroll() {
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    private void resumeBannerAutoScroll() {
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    /**
     * Fewer than 4 items adds no row. With 4 to 7 items, only the first row is added, bound to
     * items 0 to 3. With 8 or more, both rows are added and the whole list is handed to
     * CircleOperateItemGroup with both views. Previous rows are removed first so a rebuild does
     * not duplicate them.
     */
    private void setupNavigation(List<HomeOperate> navigation) {
        if (mFirstNavigationView != null) {
            mInspirationFilterListAdapter.removeHeadView(mFirstNavigationView);
        }
        if (mSecondNavigationView != null) {
            mInspirationFilterListAdapter.removeHeadView(mSecondNavigationView);
        }
        //不足4个不显示,不足8个只显示第一行
        mFirstNavigationView = LayoutInflater.from(mContext).inflate(R.layout.adapter_header_home_tab_top_grid_operate_item, null);
        mSecondNavigationView = LayoutInflater.from(mContext).inflate(R.layout.adapter_header_home_tab_top_second_grid_operate_item, null);
        int total = navigation.size();
        if (total < 4) {
            mFirstNavigationView.setVisibility(View.GONE);
            mSecondNavigationView.setVisibility(View.GONE);
        } else if (total < 8) {
            // subList is a view backed by the navigation list, not a copy.
            List<HomeOperate> list = navigation.subList(0, 4);
            CircleOperateItemGroup circleOperateItemGroup = new CircleOperateItemGroup(mFirstNavigationView);
            circleOperateItemGroup.bind(list);
            mFirstNavigationView.setVisibility(View.VISIBLE);
            mSecondNavigationView.setVisibility(View.GONE);
            mInspirationFilterListAdapter.addHeaderView(mFirstNavigationView);
        } else {
            CircleOperateItemGroup circleOperateItemGroup = new CircleOperateItemGroup(mFirstNavigationView, mSecondNavigationView);
            circleOperateItemGroup.bind(navigation);
            mFirstNavigationView.setVisibility(View.VISIBLE);
            mSecondNavigationView.setVisibility(View.VISIBLE);
            mInspirationFilterListAdapter.addHeaderView(mFirstNavigationView);
            mInspirationFilterListAdapter.addHeaderView(mSecondNavigationView);
        }

    }

    /**
     * Removes the previous floor headers, then adds one header per entry that has sub images,
     * using the layout chosen by module type; for example, type 3 uses the type_3 layout. Each sub
     * image gets its id, converted to a string, as its banner content before binding.
     */
    private void setupFloor(List<HomeOperate> floor1) {
        for (View floorView : mFloorViewList) {
            mInspirationFilterListAdapter.removeHeadView(floorView);
        }
        mFloorViewList.clear();
        for (HomeOperate homeOperate : floor1) {
            List<HomeOperate> subOperates = homeOperate.getAdFloorImageList();
            if (subOperates != null && subOperates.size() > 0) {
                for (HomeOperate subOperate : subOperates) {
                    subOperate.setBanner_content("" + subOperate.getId());
                }
                int module_type = homeOperate.getModule_type_id();
                View view = LayoutInflater.from(mContext).inflate(floorResArray[module_type - 1], null);
                mFloorViewList.add(view);
                FiveTypeOperateItemGroup fiveTypeOperateItemGroup = new FiveTypeOperateItemGroup(homeOperate);
                fiveTypeOperateItemGroup.bind(view);
                mInspirationFilterListAdapter.addHeaderView(view);
            }
        }
    }

    //第一页时设置顶部运营配置,并把广告插入到对应页的位置
    @Override
    protected void handleLoadContentSuccess(FeedWrap data, int toPage, boolean needPageLoading) {
        // On page 1, null data returns before the base class is called, so the base never sees
        // that result.
        if (toPage == 1) {
            if (data == null) return;
            HomeOperateWrap wrap = data.getHomeOperateWrap();
            if (wrap != null) {
                setupOperateConfig(wrap);
            }
            // The cast requires the feed info map to be a FeedInfoMap.
            mAdvertisementList = ((FeedInfoMap) data.getInfoMap()).getHome_all_ad();
        }
        if (mAdvertisementList != null && mAdvertisementList.size() > 0) {
            //顺序
            Collections.sort(mAdvertisementList);
            // index is the number of ads visited before the current one.
            int index = 0;//这里放进去添加进入一个,就会影响到后面的插入位置,因此这里需要根据加入进替换后面的实际的位置,
            for (HomeOperate advertisement : mAdvertisementList) {
                int insertPos = advertisement.getSort();
                if(insertPos == 0){
                    insertPos = 1;
                }
                // A sort value is a 1-based position in the whole list, ads included, and 0 counts
                // as 1. Subtracting the earlier ads gives a feed-only position, and with 10 feeds
                // per page that picks the page. For sort values 3, 12 and 25: the first gives 3,
                // so page 1; the second gives 11, so page 2; the third gives 23, so page 3. On
                // page 2, shownBefore is 10 feeds plus 1 ad, which is 11, so the second ad goes in
                // at index 0, overall position 12.
                int originalPos = insertPos - index;
                int insertPage = (originalPos - 1) / 10 + 1;
                if (toPage == insertPage) {
                    HomeFeed feed = new HomeFeed();
                    feed.setAdvertisement(advertisement);
                    // The sort is a position in the whole list; on a later page the rows already
                    // shown (earlier pages with their ads) come before this page's list.
                    int shownBefore = toPage == 1 ? 0 : mInspirationFilterListAdapter.getDataList().size();
                    // The min clamps to the end of a short page. For example, a sort of 8 on a
                    // page holding 4 feeds is appended at index 4.
                    data.getResultList().add(Math.min(insertPos - 1 - shownBefore, data.getResultList().size()), feed);
                }
                index++;
            }
        }
        // The base class receives the list with the ads already included, so the adapter's data
        // size counts ads, which the shownBefore calculation depends on.
        super.handleLoadContentSuccess(data, toPage, needPageLoading);
    }

    /**
     * The empty click listener makes the mask consume taps, so views beneath it do not react while
     * loading.
     */
    @Override
    public void showLoading() {
        mask_loading_view.setOnClickListener(v->{

        });
        mask_loading_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mask_loading_view.setVisibility(View.GONE);
    }
    /**
     * Like showLoading and hideLoading, this needs initRecyclerView to have assigned the mask
     * view.
     */
    public boolean isMaskLoadingViewShowing(){
        return mask_loading_view.getVisibility() == View.VISIBLE;
    }
    /**
     * When the adapter already has items, only a toast is shown; the base error handling runs only
     * when the adapter is empty.
     */
    @Override
    public void showNetError() {
        if (mMainContentAdapter != null && mMainContentAdapter.getItemCount() > 0) {
            HmUtil.showToast("网络连接异常");
        } else {
            super.showNetError();
        }
    }

    /**
     * For example, a non-null banner (1), 9 navigation items (2 rows) and 3 floors give 6, so
     * positions 0 to 5 are reported as headers to the decoration.
     */
    @Override
    public boolean needIgnore(int position) {
        return position < (getBannerItemCount() + getNavigationItemCount() + getFloorItemCount());
    }

    /**
     * Banner autoplay stops while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseBannerAutoScroll();
    }

    /**
     * Banner autoplay starts again when the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeBannerAutoScroll();
    }

    /**
     * Page size 10, the same as the request size in getMainContentObservable and the divisor in
     * the ad page calculation.
     */
    @Override
    protected int getPageLimit() {
        return 10;
    }
}
