/*
 * Serves a list of fragments to a ViewPager, with optional page titles. When the adapter is built
 * with the ViewPager and has a callback set, finishUpdate drops the first fragment once the last
 * page is current and sends the pager back to page 0.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telravo.chinesehome.library.base.callback.ICallback;

import java.util.ArrayList;

/**
 * Fragment适配器
 */
public class DefaultFragmentAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> mFragments;
    ViewPager mViewPager;
    ICallback iCallback;
    /**
     * True while finishUpdate resets the pager, so any finishUpdate call that setAdapter leads to
     * during the reset skips the check.
     */
    private boolean mResetting;

    public DefaultFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public DefaultFragmentAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.mFragments = fragments;
    }


    public DefaultFragmentAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments, ViewPager viewPager) {
        super(fragmentManager);
        this.mFragments = fragments;
        this.mViewPager = viewPager;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.mFragments = fragments;
    }


    /**
     * Set only by the constructor that takes a title list; getPageTitle reads it.
     */
    ArrayList<String> titles;

    public DefaultFragmentAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fragmentManager);
        this.mFragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }


    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * 设置了回调且数量大于1时，若当前是最后一页，则移除第一页并回到第一页
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (mViewPager != null && !mResetting) {
            int position = mViewPager.getCurrentItem();
            // The callback only works as a switch here and is never invoked. With three fragments
            // and page 2 current, the first fragment is removed, two remain and page 0 is shown. A
            // single fragment is never removed.
            if (position == mFragments.size() - 1 && iCallback != null && getCount() > 1) {
                mResetting = true;
                try {
                    // The adapter is detached, the list shrunk and the adapter reattached, so the
                    // pager reloads its pages from the new list.
                    mViewPager.setAdapter(null);
                    mFragments.remove(0);
                    mViewPager.setAdapter(this);
                    mViewPager.setCurrentItem(0, true);
                } finally {
                    mResetting = false;
                }
            }
        }
    }

    public void setICallback(ICallback iCallback) {
        this.iCallback = iCallback;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
