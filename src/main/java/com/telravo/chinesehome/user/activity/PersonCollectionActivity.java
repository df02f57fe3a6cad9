/*
 * Shows the user's collections as seven tabbed fragments in a ViewPager, with a shared manage mode
 * that reveals a bottom bar for select-all and delete. The title-right button flips bManager and
 * broadcasts a QuitCollectEditEvent. onEvent handles that event type by switching every fragment,
 * and this activity's own bar, into or out of manage mode. A CollectSelectEvent refreshes the
 * selection count label. Each fragment is used as an ICollectManager: the count label and delete
 * act on the tab at mCurrentIndex, while select-all acts on all seven.
 */
package com.telravo.chinesehome.user.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerStateAdapter;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.CollectSelectEvent;
import com.telravo.chinesehome.library.base.event.QuitCollectEditEvent;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.user.fragment.CollectionArticleFragment;
import com.telravo.chinesehome.user.fragment.CollectionIGoodsFragment;
import com.telravo.chinesehome.user.fragment.CollectionIShopFragment;
import com.telravo.chinesehome.user.fragment.CollectionUseCaseFragment;
import com.telravo.chinesehome.user.fragment.CollectionlAllWhiteHouseFragment;
import com.telravo.chinesehome.user.fragment.CollectionlBeatfullPicFragment;
import com.telravo.chinesehome.user.fragment.CollectionlTopicFragment;
import com.telravo.chinesehome.user.fragment.PersonalAllWholeHouseFragment;
import com.telravo.chinesehome.user.fragment.PersonalBeautifulPicFragment;
import com.telravo.chinesehome.user.interfaces.ICollectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人收藏
 */

public class PersonCollectionActivity extends BaseActivity {

    /**
     * Bottom edit bar holding the select-all row and delete button; startManager makes it visible
     * and stopManager hides it with GONE.
     */
    private View ll_bottom_edit;
    private TextView tv_select_all;
    private View rl_all_select;
    private ImageView img_select;
    private TextView tv_delete;




    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_personal_collection;
    }

    /**
     * Reads bStart and stores it in bManager before calling startManager or stopManager, so the
     * setSelectTitle call inside them sees the new mode. The fragment fields it calls are assigned
     * in loadViewPager, which initView runs, so this handler relies on initView having run first.
     */
    @Override
    public void onEvent(Object object) {
        if (object != null && object instanceof QuitCollectEditEvent) {
            QuitCollectEditEvent event = (QuitCollectEditEvent) object;
            bManager = event.bStart;
            if (event.bStart) {
                mCollectionlBeatfullPicFragment.startManger();
                mCollectionlAllWhiteHouseFragment.startManger();
                mCollectionlTopicFragment.startManger();
                mCollectionIShopFragment.startManger();
                mCollectionIGoodsFragment.startManger();
                mCollectionUseCaseFragment.startManger();
                mCollectionArticleFragment.startManger();
                startManager();
            } else {
                mCollectionlBeatfullPicFragment.stopManager();
                mCollectionlAllWhiteHouseFragment.stopManager();
                mCollectionlTopicFragment.stopManager();
                mCollectionIShopFragment.stopManager();
                mCollectionIGoodsFragment.stopManager();
                mCollectionUseCaseFragment.stopManager();
                mCollectionArticleFragment.stopManager();
                stopManager();
            }
        }
        // Checked separately rather than as an else branch, so each event type is tested on its
        // own.
        if (object != null && object instanceof CollectSelectEvent) {
            setSelectTitle();
        }
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        ll_bottom_edit = findViewById(R.id.ll_bottom_edit);
        tv_select_all = (TextView) findViewById(R.id.tv_select_all);
        rl_all_select = findViewById(R.id.rl_all_select);
        img_select = (ImageView) findViewById(R.id.img_select);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        // Order must match the fragment order in loadViewPager, since the adapter receives both
        // lists and each tab title is meant to sit at the same index as its fragment.
        titles.add("美图");
        titles.add("全屋记");
        titles.add("话题");
        titles.add("店铺");
        titles.add("商品");
        titles.add("案例");
        titles.add("文章");
        tv_title_right = (TextView) findById(R.id.tv_title_right2);
        tv_title = (TextView) findById(R.id.tv_title);
        tv_title.setText("我的收藏");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("管理");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the local mode and updates the bar here, then broadcasts the same state so
                // the fragments follow through the QuitCollectEditEvent path.
                bManager = !bManager;
                if (bManager) {
                    startManager();
                    HmUtil.sendEvent(new QuitCollectEditEvent(true));
                } else {
                    stopManager();
                    HmUtil.sendEvent(new QuitCollectEditEvent(false));
                }
            }
        });
        img_close = (ImageView) findById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadViewPager();
    }

    /**
     * Click listeners are attached again on every entry into manage mode, each new one replacing
     * the previous listener on the same view.
     */
    private void startManager() {
        setSelectTitle();
        tv_title_right.setText("完成");
        ll_bottom_edit.setVisibility(View.VISIBLE);
        rl_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all toggles across all fragments, not only the visible tab, while the
                // label afterwards shows counts for the current tab alone.
                bAllSelected = !bAllSelected;
                img_select.setImageResource(bAllSelected ? R.drawable.ic_selected : R.drawable.ic_unselected);
                if (bAllSelected) {
                    for (Fragment f : mFragments) {
                        ICollectManager iCollectManager = (ICollectManager) f;
                        iCollectManager.selectAll();
                    }
                } else {
                    for (Fragment f : mFragments) {
                        ICollectManager iCollectManager = (ICollectManager) f;
                        iCollectManager.unSelectAll();
                    }
                }
                setSelectTitle();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete acts only on the fragment of the currently selected tab; other tabs keep
                // their selections.
                ICollectManager iCollectManager = getCurrentManager();
                if (iCollectManager != null) {
                    iCollectManager.delete();
                }
            }
        });
    }

    /**
     * Resets bAllSelected and the icon so the next entry into manage mode starts unselected. When
     * bManager is already false, the label reverts to plain "全部".
     */
    private void stopManager() {
        setSelectTitle();
        tv_title_right.setText("管理");
        ll_bottom_edit.setVisibility(View.GONE);
        bAllSelected = false;
        img_select.setImageResource(R.drawable.ic_unselected);

    }


    private CommonTabPagerStateAdapter adapter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * Filled in initView before loadViewPager passes it to the adapter.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> mFragments;
    private TextView tv_title_right;
    private boolean bManager = false;
    private TextView tv_title;
    private boolean bAllSelected = false;
    private ImageView img_close;
    /**
     * Index into mFragments for the selected tab, set by the tab listener; it starts at 0, the
     * first tab.
     */
    private int mCurrentIndex = 0;
    private PersonalAllWholeHouseFragment mPersonalAllWholeHouseFragment;
    private PersonalBeautifulPicFragment mPersonalBeautifulPicFragment;
    private CollectionlBeatfullPicFragment mCollectionlBeatfullPicFragment;
    private CollectionlAllWhiteHouseFragment mCollectionlAllWhiteHouseFragment;
    private CollectionlTopicFragment mCollectionlTopicFragment;
    private CollectionIShopFragment mCollectionIShopFragment;
    private CollectionIGoodsFragment mCollectionIGoodsFragment;
    private CollectionUseCaseFragment mCollectionUseCaseFragment;
    private CollectionArticleFragment mCollectionArticleFragment;

    /**
     * Builds the fragments in tab order, keeping a typed field for each so onEvent can call
     * startManger and stopManager directly, and a list for the adapter and the select-all loops.
     */
    private void loadViewPager() {
        mViewPager = (ViewPager) findById(R.id.viewpager_collection);
        mTabLayout = (TabLayout) findById(R.id.sub_tab_layout);

        mFragments = new ArrayList<>();

        mCollectionlBeatfullPicFragment = new CollectionlBeatfullPicFragment();
        mFragments.add(mCollectionlBeatfullPicFragment);

        mCollectionlAllWhiteHouseFragment = new CollectionlAllWhiteHouseFragment();
        mFragments.add(mCollectionlAllWhiteHouseFragment);

        mCollectionlTopicFragment = new CollectionlTopicFragment();
        mFragments.add(mCollectionlTopicFragment);

        mCollectionIShopFragment = new CollectionIShopFragment();
        mFragments.add(mCollectionIShopFragment);

        mCollectionIGoodsFragment = new CollectionIGoodsFragment();
        mFragments.add(mCollectionIGoodsFragment);

        mCollectionUseCaseFragment = new CollectionUseCaseFragment();
        mFragments.add(mCollectionUseCaseFragment);

        mCollectionArticleFragment = new CollectionArticleFragment();
        mFragments.add(mCollectionArticleFragment);

        adapter = new CommonTabPagerStateAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(adapter);
        // Sets the offscreen limit to the fragment count, seven, so the ViewPager keeps pages
        // beyond the neighbours of the current one instead of destroying them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);
        // Added after setupWithViewPager so a tab change also updates mCurrentIndex and refreshes
        // the count label for the newly shown tab. Reselecting and unselecting a tab do nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrentIndex = tab.getPosition();
                setSelectTitle();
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
     * In manage mode shows the current tab's counts. For example, 2 selected out of 5 gives
     * "全部(2/5)"; outside manage mode the label is just "全部".
     */
    private void setSelectTitle() {
        ICollectManager iCollectManager = getCurrentManager();
        if (iCollectManager != null) {
            if(bManager){
                tv_select_all.setText("全部(" + iCollectManager.getCurrentSelectCount() + "/" + iCollectManager.getTotalCount() + ")");
            }else{
                tv_select_all.setText("全部");
            }
        }
    }

    /**
     * Casts the fragment at mCurrentIndex, so every fragment added in loadViewPager must implement
     * ICollectManager or the cast throws ClassCastException.
     */
    private ICollectManager getCurrentManager() {
        return (ICollectManager) mFragments.get(mCurrentIndex);
    }
}
