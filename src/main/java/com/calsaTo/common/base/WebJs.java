/*
 * Object whose @JavascriptInterface methods page scripts can call. Those calls arrive off the UI
 * thread, so share and goBack post their work with runOnUiThread. getInstance builds a new object
 * on every call, holding the given activity and WebView.
 */
package com.calsaTo.common.base;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.calsaTo.util.HmUtil;
import com.calsaTo.widget.SharePopWindow;

/**
 * 网页与客户端的交互对象，以 "javatojs" 注入网页：网页可调用分享、提示与关闭页面
 */
public class WebJs {

	private final Activity mActivity;
	private final WebView mWebView;

	private WebJs(Activity activity, WebView webView) {
		mActivity = activity;
		mWebView = webView;
	}

	public static WebJs getInstance(Activity activity, WebView webView) {
		return new WebJs(activity, webView);
	}

	/**
	 * 分享到微信（platform 为 "1"）或微博
	 *
	 * @param activityId 活动 id
	 * @param shareKind  "2" 为订单分享，其他为商品分享
	 * @param goodsId    商品 id 或订单号
	 * @param url        分享的网页地址
	 */
	@JavascriptInterface
	public void share(final String content, final String imageUrl, String activityId,
			String shareKind, String platform, String goodsId, String url) {
		// The last five arguments are packed in this fixed order, which is the order
		// SharePopWindow receives them in.
		final String[] params = new String[] { activityId, shareKind, platform, goodsId, url };
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SharePopWindow.jsShareToWeixinAndWeibo(mActivity, content, imageUrl, null, params);
			}
		});
	}

	/**
	 * 显示提示
	 */
	@JavascriptInterface
	public void showTip(String msg) {
		// Unlike the other methods, this runs directly on the JavaScript bridge thread.
		HmUtil.showTip(mActivity, msg);
	}

	/**
	 * 网页能后退时后退，否则关闭页面
	 */
	@JavascriptInterface
	public void goBack() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Without a WebView, or with no history, the activity finishes.
				if (mWebView != null && mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					mActivity.finish();
				}
			}
		});
	}
}
