package com.calsaTo.activity.ui.homexpo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.base.WebJs;
import com.calsaTo.model.constant.HeaderInfo;
import com.calsaTo.network.HeaderFactory;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BasesActivity implements
		IWeiboHandler.Response {

	private WebView base_webview;
	private static String appUserAgent;
	private Context context;
	Map<String, String> extraHeaders = new HashMap<String, String>();
	ProgressDialog dialog = null;
	private String exh_url;
	private String exh_title;

	@Override
	protected void onStop() {
		dismissDialog();
		super.onStop();
	}

	@Override
	public void goBack(View v) {
		if (base_webview.canGoBack())
			base_webview.goBack();
		else
			finish();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibitio);
		context = this;
		base_webview = (WebView) this.findViewById(R.id.base_webview);

		exh_title = getIntent().getStringExtra(
				"ExhibitioActivity");
		setHeaderTitle(exh_title);
		exh_url = getIntent().getStringExtra("Exh_url");// 传入

		setHeaders();
		base_webview.getSettings().setJavaScriptEnabled(true);
		base_webview.getSettings().setBuiltInZoomControls(false);
		base_webview.getSettings().setUseWideViewPort(true);
		base_webview.getSettings().setLoadWithOverviewMode(true);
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
		base_webview.addJavascriptInterface(
				WebJs.getInstance(this, base_webview, exh_url), "javatojs");
		loadUrls(exh_url);
		dialog.show();
		// 重写WebViewClient类处理页面响应事件
		base_webview.setWebViewClient(new WebViewClient() {
			// 当点击链接时,希望覆盖而不是打开新窗口
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url, extraHeaders);
				return true;
			}

			public void onPageFinished(WebView view, String url) {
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
			dialog = ProgressDialog.show(this, null, "页面加载中，请稍后..");
			base_webview.reload();
		}
	}

	private void setHeaders() {
		getAppContext();
		try {
			HeaderInfo headerInfo = HeaderFactory.getHeaderInfo(context);
			extraHeaders.put("mid", headerInfo.getMid());
			extraHeaders.put("gps_mapid", headerInfo.getGps_mapid());
			extraHeaders.put("macaddr", headerInfo.getMacaddr());
			extraHeaders.put("nettype", headerInfo.getNettype());
			extraHeaders.put("version", headerInfo.getVersion());
			extraHeaders.put("primarykey", headerInfo.getPrimarykey());
			extraHeaders.put("devicetype", headerInfo.getDevicetype());
			extraHeaders.put("lat", headerInfo.getLat());
			extraHeaders.put("lon", headerInfo.getLon());
			extraHeaders.put("userid", headerInfo.getUserid());
			extraHeaders.put("APPID", headerInfo.getAppid());
			extraHeaders.put("dynamic_code", headerInfo.getDynamic_code());
		} catch (Exception e) {
		}
	}

	private static String getUserAgent(AppContext appContext) {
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

			String replase_version = appContext.getPackageInfo().versionName
					.replace(".", "");
			for (int i = 0; i < 4
					- appContext.getPackageInfo().versionName.replace(".", "")
							.length(); i++) {
				if (i < 4
						- appContext.getPackageInfo().versionName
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
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(mThis, "weibosdk_demo_toast_share_success",
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(mThis, "weibosdk_demo_toast_share_canceled",
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(
					mThis,
					"weibosdk_demo_toast_share_failed" + "Error Message: "
							+ baseResp.errMsg, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
