/*
 * Hands a URL and an ImageView to GlideUtil.loadImage, skipping null views. The URL is passed on
 * unchanged.
 */
package com.calsaTo.common.advertise;

import android.content.Context;
import android.widget.ImageView;

import com.telravo.chinesehome.library.base.util.GlideUtil;

/**
 * 列表图片加载：按地址异步加载到 ImageView（缓存由 Glide 负责）
 */
public class MyImageLoader {

	private final Context mContext;

	public MyImageLoader(Context context) {
		mContext = context;
	}

	public void DisplayImage(String url, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		GlideUtil.loadImage(imageView, url);
	}
}
