/*
 * A bottom popup that offers to open a route to a shop in one of two map apps, or to cancel.
 * setmInfo must be called before either map button is tapped, because both handlers read the
 * shop's name, latitude and longitude from mInfo. Each map button checks an app package first,
 * shows a toast whether or not it is found, then dismisses the popup. A touch released above the
 * pop_map_view panel also dismisses it.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.baidu_map.AMapUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;

public class OpenMapAppPopWin extends PopupWindow {
	private Button baidu_app_btn,gaode_app_btn,iv_cancel;
	private View view;
	private Context mthis;   private Button tencent_btn;
	public void setmInfo(ShopAddress mInfo) {
		this.mInfo = mInfo;
	}

	/**
	 * Null until setmInfo is called, and read by both map handlers at tap time.
	 */
	private ShopAddress mInfo;
	public OpenMapAppPopWin(Context mContext  ) {
		mthis = mContext;
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		view = inflater.inflate(R.layout.popwin_openmap_app, null);// 加载布局文件
		baidu_app_btn = (Button) view.findViewById(R.id.baidu_btn);
		gaode_app_btn = (Button) view.findViewById(R.id.gaode_btn);
		iv_cancel = (Button) view.findViewById(R.id.cancel_btn2);
		//百度地图
		RxViewUtil.setClick(baidu_app_btn, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The navigation call runs only when AMapUtil.isInstallByRead returns true for
				// this package name; otherwise only the toast appears.
				if (AMapUtil.isInstallByRead("com.baidu.BaiduMap")) {
					HmUtil.showToast("正在打开百度地图...");
					// The latitude is turned into a String by concatenation and the longitude is
					// passed as returned. The route label is the shop name plus a fixed suffix.
					AMapUtil.gobaiduNaviActivity(mthis,"示例应用",mInfo.getName()+"路线","" + mInfo.getLat(),mInfo.getLon(), "0", "0");
				}else{
					HmUtil.showToast("您尚未安装百度地图");
				}
				// Dismisses whether or not the app was found.
				dismiss();
			}
		});
		RxViewUtil.setClick(gaode_app_btn, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {
					HmUtil.showToast("正在打开高德地图...");
					AMapUtil.goToNaviActivity(mthis,"示例应用" ,mInfo.getName()+"路线", mInfo.getLat() + "", mInfo.getLon(),   "0", "0");
				}else{
					HmUtil.showToast("您尚未安装高德地图");
				}
				dismiss();
			}
		});
		//取消
		RxViewUtil.setClick(iv_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		//设置popview可点击
		this.setOutsideTouchable(true);
		// The threshold is the top edge of pop_map_view within its parent, compared against the
		// event's y in the content view. For example, with a top of 400, a release at y 250
		// dismisses and one at 500 does not. Returning true consumes every touch on the root view.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = view.findViewById(R.id.pop_map_view).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		this.setContentView(view);//设置载入的视图view
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// A translucent black drawable as the popup background, behind the content view.
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		this.setAnimationStyle(R.style.popwin_bottom_anim);
	}
}
