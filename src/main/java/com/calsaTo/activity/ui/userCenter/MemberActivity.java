/*
 * Shows the logged-in user's membership card: a city-specific web page, plus the membership number
 * as text and as a one-dimensional barcode when the user has one. onCreate reads the cached user
 * and city and then calls initmenber, which relies on memberNum and city_id already being set.
 * When no city is cached, CityLocationActivity is started, but this screen still goes on to build
 * itself. The WebView keeps links inside itself and hides itself if a page fails to load.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.common.image.PhotoUtil;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.util.HmUtil;

public class MemberActivity extends BasesActivity {
	private WebView menber_webview;
	private ImageView miv_menber;
	private TextView mtv_menber_tsm;
	private User loginUserInfo = null;
	private String memberNum=null;
	private CityInfo cityInfo = null;
	/**
	 * Set only from the cached city, and sent as the cid query parameter of the card page.
	 */
	private String city_id = null;
	private LinearLayout my_vipcard_ll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mactivity_ember);
		setHeaderTitle("我的会员卡");
		miv_menber=(ImageView)findViewById(R.id.menber_tiaoma_iv);
		my_vipcard_ll=(LinearLayout)findViewById(R.id.menber_zstop_ll);
		mtv_menber_tsm=(TextView)findViewById(R.id.menber_tiaonumbers_tv);
		loginUserInfo = HmUtil.getUser(mThis);
		// A null number leaves the card strip with its layout visibility; only a non-null number
		// makes it visible in initmenber.
		memberNum=loginUserInfo.getVip();
		// 从缓存中获取选中城市信息
		cityInfo = SharedPreferencesUtils.readSharedPreferencesCity(getAppContext());
		if (cityInfo != null) {
			city_id = cityInfo.getCity_id();
		} else {
			// Starts the city picker with type "1" without waiting for a result, so initmenber
			// runs right after in this same call.
			Intent i = new Intent(this, CityLocationActivity.class);
			i.putExtra("type", "1");
			startActivity(i);
		}
		initmenber();
	}

	public void initmenber() {
		menber_webview = (WebView) findViewById(R.id.menber_webview);

		// With scripts off, the card page is shown as static content.
		menber_webview.getSettings().setJavaScriptEnabled(false);
		menber_webview.getSettings().setSupportZoom(false);
		menber_webview.getSettings().setBuiltInZoomControls(false);
		// A wide viewport with overview mode scales the page to fit the screen width, and
		// SINGLE_COLUMN reflows it into the view's width.
		menber_webview.getSettings().setUseWideViewPort(true);
		menber_webview.getSettings().setLoadWithOverviewMode(true);
		WebSettings webSettings = menber_webview.getSettings();
		  webSettings
		  .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		menber_webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		menber_webview
				.loadUrl("http://wap.homeexpo.example/app/p.do?cid="+city_id+"&code=hykgz");

		// 网页加载
		menber_webview.setWebViewClient(new WebViewClient() {
			/**
			 * 点击网页里面的链接还是在当前的WebView里跳转，不跳到浏览器那里
			 * 
			 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView,java.lang.String)
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Returning true tells the WebView that the app handled the navigation itself, so
				// no external browser opens.
				return true;
			}

			/**
			 * 如果加载失败则设置View隐藏
			 * 
			 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView,
			 *      int, java.lang.String, java.lang.String)
			 */
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Only the web part is hidden, so the number and barcode below stay usable when
				// the page cannot load.
				menber_webview.setVisibility(View.GONE);
			}
		});
		
		if(memberNum!=null){
			my_vipcard_ll.setVisibility(View.VISIBLE);
			mtv_menber_tsm.setText(memberNum);
			Bitmap bmp = null;
			int size = memberNum.length();
			for (int i = 0; i < size; i++) {
				// The char is widened to an int so it can be compared with code point bounds.
				int c = memberNum.charAt(i);
				// 含汉字的会员号不生成条码
				if (0x4e00 <= c && c < 0x9eaf) {
					// For example, "会员01" hits U+4F1A at index 0 and returns here: the number text
					// set above stays, but no barcode image is set.
					return;
				}else if(memberNum!=null&&!"".equals(memberNum)){
					try {
						// On a WriterException the trace is printed and bmp is left unchanged, so
						// the check below skips setting the image.
						bmp = PhotoUtil.CreateOneDCode(memberNum);
					} catch (WriterException e) {
						e.printStackTrace();
					}
				}
				
				
			}
			
			if(bmp!=null){
				miv_menber.setImageBitmap(bmp);
			}
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			default:
				handleErrorMsg(msg);
			}
		}
	};
}
