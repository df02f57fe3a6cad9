/*
 * Handles JPush broadcasts. When a notification arrives, its extras JSON is parsed and its system
 * notification id is filed in a static list for its type. When one is opened, every filed id of
 * that type is cleared from the tray, that list is emptied and the matching screen is started. The
 * lists are static so that ids filed on arrival are still there when a later broadcast reports the
 * open. Registration and any other action are only logged.
 */
package com.calsaTo.common.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.calsaTo.activity.ui.homexpo.GetCouponActivity;
import com.calsaTo.activity.ui.homexpo.LuckyDrawActivity;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.activity.ui.sale.SaleDetailsActivity;
import com.calsaTo.activity.ui.welcome.MenuActivity;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.util.HmUtil;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义接收器
 * 
 */
public class NotificationReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";
	/**
	 * Looked up on the first broadcast this instance handles and reused afterwards.
	 */
	private NotificationManager nm;
	
	private final int ORDER_HOME = 50;//首页
	private final int PRODUCT_DETAILS = 1;//商品详情页
	private final int ORDER_COUPON= 22;//参会优惠券页面
	private final int ORDER_DRAW= 21;//抽奖
	private final int ORDER_WAP= 2;//商品专题
	
	/**
	 * One id list per type. Ids pile up until a notification of that type is opened; for example,
	 * three product pushes received and then one opened clears all three from the tray.
	 */
	private static List<Integer> homeOrderList = new ArrayList<Integer>();//设置列表
	private static List<Integer> productOrderList = new ArrayList<Integer>();//商品
	private static List<Integer> CouponrderList = new ArrayList<Integer>();//优惠券
	private static List<Integer> DrawlrList = new ArrayList<Integer>();//抽奖
	private static List<Integer> wapltsrList = new ArrayList<Integer>();//专题
	
	private static List<String> waplist = new ArrayList<String>();//商品专题
	private static List<String> productlist = new ArrayList<String>();//商品productId
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (nm == null) {
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		//获取jpush 传输过来的数据
		Bundle bundle = intent.getExtras();

		// Each comparison puts the constant first, so an intent with a null action reaches the
		// final else branch and does not throw.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.i(TAG, "JPush用户注册成功");
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.i(TAG, "接受到推送下来的通知");
			
			//处理通知
			//{"badge":1,"param":"","businessId":"","type":50}
			//{"badge":1,"param":"1","businessId":"","type":1}
			//{"badge":1,"param":"1","businessId":"","type":2}
			//{"badge":1,"param":"","businessId":"","type":22}
			//{"badge":1,"param":"","businessId":"","type":21}
			
			receivingNotification(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.i(TAG, "用户点击打开了通知");
			
			openNotification(context, bundle);
		} else {
			Log.i(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	/** The bean of the extras JSON, or null when they are missing or don't parse. */
	private static Notification parseNotification(String extras) {
		// Only JsonParseException is caught here; any other exception from the conversion
		// propagates to onReceive.
		try {
			return GsonTools.jsonToBean(extras, Notification.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	//接受下通知
	private void receivingNotification(Context context, Bundle bundle) {
		// Null when the push carried no extras; that null goes on to parseNotification as is.
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		System.out.println("xxxxxx============"  + extras );
		// Missing or unparseable extras give a null bean, which is ignored.
		Notification noti = parseNotification(extras);
		if (noti == null) {
			return;
		}
		
		// Bundle.getInt returns 0 when the extra is absent, so such a notification is filed under
		// id 0.
		int notificationId = (int)bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		// Types other than the five codes are not filed, so nothing here clears them later.
		if(noti.getType() == ORDER_HOME){
			//记下通知id，打开时一并清除
			homeOrderList.add(notificationId);
	    }else if(noti.getType() == ORDER_DRAW){
	    	DrawlrList.add(notificationId);
	    }else if(noti.getType() == PRODUCT_DETAILS){
	    	productOrderList.add(notificationId);
	    	productlist.add(noti.getParam());
	    }else if(noti.getType() == ORDER_COUPON){
	    	CouponrderList.add(notificationId);
	    }else if(noti.getType() == ORDER_WAP){
	    	wapltsrList.add(notificationId);
	    	waplist.add(noti.getParam());
	    }
	}
	
	//打开通知
		private void openNotification(Context context, Bundle bundle){
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Notification noti = parseNotification(extras);
			if (noti == null) {
				return;
			}
			
			// Each known type first clears the tray entries for its own type, then starts its
			// screen. FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an
			// Activity.
			switch (noti.getType()) {
			// The param of the opened notification itself is passed on as the goodid extra.
			case PRODUCT_DETAILS:
				//全部清除
				for (int notiId : productOrderList) {
					JPushInterface.clearNotificationById(context, notiId);
				}
				productOrderList.clear();
				Intent intent = new Intent(context,SaleDetailsActivity.class);  
				intent.putExtra("goodid", noti.getParam());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				context.startActivity(intent); 
				break;
			// The topic address in param is handed to the web view as Exh_url.
			case ORDER_WAP:
				//全部清除
				for (int notiId : wapltsrList) {
					JPushInterface.clearNotificationById(context, notiId);
				}
				wapltsrList.clear();
				Intent intent4 = new Intent(context,WebViewActivity.class);  
				intent4.putExtra("Exh_url", noti.getParam());
				intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				context.startActivity(intent4); 
				break;
			// Opens the menu screen with fragment 1, the same target as the default branch, but
			// only this branch also clears the home ids.
			case ORDER_HOME:
				//全部清除
				for (int notiId : homeOrderList) {
					JPushInterface.clearNotificationById(context, notiId);
				}
				homeOrderList.clear();
				Intent intent2 = new Intent(context,MenuActivity.class);  
				intent2.putExtra("fragment", 1);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				context.startActivity(intent2); 
		        break;
			case ORDER_DRAW:
				for (int notiId : DrawlrList) {
					JPushInterface.clearNotificationById(context, notiId);
				}
				DrawlrList.clear();
				// Starting the draw screen is handed to HmUtil.jumpNeedLogin as a callback instead
				// of being done directly here.
				HmUtil.jumpNeedLogin(context, new ICallBack() {
					@Override
					public void OnCallBack() {
						Intent intent1 = new Intent(context,LuckyDrawActivity.class);  
						intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
						context.startActivity(intent1); 
					}
				});
			break;
			case ORDER_COUPON:
				for (int notiId : CouponrderList) {
					JPushInterface.clearNotificationById(context, notiId);
				}
				CouponrderList.clear();
				Intent intent3 = new Intent(context,GetCouponActivity.class);  
				intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				context.startActivity(intent3); 
				break;
			// An unknown type, including a bean whose type stayed 0, opens the menu and clears no
			// list.
			default:
				Intent intent1 = new Intent(context,MenuActivity.class);  
				intent1.putExtra("fragment", 1);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
				context.startActivity(intent1); 
				break;
			}
		}
}
