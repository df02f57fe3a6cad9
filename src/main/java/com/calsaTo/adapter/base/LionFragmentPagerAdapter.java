/*
 * Serves a fixed array of Fragment instances to a ViewPager, attaching the Bundle at the same
 * index as each fragment's arguments when that page is requested, while a separate index field
 * lets a caller record which page is showing.
 */
package com.calsaTo.adapter.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class LionFragmentPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Written only by saveCurrentIndex and read only by getSaveCurrentIndex; paging itself never
	 * uses it.
	 */
	private int currentIndex;
	private Fragment[] mFragments;
	private Class<?>[] fragmentClass;
	private Bundle[] mBundles;

	public LionFragmentPagerAdapter(FragmentManager fm,Class<?>[] fragmentClass) {
		super(fm);
		this.fragmentClass = fragmentClass;
	}
	
	public LionFragmentPagerAdapter(FragmentManager fm, Class<?>[] fragmentClass, Bundle[] mBundles){
		super(fm);
		this.fragmentClass = fragmentClass;
		this.mBundles = mBundles;
	}

	/**
	 * The only constructor that fills mFragments, which is the array getItem and getCount read.
	 */
	public LionFragmentPagerAdapter(FragmentManager fm, Fragment[] fragmentClass, Bundle[] mBundles){
		super(fm);
		this.mFragments = fragmentClass;
		this.mBundles = mBundles;
	}
	@Override
	public Fragment getItem(int arg0) {
		
		Fragment fragment = null;
		try {
			// An index past the array, or a null array, throws here and is caught below, so
			// getItem returns null.
			fragment = mFragments[arg0];
			// Bundles are optional and may be shorter than the fragment array; pages past its
			// length keep whatever arguments they already have.
			if(mBundles != null && arg0 < mBundles.length){
				fragment.setArguments(mBundles[arg0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return mFragments == null ? 0 : mFragments.length;
	}
	
	// 保存当前显示的index
	public void saveCurrentIndex(int index) {
		currentIndex = index;
	}

	public int getSaveCurrentIndex() {
		return currentIndex;
	}
}
