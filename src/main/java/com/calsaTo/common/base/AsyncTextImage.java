/*
 * Each loadImage call starts its own thread, which downloads and decodes the URL. The Bitmap is
 * then posted to a main-looper Handler, so the listener always runs on the UI thread. download
 * turns every exception, and running out of memory, into a null result.
 */
package com.calsaTo.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步下载一张图片，完成后在主线程回调（失败时 Bitmap 为 null）
 */
public class AsyncTextImage {

	private static final int TIMEOUT = 20000;

	/**
	 * 图片加载完成的回调
	 */
	public interface OnLoadImageListener {
		void onLoadImage(Bitmap bm, String imageUrl);
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public void loadImage(Context context, final String imageUrl,
			final OnLoadImageListener listener) {
		// There is no queue or cancellation, so the listener is called even if the requester is
		// gone.
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = download(imageUrl);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onLoadImage(bitmap, imageUrl);
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap download(String imageUrl) {
		// A null or empty URL returns null without opening a connection.
		if (imageUrl == null || imageUrl.length() == 0) {
			return null;
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) new URL(imageUrl).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			is = conn.getInputStream();
			return BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			// Catching OutOfMemoryError turns a very large image into a null result, so the worker
			// thread does not die from it.
			return null;
		} finally {
			// Runs on every path, including the returns above, so the stream is closed and the
			// connection dropped.
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception ignored) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
