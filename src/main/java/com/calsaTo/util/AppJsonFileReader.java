/*
 * Reads a bundled asset file as UTF-8 text and returns it as one string. An I/O failure returns an
 * empty string instead of throwing, so callers must treat "" as "no data".
 */
package com.calsaTo.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读取 assets 目录下的 JSON 文件（如本地城市列表 CityInfo.json）
 */
public class AppJsonFileReader {

	/**
	 * @return 文件内容，文件不存在或读取失败时为 ""
	 */
	public static String getJson(Context context, String fileName) {
		StringBuilder stringBuilder = new StringBuilder();
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			BufferedReader bf = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			// Line breaks are dropped while joining, which leaves JSON intact because breaks
			// between tokens are only whitespace.
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			return "";
		} finally {
			// Closing runs even after the early return in the catch block, so the asset stream is
			// released on every path.
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
		}
		return stringBuilder.toString();
	}
}
