/*
 * Builds the brand tab page: a top banner, a coupon strip that cycles through groups, a drop-down
 * filter menu and a child shop list fragment, all under a collapsing app bar with pull-to-refresh.
 * If BrandCategoryManager does not yet hold the shop tab data, the page shows the network error
 * view, and its retry button fetches all data and then runs the full setup, the first fetch and
 * the menu's initView. The presenter reports results through the banner and coupon callbacks,
 * which fill the views and stop the refresh spinner. Menu selections are stored in four fields and
 * reported by the filter getters, which fall back to "0" or a default sort. App bar offset and
 * state changes turn pull-to-refresh on and off, show or hide the toolbar search icon, post tab
 * bar events and run a one-shot hook on collapse.
 */
package com.telravo.chinesehome.brand.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.brand.adapter.CouponViewPagerAdapter;
import com.telravo.chinesehome.brand.presenter.BrandTabContract;
import com.telravo.chinesehome.brand.widget.HmDropDownMenu;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.category.zx.manager.BrandCategoryManager;
import com.telravo.chinesehome.coupon.activity.CouponActivity;
import com.telravo.chinesehome.event.release.user.UpdateUserMessageInfo;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.animation.AnimationHelper;
import com.telravo.chinesehome.library.base.bean.sort.SortType;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.event.CityChangedEvent;
import com.telravo.chinesehome.library.base.event.HomeOperateRefreshEvent;
import com.telravo.chinesehome.library.base.event.HomeTabbarEvent;
import com.telravo.chinesehome.library.base.event.LoginQuitEvent;
import com.telravo.chinesehome.library.base.event.MarkAllMessageReadEvent;
import com.telravo.chinesehome.library.base.event.RefreshAreaFilterEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.listener.AppBarStateChangeListener;
import com.telravo.chinesehome.library.base.widget.view.DecoratorViewPager;
import com.telravo.chinesehome.library.base.widget.view.RoundImageView;
import com.telravo.chinesehome.library.base.widget.view.banner.HmBanner;
import com.telravo.chinesehome.library.base.widget.view.dialog.AnimationLoadingDialog;
import com.telravo.chinesehome.library.domain.brand.bean.Area;
import com.telravo.chinesehome.library.domain.brand.bean.ShopTabWrap;
import com.telravo.chinesehome.library.domain.category.brand.bean.BrandCategoryItem;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.search.activity.ShopSearchActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MessagesActivity;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 品牌tab fragment(tab2)
 */
public class BrandTabFragment
        extends BaseFragment<BrandTabContract.IBrandTabBasePresenter>
        implements BrandTabContract.IBrandTabView,
        BrandShopListFragment.OnBrandFilterListener{

    private CoordinatorLayout coordinatorLayout;

    /**
     * Assigned only in setupDataIsReady; the presenter callbacks and the app bar listener call it
     * directly, so they depend on the ready setup having run first.
     */
    private SwipeRefreshLayout swipe_refresh;

    private AppBarLayout mAppBarLayout;

    //隐藏优惠券头部
    private View rl_coupon_header;

    private TextView mGotoSearchTv;
    private View mFilterView;
    private TextView mChangeCouponTv;
    private TextView mAllCouponTv;
    /**
     * Filter selections copied from the drop-down menu callback; each stays null until the first
     * selection, and the getters below turn null into their fallback values.
     */
    private BrandCategoryItem mFirstParentCategory;
    private BrandCategoryItem mFirstSubCategory;
    private Area mArea;
    private SortType mSortType;
    private HmBanner mTopBanner;
    private HmDropDownMenu mHmDropDownMenu;

    /**
     * Set through setActionAfterExpand, then run once and cleared in onStateChanged when the app
     * bar reaches COLLAPSED.
     */
    private HmDropDownMenu.ActionAfterExpand actionAfterExpand;//双tab导航展开切换机制的钩子

    /**
     * Overwritten with every state onStateChanged receives and read back through getAppBarState.
     */
    private AppBarStateChangeListener.State mAppBarState = AppBarStateChangeListener.State.EXPANDED; //默认为展开状态

    /**
     * Created once in setupDataIsReady and null before that, so any use of it must come after the
     * ready setup.
     */
    private BrandShopListFragment mBrandListFragment;

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_brand_tab_layout;
    }

    /**
     * Does nothing until the shop tab data is ready, because the list fragment exists only after
     * setupDataIsReady; toPage and needPageLoading are not used. The list refetches itself, and
     * the banner and coupon results come back through the onLoad callbacks below.
     */
    @Override
    public void fetchData(int toPage, boolean needPageLoading) {
        if (BrandCategoryManager.isShopTabDataReady()) {
            mBrandListFragment.forcePullToRefresh();
            mPresenter.loadBannerAndCoupon(mContext);
        }
    }

    /**
     * Chooses the setup path by whether the shop tab data is already held; the not-ready path puts
     * off the full setup until a retry succeeds.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        //判断数据是否已经准备好了
        if(BrandCategoryManager.isShopTabDataReady()){
            setupDataIsReady(view);
        }else{
            setupDataIsNotReady(view);
        }
    }

    AnimationLoadingDialog mSweetAlertDialog;

    private void showSweetAlertDialog(){
        mSweetAlertDialog = new AnimationLoadingDialog(mContext);

        // ColorDrawable(0) is fully transparent, so only the custom layout set on the next line is
        // seen.
        mSweetAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mSweetAlertDialog.setView(LayoutInflater.from(mContext).inflate(R.layout.custom_alert_dialog_layout, null));
        mSweetAlertDialog.show();
    }
    /**
     * The view is kept final so the retry callback can later pass it to setupDataIsReady.
     */
    private void setupDataIsNotReady(final View view) {

        // 1. 显示网络错误页面
        showNetError();
        // Each click starts a new fetchAllData; on error the error view comes back and this
        // listener stays attached, so the user can retry again.
        mLoadingView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                BrandCategoryManager.fetchAllData(mContext, new ApiHelper.OnFetchListener<ShopTabWrap>() {
                    @Override
                    public void onSuccess(ShopTabWrap data) {
                        hideLoading();
                        // Order matters: setupDataIsReady creates the list fragment and the menu
                        // field that fetchData and mHmDropDownMenu.initView use next.
                        setupDataIsReady(view);
                        // 初始化数据获取
                        fetchData(1, false);
                        mHmDropDownMenu.initView();
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        showNetError();
                    }
                });
            }
        });
    }


    /**
     * 页面分为几部分:
     * 1. 顶部banner
     * 2. 优惠券列表,点击换一批
     * 3. 品牌馆列表(相关筛选)
     */
    private void setupDataIsReady(final View view) {
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        swipe_refresh.setColorSchemeResources(R.color.colorStandard);
        // Pull-to-refresh reuses fetchData; the spinner is turned off later by the banner and
        // coupon callbacks.
        swipe_refresh.setOnRefreshListener(() -> {
            fetchData(1,false); //刷新数据
        });
        //初始化appBar
        initAppBar(view);
        //初始化顶部Banner
        initTopBanner(view);
        //初始化优惠券列表
        initCouponList(view);
        //初始化dropDownMenu
        initDropDownMenu(view);
        //初始化搜索框区域
        initSearch(view);

        // The null check keeps a single list fragment and a single content replacement if the
        // setup runs again.
        if(mBrandListFragment == null){
            mBrandListFragment = new BrandShopListFragment();
            mBrandListFragment.setOnBrandFilterListener(this);
            //加载品牌馆列表
            replaceFragment(R.id.content, mBrandListFragment);
        }

        //消息按钮
        if(AppUserMessageManager.hasNewMessage(mContext)){
            mToolBar.badgeRightImageView();
        }else{
            mToolBar.unBadgeRightImageView();
        }
        mToolBar.getRightImage().setOnClickListener((v) -> {
            // Opening messages goes through navigateNeedLogin, which gets the messages navigation
            // as a lambda together with LoginActivity.
            mNavigator.navigateNeedLogin(mContext,()->
                            mNavigator.navigate(mContext, MessagesActivity.class)
                    , LoginActivity.class);
        });
        //搜索按钮
        mToolBar.getRightSecondImage().setOnClickListener(v->{
            // This toolbar icon starts GONE and only appears after the app bar has scrolled past
            // the threshold in initAppBar.
            jumpToSearchPage();
        });
    }

    //是否处于搜索框出现状态
    boolean isSearchShow = false;

    /**
     * Dispatches on the event's runtime type; null and types not listed here are ignored. Message
     * info updates set or clear the badge, and logout or marking all messages read clears it.
     */
    @Override
    public void onEvent(Object data) {
        if(data != null){
            if (data instanceof UpdateUserMessageInfo) {
                if (AppUserMessageManager.hasNewMessage(mContext)) {
                    mToolBar.badgeRightImageView();
                } else {
                    mToolBar.unBadgeRightImageView();
                }
            }else if(data instanceof CityChangedEvent){
                // 城市切换时不做处理
            }else if(data instanceof RefreshAreaFilterEvent){
                // Null while the page is still in the not-ready state.
                if(mHmDropDownMenu != null) {
                    mHmDropDownMenu.refreshSecondTabWhenCityChanged();
                }
            }else if(data instanceof LoginQuitEvent){
                mToolBar.unBadgeRightImageView();
            }else if(data instanceof HomeOperateRefreshEvent){
                // mGotoSearchTv is set only in initSearch. It is null while the page is still in
                // the not-ready state.
                if(mGotoSearchTv != null) {
                    mGotoSearchTv.setHint(HomeOperateManager.getInstance().getBrandSearchContent());
                }
            }else if(data instanceof MarkAllMessageReadEvent){
                mToolBar.unBadgeRightImageView();
            }
        }
    }

    private void reloadPage(){
        // 1. 执行页面的initView
        initView(mContentView);
        // 2. fragment 中的listView中刷新数据
        mBrandListFragment.forcePullToRefresh();
        // 3. 页面数据初始化
        doExtraHttpRequest();
    }

    /**
     * The hint comes from HomeOperateManager and is refreshed by HomeOperateRefreshEvent in
     * onEvent. The click starts a shared-element transition keyed on the search box's transition
     * name, so the search page needs a view with the same name for the animation to join up.
     */
    private void initSearch(final View view) {
        mGotoSearchTv = view.findViewById(R.id.tv_search);
        mGotoSearchTv.setHint(HomeOperateManager.getInstance().getBrandSearchContent());
        mGotoSearchTv.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ShopSearchActivity.class);
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                            mGotoSearchTv,   // The view which starts the transition
                            ViewCompat.getTransitionName(mGotoSearchTv)    // The transitionName of the view we’re transitioning to
                    );
            startActivity(intent, options.toBundle());
        });
    }

    /**
     * A plain start with no transition, used by the toolbar search icon.
     */
    private void jumpToSearchPage() {
        startActivity(new Intent(getActivity(), ShopSearchActivity.class));
    }

    private void initAppBar(final View view) {
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator);
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        final AppBarStateChangeListener listener = new AppBarStateChangeListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
                Log.e("scroll_offset", "offset:" + verticalOffset);
                // Pull-to-refresh is enabled only while the bar is fully expanded (offset 0) and
                // is disabled at any other offset.
                if (verticalOffset == 0) {
                    swipe_refresh.setEnabled(true);
                } else {
                    swipe_refresh.setEnabled(false);
                }

                // The threshold is in pixels: at a density of 3, dp2px(40) is 120, so the icon
                // fades in once the bar has scrolled more than 120px and fades out at 120px or
                // less. isSearchShow keeps each 300ms animation from starting again on every
                // offset change.
                if (Math.abs(verticalOffset) <= SizeUtils.dp2px(40)) {
                    if (isSearchShow) {
                        AnimationHelper.hide(mToolBar.getRightSecondImage(),300);
                        isSearchShow = false;
                    }
                } else {
                    if (!isSearchShow) {
                        AnimationHelper.show(mToolBar.getRightSecondImage(),300);
                        isSearchShow = true;
                    }
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The hook runs only on COLLAPSED and is cleared, so a later collapse does not run
                // it again; every state received, including ones other than EXPANDED and
                // COLLAPSED, ends up in mAppBarState.
                if (state == State.EXPANDED) {
                    //展开状态
                    mAppBarState = AppBarStateChangeListener.State.EXPANDED;
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mAppBarState = AppBarStateChangeListener.State.COLLAPSED;
                    if (actionAfterExpand != null) {
                        actionAfterExpand.action();
                        actionAfterExpand = null;
                    }
                }
                mAppBarState = state;
            }

            @Override
            public void onScrollDown() {
                super.onScrollDown();
                // HomeTabbarEvent(false) on scroll down and HomeTabbarEvent(true) on scroll up go
                // out on the default EventBus to whatever subscribes to it.
                EventBus.getDefault().post(new HomeTabbarEvent(false));
            }

            @Override
            public void onScrollUp() {
                super.onScrollUp();
                EventBus.getDefault().post(new HomeTabbarEvent(true));
            }
        };
        mAppBarLayout.addOnOffsetChangedListener(listener);
    }

    /**
     * The drop-down menu receives this fragment in initDropDownMenu, so the app bar accessors
     * below can be reached from it.
     */
    public AppBarLayout getAppBarLayout() {
        return this.mAppBarLayout;
    }

    public AppBarStateChangeListener.State getAppBarState() {
        return this.mAppBarState;
    }

    /**
     * Replaces any pending hook; the new one runs at the next COLLAPSED state.
     */
    public void setActionAfterExpand(HmDropDownMenu.ActionAfterExpand actionAfterExpand) {
        this.actionAfterExpand = actionAfterExpand;
    }

    /**
     * Expands or collapses the bar at once, without animation.
     */
    public void expandAppBarLayout(boolean expand){
        mAppBarLayout.setExpanded(expand, false);
    }

    /**
     * The search icon starts GONE; the offset listener in initAppBar reveals it after scrolling.
     */
    @Override
    protected void initToolbar(View view) {
        super.initToolbar(view);
        mToolBar.setLeftTextView("品牌馆");
        mToolBar.showRightImage();
        mToolBar.showLeftTextView();
        mToolBar.hideMainTitle();
        mToolBar.hideLeftImage();
        mToolBar.setRightSecondImage(R.drawable.ic_search);
        mToolBar.getRightSecondImage().setVisibility(View.GONE);

    }

    /**
     * The loader casts each banner item to a String URL, which matches the list built in
     * onLoadBannerSuccess, and creates a RoundImageView for each page.
     */
    private void initTopBanner(View view) {
        mTopBanner = (HmBanner) view.findViewById(R.id.banner_top);
        //设置图片加载器
        mTopBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlideUtil.loadImage(imageView,(String)path);
            }
            @Override
            public ImageView createImageView(Context context) {
                return new RoundImageView(context);
            }
        });
    }

    /**
     * Coupon groups from the last successful load; the strip shows one group at a time.
     */
    List<List<Coupon>> mAllCouponList;

    /**
     * Advances the group index and wraps it: -1 goes to 0, then it counts up to total-1 and goes
     * back to 0, so with 3 groups successive calls show 0, 1, 2, 0. Each call builds a new adapter
     * instead of updating the current one. With no groups loaded it returns without changing
     * anything.
     */
    private void changeCouponGroup(){

        if(mAllCouponList==null||mAllCouponList.size()==0)return;

        int total = mAllCouponList.size();

        if(currentCouponGroupIndex == -1){
            currentCouponGroupIndex = 0;
        }else if(currentCouponGroupIndex < total-1){
            currentCouponGroupIndex ++;
        }else {
            currentCouponGroupIndex = 0;
        }

        List<Coupon> curCouponList = mAllCouponList.get(currentCouponGroupIndex);

        // 1. 切换数据
        mCouponPagerAdapter = new CouponViewPagerAdapter(mContext);
        mCouponPagerAdapter.setDataList(curCouponList);
        mCouponViewPager.setAdapter(mCouponPagerAdapter);
    }
    private DecoratorViewPager mCouponViewPager;
    private CouponViewPagerAdapter mCouponPagerAdapter;

    /**
     * -1 means no group has been shown yet; onLoadCouponListSuccess resets it so each load starts
     * again at group 0.
     */
    private int currentCouponGroupIndex = -1;
    private void initCouponList(View view) {
        //优惠券List
        rl_coupon_header = view.findViewById(R.id.rl_coupon_header);
        //切换一组优惠信息
        mChangeCouponTv = view.findViewById(R.id.tv_change_another_group_coupon);
        RxViewUtil.setClick(mChangeCouponTv, (v) -> changeCouponGroup());
        //查看全部
        mAllCouponTv = view.findViewById(R.id.tv_all_coupon);
        RxViewUtil.setClick(mAllCouponTv, (v) -> mNavigator.navigate(mContext, CouponActivity.class));
        // VP
        mCouponViewPager = view.findViewById(R.id.coupon_view_pager);
        // An empty adapter until coupons arrive; changeCouponGroup later swaps in a filled one.
        mCouponPagerAdapter = new CouponViewPagerAdapter(mContext);
        mCouponViewPager.setAdapter(mCouponPagerAdapter);
    }

    private void initDropDownMenu(final View view) {
        mHmDropDownMenu =  view.findViewById(R.id.hm_drop_down_menu);
        mHmDropDownMenu.setBrandTabFragment(this);
        // Each selection stores all four filter values first, then shows the list's loading view
        // and fetches page 1, and the filter getters report the new values.
        mHmDropDownMenu.setOnSelectionListener((BrandCategoryItem firstLeft, BrandCategoryItem firstRight, Area second, SortType third) -> {
            // 1. 对回调结果中的数据,进行赋值
            mFirstParentCategory = firstLeft;
            mFirstSubCategory = firstRight;
            mArea = second;
            mSortType = third;

            // 2. 参数setup 好了后, 拉取 列表数据
            mBrandListFragment.showLoading();
            mBrandListFragment.fetchData(1,true);
        });
    }

    /**
     * 加载顶部的banner 成功
     *
     * @param bannerList
     */
    @Override
    public void onLoadBannerSuccess(List<HomeOperate> bannerList) {
        // A null list leaves the banner as it was; an empty list hides it but still sets the empty
        // image list and calls start. The click handler indexes back into bannerList, so images
        // and items share positions. The spinner is stopped after either case.
        if (bannerList!=null) {

            if (bannerList.size() == 0
                    ) {
                mTopBanner.setVisibility(View.GONE);
            } else {
                mTopBanner.setVisibility(View.VISIBLE);
            }

            List<String> resultList = new ArrayList<>();
            for (HomeOperate homeBanner : bannerList) {
                resultList.add(homeBanner.getBanner_img());
            }
            // 设置具体图片,并且start
            mTopBanner.setImages(resultList);
            mTopBanner.start();
            mTopBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    OperateNavigationHelper.navigate(mContext, bannerList.get(position));
                }
            });
        }
        swipe_refresh.setRefreshing(false);
    }

    /**
     * 加载顶部的banner 失败
     */
    @Override
    public void onLoadBannerFailed() {
        swipe_refresh.setRefreshing(false);
    }

    /**
     * 加载优惠券列表 成功
     *
     * @param couponList
     */
    @Override
    public void onLoadCouponListSuccess(List<List<Coupon>> couponList) {

        mAllCouponList = couponList;

        // Resetting the index before changeCouponGroup makes every load show the first group. Null
        // or empty input hides the header and pager instead.
        currentCouponGroupIndex = -1;

        if (couponList != null && couponList.size()>0) {
            changeCouponGroup();
            swipe_refresh.setRefreshing(false);
            rl_coupon_header.setVisibility(View.VISIBLE);
            mCouponViewPager.setVisibility(View.VISIBLE);
        } else {
            rl_coupon_header.setVisibility(View.GONE);
            mCouponViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * 加载优惠券列表 失败
     */
    @Override
    public void onLoadCouponListFailed() {
        swipe_refresh.setRefreshing(false);
    }

    /**
     * 获取筛选参数：一级分类
     *
     * @return
     */
    @Override
    public String getFirstParentCateogry() {
        // Falls back to "0" before any first-level category has been chosen.
        return mFirstParentCategory == null ? "0" : mFirstParentCategory.getId();
    }

    /**
     * 获取筛选参数：二级分类
     *
     * @return
     */
    @Override
    public String getFirstSubCategory() {
        // A sub-category named 全部 ("all") is treated the same as having no sub-category and also
        // gives "0".
        return mFirstSubCategory == null ||
                mFirstSubCategory.getCategory_name().equals("全部") ? "0" : mFirstSubCategory.getId();
    }

    /**
     * 获取筛选参数：区域
     *
     * @return
     */
    @Override
    public String getAreaId() {
        return mArea == null ? "0" : mArea.getId();
    }

    /**
     * 获取筛选参数：排序方式
     *
     * @return
     */
    @Override
    public int getSortType() {
        // Before any selection the default sort comes from BrandCategoryManager; after that it is
        // the selected SortType's numeric value.
        return mSortType == null ? BrandCategoryManager.getDefaultSortType() : mSortType.getVal();
    }

    public BrandShopListFragment getBrandListFragment() {
        return mBrandListFragment;
    }
}
