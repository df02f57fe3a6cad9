/*
 * Hosts the app's four-tab bottom menu and swaps the matching fragment into one content container.
 * Each tab switch begins a transaction, hides every fragment created so far, clears the tab
 * highlights, then adds or shows the chosen fragment and commits. The current tab is tracked in
 * opentype. A handler bound to the main thread receives cart counts from background work and
 * updates a badge on the cart icon. The activity also answers WeChat and Weibo share callbacks
 * with toasts, and it exits the app on a second back press within two seconds.
 */
package com.calsaTo.activity.ui.welcome;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.service.impl.AppManager;
import com.calsaTo.activity.service.impl.BaseClient;
import com.calsaTo.activity.ui.buyTools.ShopcartActivity;
import com.calsaTo.activity.ui.userCenter.MyCenterActivity;
import com.calsaTo.common.utils.BadgeView;
import com.calsaTo.fragment.FragmentHome;
import com.calsaTo.fragment.FragmentSaleHome;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.model.base.MessageRefresh;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Implements the click listener for the four tabs and the WeChat and Weibo response callbacks, so
 * share results come back to this screen.
 */
public class MenuActivity extends FragmentActivity implements View.OnClickListener, IWXAPIEventHandler,IWeiboHandler.Response{
	private LinearLayout ll_menu_home;
	private LinearLayout ll_menu_sale;
	private LinearLayout ll_menu_shoplist;
	private LinearLayout ll_menu_zoe;
	private ImageView iv_menu_home;
	private ImageView iv_menu_sale;
	private ImageView iv_menu_shoplist;
	private ImageView iv_menu_zoe;
	private TextView tv_menu_home;
	private TextView tv_menu_sale;
	private TextView tv_menu_shoplist;
	private TextView tv_menu_zoe;
	/**
	 * Time of the last back press. Starting at 0 makes the first press always fall outside the
	 * exit window.
	 */
	private long exitTime = 0;
	/**
	 * Each tab fragment is created lazily and stays null until its tab is first shown, or until it
	 * is found by tag after recreation.
	 */
	private Fragment fm_home;
	private Fragment fm_sale;
	public Fragment fm_shoplist;
	private Fragment fm_zoe;
	public FragmentManager fm = this.getSupportFragmentManager();
	/**
	 * A new transaction is started on every tab switch and committed at the end of that switch.
	 */
	public FragmentTransaction ft;

	private BadgeView menubadge;
	private int shopcardnums = 0;
	/**
	 * Values 1 to 4 match the tab numbers used by openFragment: home, sale, cart and user center.
	 */
	private int opentype = 3;

	private Context context;
	private User loginUserInfo;
	
	/**
	 * Defaults to 1 (home) when the launching intent has no "fragment" extra.
	 */
	private int count = 1;
	public static final int MSG_ERROR = -1;
	public int childint;
	public int groupint;
	
	private static final int BACK_EXIT_DURATION = 2 * 1000;
	
	/**
	 * Created on the main thread, so messages posted from the refresh callback or the worker
	 * thread run on the UI thread, where the badge can be touched.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0://本地信息获取小红点
				MessageRefresh msgResult = (MessageRefresh) msg.obj;
				shopcardnums = 0;
				shopcardnums = HmUtil.getInt(msgResult.getCart_goods_num());
				// The badge shows only a positive count: for example, 3 shows "3", while 0 hides
				// it.
				if(shopcardnums > 0){
					menubadge.setText(shopcardnums+"");
					menubadge.show();
					menubadge.setVisibility(View.VISIBLE);
				}else {
					menubadge.setVisibility(View.GONE);
				}
				
				// opentype becomes 4 only together with ShowZoe, which creates fm_zoe, so the cast
				// has an object to act on.
				if(opentype == 4){
					((MyCenterActivity)fm_zoe).setusername();
				}

				break;
			// Result of the worker thread in getCartGoodsNumber. A value that does not parse as an
			// int throws, and the catch leaves the badge as it was.
			case 1:
				ResultJson cartShopResult = (ResultJson) msg.obj;
				cartShopResult.getInfoMap().get("flag").toString();
				if(AppVolley.isRequestSucces(cartShopResult)){
					try {
						shopcardnums = 0;
						shopcardnums = Integer.parseInt(cartShopResult.getInfoMap().get("cart_goods_num")+"");
						if(shopcardnums > 0){
							menubadge.setVisibility(View.VISIBLE);
							menubadge.setText(shopcardnums+"");
							menubadge.show();
						}else {
							menubadge.setVisibility(View.GONE);
						}
					} catch (Exception e) {}
				}
	
			break;
			default:
				break;
			}
		}
	};
	
	public boolean bool = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature cannot be applied.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base);
		// Registers with AppManager so that AppExit can finish this activity along with the
		// others.
		AppManager.getAppManager().addActivity(this);
		context = this;
		init();
		// After recreation the fragment manager has already restored the fragments. Looking them
		// up by tag lets setSelected hide them and keeps the Show methods from adding duplicates.
		if (savedInstanceState != null) {
			fm_home = fm.findFragmentByTag("home");
			fm_sale = fm.findFragmentByTag("sale");
			fm_shoplist = fm.findFragmentByTag("shoplist");
			fm_zoe = fm.findFragmentByTag("zoe");
		}

		// The "fragment" extra picks the starting tab. A value outside 1 to 4 only hides fragments
		// and highlights no tab.
		count = getIntent().getIntExtra("fragment", 1);
		
		intentFragment(count);

		registerToWeixin();

	}

	private void registerToWeixin(){
		WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");
	}

	public void intentFragment(int count){
		openFragment(count);	
	}



	@Override
	public void onReq(BaseReq baseReq) {
		baseReq.getType();
	}
	
	@Override
	public void onResp(BaseResp resp) {
		// Maps the WeChat error code to a string resource. Any code not listed falls to the
		// unknown message.
		int result = 0;
		
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
	
	public void openFragment(int count){
		// The transaction must exist before setSelected runs, because that method queues its hide
		// calls on ft.
		ft = fm.beginTransaction();	
		setSelected();
		switch (count) {
		case 1:
			opentype = 1;
			iv_menu_home.setSelected(true);
			tv_menu_home.setSelected(true);
			ShowHome();	
			break;
		case 2:
			opentype = 2;
			tv_menu_sale.setSelected(true);
			iv_menu_sale.setSelected(true);
			ShowSale();
			break;
		case 3:
			opentype = 3;
			tv_menu_shoplist.setSelected(true);
			iv_menu_shoplist.setSelected(true);
			ShowShoplist();
			break;
		case 4:
			opentype = 4;
			tv_menu_zoe.setSelected(true);
			iv_menu_zoe.setSelected(true);
			ShowZoe();
			break;
		}
		// Commits every queued hide together with the add or show, so the switch happens as one
		// change.
		ft.commit();
	}
	
	
	/**
	 * Must run after setContentView and before any tab switch, since every later method uses these
	 * view fields.
	 */
	public void init(){
		ll_menu_home = (LinearLayout) findViewById(R.id.ll_menu_home);
		ll_menu_sale = (LinearLayout) findViewById(R.id.ll_menu_sale);
		ll_menu_shoplist = (LinearLayout) findViewById(R.id.ll_muen_shoplist);
		ll_menu_zoe = (LinearLayout) findViewById(R.id.ll_menu_zoe);
		iv_menu_home = (ImageView) findViewById(R.id.iv_menu_home);
		iv_menu_sale = (ImageView) findViewById(R.id.iv_menu_sale);
		iv_menu_shoplist = (ImageView) findViewById(R.id.iv_menu_shoplist);
		iv_menu_zoe = (ImageView) findViewById(R.id.iv_menu_zoe);
		tv_menu_home = (TextView) findViewById(R.id.tv_menu_home);
		tv_menu_sale = (TextView) findViewById(R.id.tv_menu_sale);
		tv_menu_shoplist = (TextView) findViewById(R.id.tv_menu_shoplist);
		tv_menu_zoe = (TextView) findViewById(R.id.tv_menu_zoe);
		// The badge is attached to the cart icon and starts hidden until a count arrives.
		menubadge = new BadgeView(this,iv_menu_shoplist);
		menubadge.setBadgePosition(2);
		menubadge.setBadgeMargin(8);
		menubadge.setTextSize(10);
		menubadge.setVisibility(View.GONE);
		
		ll_menu_home.setOnClickListener(this);
		ll_menu_sale.setOnClickListener(this);
		ll_menu_shoplist.setOnClickListener(this);
		ll_menu_zoe.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		// The badge is refreshed on every return to the screen.
		getMessageStatu();
		
		super.onResume();
	}
	
	public void getMessageStatu(){
		// When no user is logged in, the badge is hidden and no request is made.
		if(!HmUtil.isLoginIn(context)){
			menubadge.setVisibility(View.GONE);
		}else{
			BaseClient.getMessageRefreshStatus(context, new ICallBack() {
				@Override
				public void OnCallBack() {
					// Reads the MessageRefresh row stored in the database. If none is stored, no
					// message is sent and the badge stays unchanged.
					MessageRefresh mMessageRefresh = (MessageRefresh) DBUtil.getSingleObject(context, MessageRefresh.class);
					if (null != mMessageRefresh) {
						Message msg = handler.obtainMessage(0);
						msg.obj = mMessageRefresh;
						msg.sendToTarget();
					}
				}
			});
		}
	}
	
	//发生错误消息
	public void sendErrorMsg(Handler handler,AppException e){
		// The exception object travels as msg.obj with what = -1.
		Message msg = handler.obtainMessage(MSG_ERROR,e);
		handler.sendMessage(msg);
	}
	//处理错误消息
	public void handleErrorMsg(Message msg){
		// Only MSG_ERROR messages are handled; any other message is ignored.
		if(msg.what == MSG_ERROR){
			AppException appException = (AppException) msg.obj;
			appException.makeToast(getApplicationContext());
		}
	}
	
	private void getCartGoodsNumber(){
		loginUserInfo = HmUtil.getUser(context);
		// Requires a user with a non-empty id; otherwise the badge is hidden.
		if(loginUserInfo != null && !"".equals(loginUserInfo.getUser_id())){
			// The network call runs off the main thread. Its result, or any AppException, is
			// posted back to the handler.
			new Thread(){
				public void run() {
					try {
						AppContext ac = (AppContext)getApplication();
						ResultJson results = ac.getCartGoodsNumber(loginUserInfo.getUser_id());
						Message msg = handler.obtainMessage(1);
						msg.obj = results;
						msg.sendToTarget();
					} catch (AppException e) {
						sendErrorMsg(handler, e);
					}
				};
			}.start();
		}else{
			menubadge.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Follows the same steps as openFragment, but picks the tab by the id of the clicked
		// layout.
		ft = fm.beginTransaction();	
		setSelected();
		switch (v.getId()) {
		case R.id.ll_menu_home:
			opentype = 1;
			iv_menu_home.setSelected(true);
			tv_menu_home.setSelected(true);
			ShowHome();
			break;
		case R.id.ll_menu_sale:
			opentype = 2;
			tv_menu_sale.setSelected(true);
			iv_menu_sale.setSelected(true);
			ShowSale();
			break;
		case R.id.ll_muen_shoplist:
			opentype = 3;
			tv_menu_shoplist.setSelected(true);
			iv_menu_shoplist.setSelected(true);
			ShowShoplist();
			break;			
		case R.id.ll_menu_zoe:
			opentype = 4;
			tv_menu_zoe.setSelected(true);
			iv_menu_zoe.setSelected(true);
			ShowZoe();
			break;
		}
		ft.commit();
	}
	
	public int getopentype(){
		return opentype;
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent ke) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& ke.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: presses at 0 ms and 1500 ms exit the app, since 1500 is not more than 2000.
			// A second press at 2500 ms only shows the hint again and restarts the timer.
			if ((System.currentTimeMillis() - exitTime) > BACK_EXIT_DURATION) {
				Toast.makeText(this, "再按一次返回退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				AppManager.getAppManager().AppExit(this);
			}
			// Returning true consumes the back key, so the activity is not finished by the default
			// handling.
			return true;
		}
		return super.onKeyDown(keyCode, ke);
	}
	

	/**
	 * Clears every tab highlight and queues a hide for each fragment that exists, so only the
	 * fragment chosen next ends up visible.
	 */
	private void setSelected() {
		tv_menu_home.setSelected(false);
		tv_menu_sale.setSelected(false);
		tv_menu_zoe.setSelected(false);
		tv_menu_shoplist.setSelected(false);
		iv_menu_zoe.setSelected(false);
		iv_menu_sale.setSelected(false);
		iv_menu_shoplist.setSelected(false);
		iv_menu_home.setSelected(false);
		if(fm_home != null){
			ft.hide(fm_home);
		}
		if(fm_sale != null){
			ft.hide(fm_sale);
		}
		if(fm_shoplist != null){
			ft.hide(fm_shoplist);		
		}
		if(fm_zoe != null){
			ft.hide(fm_zoe);
		}
	}

	private void ShowZoe() {
		// 我的
		if (fm_zoe == null) {
			fm_zoe = new MyCenterActivity();
			// The tag "zoe" must match the lookup in onCreate, or the fragment is lost after
			// recreation.
			ft.add(R.id.fl_content, fm_zoe, "zoe");			
		}else{
			ft.show(fm_zoe);
			((MyCenterActivity)fm_zoe).setusername();
		}

	}

	private void ShowSale() {
		// 找装修
		if (fm_sale == null) {
			fm_sale = new FragmentSaleHome();
			ft.add(R.id.fl_content, fm_sale, "sale");
		}else{
			ft.show(fm_sale);
		}

	}

	private void ShowShoplist() {
		// 购物车
		if (fm_shoplist == null) {
			fm_shoplist = new ShopcartActivity();
			ft.add(R.id.fl_content, fm_shoplist, "shoplist");
		}else{
			ft.show(fm_shoplist);
			// The cart is reloaded only once the fragment has a view, since a fragment added but
			// not yet created has nothing to refresh.
			if (fm_shoplist.getView() != null)
				((ShopcartActivity)fm_shoplist).setdateinit();//重新查询一度购物车
		}

	}
	private void ShowHome() {
		// 首页
		if (fm_home == null) {
			fm_home = new FragmentHome();
			ft.add(R.id.fl_content, fm_home, "home");
		}else{
			ft.show(fm_home);
		}
	}
	
	
	
	// 弹出Toast消息
	public void toastMsg(String msgStr) {
		// Shows a long toast centered on the screen.
		Toast toast = Toast.makeText(getApplicationContext(), msgStr,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public void setAdapter(String string, boolean bool){
		((ShopcartActivity)fm_shoplist).setAdapter(string,bool);
	}
	
	public void setchecboxshopcard(boolean bool){
		((ShopcartActivity)fm_shoplist).setchecboxshopcard(bool);
	}
	
	public void setClildBool(int position, int childPosition,boolean bool){
		((ShopcartActivity)fm_shoplist).setIsSelectorMap(position, childPosition, bool);
	}
	
	public void setTotalProdcut(){
		((ShopcartActivity)fm_shoplist).getTotaProduct();
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 each show a toast, and a failure adds baseResp.errMsg to the text. Any
		// other code shows nothing.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, "weibosdk_demo_toast_share_success", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, "weibosdk_demo_toast_share_canceled", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this, 
					"weibosdk_demo_toast_share_failed" + "Error Message: " + baseResp.errMsg, 
					Toast.LENGTH_LONG).show();
			break;
		}
	}


}
