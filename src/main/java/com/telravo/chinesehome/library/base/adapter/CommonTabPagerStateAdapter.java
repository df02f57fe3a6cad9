/*
 * Pages a fixed list of fragments with optional titles through FragmentStatePagerAdapter, so pages
 * that leave the offscreen range are destroyed after their state is saved. It also records the
 * fragment the ViewPager last made primary and returns it from getCurrentFragment; that value is
 * null until the pager's first setPrimaryItem call.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的 Fragment 分页适配器（FragmentStatePagerAdapter，页面多时不可见页会被销毁以节省内存）
 */
public class CommonTabPagerStateAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;
    private Fragment mCurrentFragment;

    public CommonTabPagerStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Null lists become empty lists, so getCount returns 0 instead of throwing.
        this.mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        this.mTitles = titles == null ? new ArrayList<String>() : titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return "";
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The ViewPager calls this whenever it sets the primary page, so the field follows the
        // visible page as the user swipes.
        mCurrentFragment = (Fragment) object;
    }

    /**
     * 当前显示的页面
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
