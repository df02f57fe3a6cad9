/*
 * Shows one picture full screen in a zoomable view and closes when the picture is tapped. An empty
 * "zoomurl" intent extra makes it decode order.jpg from PhotoCode.PHOTO_DIRS. Any other value is
 * loaded as a URL through HmUtil, with a default drawable.
 */
package com.calsaTo.activity.ui.userCenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.image.PhotoCode;
import com.calsaTo.common.image.PhotoUtil;
import com.calsaTo.common.utils.StringUtils;
import com.calsaTo.common.utils.Utils;
import com.calsaTo.util.HmUtil;
import com.calsaTo.widget.TouchImageView;

import java.io.File;

/**
 * 大图显示
 * 
 */
public class PictureZoomActivity extends BasesActivity{
	private TouchImageView picture_iv;
	private String imgurl="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_zoom);
		imgurl = getIntent().getStringExtra("zoomurl");
		picture_iv= (TouchImageView) findViewById(R.id.picture_zomm_iv);
		if(StringUtils.isEmpty(imgurl)){
			File orderphototmp = new File(PhotoCode.PHOTO_DIRS,
					"order.jpg");
			Bitmap photo = PhotoUtil.getBitmapFromLocal(
					orderphototmp.getAbsolutePath(), 0);
			// If the local file can't be decoded, onCreate returns here, so the size limits and
			// the tap-to-close listener are never set.
			if (photo == null) {
				return;
			}
			picture_iv.setImageBitmap(photo);
		}else{
			HmUtil.displayImage(mThis, picture_iv, imgurl, R.drawable.default_newbig_img);
		}
		picture_iv.setAdjustViewBounds(true);
		// The picture is capped to the screen width and height reported by Utils.
		picture_iv.setMaxWidth(Utils.getwidth(mThis));
		picture_iv.setMaxHeight(Utils.getheight(mThis));

		picture_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
}
