/*
 * A three-tab filter header for a brand list: a row of tab titles inflated into this LinearLayout,
 * plus one shared PopupWindow whose content holds a panel per tab (a category list with a tag flow
 * of subcategories, a grid of areas, a grid of sort types). A tab click shows only that tab's
 * panel, highlights its title and opens the popup. If the host BrandTabFragment's app bar is not
 * collapsed, it first asks the fragment to expand it. Picking a subcategory, area or sort type
 * stores it in a selection field; finishSelection then reports all current selections to the
 * OnSelectionListener, rewrites the tab titles and closes the popup with a slide-and-fade
 * animation. setBrandTabFragment must be called before any tab click or showPopupWindow, since
 * both dereference the fragment.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.fragment.BrandTabFragment;
import com.telravo.chinesehome.category.zx.manager.BrandCategoryManager;
import com.telravo.chinesehome.library.base.bean.sort.SortType;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.LocationUtil;
import com.telravo.chinesehome.library.base.util.RecyclerViewUtil;
import com.telravo.chinesehome.library.base.widget.listener.AppBarStateChangeListener;
import com.telravo.chinesehome.library.base.widget.view.flowlayout.HmTagAdapter;
import com.telravo.chinesehome.library.base.widget.view.flowlayout.HmTagFlowLayout;
import com.telravo.chinesehome.library.base.widget.view.recylerview.DefaultAdapter;
import com.telravo.chinesehome.library.domain.brand.bean.Area;
import com.telravo.chinesehome.library.domain.category.brand.bean.BrandCategoryItem;
import com.telravo.chinesehome.manager.BrandShopManager;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Panel data is read from BrandCategoryManager when each init method runs; a panel whose data is
 * not ready then gets no adapter, no default selection and no mask click listener.
 */
public class HmDropDownMenu extends LinearLayout {

    private Context mContext;
    /**
     * Row holding the tab titles; its weight sum is set to 2 or 3 depending on whether the second
     * tab is shown.
     */
    private LinearLayout ll_tab_root;



    // 一级 View
    private View mFirstTabTitle;
    /**
     * Panels inside the popup content; after a tab click only the clicked tab's panel is VISIBLE.
     */
    private View mFirstTabView;
    /**
     * Each mask fills the area below its panel; when that panel's data was loaded, tapping the
     * mask closes the popup.
     */
    private View mFirstMaskView;


    // 二级 View
    private View mSecondTabView;
    private View mSecondMaskView;

    // 三级 View
    private View mThirdTabTitle;
    private View mThirdTabView;
    private View mThirdMaskView;

    // menu tab
    private TextView mFirstTv;
    private TextView mSecondTv;
    private TextView mThirdTv;
    private ImageView mFirstImageArrow;
    private ImageView mSecondImageArrow;
    private ImageView mThirdImageArrow;

    // 筛选的 popupWindow
    private PopupWindow mPopupWindow;
    private BrandTabFragment brandTabFragment;

    /**
     * Index of the tab whose panel is open; set on each tab click and reset to -1 by
     * hidePopupWindow.
     */
    private int mCurrentIndex = 0;

    /**
     * Tracks whether the popup is open; cleared at the start of hidePopupWindow, before the
     * delayed dismiss, and again by the dismiss listener.
     */
    private boolean mPopupWindowShowing = false;

    /**
     * After any tab click exactly one of the three showing flags is true, and they drive the panel
     * visibilities.
     */
    private boolean mFirstTabShowing = false;


    private boolean mSecondTabShowing = false;


    private boolean mThirdTabShowing = false;

    /**
     * Computed once in initView and reused as the slide distance of both animations.
     */
    private int mPopupWindowHeight = 0;


    /**
     * Subcategory tags for the highlighted left-list row, limited to one selected tag.
     */
    private HmTagFlowLayout mHmTagFlowLayout;
    RecyclerView mSecondRecyclerView;


    /**
     * mFirstSelection is the chosen subcategory and mFirstSelectedCategory its parent; apart from
     * initial setup, the parent changes only when a tag is picked, not when another left row is
     * merely browsed.
     */
    private BrandCategoryItem mFirstSelection;
    private Area mSecondSelection;
    private SortType mThirdSelection;
    private BrandCategoryItem mFirstSelectedCategory = null;

    private OnSelectionListener mOnSelectionListener;


    public HmDropDownMenu(Context context) {
        this(context, null);
    }

    public HmDropDownMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both other constructors delegate here, so the layout and popup are built once per instance,
     * before any setter has run; brandTabFragment is still null during initView.
     */
    public HmDropDownMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    public void setOnSelectionListener(OnSelectionListener onSelectionListener) {
        mOnSelectionListener = onSelectionListener;
    }

    public void setBrandTabFragment(BrandTabFragment brandTabFragment) {
        this.brandTabFragment = brandTabFragment;
    }


    /**
     * The header is inflated with attachToRoot true, so it becomes a child of this view; the popup
     * content comes from a separate layout with no parent.
     */
    public void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hm_drop_down_menu_header_layout, this, true);

        ll_tab_root = view.findViewById(R.id.ll_tab_root);

        mFirstTabTitle = view.findViewById(R.id.ll_first);
        mSecondTabTitle = view.findViewById(R.id.ll_second);
        mThirdTabTitle = view.findViewById(R.id.ll_third);

        mFirstTv = (TextView) view.findViewById(R.id.tv_first);
        mSecondTv = (TextView) view.findViewById(R.id.tv_second);
        mThirdTv = (TextView) view.findViewById(R.id.tv_third);
        mFirstImageArrow = (ImageView) view.findViewById(R.id.img_first);
        mSecondImageArrow = (ImageView) view.findViewById(R.id.img_second);
        mThirdImageArrow = (ImageView) view.findViewById(R.id.img_third);

        View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.double_drop_down_menu_layout, null);
        // The popup fills the screen below the header: screen height minus 94dp and the status
        // bar. For example, a 1920 px screen at density 3 with a 72 px status bar gives 1920 - 282
        // - 72 = 1566 px.
        mPopupWindowHeight = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(94) - getStatusBarHeight();
        mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, mPopupWindowHeight, true);

        // The popup is created focusable, then made non-focusable and not outside-touchable, so
        // PopupWindow itself does not dismiss on outside touches; the mask views inside the
        // content close it instead.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Runs on every dismiss, both the delayed one from hidePopupWindow and the direct one in
        // showPopupWindow, so the flag, views and gray titles are reset whichever path closed the
        // popup.
        mPopupWindow.setOnDismissListener(() -> {
            mPopupWindowShowing = false;
            mFirstMaskView.setVisibility(View.GONE);
            mSecondMaskView.setVisibility(View.GONE);
            mThirdTabView.setVisibility(View.GONE);
            resetAllTabTitle();
        });


        // Tabs are addressed by index 0, 1 and 2 in onTabClicked and setTabSelected.
        mFirstTabTitle.setOnClickListener(v -> onTabClicked(0));
        mSecondTabTitle.setOnClickListener(v -> onTabClicked(1));
        mThirdTabTitle.setOnClickListener(v -> onTabClicked(2));


        // Each init looks up its panel and mask in popupWindowView, so they must run after the
        // popup content is inflated above.
        initFirstTab(popupWindowView);
        initSecondTab(popupWindowView);
        initThirdTab(popupWindowView);
        setupShopBrandConfig();


    }

    /**
     * Simple shops get a two-tab header without the area tab; every other city shows all three.
     */
    private void setupShopBrandConfig() {
        BrandShopManager brandShopManager=new BrandShopManager();
        boolean showSecondRegion=true;
        if(!CityManager.getInstance().isSimpleShop()){
            showSecondRegion=true;
        }else{
            showSecondRegion=false;
        }
        if(showSecondRegion){
            showSecondFilterView();
        }else{
            hideSecondFilterView();
        }

    }

    /**
     * Setting the second title to GONE with a weight sum of 2 lets the first and third titles
     * split the row in half; the weights are changed in place on the existing LayoutParams.
     */
    private void hideSecondFilterView(){
        View tabItem = mSecondTabTitle;
        tabItem.setVisibility(View.GONE);
        ll_tab_root.setWeightSum(2);
        LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams)mFirstTabTitle.getLayoutParams();
        params1.weight = 1;
        LinearLayout.LayoutParams params2=(LinearLayout.LayoutParams)mThirdTabTitle.getLayoutParams();
        params2.weight = 1;
        ll_tab_root.invalidate();
    }

    /**
     * Three equal weights over a sum of 3 give each title a third of the row.
     */
    private void showSecondFilterView(){
        View tabItem = mSecondTabTitle;
        tabItem.setVisibility(View.VISIBLE);
        ll_tab_root.setWeightSum(3);
        LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams)mFirstTabTitle.getLayoutParams();
        params1.weight = 1;
        LinearLayout.LayoutParams params2=(LinearLayout.LayoutParams)mSecondTabTitle.getLayoutParams();
        params2.weight = 1;
        LinearLayout.LayoutParams params3=(LinearLayout.LayoutParams)mThirdTabTitle.getLayoutParams();
        params3.weight = 1;
        ll_tab_root.invalidate();
    }


    /**
     * Gray text and gray arrow for every title; used before highlighting one and when the popup
     * closes.
     */
    private void resetAllTabTitle() {
        Resources resources = mContext.getResources();
        mFirstTv.setTextColor(resources.getColor(R.color.gray_5B5B5B));
        mSecondTv.setTextColor(resources.getColor(R.color.gray_5B5B5B));
        mThirdTv.setTextColor(resources.getColor(R.color.gray_5B5B5B));
        mFirstImageArrow.setBackgroundResource(R.drawable.ic_filter_arrow_gray);
        mSecondImageArrow.setBackgroundResource(R.drawable.ic_filter_arrow_gray);
        mThirdImageArrow.setBackgroundResource(R.drawable.ic_filter_arrow_gray);
    }


    /**
     * Indices other than 0, 1 or 2 leave all titles gray.
     */
    private void setTabSelected(int index) {
        resetAllTabTitle();
        Resources resources = mContext.getResources();
        switch (index) {
            case 0:
                mFirstTv.setTextColor(resources.getColor(R.color.colorStandard));
                mFirstImageArrow.setBackgroundResource(R.drawable.ic_filter_arrow_red);
                break;
            case 1:
                mSecondTv.setTextColor(resources.getColor(R.color.colorStandard));
                mSecondImageArrow.setBackgroundResource(R.drawable.ic_filter_arrow_red);
                break;
            case 2:
                mThirdTv.setTextColor(resources.getColor(R.color.colorStandard));
                mThirdImageArrow.setBackgroundResource(R.drawable.ic_filter_arrow_red);
                break;
        }

    }


    /**
     * Clicking the tab whose panel is already open closes the popup. Clicking another tab while
     * open only swaps the visible panel and highlight, without replaying the in animation.
     */
    private void onTabClicked(int index) {
        if (mPopupWindowShowing) {
            if (mCurrentIndex == index) {
                hidePopupWindow();
                return;
            }
            mCurrentIndex = index;
            mFirstTabShowing = false;
            mSecondTabShowing = false;
            mThirdTabShowing = false;
            switch (index) {
                case 0:
                    mFirstTabShowing = true;
                    break;
                case 1:
                    mSecondTabShowing = true;
                    break;
                case 2:
                    mThirdTabShowing = true;
                    break;
            }
            mFirstTabView.setVisibility(mFirstTabShowing ? View.VISIBLE : View.GONE);
            mSecondTabView.setVisibility(mSecondTabShowing ? View.VISIBLE : View.GONE);
            mThirdTabView.setVisibility(mThirdTabShowing ? View.VISIBLE : View.GONE);
            setTabSelected(index);


        } else {
            mCurrentIndex = index;
            mFirstTabShowing = false;
            mSecondTabShowing = false;
            mThirdTabShowing = false;
            switch (index) {
                case 0:
                    mFirstTabShowing = true;
                    break;
                case 1:
                    mSecondTabShowing = true;
                    break;
                case 2:
                    mThirdTabShowing = true;
                    break;
            }
            mFirstTabView.setVisibility(mFirstTabShowing ? View.VISIBLE : View.GONE);
            mSecondTabView.setVisibility(mSecondTabShowing ? View.VISIBLE : View.GONE);
            mThirdTabView.setVisibility(mThirdTabShowing ? View.VISIBLE : View.GONE);
            setTabSelected(index);
            // When the fragment's app bar is not COLLAPSED, opening is handed to the fragment:
            // expandAppBarLayout(false) is requested and showPopupWindow is registered as the
            // action to run afterwards. Otherwise the popup opens at once.
            if (brandTabFragment.getAppBarState() != AppBarStateChangeListener.State.COLLAPSED) {
                brandTabFragment.expandAppBarLayout(false);
                brandTabFragment.setActionAfterExpand(() -> showPopupWindow());
            } else {
                showPopupWindow();
            }
        }
    }

    /**
     * Builds the category panel: the left RecyclerView lists top-level categories, and the flow
     * layout on the right shows the children of the highlighted one.
     */
    public void initFirstTab(View popupWindowView) {
        mFirstTabView = popupWindowView.findViewById(R.id.ll_first_menu_root);
        mFirstMaskView = popupWindowView.findViewById(R.id.mask_view);
        mHmTagFlowLayout = (HmTagFlowLayout) popupWindowView.findViewById(R.id.right_flow_layout);
        mHmTagFlowLayout.setMaxSelectCount(1);

        RecyclerView recyclerView = (RecyclerView) popupWindowView.findViewById(R.id.left_recylcer_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        DefaultAdapter<BrandCategoryItem> defaultAdapter = new DefaultAdapter<BrandCategoryItem>() {
            @Override
            public int getItemViewType(int position) {
                return R.layout.double_drop_down_menu_left_item_layout;
            }

            @Override
            protected void bind(ViewHolder holder, BrandCategoryItem data, final int position) {
                holder.setText(R.id.tv_title, data.getCategory_name());
                final TextView textView = (TextView) holder.findView(R.id.tv_title);
                final View tipView = (View) holder.findView(R.id.red_tips);

                // A click on a different row moves the highlight by rebinding all rows, then
                // reloads the tag flow for that row with isInit false.
                textView.setOnClickListener(v -> {
                    if (mCurrentSelectIndex != position) {
                        mCurrentSelectIndex = position;
                        notifyDataSetChanged();
                        fillFlowLayoutData(position, false);
                    }
                });
                // The highlighted row shows the red tip and the standard color; other rows hide
                // the tip with INVISIBLE, so its space is kept.
                if (position == mCurrentSelectIndex) {
                    tipView.setVisibility(VISIBLE);
                    textView.setTextColor(HmDropDownMenu.this.mContext.getResources().getColor(R.color.colorStandard));
                } else {
                    tipView.setVisibility(INVISIBLE);
                    textView.setTextColor(HmDropDownMenu.this.mContext.getResources().getColor(R.color.gray_5B5B5B));
                }

            }

        };
        if (BrandCategoryManager.isBrandCategoryReady()) {
            List<BrandCategoryItem> list = BrandCategoryManager.getInstance().getBrandCategoryWrap().getResultList();
            defaultAdapter.setDataList(list);
            // The default parent is the first top-level category; get(0) requires a non-empty
            // list.
            mFirstSelectedCategory = (BrandCategoryItem) BrandCategoryManager.getInstance().getBrandCategoryWrap().getResultList().get(0);
            recyclerView.setAdapter(defaultAdapter);


            mFirstMaskView.setOnClickListener(v -> hidePopupWindow());

            // Loads the first category's children and preselects its first child.
            fillFlowLayoutData(0, true);
        }




    }

    /**
     * position indexes the same top-level list the left adapter shows; the children come from
     * getSupplierCategoryConfigVo.
     */
    private void fillFlowLayoutData(int position, boolean isInit) {
        final BrandCategoryItem parentCategory = (BrandCategoryItem) BrandCategoryManager.getInstance().getBrandCategoryWrap().getResultList().get(position);
        List<BrandCategoryItem> categories = (List<BrandCategoryItem>) parentCategory.getSupplierCategoryConfigVo();
        HmTagAdapter<BrandCategoryItem> hmTagAdapter = new HmTagAdapter<BrandCategoryItem>(categories) {

            @Override
            public View getView(FlowLayout parent, int position, BrandCategoryItem brandCategoryItem) {
                View baseView = LayoutInflater.from(HmDropDownMenu.this.mContext).inflate(R.layout.brand_right_category_flow_layout, parent, false);
                TextView tv = (TextView) baseView.findViewById(R.id.tv_title);
                tv.setText(brandCategoryItem.getCategory_name());
                return baseView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

                TextView tv = (TextView) view.findViewById(R.id.tv_title);
                tv.setTextColor(HmDropDownMenu.this.mContext.getResources().getColor(R.color.colorStandard));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);

                TextView tv = (TextView) view.findViewById(R.id.tv_title);
                tv.setTextColor(HmDropDownMenu.this.mContext.getResources().getColor(R.color.gray_5B5B5B));
            }
        };

        // With a max select count of 1 the set holds at most one index. That index becomes the
        // subcategory, its parent becomes the selected category, and finishSelection reports and
        // closes. An empty set is ignored.
        mHmTagFlowLayout.setOnSelectListener(selectPosSet -> {

            if (selectPosSet.size() > 0) {
                Iterator iterator = selectPosSet.iterator();
                if (iterator.hasNext()) {
                    Integer index = (Integer) iterator.next();
                    mFirstSelection = categories.get(index);
                    mFirstSelectedCategory = parentCategory;
                    finishSelection();
                }
            }
        });
        mHmTagFlowLayout.setAdapter(hmTagAdapter);
        // When browsing, the current subcategory is searched by reference (==) among this row's
        // children; if found, its tag is preselected and the method returns, otherwise no tag is
        // highlighted. For example, picking child 2 of row 0, viewing row 1, then returning to row
        // 0 highlights child 2 again.
        if (!isInit) {
            int index = 0;
            for (BrandCategoryItem category : categories) {
                if (mFirstSelection == category) {
                    hmTagAdapter.setSelectedList(index);
                    return;
                }
                index++;
            }

        } else {
            hmTagAdapter.setSelectedList(0);
            // On init the first child is highlighted and stored without notifying the listener;
            // get(0) requires it to exist.
            mFirstSelection = categories.get(0);
        }

    }

    /**
     * Reports the full current state in tab order; a value is null if its data was not ready at
     * init.
     */
    private void finishSelection() {
        if (mOnSelectionListener != null) {
            mOnSelectionListener.onSelection(mFirstSelectedCategory,mFirstSelection, mSecondSelection, mThirdSelection);
        }

        // update tab title
        if (mFirstSelection != null && mFirstSelectedCategory != null) {
            // A subcategory whose name equals this literal puts its parent's name in the first
            // title instead. For example, parent X with that child titles the tab X, while any
            // other child Y titles it Y.
            if (mFirstSelection.getCategory_name().equals("全部")) {
                mFirstTv.setText(mFirstSelectedCategory.getCategory_name());
            } else {
                mFirstTv.setText(mFirstSelection.getCategory_name());
            }

        }
        if (mSecondSelection != null) {
            mSecondTv.setText(mSecondSelection.getName());
        }
        if (mThirdSelection != null) {
            mThirdTv.setText(mThirdSelection.getName());
        }

        hidePopupWindow();
    }



    /**
     * Replaces the area adapter with a new one holding the current city's areas, resets the area
     * selection to the first area and closes the popup. It returns early when the panel or its
     * RecyclerView is null and does nothing more when area data is not ready. The reset is not
     * reported to the listener.
     */
    public void refreshSecondTabWhenCityChanged(){
        if(mSecondTabView ==null || mSecondRecyclerView ==null){
            return;
        }
        DefaultAdapter<Area> defaultAdapter = new DefaultAdapter<Area>() {
            @Override
            public int getItemViewType(int position) {
                return R.layout.hm_drop_menu_second_area_item_layout;
            }

            @Override
            protected void bind(ViewHolder holder, final Area data, final int position) {
                holder.setText(R.id.tv_title, data.getName());
                TextView textView = (TextView) holder.findView(R.id.tv_title);
                textView.setOnClickListener(v -> {
                    if (mCurrentSelectIndex != position) {
                        mCurrentSelectIndex = position;
                        notifyDataSetChanged();
                        mSecondSelection = data;
                        finishSelection();

                    }
                });
                if (position == mCurrentSelectIndex) {
                    textView.setTextColor(HmDropDownMenu.this.mContext.getResources().getColor(R.color.colorStandard));
                } else {
                    textView.setTextColor(HmDropDownMenu.this.mContext.getResources().getColor(R.color.gray_333333));
                }

            }

        };
        if (BrandCategoryManager.isCityAreaReady()) {
            List<Area> list = BrandCategoryManager.getInstance().getCityAreaWrap().getResultList();
            defaultAdapter.setDataList(list);
            // get(0) needs at least one area.
            mSecondSelection = (Area) BrandCategoryManager.getInstance().getCityAreaWrap().getResultList().get(0);
            mSecondRecyclerView.setAdapter(defaultAdapter);
            mSecondMaskView.setOnClickListener(v -> {
                hidePopupWindow();
            });
            hidePopupWindow();
        }


    }



    /**
     * Header cell for the area tab; hidden for simple shops by setupShopBrandConfig.
     */
    private View mSecondTabTitle;

    /**
     * Four-column grid of areas, filled the same way as refreshSecondTabWhenCityChanged but
     * without closing the popup.
     */
    private void initSecondTab(View popupWindowView) {
        mSecondTabView = popupWindowView.findViewById(R.id.ll_second_menu_root);
        mSecondMaskView = popupWindowView.findViewById(R.id.second_mask_view);
        mSecondRecyclerView = (RecyclerView) popupWindowView.findViewById(R.id.second_recycler_view);
        mSecondRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));


        DefaultAdapter<Area> defaultAdapter = new DefaultAdapter<Area>() {
            @Override
            public int getItemViewType(int position) {
                return R.layout.hm_drop_menu_second_area_item_layout;
            }

            @Override
            protected void bind(ViewHolder holder, final Area data, final int position) {
                holder.setText(R.id.tv_title, data.getName());
                TextView textView = (TextView) holder.findView(R.id.tv_title);
                // Tapping an area other than the highlighted one records it and calls
                // finishSelection, which reports and closes; tapping the highlighted one does
                // nothing.
                textView.setOnClickListener(v -> {
                    if (mCurrentSelectIndex != position) {
                        mCurrentSelectIndex = position;
                        notifyDataSetChanged();
                        mSecondSelection = data;
                        finishSelection();

                    }
                });
                if (position == mCurrentSelectIndex) {
                    textView.setTextColor(HmDropDownMenu.this.mContext.getResources().getColor(R.color.colorStandard));
                } else {
                    textView.setTextColor(HmDropDownMenu.this.mContext.getResources().getColor(R.color.gray_333333));
                }

            }

        };
        if (BrandCategoryManager.isCityAreaReady()) {
            List<Area> list = BrandCategoryManager.getInstance().getCityAreaWrap().getResultList();
            defaultAdapter.setDataList(list);
            mSecondSelection = (Area) BrandCategoryManager.getInstance().getCityAreaWrap().getResultList().get(0);
            mSecondRecyclerView.setAdapter(defaultAdapter);
            mSecondMaskView.setOnClickListener(v -> {
                hidePopupWindow();
            });
        }

    }

    /**
     * Three-column grid of sort types, with a default chosen by name.
     */
    private void initThirdTab(View popupWindowView) {
        mThirdTabView = popupWindowView.findViewById(R.id.ll_third_menu_root);
        mThirdMaskView = popupWindowView.findViewById(R.id.third_mask_view);
        RecyclerView thirdRecyclerView = (RecyclerView) popupWindowView.findViewById(R.id.third_recycler_view);
        thirdRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        DefaultAdapter<SortType> defaultAdapter = new DefaultAdapter<SortType>() {
            @Override
            public int getItemViewType(int position) {
                return R.layout.hm_drop_menu_second_area_item_layout;
            }

            @Override
            protected void bind(ViewHolder holder, final SortType data, final int position) {
                holder.setText(R.id.tv_title, data.getName());
                TextView textView = (TextView) holder.findView(R.id.tv_title);
                textView.setOnClickListener(v -> {
                    if (mCurrentSelectIndex != position) {
                        // The sort named by this literal needs location. If location is off, a
                        // toast is shown and neither the highlight nor the selection changes.
                        if ("离我最近".equals(data.getName()) && !LocationUtil.checkLocationEnabled()) {
                            HmUtil.showToast("请先开启定位功能");
                            return;
                        }
                        mCurrentSelectIndex = position;
                        notifyDataSetChanged();
                        mThirdSelection = data;
                        finishSelection();

                    }
                });
                if (position == mCurrentSelectIndex) {
                    textView.setTextColor(HmDropDownMenu.this.mContext.getResources().getColor(R.color.colorStandard));
                } else {
                    textView.setTextColor(HmDropDownMenu.this.mContext.getResources().getColor(R.color.gray_333333));
                }

            }

        };
        if (BrandCategoryManager.isSortTypeReady()) {
            List<SortType> list = BrandCategoryManager.getInstance().getSortTypeWrap().getResultList();
            // For simple shops, that location-based sort is removed before the list is shown, so
            // it cannot be picked there.
            if(CityManager.getInstance().isSimpleShop()){
                List<SortType> filterList = new ArrayList<>();
                for(SortType sortType: list){
                    if("离我最近".equals(sortType.getName())){
                    }else{
                        filterList.add(sortType);
                    }
                }
                list = filterList;
            }
            defaultAdapter.setDataList(list);
            thirdRecyclerView.setAdapter(defaultAdapter);
            mThirdMaskView.setOnClickListener(v -> hidePopupWindow());
            // The default is the first sort named by this literal. For example, names [A, S, B]
            // with S the literal give index 1 for both the highlight and the selection. When none
            // matches, mThirdSelection falls back to item 0 while the adapter index stays -1, so
            // no row is highlighted; get(0) needs a non-empty list.
            int defaultSelectionIndex = -1;
            for (SortType sortType : list) {
                if ("智能排序".equals(sortType.getName())) {
                    defaultSelectionIndex = list.indexOf(sortType);
                    break;
                }
            }
            mThirdSelection = list.get(defaultSelectionIndex == -1 ? 0 : defaultSelectionIndex);
            // The adapter's highlight is set directly and rebound without a listener call, so the
            // default is reported only with the next selection.
            defaultAdapter.mCurrentSelectIndex = defaultSelectionIndex;
            defaultAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Stops any scroll in the fragment's brand list first, then toggles. When closed, it shows the
     * masks, drops the popup below the first title and slides it in from one popup height above.
     * When open, it dismisses at once without the out animation.
     */
    public void showPopupWindow() {
        RecyclerViewUtil.forceStopRecyclerViewScroll(brandTabFragment.getBrandListFragment().getRecyclerView());
        if (!mPopupWindowShowing) {
            mFirstMaskView.setVisibility(View.VISIBLE);
            mSecondMaskView.setVisibility(View.VISIBLE);
            mThirdMaskView.setVisibility(View.VISIBLE);
            mPopupWindow.showAsDropDown(mFirstTv, 0, 0);
            int startYDelta = -mPopupWindowHeight;
            mPopupWindow.getContentView().startAnimation(AnimationUtil.createInAnimation(mContext, startYDelta));
            mPopupWindowShowing = true;
        } else {
            mPopupWindow.dismiss();
            mPopupWindowShowing = false;
        }
    }


    /**
     * The flag is cleared first, so a repeated call during the out animation is a no-op. The
     * dismiss is posted 200 ms later to match ANIMATION_OUT_TIME, and the dismiss listener then
     * finishes the reset.
     */
    public void hidePopupWindow() {
        if (mPopupWindowShowing) {
            mPopupWindowShowing = false;
            int startYDelta = -mPopupWindowHeight;
            mPopupWindow.getContentView().startAnimation(AnimationUtil.createOutAnimation(mContext, startYDelta));
            mPopupWindow.getContentView().postDelayed(() -> mPopupWindow.dismiss(), 200);
            mCurrentIndex = -1;
        }
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns it in pixels.
     */
    private int getStatusBarHeight() {
        Resources resources = mContext.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    /**
     * Measures with UNSPECIFIED specs, so the result is the view's desired size with no parent
     * limit; this overwrites the view's current measured size.
     */
    public static int getViewMeasuredHeight(View view) {
        calculateViewMeasure(view);
        return view.getMeasuredHeight();
    }

    public static int getViewMeasuredWidth(View view) {
        calculateViewMeasure(view);
        return view.getMeasuredWidth();
    }

    private static void calculateViewMeasure(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }


    /**
     * A single-method callback, so a lambda can implement it.
     */
    public interface ActionAfterExpand {
        public void action();
    }


    /**
     * Receives the four current selections in tab order; firstParent is the category that owns
     * firstChild.
     */
    public interface OnSelectionListener {
        void onSelection(BrandCategoryItem firstParent, BrandCategoryItem firstChild, Area secondArea, SortType thirdSortType);
    }

    /**
     * Both animations slide and fade over 200 ms with accelerate-decelerate easing. With a delta
     * of -mPopupWindowHeight, the in animation starts the content one popup height above its place
     * and the out animation ends there.
     */
    public static class AnimationUtil {
        public static final int ANIMATION_IN_TIME = 200;
        public static final int ANIMATION_OUT_TIME = 200;

        public static Animation createInAnimation(Context context, int startYDelta) {
            AnimationSet animationSet = new AnimationSet(context, null);
            // fillAfter keeps the end state on the content view until the next animation starts or
            // the popup is dismissed.
            animationSet.setFillAfter(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    0, 0, startYDelta, 0);
            translateAnimation.setDuration(ANIMATION_IN_TIME);
            animationSet.addAnimation(translateAnimation);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(ANIMATION_IN_TIME);
            animationSet.addAnimation(alphaAnimation);

            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            return animationSet;
        }

        public static Animation createOutAnimation(Context context, int toYDelta) {
            AnimationSet animationSet = new AnimationSet(context, null);
            animationSet.setFillAfter(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, toYDelta);
            translateAnimation.setDuration(ANIMATION_OUT_TIME);
            animationSet.addAnimation(translateAnimation);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(ANIMATION_OUT_TIME);
            animationSet.addAnimation(alphaAnimation);

            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            return animationSet;
        }
    }


    /**
     * Two-level data source: the left items and, for a given left item, its right items.
     */
    public interface DoubleAdapter<L, R> {
        List<L> getLeftData();

        List<R> getRightData(L left);
    }

    /**
     * Single-list data source with an integer type.
     */
    public interface Adapter<T> {
        List<T> getData();

        int getType();
    }


    /**
     * Integer type codes 1 to 3.
     */
    public static final int TYPE_DOUBLE_LIST = 1;
    public static final int TYPE_GRID_FOUR = 2;
    public static final int TYPE_GRID_THIRD = 3;

}
