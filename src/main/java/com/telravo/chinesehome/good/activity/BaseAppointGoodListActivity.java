/*
 * Base screen for a tabbed list of goods split by category. initView loads the categories from app
 * config, builds one page per category through the subclass's generateFragment, and binds those
 * pages to a ViewPager. It then sets up a drop-down filter grid and the tab row. Tabs, pager pages
 * and grid cells line up by index, so choosing a tab or a grid cell moves the pager and marks the
 * same grid position. The arrow opens and closes the filter popup, rotating and fading a mask view
 * that takes touches while the popup is open.
 */
package com.telravo.chinesehome.good.activity;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.good.adapter.FilteGridAdapter;
import com.telravo.chinesehome.helper.PopupWindowHelper;
import com.telravo.chinesehome.library.base.adapter.DefaultFragmentAdapter;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.util.AnimationUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.LineGridView;

import java.util.ArrayList;

public abstract class BaseAppointGoodListActivity extends BaseActivity {
    /**
     * These two lists run in parallel: index i gives the category and name behind page i, tab i
     * and grid cell i. initCategory replaces both.
     */
    protected ArrayList<CategoryItemData> mCategoryItemList = new ArrayList<>();
    protected ArrayList<String> mCategoryItemNameList = new ArrayList<>();

    /**
     * Built lazily the first time it is requested, then reused.
     */
    private ArrayList<Fragment> mFragmentList;
    private DefaultFragmentAdapter mPagerAdapter;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private LineGridView line_grid_view;

    private View view_mask;
    private RelativeLayout rl_tabs;
    private PopupWindow mFilterPopupWindow;
    private FilteGridAdapter mFilterGridAdapter;

    private ImageView img_filter_arrow;
    private TextView tv_filter_mask;

    /**
     * Set to true on show and cleared only in the dismiss listener, so every dismissal route
     * (arrow, mask tap, grid pick) leaves the arrow toggle correct.
     */
    private volatile boolean mPopupWindowShowing;

    protected abstract String getMainTitle();
    protected abstract Fragment generateFragment(CategoryItemData categoryItemData);


     @Override
    public void initView(View view) {
        super.initView(view);
        // Categories load first because every later step reads the lists. The pager must exist
        // before initTabLayout binds the tabs to it and before grid clicks move it.
        initCategory();
        initViewPager();
        initFilter();
        initTabLayout();
    }

    private void initTabLayout() {
        mTabLayout = findById(R.id.tabs);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (String title : mCategoryItemNameList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // setupWithViewPager fills the tabs from the pager adapter's pages, which were built from
        // the same category lists.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab scrolls the pager smoothly and marks the same index in the filter
                // grid, so the popup shows the current category.
                mViewPager.setCurrentItem(tab.getPosition(), true);
                mFilterGridAdapter.setCurrentSelection(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private ArrayList<Fragment> getFragmentList() {
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            for (CategoryItemData categoryItemData : mCategoryItemList) {
                mFragmentList.add(generateFragment(categoryItemData));
            }
        }
        return mFragmentList;
    }

    protected void initCategory() {
        // Both calls pass false. They must return lists of the same order and length, or tabs,
        // pages and grid cells stop lining up.
        mCategoryItemList = AppConfigManager.getGoodCategoryList(false);
        mCategoryItemNameList = AppConfigManager.getGoodCategoryStringList(false);
    }

    private void initViewPager() {
        mViewPager = findById(R.id.view_pager);
        mPagerAdapter = new DefaultFragmentAdapter(getSupportFragmentManager(), getFragmentList(), mCategoryItemNameList );
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so category fragments within
        // that range are not torn down during swiping.
        mViewPager.setOffscreenPageLimit(10);
    }

    private void initFilter() {
        img_filter_arrow = findById(R.id.img_filter_arrow);
        tv_filter_mask = findById(R.id.tv_filter_mask);
        // The empty listener takes clicks so touches on the mask don't reach the views beneath
        // while the popup is open.
        tv_filter_mask.setOnClickListener(view -> {
            //拦截点击事件
        });

        rl_tabs = findById(R.id.rl_tabs);

        PopupWindowHelper.Builder builder = new PopupWindowHelper.Builder();

        mFilterPopupWindow = builder.setContentLayout(R.layout.popup_window_appoint_top_filter)
                .build(mContext);

        mFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindowShowing = false;

                // Reverses the show animation: the arrow turns from 180 to 360 degrees and the
                // mask fades from 1 to 0 over 300 ms, then it is set to GONE.
                AnimationUtil.rotate(img_filter_arrow, 180, 360, 300);
                AnimationUtil.alpha(tv_filter_mask, 1f, 0f, 300, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        tv_filter_mask.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        });
        RxViewUtil.setClick(img_filter_arrow, (view) -> {
            if (!mPopupWindowShowing) {
                showFilterPopupWindow();
            } else {
                dismissFilterPopupWindow();
            }
        });

        // The grid and the mask are looked up in the builder's content view, which is the layout
        // the popup was built with.
        line_grid_view = (LineGridView) builder.getContentView().findViewById(R.id.line_grid_view);

        view_mask = builder.getContentView().findViewById(R.id.view_mask);
        RxViewUtil.setClick(view_mask, (clickView) -> {
            dismissFilterPopupWindow();
        });

        mFilterGridAdapter = new FilteGridAdapter();
        mFilterGridAdapter.setData(mCategoryItemNameList);
        line_grid_view.setAdapter(mFilterGridAdapter);
        // A grid pick marks the cell, closes the popup, and then moves the pager to the same
        // index.
        line_grid_view.setOnItemClickListener((adapterView, view, i, l) -> {
            mFilterGridAdapter.setCurrentSelection(i);
            dismissFilterPopupWindow();
            mViewPager.setCurrentItem(i, true);
        });
    }

    /**
     * On API 24 and up, the popup is placed just below the anchor using its on-screen position; on
     * API 25 its height is also set to the space left below. For example, screen height 1920,
     * anchor top 200 and anchor height 120 with yoff 0 give a height of 1600 at y 320. Older
     * versions use showAsDropDown.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                WindowManager wm = (WindowManager) pw.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
                int screenHeight = wm.getDefaultDisplay().getHeight();
                pw.setHeight(screenHeight - location[1] - anchor.getHeight() - yoff);
            }
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    private void showFilterPopupWindow() {
        // The flag is set before showing, so the next arrow tap dismisses the popup.
        mPopupWindowShowing = true;

        showAsDropDown(mFilterPopupWindow, rl_tabs, 0, 0);

        AnimationUtil.rotate(img_filter_arrow, 0, 180, 300);
        AnimationUtil.alpha(tv_filter_mask, 0, 1, 300, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The mask becomes visible as the fade-in starts; the dismiss fade hides it again
                // when it ends.
                tv_filter_mask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void dismissFilterPopupWindow() {
        mFilterPopupWindow.dismiss();
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The title comes from the subclass, and the right image is set to a help icon.
        mToolbar.setMainTitle(getMainTitle());
        mToolbar.getRightImage().setImageResource(R.drawable.ic_coupon_help);
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_base_good_list;
    }
}
