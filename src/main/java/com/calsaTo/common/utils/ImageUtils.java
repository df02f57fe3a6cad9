/*
 * Estimates the memory size of a bitmap, and decodes an image file from a path.
 */
package com.calsaTo.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class ImageUtils {

	/**
	 * 图片占用的字节数
	 */
	public static int getBitmapsize(Bitmap bitmap) {
		if (bitmap == null) {
			return 0;
		}
		// Row stride times height: 100 rows of 400 bytes give 40000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * 读取本地图片，失败时为 null
	 */
	public static Bitmap getBitmapByPath(String filePath) {
		if (filePath == null) {
			return null;
		}
		// decodeFile returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(filePath);
	}
}
