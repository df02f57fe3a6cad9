/*
 * Runs a single-use shake lottery. The accelerometer listener detects a fast shake, vibrates and
 * starts a handler loop that ticks every 200 ms. The first tick requests the draw on a worker
 * thread. The result message stops the loop and shows the award text, the share text and a share
 * button. The button calls ScreenShot.shoot and shares the text with an image path to the
 * WechatMoments platform through ShareSDK. ShareSDK callbacks return through UIHandler to
 * handleMessage(Message). The sensor is registered in start() and unregistered in onDestroy.
 */
package com.calsaTo.activity.ui.homexpo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.base.ScreenShot;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.home.entity.LuckDoawity;
import com.calsaTo.util.HmUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 摇一摇
 * 
 */
public class YaoShakeActivity extends BasesActivity implements
		SensorEventListener, PlatformActionListener, Handler.Callback {
	/**
	 * Used both as the handler's loop tick what-value and as arg1 in onComplete;
	 * handleMessage(Message) has no case for arg1 == 1, so a completed share shows no toast.
	 */
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	/**
	 * Compared against the scaled speed computed in onSensorChanged, not a physical unit.
	 */
	private static final int SPEED_SHRESHOLD = 3500;
	private static final int UPTATE_INTERVAL_TIME = 70;
	private static final int SLEEP_YAOYAO = 5000;
	private SensorManager senmanager;
	private Sensor sensor;
	private Vibrator vibrator;
	private OnShakeListener onShake;
	private float last_x;
	private float last_y;
	private float last_z;
	private long lastUpDatetime;
	/**
	 * Starts at 1 and becomes 2 after the first detected shake, which limits each order to one
	 * draw.
	 */
	private int onShake_num = 1;
	private boolean isShake = false;
	private ImageView imgnot, imView;
	private int[] ico = { R.drawable.image_left, R.drawable.image_middle,
			R.drawable.image_right };
	private int[] icoSotp = { R.drawable.lottery_result };
	private int index = 0;
	private Random random;
	private int randomC = 0;
	private TextView jiangping, textjiangpingjd;
	private String awardss = "";
	private TextView mtv_share;
	private int yaonums = 0;

	private String user_id = null, nums;
	Integer id;
	String orderids;
	LuckDoawity orderInfo;
	private Thread yaoyaoTread;
	private String share = "";

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				dismissDialog();
				handler.removeMessages(MSG_TOAST);
				ResultES<LuckDoawity> yaoresult = (ResultES<LuckDoawity>) msg.obj;
				String flag = yaoresult.getInfoMap().get("flag").toString();
				// The award is shown only when the "alert" key is present; "title" becomes the
				// share text, with literal backslash-n pairs turned into real line breaks.
				if ("1".equals(flag)) {
					if (yaoresult.getInfoMap().containsKey("alert")) {

						try {
							awardss = yaoresult.getInfoMap().get("alert")
									.toString();
							share = yaoresult.getInfoMap().get("title")
									.toString();
							share = share.replace("\\n", "\n");
						} catch (Exception e) {
						}

						jiangping.setText(awardss);
						mtv_share.setVisibility(View.VISIBLE);
						oprelust();
					}
				} else {
					toastMsg(yaoresult.getInfoMap().get("reason").toString());
				}
				break;
			case 1:
				// Only the first tick requests the draw; later ticks just step index through 0, 1,
				// 2 and reschedule themselves, until case 0 or the default case removes MSG_TOAST.
				if (yaonums == 0) {
					yaonums++;
					Prize();
				}
				if (index < ico.length - 1) {
					index++;
				} else {
					index = 0;
				}
				handler.sendEmptyMessageDelayed(MSG_TOAST, 200);
				break;

			// Any other what value ends the 200 ms loop, registers the sensor again and shows
			// whatever share and award texts are stored.
			default:
				toastShortMsg("meiyou jinglaa ");
				handler.removeMessages(MSG_TOAST);
				start();
				if (randomC == 10) {
					textjiangpingjd.setText(share);
					jiangping.setText(awardss);
					jiangping.setVisibility(View.VISIBLE);
				} else {
					textjiangpingjd.setText(share);
					jiangping.setText(awardss);
					jiangping.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yao_shake);
		setHeaderTitle("摇一摇");
		initview();
		adddata();
	}

	private void initview() {
		jiangping = (TextView) findViewById(R.id.textjiangping);
		imView = (ImageView) findViewById(R.id.imgmiddle);
		mtv_share = (TextView) findViewById(R.id.yaoshake_share_btn);
		textjiangpingjd = (TextView) findViewById(R.id.textjiangpingjd);
	}

	private void adddata() {
		orderInfo = (LuckDoawity) getIntent().getSerializableExtra("orderlists");

		// getOrder_num is called directly, so the "orderlists" extra must be present.
		orderids = orderInfo.getOrder_num();
		user_id = HmUtil.getUserId(mThis);
		onShake_num = 1;
		// init() must come before start(): the shake callback uses random, which exists only once
		// init() has finished.
		init();
		start();
		mtv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A failed screenshot is swallowed, so the share request is still made.
				try {
					ScreenShot.shoot(YaoShakeActivity.this, mThis);
				} catch (Exception e) {
				}
				Shareweixin();
			}
		});
	}

	/** 呼出分享 */
	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle("华夏家博会");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("我在华夏家博会中了，200元大奖");
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		oks.setImagePath("/sdcard/hxjbshare.png");// 确保SDcard下面存在此张图片
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://sharesdk.cn");
		// 启动分享GUI
		oks.show(this);
	}

	private void Shareweixin() {
		ShareSDK.initSDK(this);
		Platform.ShareParams wechatMoments = new Platform.ShareParams();
		wechatMoments.setText(share);
		wechatMoments.setImagePath("/sdcard/hxjbshare.png");
		// 以图片方式分享
		wechatMoments.setShareType(2);
		Platform weixin = ShareSDK.getPlatform(this, WechatMoments.NAME);
		weixin.setPlatformActionListener(this);
		weixin.share(wechatMoments);
	}

	public void oprelust() {
		handler.removeMessages(MSG_TOAST);
		start();
		if (randomC == 10) {
			textjiangpingjd.setText(share);
			jiangping.setText(awardss);
			jiangping.setVisibility(View.VISIBLE);
			textjiangpingjd.setVisibility(View.VISIBLE);
			imView.setVisibility(View.VISIBLE);
		} else {
			textjiangpingjd.setText(share);
			jiangping.setText(awardss);
			textjiangpingjd.setVisibility(View.VISIBLE);
			imView.setVisibility(View.VISIBLE);
			jiangping.setVisibility(View.VISIBLE);
		}
	}

	public void Prize() {
		// On AppException, sendErrorMsg posts to the same handler, so the loop is not stopped
		// here.
		new Thread() {
			public void run() {
				AppContext ac = getAppContext();
				try {
					ResultES<List<LuckDoawity>> result = ac.lotteryjian(
							user_id, orderids);
					Message message = handler.obtainMessage(0);
					message.obj = result;
					message.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e);
				}
			}
		}.start();
	}

	public void init() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		onShake = new OnShakeListener() {// 重写的摇一摇函数
			@Override
			public void onShake() {
				jiangping.setVisibility(View.GONE);
				startVibrator();
				handler.sendEmptyMessageDelayed(MSG_TOAST, 200);
				// nextInt(11) yields 0 to 10, and oprelust tests for 10.
				randomC = random.nextInt(11);
				Log.e("--", "---" + randomC);
			}
		};

		random = new Random();
	}

	public void startVibrator() {

		// With repeat -1 the pattern plays once: wait 500 ms, vibrate 300 ms, wait 500 ms, vibrate
		// 300 ms.
		vibrator.vibrate(new long[] { 500, 300, 500, 300 }, -1);
	}

	protected void onDestroy() {
		super.onDestroy();
		stop();
	}

	public void start() {

		// 获得传感器管理器对象，来获得传感器对象
		senmanager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		if (senmanager != null) {
			// 获得加速传感器
			sensor = senmanager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor != null) {
			// 注册事件
			senmanager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public boolean stop() {

		senmanager.unregisterListener(this, sensor);

		return false;

	}

	public interface OnShakeListener {
		public void onShake();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		long currentUpdateTime = System.currentTimeMillis();
		// Readings closer than 70 ms to the last accepted one are dropped, and the baseline time
		// is left unchanged.
		long timeInterval = currentUpdateTime - lastUpDatetime;
		if (timeInterval < UPTATE_INTERVAL_TIME)
			return;
		lastUpDatetime = currentUpdateTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltax = x - last_x;
		float deltay = y - last_y;
		float deltaz = z - last_z;

		last_x = x;
		last_y = y;
		last_z = z;
		// Speed is the length of the change vector divided by the gap in ms, times 10000; for
		// example, a change of length 30 over 80 ms gives 30 / 80 × 10000 = 3750, which reaches
		// the 3500 threshold.
		double speed = Math.sqrt(deltax * deltax + deltay * deltay + deltaz
				* deltaz)
				/ timeInterval * 10000;
		if (speed >= SPEED_SHRESHOLD) {
			if (!isShake && onShake_num == 1) {
				onShake.onShake();
				isShake = true;
				onShake_num++;
			}
		}
		// isShake is cleared on every accepted reading, so only onShake_num blocks a second
		// trigger.
		if (isShake) {
			isShake = false;
		}

	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = MSG_CANCEL_NOTIFY;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = MSG_TOAST;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();

		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Switches on arg1, not what: onError sends arg1 2 and gets the failure toast, and
		// onCancel sends 3 and gets the cancel toast.
		switch (msg.arg1) {
		case MSG_ACTION_CCALLBACK: {
			Toast.makeText(this, "分享不成功", 10000).show();
		}
			break;
		case MSG_CANCEL_NOTIFY: {
			Toast.makeText(this, "分享取消", 10000).show();
		}
			break;
		}
		return false;
	}
}
