/*
 * Sets up process-wide services when the application starts: onCreate stores the instance, then
 * sets Retrofit base domains, starts continuous Baidu location updates, registers MiPush and
 * builds the shared push handler, initializes MobSDK and installs a Cockroach exception handler,
 * in that order. Static accessors expose the instance, a main Handler used by runOnUIThread, and
 * the push handler. The memory callbacks release Glide's in-memory image cache.
 */
package com.telravo.chinesehome;

import android.os.Handler;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.telravo.chinesehome.baidu_map.MyLocationListener;
import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.push.MiPushHandler;
import com.mob.MobSDK;
import com.wanjian.cockroach.Cockroach;
import com.xiaomi.mipush.sdk.MiPushClient;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Application entry point. onCreate stores the instance in sInstance for getInstance().
 */
public class App extends BaseApp {

    private static App sInstance;
    /**
     * Created when the App class is initialized, so it is bound to the Looper of the thread doing
     * that; runOnUIThread posts every Runnable through it.
     */
    private static Handler mHandler = new Handler();

    private LocationClient mLocationClient;
    private MyLocationListener mMyLocationListener = new MyLocationListener();



    public static App getInstance() {
        return sInstance;
    }

    public static Handler getMainHandler() {
        return mHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate and before the init steps, so getInstance returns this
        // object from here on and null before onCreate runs.
        sInstance = this;

        initHttpConfig();

        initBaiduLocation();

        initMiPush();

        MobSDK.init(this);

            Cockroach.install(new Cockroach.ExceptionHandler() {
                @Override
                public void handlerException(Thread thread, Throwable throwable) {
                    // 吞掉未捕获的异常，不让程序崩溃
                }
            });


    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden the whole Glide memory cache is cleared; trimMemory with the same
        // level still runs afterwards for every level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }


    private void initHttpConfig() {
        // The global domain serves requests that name no domain; each putDomain key is a named
        // domain a request can select instead of the global one.
        RetrofitUrlManager.getInstance().setGlobalDomain("https://api.decorfair.example/");

        RetrofitUrlManager.getInstance().putDomain("order", "https://api.decorfair.example/");
        RetrofitUrlManager.getInstance().putDomain("path_finder_domain", "https://api.decorfair.example/");
        RetrofitUrlManager.getInstance().putDomain("privilege", "https://api-pay.decorfair.example/");

        RetrofitUrlManager.getInstance().putDomain("weixin", "http://api.weixin.qq.com/");

        // 设置了 chinesehome.backend（如 http://127.0.0.1:PORT/，替身服务器 backend.BackendServer）时，所有域名都指向它
        String backend = System.getProperty("chinesehome.backend");
        // Runs after the defaults so it can replace them: a non-empty chinesehome.backend property
        // points the global domain and all four named domains at one base URL, while an absent or
        // empty property keeps the defaults above.
        if (backend != null && !backend.isEmpty()) {
            RetrofitUrlManager.getInstance().setGlobalDomain(backend);
            for (String domain : new String[]{"order", "path_finder_domain", "privilege", "weixin"}) {
                RetrofitUrlManager.getInstance().putDomain(domain, backend);
            }
        }
    }

    private void initHttpConfigForDebug(){
        RetrofitUrlManager.getInstance().setGlobalDomain("https://api.decorfair.example/");

        RetrofitUrlManager.getInstance().putDomain("order", "https://api.decorfair.example/");

        RetrofitUrlManager.getInstance().putDomain("weixin", "http://api.weixin.qq.com/");


    }

    private void initBaiduLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(mMyLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度
        option.setCoorType("bd09ll");
        //设置返回的定位结果坐标系
        int span = 20000;
        // The span is 20000 ms, so continuous location requests go out every 20 seconds; the wifi
        // cache timeout below is 5 * 60 * 1000 = 300000 ms, five minutes.
        option.setScanSpan(span);
        //设置发起连续定位请求的间隔
        option.setOpenGps(true);
        //设置使用gps
        option.setLocationNotify(true);
        //设置当gps有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
        //设置在stop的时候是否杀死定位进程
        option.SetIgnoreCacheException(false);
        //设置是否收集CRASH信息
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        //设置wifi重验时间间隔
        option.setEnableSimulateGps(false);
        //设置不过滤GPS仿真结果
        mLocationClient.setLocOption(option);
        // Started only after setLocOption so the client runs with these options; each result goes
        // to mMyLocationListener, registered above.
        mLocationClient.start();
    }





    /************************************************************************************
     *
     * 这边是关于唤醒主线程
     *
     ************************************************************************************/

    public static void runOnUIThread(Runnable r){
        getMainHandler().post(r);
    }

    private static MiPushHandler sHandler;

    public static MiPushHandler getHandler() {
        return sHandler;
    }

    private void initMiPush(){
        // 注册小米push服务
        MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // The handler is built once per process and reused; getHandler returns null until
        // initMiPush has run.
        if(sHandler == null){
            sHandler = new MiPushHandler(getApplicationContext());
        }
    }



}
