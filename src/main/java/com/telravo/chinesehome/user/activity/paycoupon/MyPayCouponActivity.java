/*
 * Shows the user's pay coupons as three tabbed pages, each a PayCouponFragment given its own order
 * status code. initView calls initViewPager, which fills the tab titles and the fragment list,
 * binds both to the ViewPager through a DefaultFragmentAdapter and then links the XTabLayout to
 * that pager. The close image finishes the activity. Titles and fragments are matched by list
 * position, so both lists must keep the same order and length.
 */
package com.telravo.chinesehome.user.activity.paycoupon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.DefaultFragmentAdapter;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.PayCouponFragment;

import java.util.ArrayList;

public class MyPayCouponActivity extends BaseActivity {

    private XTabLayout mXTabLayout;

    private ViewPager mViewPager;
    private DefaultFragmentAdapter mPagerAdapter;
    private ArrayList<Fragment> mFragmentList;
    private PayCouponFragment mPayCouponFragment;
    private int mCurSelectIndex = 0;
    private ArrayList<String> mPayCouponTabTitleList = new ArrayList<>();
    private ImageView img_close;

    /**
     * Starts this screen with an intent that carries no extras.
     */
    public static void jump(Context context) {
        Intent mIntent = new Intent(context, MyPayCouponActivity.class);
        context.startActivity(mIntent);
    }


    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_mypay_coupon;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initViewPager();
        img_close = (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPayCouponActivity.this.finish();
            }
        });
    }


    private void initViewPager() {

        // Titles map by position to the fragments from getFragmentList: index 0 to status "0", 1
        // to "1" and 2 to "2".
        mPayCouponTabTitleList.add("全部");
        mPayCouponTabTitleList.add("待付款");
        mPayCouponTabTitleList.add("可使用");

        mXTabLayout = (XTabLayout) findViewById(R.id.pay_coupon_tabs);
        mViewPager = (ViewPager) findViewById(R.id.pay_coupon_view_pager);
        // A limit of 3 covers every other page here, so no tab's fragment is destroyed while the
        // user swipes between tabs.
        mViewPager.setOffscreenPageLimit(3);

        mPagerAdapter = new DefaultFragmentAdapter(getSupportFragmentManager(),
                getFragmentList(),
                mPayCouponTabTitleList);
        mViewPager.setAdapter(mPagerAdapter);

        // mCurSelectIndex starts at 0 and is not changed in this class, so this branch is skipped
        // and the unconditional setCurrentItem after setupWithViewPager opens the first tab.
        if (mCurSelectIndex > 0) {
            mViewPager.setCurrentItem(mCurSelectIndex);
        }

        mXTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        mXTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(mCurSelectIndex);

    }

    /**
     * Each call creates fresh fragments and replaces mFragmentList; mPayCouponFragment is left
     * pointing only at the last one, with status "2".
     */
    private ArrayList<Fragment> getFragmentList() {
        mFragmentList = new ArrayList<>();
        mPayCouponFragment = new PayCouponFragment();
        mPayCouponFragment.setOrder_status("0");
        mFragmentList.add(mPayCouponFragment);

        mPayCouponFragment = new PayCouponFragment();
        mPayCouponFragment.setOrder_status("1");
        mFragmentList.add(mPayCouponFragment);

        mPayCouponFragment = new PayCouponFragment();
        mPayCouponFragment.setOrder_status("2");
        mFragmentList.add(mPayCouponFragment);
        return mFragmentList;
    }

}
