/*
 * Shows one web page in a WebView whose title and URL come from intent extras, with the older
 * extra keys read when the Navigator keys are empty. The shared API headers are gathered into
 * extraHeaders before the first load and sent again on link loads that stay on the starting host.
 * A progress dialog covers loading and closes on page finish, at full progress, or on stop. Back
 * navigation steps through page history before it closes the activity. The activity also receives
 * Weibo share responses and shows a toast for each.
 */
package com.telravo.chinesehome.library.base.controller.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.manager.ApiHeaderManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页：标题与地址来自 Navigator.PAGE_TITLE_FLAG / Navigator.POJO_FLAG（旧入口的 "ExhibitioActivity" / "Exh_url" 也可用），
 * 请求时带上公共请求头
 */
public class WebViewActivity extends BaseActivity implements
		IWeiboHandler.Response {

	private WebView base_webview;
	private static String appUserAgent;
	private Context context;
	/**
	 * Filled once by setHeaders; it stays empty if collecting the headers throws, and pages then
	 * load without the extra headers.
	 */
	Map<String, String> extraHeaders = new HashMap<String, String>();
	ProgressDialog dialog = null;
	private String exh_url;
	private String exh_title;

	/**
	 * @param title 页面标题
	 * @param url   网页地址
	 */
	public static Intent buildIntent(Context context, String title, String url) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(Navigator.PAGE_TITLE_FLAG, title);
		intent.putExtra(Navigator.POJO_FLAG, url);
		return intent;
	}

	@Override
	public int getInflateLayoutId() {
		return R.layout.activity_web_view;
	}

	@Override
	protected boolean needToolbar() {
		return true;
	}

	@Override
	protected void onStop() {
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onStop();
	}

	/**
	 * 标题栏返回、返回键：网页能后退时先后退
	 */
	@Override
	protected void finishSelf() {
		// Routes both the toolbar back action and the back key through page history.
		goBack(null);
	}

	public void goBack(View v) {
		if (base_webview.canGoBack())
			base_webview.goBack();
		else
			finish();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView(View view) {
		super.initView(view);
		context = this;
		base_webview = (WebView) this.findViewById(R.id.base_webview);

		exh_title = getIntent().getStringExtra(
				Navigator.PAGE_TITLE_FLAG);
		if (TextUtils.isEmpty(exh_title)) {
			exh_title = getIntent().getStringExtra("ExhibitioActivity");
		}
		// A null title becomes an empty string in the toolbar; an absent toolbar is skipped.
		setHeaderTitle(exh_title);
		exh_url = getIntent().getStringExtra(Navigator.POJO_FLAG);// 传入
		if (TextUtils.isEmpty(exh_url)) {
			exh_url = getIntent().getStringExtra("Exh_url");
		}

		// Must come before loadUrls, so the first request carries the headers.
		setHeaders();
		base_webview.getSettings().setJavaScriptEnabled(true);
		base_webview.getSettings().setBuiltInZoomControls(false);
		base_webview.getSettings().setUseWideViewPort(true);
		base_webview.getSettings().setLoadWithOverviewMode(true);
		// These settings repeat the calls above, and the later values win; for example, built-in
		// zoom ends up enabled.
		WebSettings webSettings = base_webview.getSettings();
		// 设置WebView属性，能够执行Javascript脚本
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
		webSettings.setBlockNetworkImage(false);
		webSettings.setBlockNetworkLoads(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		base_webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		loadUrls(exh_url);
		// The dialog is created inside loadUrls, so this call must come after it.
		dialog.show();
		// 重写WebViewClient类处理页面响应事件
		base_webview.setWebViewClient(new WebViewClient() {
			// 当点击链接时,希望覆盖而不是打开新窗口
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The host comparison ignores case. Links on the starting page's host are loaded
				// with the headers, and other hosts are loaded without them. Returning true keeps
				// every link inside this WebView.
				String host = Uri.parse(url).getHost();
				if (exh_url != null && host != null
						&& host.equalsIgnoreCase(Uri.parse(exh_url).getHost())) {
					view.loadUrl(url, extraHeaders);
				} else {
					view.loadUrl(url);
				}
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});

		base_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// 用于进度条的加载关闭呢
				if (newProgress == 100) {
					dialog.dismiss();
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
	}

	public void loadUrls(String url) {
		if (base_webview != null) {
			base_webview.loadUrl(url, extraHeaders);
			// Created after loadUrl is issued and then followed by reload(); each finished page,
			// progress of 100 and onStop all dismiss it.
			dialog = ProgressDialog.show(this, null, "页面加载中，请稍后..");
			base_webview.reload();
		}
	}

	private void setHeaderTitle(String title) {
		if (mToolbar != null) {
			mToolbar.setMainTitle(title == null ? "" : title);
		}
	}

	private void setHeaders() {
		try {
			// mid、gps_mapid、lat、lon、userid、access_token、primarykey 及 macaddr、nettype、version、APPID 等固定头
			extraHeaders.putAll(ApiHeaderManager.getInstance().getHeaderHashMap(context));
		} catch (Exception e) {
		}
	}

	private static PackageInfo getPackageInfo(Context appContext) {
		try {
			return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
		} catch (Exception e) {
			PackageInfo info = new PackageInfo();
			info.versionName = "";
			return info;
		}
	}

	private static String getUserAgent(Context appContext) {
		if (appUserAgent == null || appUserAgent == "") {// 如果无值，则拼接：A + 系统版本 + JB + 应用版本 + LEMK，版本号补足4位
			StringBuilder ua = new StringBuilder("");
			ua.append("A");
			String replace_sdk = Build.VERSION.RELEASE.replace(".", "");
			for (int i = 0; i < 4
					- Build.VERSION.RELEASE.replace(".", "").length(); i++) {
				if (i < 4 - Build.VERSION.RELEASE.replace(".", "").length())
					replace_sdk = "0" + replace_sdk;// Build.VERSION.RELEASE 系统版本，例如10.1.4
			}
			ua.append(replace_sdk);
			ua.append("JB");

			String replase_version = getPackageInfo(appContext).versionName
					.replace(".", "");
			for (int i = 0; i < 4
					- getPackageInfo(appContext).versionName.replace(".", "")
							.length(); i++) {
				if (i < 4
						- getPackageInfo(appContext).versionName
								.replace(".", "").length())
					replase_version = "0" + replase_version;
			}
			ua.append(replase_version);
			ua.append("LEMK");

			appUserAgent = ua.toString();

		}
		return appUserAgent;
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 map to the success, cancel and failure toasts, and the failure toast
		// appends errMsg; any other code shows nothing.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(context, "weibosdk_demo_toast_share_success",
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(context, "weibosdk_demo_toast_share_canceled",
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(
					context,
					"weibosdk_demo_toast_share_failed" + "Error Message: "
							+ baseResp.errMsg, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
