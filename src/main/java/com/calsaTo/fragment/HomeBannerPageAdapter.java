/*
 * Serves a fixed list of prebuilt page views given through the setter; each page's key object is
 * the view itself, added to and removed from the container by its position.
 */
package com.calsaTo.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HomeBannerPageAdapter extends PagerAdapter {
	private ArrayList<View> mHomeBannerViewList;

	public ArrayList<View> getmHomeBannerViewList() {
		return mHomeBannerViewList;
	}

	public void setmHomeBannerViewList(ArrayList<View> homeBannerViewList) {
		this.mHomeBannerViewList = homeBannerViewList;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Positions past the end of the current list are ignored, so removal only touches views
		// that the list still holds.
		if (position < mHomeBannerViewList.size())
			container.removeView(mHomeBannerViewList.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mHomeBannerViewList.get(position));
		return mHomeBannerViewList.get(position);
	}

	@Override
	public int getCount() {
		return mHomeBannerViewList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
