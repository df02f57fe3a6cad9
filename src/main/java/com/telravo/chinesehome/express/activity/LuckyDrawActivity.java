/*
 * Runs a shake-to-draw screen for one lucky-draw order, which it reads from the launching intent.
 * The activity listens to the accelerometer and turns each reading into a speed value. The first
 * reading at or above the threshold vibrates the phone, picks randomC and posts message 1 to the
 * handler 200 ms later. That message requests the draw result once, guarded by yaonums. A
 * successful reply with a non-empty alert stores prize and title, posts a LuckyDrawEvent and calls
 * oprelust, which shows the result views. onDestroy removes the sensor listener through stop().
 */
package com.telravo.chinesehome.express.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.LuckyDrawEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.express.bean.LuckyDraw;
import com.telravo.chinesehome.library.domain.express.bean.LuckyDrawDetailWrap;

import java.util.Random;

/**
 * @Description: 摇一摇抽奖页面
 */
public class LuckyDrawActivity extends BaseActivity implements SensorEventListener {

    @Override
    protected int getStatusBarModeColor() {
        return R.color.colorLuckydrawStandard;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The title text is set to white to stand out on the toolbar.
        mToolbar.setMainTitle("摇一摇");
        mToolbar.getMainTitle().setTextColor(getResources().getColor(R.color.white));

        mToolbar.getRightImage().setVisibility(View.GONE);
        // Views are looked up before initsahke so the shake callback can hide draw_result_tv.
        // initfindView also shows a toast and finishes the screen when no LuckyDraw came with the
        // intent.
        initfindView();
        initsahke();
    }

    @Override
    public void parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The caller must put a Serializable LuckyDraw under the key "luckdrawinfo", or the
            // field stays null.
            luckdrawinfo = (LuckyDraw) bundle.getSerializable("luckdrawinfo");
        }
    }

    /**
     * Supplies the order number that getPrize sends to the server.
     */
    LuckyDraw luckdrawinfo;

    private void initfindView() {
        draw_result_tv = (TextView) findById(R.id.draw_relust_tv);
        draw_title_tv = (TextView) findById(R.id.draw_title_tv);
        lucky_draw_img = (ImageView) findById(R.id.lucky_draw_img);
        luck_default_img = (ImageView) findById(R.id.luck_default_img);
        if (luckdrawinfo == null) {
            HmUtil.showToast("抽奖订单获取失败");
            finish();
        }

    }

    /**
     * @Description:手机震动方法
     */
    private Vibrator vibrator;

    /**
     * @Description: 摇动一次的回调函数
     */
    public interface OnShakeListener {
        public void onShake();
    }

    /** @Description:声明一个OnShakeListener */
    private OnShakeListener onShake;

    private Random random;

    /**
     * random is assigned and onShake_num reset to 1 before start() registers the sensor listener,
     * so a shake can never reach random.nextInt while random is null.
     */
    public void initsahke() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        onShake = new OnShakeListener() {

            @Override
            public void onShake() {
                // Hides any earlier result, vibrates, then asks the handler to run the draw
                // request after 200 ms.
                draw_result_tv.setVisibility(View.GONE);
                startVibrator();
                handler.sendEmptyMessageDelayed(1, 200);
                // nextInt(11) returns a value from 0 to 10 inclusive, which the handler's default
                // branch compares with 10.
                randomC = random.nextInt(11);

            }
        };
        random = new Random();
        onShake_num = 1;
        start();
    }

    /**
     * @Description:开始加速器
     */
    public void start() {
        // 获得传感器管理器
        senmanager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Without a SensorManager or an accelerometer, no listener is registered and shakes are
        // never detected.
        if (senmanager != null) {
            // 获得加速度传感器
            sensor = senmanager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // 注册传感器监听函数
        if (sensor != null) {
            // SENSOR_DELAY_GAME sets the delivery rate, but onSensorChanged still drops readings
            // closer together than 70 ms.
            senmanager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * @Description:获取抽奖结果数据
     */
    private void getPrize() {
        // The request carries the app user id and this order's number, skips the cache and shows
        // the IOS-style loading indicator while it runs.
        new ApiHelper.Builder().context(mContext).loadingType(LoadingType.IOS_LOADING_TYPE).cachePloy(CachePloy.NONE_CACHE)
                .build()
                .fetch(ApiServiceFactory.create(UserApiService.class).getLuckyDrawDetail(UserManager.getAppUserId(mContext), luckdrawinfo.getOrder_num()), "lucky_detail", new ApiHelper.OnFetchListener<LuckyDrawDetailWrap>() {
                    @Override
                    public void onSuccess(LuckyDrawDetailWrap data) {
                        // A null or empty alert leaves prize and title unchanged and shows
                        // nothing.
                        String awards = data.getInfoMap().getAlert();
                        if (!TextUtils.isEmpty(awards)) {
                            prize = awards;
                            title = data.getInfoMap().getTitle();
                            // Turns the two-character sequence backslash-n in the server title
                            // into real line breaks.
                            title = title.replace("\\n", "\n");
                            // LuckyDrawListActivity listens for this event and reloads its list.
                            HmUtil.sendEvent(new LuckyDrawEvent());

                            oprelust();
                        }


                    }

                    @Override
                    public void onError(HttpError httpError) {
                        // Concatenating with "" yields a String for the toast even when the error
                        // message is null.
                        HmUtil.showToast("" + httpError.getErrorMessage());
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
    }

    /**
     * @Description:加速器销毁，及取消注册
     */
    public boolean stop() {
        // Removes this activity as the accelerometer listener. The method returns false in every
        // case.
        senmanager.unregisterListener(this, sensor);
        return false;
    }

    /**
     * @Description:开启手机震动
     */
    public void startVibrator() {
        // In the Android pattern the first value is a 500 ms pause, then 300 ms on, 500 ms off and
        // 300 ms on. A repeat index of -1 plays it once.
        vibrator.vibrate(new long[]{500, 300, 500, 300}, -1); //此为手机震动数组

    }

    /**
     * Compared with the scaled speed below. Over a 70 ms interval this needs a change of 24.5 in
     * acceleration magnitude (3500 × 70 / 10000).
     */
    private static final int SPEED_SHRESHOLD = 3500;// 当前速度阀值
    private static final int UPTATE_INTERVAL_TIME = 70;// 传感器读取频率时间
    private SensorManager senmanager;// 定义传感器管理器
    private Sensor sensor;// 定义传感器
    private float last_x;// 记录当前X坐标的位置
    private float last_y;// 记录当前Y坐标的位置
    private float last_z;// 记录当前Z坐标的位置
    private long lastUpDatetime;// 记录上次读取传感器的时间

    /**
     * @Description:监听传感器，并出来监听数据
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings that arrive less than 70 ms after the last processed one are discarded without
        // updating last_x, last_y or last_z.
        long currentUpdatetime = System.currentTimeMillis();
        // 两次检测的时间间隔
        long timeInterval = currentUpdatetime - lastUpDatetime;

        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }

        // 记录当前读取传感器的系统时间（用于计算后期时间的间隔用于计算速度）
        lastUpDatetime = currentUpdatetime;

        // 获取手机摇摆时的x，y，z坐标
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 开始做计算，得到当前摇摆时的速度
        float dx = x - last_x;
        float dy = y - last_y;
        float dz = z - last_z;

        last_x = x;//记录当前x的位置
        last_y = y;// 记录当前y的位置
        last_z = z;// 记录当前z的位置

        //根据勾股定律得到的当前摇摆时的速度。
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / timeInterval * 10000;

        if (speed >= SPEED_SHRESHOLD) {
            if (!isShake) {
                // onShake_num is what limits the callback to one shot, because isShake is cleared
                // again a few lines later on the same reading.
                if (onShake_num == 1) {
                    onShake.onShake();// 回调开始处理的方法。
                    isShake = true;
                    onShake_num++;
                }
            }
        }
        if (isShake) {
            isShake = false;
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private int index = 0;
    private int randomC = 0;

    /**
     * Goes from 0 to 1 on the first message 1, so getPrize runs at most once per activity.
     */
    private int yaonums = 0;

    /**
     * @Description:Handler线程通信，处理抽奖请求及结果显示
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent only by the shake callback, 200 ms after the shake.
                case 1:
                    if (yaonums == 0) {
                        yaonums++;
                        getPrize();
                    }
                    break;
                // Handles any what value other than 1 and shows the stored title and prize, as
                // oprelust does.
                default:
                    handler.removeMessages(1);
                    start();
                    if (randomC == 10) {
                        draw_title_tv.setText(title);
                        draw_result_tv.setText(prize);
                                /** 将默认图片隐藏，抽奖结果出现 */
                        luck_default_img.setVisibility(View.GONE);
                        draw_result_tv.setVisibility(View.VISIBLE);
                        draw_title_tv.setVisibility(View.VISIBLE);
                        lucky_draw_img.setVisibility(View.VISIBLE);
                    } else {
                        draw_title_tv.setText(title);
                        draw_result_tv.setText(prize);
                                /** 将默认图片隐藏，抽奖结果出现 */
                        luck_default_img.setVisibility(View.GONE);
                        draw_result_tv.setVisibility(View.VISIBLE);
                        draw_title_tv.setVisibility(View.VISIBLE);
                        lucky_draw_img.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
    /**
     * @Description:摇动的总次数，及抽奖的总次数
     */
    private int onShake_num = 1;
    /**
     * @Description:中奖结果，默认值为空
     */
    private String prize = " ";
    /**
     * @Description:抽中的奖品标题，默认值为空
     */
    private String title = " ";
    private boolean isShake = false;
    /**
     * @Description:抽奖结果View
     */
    private TextView draw_result_tv, draw_title_tv;
    /**
     * @Description:抽奖结果View，图片
     */
    private ImageView luck_default_img, lucky_draw_img;

    /**
     * @Description:抽奖结果显示方法及动画
     */
    public void oprelust() {
        // Cancels a pending message 1 before the result views are shown.
        handler.removeMessages(1);
        start();
        draw_title_tv.setText(title);
        draw_result_tv.setText(prize);
         /* 将默认图片隐藏，抽奖结果出现 */
        luck_default_img.setVisibility(View.GONE);
        draw_result_tv.setVisibility(View.VISIBLE);
        draw_title_tv.setVisibility(View.VISIBLE);
        lucky_draw_img.setVisibility(View.VISIBLE);
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_lucky_draw;
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }
}
