/*
 * Lists the user's appointments under four fixed tabs (decoration companies, building-material
 * companies, goods and activities), each backed by its own fragment class. initView fills the
 * titles, sets the header and close button, and then calls loadViewPager, which creates the
 * fragments in the same order and binds them to the ViewPager and TabLayout. A
 * RefreshMyAppointListEvent calls forcePullToRefresh on the decoration, building-material and
 * goods fragments.
 */
package com.telravo.chinesehome.user.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerAdapter;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerStateAdapter;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.RefreshMyAppointListEvent;
import com.telravo.chinesehome.user.fragment.AppointActivityFragment;
import com.telravo.chinesehome.user.fragment.AppointDecorateComFragment;
import com.telravo.chinesehome.user.fragment.AppointGoodsFragment;
import com.telravo.chinesehome.user.fragment.AppointJCFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * model: 我的预约
 * 四个tab:
 *          1.装修公司
 *          2.建材公司
 *          3.商品
 *          4.活动
 */

public class PersonAppointmentActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private ImageView img_close;
    private TextView tv_title;

    /**
     * Filled in initView before loadViewPager runs; entry i captions mFragments entry i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> mFragments;
    private CommonTabPagerStateAdapter adapter;
    private AppointDecorateComFragment mAppointDecorateComFragment;//装修公司
    private AppointJCFragment mAppointJCFragment;//建材公司
    private AppointGoodsFragment mAppointGoodsFragment;//商品
    private AppointActivityFragment mAppointActivityFragment;//活动

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_personal_appointment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titles.add("装修公司");
        titles.add("建材公司");
        titles.add("商品");
        titles.add("活动");

        tv_title = (TextView) findById(R.id.tv_title);
        tv_title.setText("我的预约");

        img_close = (ImageView) findById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadViewPager();



    }

    private void loadViewPager() {
        mViewPager = (ViewPager) findById(R.id.viewpager_appintment);
        // With four pages and a limit of 3, even from the first page the fourth page (three away)
        // stays alive, so swiping never destroys a page.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout = (TabLayout) findById(R.id.sub_tab_layout);
        mFragments = new ArrayList<>();

        mAppointDecorateComFragment = new AppointDecorateComFragment();
        mFragments.add(mAppointDecorateComFragment);

        mAppointJCFragment = new AppointJCFragment();
        mFragments.add(mAppointJCFragment);

        mAppointGoodsFragment = new AppointGoodsFragment();
        mFragments.add(mAppointGoodsFragment);

        mAppointActivityFragment = new AppointActivityFragment();
        mFragments.add(mAppointActivityFragment);

        // The adapter gets both lists and pairs them by index, so adding a tab means adding a
        // title and a fragment at the same position.
        adapter = new CommonTabPagerStateAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(adapter);

        //关联ViewPager
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // No setCurrentItem follows, so the screen opens on the first tab.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Needs loadViewPager to have created the fragments before the event arrives.
        if (event!=null && event instanceof RefreshMyAppointListEvent){
            mAppointDecorateComFragment.forcePullToRefresh();
            mAppointJCFragment.forcePullToRefresh();
            mAppointGoodsFragment.forcePullToRefresh();
        }
    }
}
