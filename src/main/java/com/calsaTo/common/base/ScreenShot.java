/*
 * Draws the activity's decor view into an ARGB_8888 bitmap and cuts off the rows above the visible
 * display frame. shoot writes the result as PNG to one fixed cache file, replacing any earlier
 * screenshot.
 */
package com.calsaTo.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取当前界面（不含状态栏）保存为图片，用于分享
 */
public class ScreenShot {

	/** 截图文件名，保存在应用缓存目录 */
	public static final String FILE_NAME = "screenshot.png";

	/**
	 * 截取 activity 的界面
	 */
	public static Bitmap takeScreenShot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		int width = view.getWidth();
		int height = view.getHeight();
		// A window that has not been laid out yet has zero size, so null is returned instead of
		// creating an empty bitmap.
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		android.graphics.Rect frame = new android.graphics.Rect();
		view.getWindowVisibleDisplayFrame(frame);
		// frame.top is taken as the status bar height and clamped so at least one row remains.
		// Example: height 1920 with top 72 keeps rows 72 to 1919, a height of 1848.
		int statusBarHeight = Math.max(0, Math.min(frame.top, height - 1));
		return Bitmap.createBitmap(bitmap, 0, statusBarHeight, width, height - statusBarHeight);
	}

	/**
	 * 截图并保存到缓存目录
	 *
	 * @return 保存的文件，截图失败时为 null
	 */
	public static File shoot(Activity activity, Context context) throws IOException {
		Bitmap bitmap = takeScreenShot(activity);
		if (bitmap == null) {
			return null;
		}
		File file = new File(context.getCacheDir(), FILE_NAME);
		FileOutputStream fos = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality value 90 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
		} finally {
			// The stream is closed even if writing fails. An IOException still reaches the caller.
			fos.close();
		}
		return file;
	}
}
