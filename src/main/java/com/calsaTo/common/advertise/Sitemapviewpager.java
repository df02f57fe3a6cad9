/*
 * Swipe-only pager over a list of image URLs, with no automatic paging. setImgList copies the URLs
 * and installs a new MapAdapter. The adapter makes one ImageView per page, loads it through
 * GlideUtil and reports clicks as the page index to VpOnclick.
 */
package com.calsaTo.common.advertise;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telravo.chinesehome.library.base.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 场馆平面图翻页：按图片地址列表显示完整图片（不裁切），点击回调当前下标
 */
public class Sitemapviewpager extends ViewPager {

	/**
	 * 点击图片的回调
	 */
	public interface VpOnclick {
		void vp_homeOnclick(int currentItem);
	}

	private final List<String> mImgList = new ArrayList<String>();
	private VpOnclick mVpOnclick;

	public Sitemapviewpager(Context context) {
		super(context);
	}

	public Sitemapviewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImgList(List<String> imgList) {
		mImgList.clear();
		if (imgList != null) {
			mImgList.addAll(imgList);
		}
		// A new adapter on each call makes the pager rebuild every page from the new list. A null
		// or empty list shows no pages.
		setAdapter(new MapAdapter());
	}

	public void setImgOnclick(VpOnclick vpOnclick) {
		mVpOnclick = vpOnclick;
	}

	private class MapAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImgList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(getContext());
			// FIT_CENTER scales the whole image to fit inside the view. It leaves blank bands
			// rather than cutting off parts of the plan.
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			GlideUtil.loadImage(imageView, mImgList.get(position));
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mVpOnclick != null) {
						// position is final and captured per page, so the callback reports that
						// page's index.
						mVpOnclick.vp_homeOnclick(position);
					}
				}
			});
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
