/*
 * Builds one dot ImageView per page inside a given LinearLayout and highlights the dot for the
 * current page. The constructor builds the dots with the first dot highlighted.
 * setFocusIndicatorIndex moves the highlight, and setmPageSize rebuilds the whole row.
 */
package com.calsaTo.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telravo.chinesehome.R;

import java.util.ArrayList;

public class ViewPagerIndicator {
	
	/** 导航根view引用 **/
	private LinearLayout mIndicatorRootView;
	
	/** 导航小圆点viewList **/
	private ArrayList<ImageView> mTagViewList = new ArrayList<ImageView>();
	
	private int mPageSize;
	private boolean mRealDot;
	/**
	 * Pixels per dp, used only while the dots are built; changing it with setDensity has no effect
	 * on existing dots until the row is rebuilt.
	 */
	private float density;
	private Context mContext;

	 public ViewPagerIndicator(Context context, LinearLayout rootView, int pageSize, float density, boolean bRealDot) {
		 mContext = context;
		 mIndicatorRootView = rootView;
		 mPageSize = pageSize;
		 this.density = density;
		 mRealDot = bRealDot;
		 initTagViewList();
	 }
	 
	    private void initTagViewList()
	    {
	        mTagViewList.clear();

	        // Each dot is 6.5 dp square, cut down to whole pixels: density 2.0 gives 13 px and
	        // density 1.5 gives 9.75, which becomes 9.
	        final LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams((int) (6.5*density),
	                (int) (6.5*density));
	        lparams.gravity = Gravity.CENTER;
	        lparams.setMargins(8, 8, 8, 16);

	        // Old children are removed first so a rebuild does not add a second row; a page size
	        // of zero or less leaves the row empty, and the isEmpty check then skips the
	        // highlight.
	        mIndicatorRootView.removeAllViews();
	        for (int i = 0; i < mPageSize; i++)
	        {
	            final ImageView imageView = new ImageView(mContext);
	            imageView.setBackgroundResource(getUnFocusDot());
	            mIndicatorRootView.addView(imageView, lparams);
	            mTagViewList.add(imageView);
	        }
	        // 默认选中第一页
	        if (!mTagViewList.isEmpty())
	        {
	            mTagViewList.get(0).setBackgroundResource(R.drawable.guidance_02);
	        }
	    }

	    public void setFocusIndicatorIndex(int index)
	    {
	        // An out-of-range index changes nothing and leaves the old highlight in place.
	        if (!rangeCheck(index))
	        {
	            return;
	        }
	        // Every dot is reset, so only the chosen index keeps guidance_02.
	        for (int i = 0; i < mPageSize; i++)
	        {
	            if (i == index)
	            {
	                mTagViewList.get(i).setBackgroundResource(R.drawable.guidance_02);// 设置背景
	            }
	            else
	            {
	                mTagViewList.get(i).setBackgroundResource(getUnFocusDot());// 设置背景
	            }
	        }
	    }

	    private int getUnFocusDot()
	    {
	        if (mRealDot)
	        {
	        }

	        return R.drawable.guidance_01;
	    }

	    private boolean rangeCheck(int index)
	    {
	        return (index >= 0 && index < mPageSize);
	    }

		public float getDensity() {
			return density;
		}

		public void setDensity(float density) {
			this.density = density;
		}

		public int getmPageSize() {
			return mPageSize;
		}

		/**
		 * Changing the page size rebuilds the dots, so the first page is highlighted again.
		 */
		public void setmPageSize(int mPageSize) {
			this.mPageSize = mPageSize;
			initTagViewList();
		}

}
