/*
 * Shows a web page named in the starting intent inside a WebView, with an intent-supplied title, a
 * progress dialog while it loads, and request headers built from stored header info and app and
 * device details. The headers are filled once in onCreate, before the first load, and are then
 * reused for every navigation that stays on the starting page's host. On those pages the WebJs
 * object is exposed to JavaScript as javatojs. Links to any other host are loaded without the
 * headers and with that bridge removed.
 */
package com.calsaTo.activity.ui.homexpo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.base.WebJs;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.HeaderInfo;

import java.util.HashMap;
import java.util.Map;

public class ExhibitioActivity extends BasesActivity {
	private WebView base_webview;
	private String exh_url;
	private String exh_title;
	private Context context;
	/**
	 * Cached value for the APPID header; being static, it is built once per process and shared by
	 * every instance.
	 */
	private static String appUserAgent;

	/**
	 * Headers sent with the first load and with every same-host navigation; filled only by
	 * setHeaders.
	 */
	Map<String, String> extraHeaders = new HashMap<String, String>();
	/**
	 * Created by loadUrls and dismissed by onPageFinished.
	 */
	ProgressDialog dialog = null;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibitio);
		context = this;
		base_webview = (WebView) findViewById(R.id.base_webview);
		exh_title = getIntent().getStringExtra("ExhibitioActivity");
		setHeaderTitle(exh_title);
		exh_url = getIntent().getStringExtra("Exh_url");
		// The headers must be filled before loadUrls runs so the very first request carries them.
		setHeaders();
		base_webview.getSettings().setJavaScriptEnabled(true);
		base_webview.getSettings().setBuiltInZoomControls(false);
		base_webview.getSettings().setUseWideViewPort(true);
		base_webview.getSettings().setLoadWithOverviewMode(true);
		WebSettings webSettings = base_webview.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		base_webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		base_webview.addJavascriptInterface(
				WebJs.getInstance(this, base_webview), "javatojs");
		loadUrls(exh_url);

		base_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isStartHost(url)) {
					view.addJavascriptInterface(WebJs.getInstance(
							ExhibitioActivity.this, base_webview), "javatojs");
					view.loadUrl(url, extraHeaders);
				} else {
					view.removeJavascriptInterface("javatojs");
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				dialog.dismiss();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});

	}

	/**
	 * Loads the page with the extra headers, shows the progress dialog and asks the view to
	 * reload; does nothing while base_webview is null.
	 */
	public void loadUrls(String url) {
		if (base_webview != null) {
			base_webview.loadUrl(url, extraHeaders);
			dialog = ProgressDialog.show(ExhibitioActivity.this, null,
					"页面加载中，请稍后..");
			base_webview.reload();
		}

	}

	/**
	 * True only when both URLs are non-null and the new URL has a host equal to the starting URL's
	 * host ignoring case, so hosts A.Example and a.example match.
	 */
	private boolean isStartHost(String url) {
		if (exh_url == null || url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(exh_url).getHost());
	}

	private void setHeaders() {
		AppContext ac = getAppContext();
		// An exception in any step is caught and ignored, so the headers after that step stay
		// unset.
		try {
			HeaderInfo heninfo = SharedPreferencesUtils
					.readSharedPreferencesheaderInfo(context);
			extraHeaders.put("mid", heninfo.getMid());
			extraHeaders.put("gps_mapid", heninfo.getGps_mapid());
			extraHeaders.put("macaddr", ac.getLocalMacAddress());
			extraHeaders.put("nettype", ac.getnettype());
			extraHeaders.put("version", ac.getPackageInfo().versionName);
			extraHeaders.put("primarykey", ac.getAppId());
			extraHeaders.put("devicetype", android.os.Build.MODEL);
			extraHeaders.put("lat", heninfo.getLat());
			extraHeaders.put("lon", heninfo.getLon());
			extraHeaders.put("userid", heninfo.getUserid());
			extraHeaders.put("APPID", getUserAgent(ac));
			extraHeaders.put("dynamic_code", heninfo.getDynamic_code());
		} catch (Exception e) {

		}

	}
	/**
	 * Builds the APPID value as A, OS release digits, JB, app version digits, then BDSC, with dots
	 * removed and each digit group left-padded with zeros to four characters; e.g. release 9 and
	 * version 2.1.3 give A0009JB0213BDSC.
	 */
	private static String getUserAgent(AppContext appContext) {
		if (appUserAgent == null || appUserAgent == "") {
			StringBuilder ua = new StringBuilder("");
			ua.append("A");

			String str = android.os.Build.VERSION.RELEASE.replace(".", "");
			// Runs four minus the digit count times, so a one-digit release gains three zeros and
			// four or more digits gain none.
			for (int i = 0; i < (4 - android.os.Build.VERSION.RELEASE
					.replace(".", "").length()); i++) {
				if (i < (4 - android.os.Build.VERSION.RELEASE
						.replace(".", "").length())) {
					str = "0" + str;
				}
			}
			ua.append(str);
			ua.append("JB");

			String ster = appContext.getPackageInfo().versionName.replace(".",
					"");
			for (int i = 0; i < (4 - appContext.getPackageInfo().versionName
					.replace(".", "").length()); i++) {

				if (i < (4 - appContext.getPackageInfo().versionName.replace(
						".", "").length())) {
					ster = "0" + ster;
				}

			}

			ua.append(ster);
			ua.append("BDSC");
			appUserAgent = ua.toString();
		}
		return appUserAgent;
	}
}
