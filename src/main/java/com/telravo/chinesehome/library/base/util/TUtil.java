/*
 * Shows long or short toasts using BaseApp's application context, so callers need no Activity;
 * each call builds a new Toast.
 */
package com.telravo.chinesehome.library.base.util;

import android.widget.Toast;

import com.telravo.chinesehome.library.base.BaseApp;

public class TUtil {
	public static void showLong(final String text) {
		Toast.makeText(BaseApp.getAppContext(), text, Toast.LENGTH_LONG).show();
	}

	public static void showShort(final String text) {
		Toast.makeText(BaseApp.getAppContext(), text, Toast.LENGTH_SHORT).show();
	}
}
