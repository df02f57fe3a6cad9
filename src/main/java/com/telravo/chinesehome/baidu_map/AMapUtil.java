/*
 * Starts Baidu or Gaode map navigation through their URL schemes. Each navigation method builds a
 * URI from the coordinates and an optional place name and limits the ACTION_VIEW intent to that
 * app's package. It then hands the intent to startMapActivity, which adds the new-task flag for
 * non-Activity contexts and logs rather than throws if the app cannot open it. isInstallByRead
 * lets callers check which app is present first.
 */
package com.telravo.chinesehome.baidu_map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.telravo.chinesehome.library.base.BaseApp;

import java.io.File;

/**
 * 打开第三方地图App(百度地图、高德地图)导航到指定地点
 */
public class AMapUtil {

    private static final String TAG = "AMapUtil";

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_MAP_PACKAGE = "com.autonavi.minimap";

    /**
     * 根据包名检测某个App是否安装
     *
     * @param packageName 包名
     * @return true 已安装
     */
    public static boolean isInstallByRead(String packageName) {
        // Asks PackageManager through the application context. Only when that context is null does
        // it fall back to checking whether the app's data directory exists.
        Context context = BaseApp.getAppContext();
        if (context != null) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 启动高德App进行导航
     *
     * @param sourceApplication 必填 第三方调用应用名称。如 amap
     * @param poiname           非必填 POI 名称
     * @param lat               必填 纬度
     * @param lon               必填 经度
     * @param dev               必填 是否偏移(0:lat 和 lon 是已经加密后的,不需要国测加密; 1:需要国测加密)
     * @param style             必填 导航方式(0 速度快; 1 费用少; 2 路程短; 3 不走高速；4 躲避拥堵；5 不走高速且避免收费；6 不走高速且躲避拥堵；7 躲避收费和拥堵；8 不走高速躲避收费和拥堵))
     */
    public static void goToNaviActivity(Context context, String sourceApplication, String poiname,
                                        String lat, String lon, String dev, String style) {
        StringBuilder stringBuffer = new StringBuilder("androidamap://navi?sourceApplication=")
                .append(sourceApplication);
        if (poiname != null && poiname.length() > 0) {
            stringBuffer.append("&poiname=").append(Uri.encode(poiname));
        }
        stringBuffer.append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=").append(dev)
                .append("&style=").append(style);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage(GAODE_MAP_PACKAGE);
        startMapActivity(context, intent);
    }

    /**
     * 启动百度App进行导航(驾车路线)
     *
     * @param sourceApplication 必填 第三方调用应用名称
     * @param poiname           非必填 终点名称
     * @param lat               必填 纬度
     * @param lon               必填 经度
     * @param dev               是否偏移(百度地图不使用)
     * @param style             导航方式(百度地图不使用)
     */
    public static void gobaiduNaviActivity(Context context, String sourceApplication, String poiname,
                                           String lat, String lon, String dev, String style) {
        StringBuilder stringBuffer = new StringBuilder("baidumap://map/direction?destination=latlng:")
                .append(lat).append(",").append(lon);
        if (poiname != null && poiname.length() > 0) {
            stringBuffer.append("|name:").append(Uri.encode(poiname));
        }
        stringBuffer.append("&mode=driving")
                .append("&src=").append(Uri.encode(sourceApplication));

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage(BAIDU_MAP_PACKAGE);
        startMapActivity(context, intent);
    }

    private static void startMapActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Because setPackage is set, a missing map app makes startActivity throw. The exception is
        // caught and logged, so callers see no failure.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "map app not available: " + intent.getData(), e);
        }
    }
}
