/*
 * Plain holder of a label, bitmap and click listener for one grid icon.
 */
package com.telravo.chinesehome.share;

import android.graphics.Bitmap;
import android.view.View;

/** 定制的图标，在九宫格的显示 */
public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;
}
