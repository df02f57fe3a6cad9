/*
 * Turns an image into upload-ready text: a Bitmap becomes PNG bytes, and bytes become a
 * single-line Base64 string.
 */
package com.calsaTo.common.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片格式转换：Bitmap 转字节、字节转 Base64（用于上传图片）
 */
public class FormatTools {

	/**
	 * Created lazily without locking; the instance holds no state.
	 */
	private static FormatTools tools;

	public static FormatTools getInstance() {
		if (tools == null) {
			tools = new FormatTools();
		}
		return tools;
	}

	/**
	 * Bitmap 转为 PNG 字节
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality hint of 100 is ignored by this format.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * 字节转为 Base64 字符串（不换行）
	 */
	public static String encodeByte(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
