/*
 * Shows the user's orders as three swipeable tabs, each a MyOrderListFragment filtered by a status
 * string, and opens on a tab chosen by the intent. jump puts the tab index into the extras,
 * parseIntent reads it into mSelectIndex, and initView fills the titles before calling
 * loadViewPager, which needs both the titles and the index already set. A RefreshOrderListEvent,
 * such as the one PaySuccessActivity posts, makes each of the three tabs reload.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerAdapter;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerStateAdapter;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.RefreshOrderListEvent;
import com.telravo.chinesehome.user.fragment.MyOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * model: 我的订单
 */

public class MyOrderActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    private ImageView img_close;
    private TextView tv_title;

    private ViewPager mViewPager;
    private XTabLayout mTabLayout;  //我的订单tab

    /**
     * Tab captions; entry i labels mFragments entry i, so both lists must be filled in the same
     * order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> mFragments;
    private CommonTabPagerStateAdapter adapter;
    private MyOrderListFragment mAllOrderListFragment;
    private MyOrderListFragment mNeedPayOrderListFragment;
    private MyOrderListFragment mHadpayedOrderListFragment;
    /**
     * Stays 0, the first tab, when the intent has no extras or no "my_order_postion_flag" key,
     * because Bundle.getInt falls back to 0.
     */
    private int mSelectIndex = 0;

    /**
     * Callers pass 0, 1 or 2 to open on that tab; the key must match the one parseIntent reads.
     */
    public static void jump(Context context,int selectIndex){
        Intent intent = new Intent(context, MyOrderActivity.class);
        Bundle bundle =  new Bundle();
        bundle.putInt("my_order_postion_flag",selectIndex);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle!=null){
            mSelectIndex = bundle.getInt("my_order_postion_flag");
        }

    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titles.add("全部订单");
        titles.add("待付款");
        titles.add("已付款");

        tv_title = (TextView) findById(R.id.tv_title);
        tv_title.setText("我的订单");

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
        mViewPager = (ViewPager) findById(R.id.viewpager_order);
        // With three pages, a limit of 3 keeps every page alive, so the fragments held in the
        // fields stay attached while onEvent refreshes them.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout = (XTabLayout) findById(R.id.xtablayout_order_tabs);
        mFragments = new ArrayList<>();

        // The empty status goes with the first title, while "1" and "6" below go with the second
        // and third titles.
        mAllOrderListFragment = new MyOrderListFragment().setOrderStatus("");
        mFragments.add(mAllOrderListFragment);

        mNeedPayOrderListFragment = new MyOrderListFragment().setOrderStatus("1");
        mFragments.add(mNeedPayOrderListFragment);

        mHadpayedOrderListFragment = new MyOrderListFragment().setOrderStatus("6");
        mFragments.add(mHadpayedOrderListFragment);

        adapter = new CommonTabPagerStateAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(adapter);

        //关联ViewPager
        mTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        // Runs after setupWithViewPager so the tab strip follows the preselected page; for
        // example, an index of 2 opens the third tab.
        mViewPager.setCurrentItem(mSelectIndex);
    }

    @Override
    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // The three fragment fields are set in loadViewPager, so this needs initView to have run
        // before the event arrives.
        if (event!=null && event instanceof RefreshOrderListEvent){
            mAllOrderListFragment.forcePullToRefresh();
            mNeedPayOrderListFragment.forcePullToRefresh();
            mHadpayedOrderListFragment.forcePullToRefresh();
        }
    }
}
