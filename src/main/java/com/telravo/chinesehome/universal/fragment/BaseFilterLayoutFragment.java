/*
 * Builds a screen of post lists, with one tab and one pager page per "space" category, plus a
 * bottom-sheet filter panel. initView first fetches the categories asynchronously. Only on success
 * does it build the filter panel, then the tabs, then the pager, so every field those steps set
 * stays null until the fetch returns. Subclasses supply the page fragment type through
 * createFragment. Each page gets this fragment as its filter source and reads the chosen style,
 * house type and sort through the getters at the bottom. Confirming the filter stores the
 * selection, hides the sheet, moves to the page whose space matches the chosen one, and refreshes
 * every page that has already loaded data. The sheet toggle also posts tab-bar visibility events,
 * but only when this fragment is nested in a parent fragment.
 */
package com.telravo.chinesehome.universal.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.inspiration.fragment.FeedListFragment;
import com.telravo.chinesehome.inspiration.fragment.InspirationFilterListFragmentPro;
import com.telravo.chinesehome.inspiration.fragment.InspirationTabFragment;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerAdapter;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerStateAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.LazyLoadFragment;
import com.telravo.chinesehome.library.base.event.HomeTabbarEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.util.RecyclerViewUtil;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryWrap;
import com.telravo.chinesehome.universal.interfaces.IFilterFragment;
import com.telravo.chinesehome.universal.interfaces.IFilterSelection;
import com.telravo.chinesehome.universal.widget.InspirationFilterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 带筛选的帖子列表公共界面
 */
public abstract class BaseFilterLayoutFragment<F extends IFilterFragment> extends LazyLoadFragment implements CommonTabPagerAdapter.TabPagerListener, FeedListFragment.FilterSelection, IFilterSelection {

    /**
     * 获取 F 的一个实例
     *
     * @return fragment
     */
    protected abstract F createFragment();

    private CommonTabPagerStateAdapter mTabPagerAdapter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Holds the pages in the same order as the space categories, so a list index is also a tab
     * index and a filter-view space index.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ImageView mTabFilterImageView;
    private CoordinatorLayout mCoordinatorLayout;

    private InspirationFilterView mInsipirationFilterView;

    /**
     * Controls the filter panel. It is null until the category fetch succeeds, so code that can
     * run earlier must check it first.
     */
    BottomSheetBehavior sheetBehavior;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The callback ignores its argument and reads the cached lists from the manager instance.
        // The order matters: initFilter creates the filter view and sheet behavior that the tab
        // listeners use, and initTabLayout sets mTabLayout, which initViewPager links to the
        // pager.
        ZxCategoryManager.getZxCategoryPro(mContext, new ApiHelper.OnFetchListener<ZxCategoryWrap>() {
            @Override
            public void onSuccess(ZxCategoryWrap data) {
                initFilter(view);
                initTabLayout(view);
                initViewPager(view);
            }
        });

        app_bar_layout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        mCoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator);
    }

    public boolean hasParentFragment() {
        return getParentFragment() != null;
    }

    private void initTabLayout(View view) {
        mTabLayout = (TabLayout) view.findViewById(R.id.sub_tab_layout);
        mTabFilterImageView = (ImageView) view.findViewById(R.id.img_tab_filter);

        // When nested, the panel only toggles if the parent is an InspirationTabFragment; any
        // other parent makes the tap do nothing. Before opening, it stops the current page's list
        // from scrolling and hides the home tab bar; closing shows the tab bar again.
        mTabFilterImageView.setOnClickListener(v -> {
            if (hasParentFragment()) {
                Fragment parent = getParentFragment();
                if (parent instanceof InspirationTabFragment) {
                    InspirationTabFragment parentFragment = (InspirationTabFragment) parent;
                    IFilterFragment fragment = (IFilterFragment) mTabPagerAdapter.getCurrentFragment();

                    RecyclerViewUtil.forceStopRecyclerViewScroll(fragment.getRecyclerView());
                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {

                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        showOrHideHomeTabbar(false);
                        parentFragment.expandAppBarLayout(false);

                    } else {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        showOrHideHomeTabbar(true);
                    }
                }
            } else {
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {


                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);


                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }

        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the filter panel's space selection in step with the visible tab. This
                // relies on the tabs being built in the same order as the space list.
                mInsipirationFilterView.setSpace(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Subclasses return true to start with the newest-first sort. initFilter applies this over the
     * field's hot-sort default.
     */
    protected boolean isNewestFirstSort() {
        return false;
    }

    public void dismissFilterDialog() {

        // Guards against a call made before the category fetch has created the sheet.
        if (sheetBehavior != null) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private void initFilter(View view) {

        // 覆盖 默认排序类型
        if (isNewestFirstSort()) {
            this.sortTypeCategoryItem = ZxCategoryItem.newestZxCategoryItem;
        } else {
            this.sortTypeCategoryItem = ZxCategoryItem.hotestZxCategoryItem;
        }

        View filterRootView = view.findViewById(R.id.fl_filter_view);
        mInsipirationFilterView = (InspirationFilterView) view.findViewById(R.id.filter_view);
        mInsipirationFilterView.setData(ZxCategoryManager.getInstance().getZxCategoryAboutSpace(),
                ZxCategoryManager.getInstance().getZxCategoryAboutStyle(),
                ZxCategoryManager.getInstance().getZxCategoryAboutHouseType());
        mInsipirationFilterView.setSortType(sortTypeCategoryItem);
        mInsipirationFilterView.setActionListener(new InspirationFilterView.ActionListener() {
            @Override
            public void onClose() {

            }

            // This callback only records the four selections. It neither hides the sheet nor
            // refreshes the pages; that happens in the confirm button handler.
            @Override
            public void onDoFilter(ZxCategoryItem spaceItem, ZxCategoryItem styleItem, ZxCategoryItem houseTypeItem, ZxCategoryItem sortItem) {

                designStyleCategoryItem = styleItem;
                houseStyleCategoryItem = houseTypeItem;
                spaceCategoryItem = spaceItem;
                sortTypeCategoryItem = sortItem;
            }
        });
        // An empty listener makes the panel consume taps so they do not reach the list underneath.
        filterRootView.setOnClickListener(v -> {

            // 吃掉下面的事件
        });
        // The sheet must be hideable so that STATE_HIDDEN, used by every close path, is accepted.
        sheetBehavior = BottomSheetBehavior.from(filterRootView);
        sheetBehavior.setHideable(true);


        ImageView closeImage = (ImageView) view.findViewById(R.id.img_close);
        closeImage.setOnClickListener(v -> {
            int state = sheetBehavior.getState();
            if (state != BottomSheetBehavior.STATE_HIDDEN) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                showOrHideHomeTabbar(true);
            }
        });

        View resetFilterTv = view.findViewById(R.id.tv_reset);
        resetFilterTv.setOnClickListener(v -> {

            mInsipirationFilterView.resetAllFilter();
        });

        View doFilterTv = view.findViewById(R.id.tv_filter_ok);

        doFilterTv.setOnClickListener(v -> {

            // The selections are read back from the filter view at confirm time, so they replace
            // whatever onDoFilter stored earlier.
            this.spaceCategoryItem = mInsipirationFilterView.getSpace();
            this.designStyleCategoryItem = mInsipirationFilterView.getDesignStyle();
            this.houseStyleCategoryItem = mInsipirationFilterView.getHouseType();
            this.sortTypeCategoryItem = mInsipirationFilterView.getSortType();
            int state = sheetBehavior.getState();
            if (state != BottomSheetBehavior.STATE_HIDDEN) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                showOrHideHomeTabbar(true);
            }

            // 过滤
            int index = 0;
            // 刷新所有fragment 数据
            for (Fragment fragment : mFragmentList) {
                F fragmentPro = (F) fragment;
                // Example: if the chosen space equals the third page's space, the pager moves to
                // index 2 and the filter view is set to 2. Pages whose data has not loaded yet are
                // not refreshed here.
                if (this.spaceCategoryItem.equals(fragmentPro.getSpaceZxCategoryItem())) {
                    mViewPager.setCurrentItem(index, true);
                    mInsipirationFilterView.setSpace(index);

                }

                if (fragmentPro.isDataInitiated()) {
                    fragmentPro.refresh();
                }

                index++;
            }

        });

    }

    private void showOrHideHomeTabbar(boolean bshow) {

        if (hasParentFragment()) {
            // The event goes out only when this fragment is nested in a parent; standalone, the
            // tab bar is left alone.
            EventBus.getDefault().post(new HomeTabbarEvent(bshow));
        }
    }

    private void initViewPager(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.sub_view_pager);
        // Keeps up to five pages on each side of the current one alive, so they keep their loaded
        // state while the user switches tabs.
        mViewPager.setOffscreenPageLimit(5);
        List<ZxCategoryItem> zxCategoryItems = ZxCategoryManager.getInstance().getZxCategoryAboutSpace();
        ArrayList<String> strings = new ArrayList<>();
        int index = 0;
        for (ZxCategoryItem item : zxCategoryItems) {
            strings.add(item.getCategory_name());
            // Creates one new page per space item and gives it this fragment as its filter source
            // and that item as its fixed space, which the confirm handler later compares against.
            F fragment = createFragment();
            fragment.setFilterSelection(this);
            fragment.setSpaceZxCategoryItem(item);
            // Only the first page gets the extra operate content, and only when the subclass's
            // page type is InspirationFilterListFragmentPro.
            if (fragment instanceof InspirationFilterListFragmentPro && index == 0) {
                // 第一个分类额外追加操作
                ((InspirationFilterListFragmentPro) fragment).setNeedAppendOperate(true);
            }

            mFragmentList.add((Fragment) fragment);
            index++;
        }
        // The tab titles come from the same loop as the fragments, so titles and pages stay paired
        // by index.
        mTabPagerAdapter = new CommonTabPagerStateAdapter(getChildFragmentManager(), mFragmentList, strings);
        mViewPager.setAdapter(mTabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_feed_tab_layout_list;
    }

    @Override
    public Fragment getFragment(int position) {
        return null;
    }

    ZxCategoryItem spaceCategoryItem;
    ZxCategoryItem designStyleCategoryItem;
    ZxCategoryItem houseStyleCategoryItem;
    /**
     * Starts as the hot sort. initFilter overwrites it, and confirming a filter changes it again.
     */
    ZxCategoryItem sortTypeCategoryItem = ZxCategoryItem.hotestZxCategoryItem;

    private AppBarLayout app_bar_layout;

    @Override
    public String getDesignStyleId() {
        // When nothing is selected it returns an empty string; otherwise it returns the category
        // id as text, so an id of 12 gives "12".
        return designStyleCategoryItem != null ? "" + designStyleCategoryItem.getCategory_id() : "";
    }

    @Override
    public String getHouseTypeId() {
        return houseStyleCategoryItem != null ? "" + houseStyleCategoryItem.getCategory_id() : "";
    }

    @Override
    public int getSortType() {
        // Falls back to 1 when no sort item is set. The field starts as the hot sort, so this
        // applies only if a null sort is later stored from the filter view.
        return sortTypeCategoryItem != null ? sortTypeCategoryItem.getCategory_id() : 1;
    }
}
