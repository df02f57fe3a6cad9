/*
 * Shows the user's deposit orders as three tabs, each a DopositOrderFragment set to status "0",
 * "1" or "2". initView runs initViewPager, which fills the tab titles, builds the fragments, binds
 * them to the ViewPager through a DefaultFragmentAdapter and links the XTabLayout to that pager.
 * It then wires the close image to finish the activity. Tab titles and fragments are paired by
 * list position.
 */
package com.telravo.chinesehome.user.activity.privilege;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.DefaultFragmentAdapter;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.DopositOrderFragment;

import java.util.ArrayList;

public class MyDepositOrderActivity extends BaseActivity {

    /**
     * Extra key under which navigate stores the order status.
     */
    private static String ORDER_STATUS_FLAG = "order_status_flag";

    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    private DefaultFragmentAdapter mPagerAdapter;
    private ArrayList<Fragment> mFragmentList;

    private DopositOrderFragment mDopositOrderFragment;
    private DopositOrderFragment mForPayMentOrderFragment;
    private DopositOrderFragment mNotUseOrderFragment;

    private int mCurSelectIndex = 0;
    private ArrayList<String> mTabTitleList = new ArrayList<>();
    private ImageView img_close;

    /**
     * Wraps order_status in a Bundle under ORDER_STATUS_FLAG and starts the screen; a null status
     * is stored as a null string extra.
     */
    public static void navigate(Context context, String order_status) {
        Intent mIntent = new Intent(context, MyDepositOrderActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(ORDER_STATUS_FLAG, order_status);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_deposit_order;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initViewPager();
        img_close = (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDepositOrderActivity.this.finish();
            }
        });
    }

    /**
     * Delegates unchanged to the platform FragmentManager, while the pager uses
     * getSupportFragmentManager.
     */
    @Override
    public FragmentManager getFragmentManager() {
        return super.getFragmentManager();
    }

    public void initViewPager() {

        mTabTitleList.add("全部");
        mTabTitleList.add("待付款");
        mTabTitleList.add("可使用");
        mTabLayout = (XTabLayout) findViewById(R.id.deposit_order_tabs);
        mViewPager = (ViewPager) findViewById(R.id.order_view_pager);
        // With three pages, a limit of 4 keeps every page's fragment in memory while the user
        // swipes.
        mViewPager.setOffscreenPageLimit(4);
        mPagerAdapter = new DefaultFragmentAdapter(getSupportFragmentManager(), getFragmentList(), mTabTitleList);
        mViewPager.setAdapter(mPagerAdapter);
        // mCurSelectIndex is never changed in this class, so by default the unconditional
        // setCurrentItem after setupWithViewPager opens the first tab.
        if (mCurSelectIndex > 0) {
            mViewPager.setCurrentItem(mCurSelectIndex);
        }
        mTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(mCurSelectIndex);
    }

    /**
     * Builds a new list on each call and keeps each fragment in its own field: all orders with
     * status "0", then "1", then "2", matching the title order.
     */
    private ArrayList<Fragment> getFragmentList() {
        mFragmentList = new ArrayList<>();
        mDopositOrderFragment = new DopositOrderFragment();
        mDopositOrderFragment.setOrder_status("0");
        mFragmentList.add(mDopositOrderFragment);

        mForPayMentOrderFragment = new DopositOrderFragment();
        mForPayMentOrderFragment.setOrder_status("1");
        mFragmentList.add(mForPayMentOrderFragment);


        mNotUseOrderFragment = new DopositOrderFragment();
        mNotUseOrderFragment.setOrder_status("2");
        mFragmentList.add(mNotUseOrderFragment);

        return mFragmentList;
    }


}
