/*
 * Pager that shows a list of image URLs, one ImageView per page loaded through GlideUtil.
 * setImgList copies the URLs, installs a fresh adapter and restarts the timer. A main-looper
 * runnable then moves forward one page every INTERVAL and wraps back to the first. Touches pause
 * the timer and release restarts it, and detaching stops it. A click reports that page's index to
 * VpOnclick.
 */
package com.calsaTo.common.advertise;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telravo.chinesehome.library.base.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：按图片地址列表显示，每 4 秒自动翻到下一张（手指按住时暂停），点击回调当前下标
 */
public class ImgViewPager extends ViewPager {

	private static final long INTERVAL = 4000;

	/**
	 * 点击图片的回调
	 */
	public interface VpOnclick {
		void vp_homeOnclick(int currentItem);
	}

	private final List<String> mImgList = new ArrayList<String>();
	private VpOnclick mVpOnclick;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * The runnable reposts itself each time it runs, so once started it loops until
	 * removeCallbacks. With fewer than two images it only reposts. Example: with 3 images on page
	 * 2, (2 + 1) % 3 = 0 goes back to the first page.
	 */
	private final Runnable mAutoScroll = new Runnable() {
		@Override
		public void run() {
			if (mImgList.size() > 1) {
				setCurrentItem((getCurrentItem() + 1) % mImgList.size(), true);
			}
			mHandler.postDelayed(this, INTERVAL);
		}
	};

	public ImgViewPager(Context context) {
		super(context);
	}

	public ImgViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImgList(List<String> imgList) {
		// The entries are copied, so later additions or removals in the caller's list don't change
		// the pages. A null list gives an empty pager with no timer.
		mImgList.clear();
		if (imgList != null) {
			mImgList.addAll(imgList);
		}
		setAdapter(new ImgAdapter());
		startAutoScroll();
	}

	public void setImgOnclick(VpOnclick vpOnclick) {
		mVpOnclick = vpOnclick;
	}

	private void startAutoScroll() {
		// Removing first keeps at most one pending runnable, so calling this repeatedly does not
		// make pages turn faster.
		mHandler.removeCallbacks(mAutoScroll);
		if (mImgList.size() > 1) {
			mHandler.postDelayed(mAutoScroll, INTERVAL);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// Pressing stops the rotation. Lifting or cancelling restarts it with a full INTERVAL
			// delay.
			mHandler.removeCallbacks(mAutoScroll);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			startAutoScroll();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the self-reposting loop so the handler no longer posts against a view that has
		// left the window.
		mHandler.removeCallbacks(mAutoScroll);
		super.onDetachedFromWindow();
	}

	private class ImgAdapter extends PagerAdapter {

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
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			GlideUtil.loadImage(imageView, mImgList.get(position));
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mVpOnclick != null) {
						// position is captured when the page is created, so the callback gets this
						// page's own index.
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
