/*
 * One page of the venue map viewer: it builds a zoomable TouchImageView that fills the page and
 * has GlideUtil load the image URL passed in the "text" argument.
 */
package com.calsaTo.activity.ui.homexpo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsaTo.widget.TouchImageView;
import com.telravo.chinesehome.library.base.util.GlideUtil;

/**
 * 场馆平面图的一页：显示参数 "text" 里的图片地址，可缩放拖动
 */
public class MapsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TouchImageView imageView = new TouchImageView(getActivity());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// FIT_CENTER shows the whole image before the user zooms.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Bundle args = getArguments();
		// Without arguments the URL is null, and GlideUtil receives that null.
		String url = args == null ? null : args.getString("text");
		GlideUtil.loadImage(imageView, url);
		return imageView;
	}
}
