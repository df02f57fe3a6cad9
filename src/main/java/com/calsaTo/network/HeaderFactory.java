/*
 * Gathers the values that AppVolley sends in every request header. getHeaderInfo combines the
 * location stored by SaveHeaderInfo, the chosen city, the app version name, the SIM provider, the
 * Wi-Fi MAC, a composed client string, the device model and a persisted random id. When logged in,
 * it also adds the user id and dynamic code. Location headers only carry values that
 * SaveHeaderInfo has already written to shared preferences.
 */
package com.calsaTo.network;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.utils.SIMCardInfo;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.HeaderInfo;
import com.calsaTo.model.zoe.entity.User;
import com.telravo.chinesehome.library.base.cache.ACache;
import com.calsaTo.util.HmUtil;

import java.util.UUID;

public class HeaderFactory {
    /**
     * app版本号
     */
    public static final String APP_VERSION = "0161";
    /**
     * 应用程序的Id
     */
    public static final String APP_ID = "";

    /**
     * 存储 gps_mapid,lat,lon
     * @param activity
     */
    public static void SaveHeaderInfo(Context activity, String lat, String lon, String cityid){
           HeaderInfo h = new HeaderInfo();
           // Reads the stored header back, so only gps_mapid, lat and lon change and every other
           // stored field is written back as it was.
           h = SharedPreferencesUtils.readSharedPreferencesheaderInfo(activity);
            // The city id is stored under gps_mapid, which getHeaderInfo later sends as the
            // gps_mapid header.
            h.setGps_mapid(cityid);
            h.setLat(lat);
            h.setLon(lon);

        SharedPreferencesUtils.writeSharedPreferencesheaderInfo(activity,h);

    }
    public static HeaderInfo getHeaderInfo(Context activity) {
        ACache mCache = ACache.get(activity);
        HeaderInfo headerInfo = new HeaderInfo();
        User user = HmUtil.getUser(activity);
        HeaderInfo heninfo = SharedPreferencesUtils.readSharedPreferencesheaderInfo(activity);
        CityInfo cityinfo = SharedPreferencesUtils.readSharedPreferencesCity(activity);
        if (heninfo != null) {
            headerInfo.setGps_mapid(heninfo.getGps_mapid());
            headerInfo.setLat(heninfo.getLat());
            headerInfo.setLon(heninfo.getLon());
        }
        if (cityinfo != null) {
            headerInfo.setMid(cityinfo.getCity_id());
        }
        // Casts the application context to AppContext, so it must be that class; the header
        // carries the package versionName, not APP_VERSION.
        headerInfo.setVersion(((AppContext)activity.getApplicationContext()).getPackageInfo().versionName);
        headerInfo.setNettype(getmynettype(activity));
        headerInfo.setMacaddr(getLocalMacAddress(activity));
        headerInfo.setAppid(getUserAgent(activity));
        headerInfo.setDevicetype(android.os.Build.MODEL);
        //获取UUID
        String uniqueID = mCache.getAsString("APP_UNIQUEID");
        // The id is created once and cached under APP_UNIQUEID, so later calls send the same
        // primarykey until that cache entry is gone.
        if (TextUtils.isEmpty(uniqueID)) {
            uniqueID = UUID.randomUUID().toString();
            mCache.put("APP_UNIQUEID", uniqueID);
        }


        headerInfo.setPrimarykey(uniqueID);
        // For a logged-out user, userid and dynamic_code are left unset on the new HeaderInfo.
        if(HmUtil.isLoginIn(activity)) {
            String strcodeS = HmUtil.getStr(user.getDynamic_code());
            headerInfo.setDynamic_code(HmUtil.getStr(strcodeS));
            headerInfo.setUserid(HmUtil.getStr(user.getUser_id()));
        }
        return headerInfo;
    }

    private static String getUserAgent(Context appContext) {
        StringBuilder ua = new StringBuilder("");
        ua.append("A");
        // 系统版本号去掉点后左侧补零到4位
        String str = Build.VERSION.RELEASE.replace(".", "");
        // The bound is recomputed from the release string rather than from str, so the loop runs 4
        // minus the digit count times. Release "8.1.0" gives "810" and one pass gives "0810", "9"
        // gives "0009", and four or more digits add nothing.
        for (int i = 0; i < 4 - Build.VERSION.RELEASE.replace(".", "").length(); i++) {
            if (i < (4 - Build.VERSION.RELEASE.replace(".", "").length())) {
                str = "0" +str;
            }
        }
        // The result looks like "A0810JB" followed by APP_VERSION and then the channel, or LEMK
        // when no channel is set.
        ua.append(str);
        ua.append("JB");
        ua.append(APP_VERSION);
        String channel = HmUtil.getChannel(appContext);
         if (TextUtils.isEmpty(channel)) {
             ua.append("LEMK");
         } else {
             ua.append(channel);
         }
        return ua.toString();
    }

    /**
     * 获取手机sim卡运营商
     * @return
     */
    public static String getmynettype(Context context){
        String typename;
        SIMCardInfo info = new SIMCardInfo(context);
        String providerName = info.getProvidersName();
        // The nettype header thus carries the SIM provider name, not a connection type.
        typename = providerName;
        return typename;
    }

    /**
     * 获取mac地址
     * @param context
     * @return String
     */
    public static String getLocalMacAddress(Context context) {
        String mac="";
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // Takes the MAC address of the current Wi-Fi connection as WifiManager reports it.
        WifiInfo info = wifi.getConnectionInfo();
        mac = info.getMacAddress();
        return mac;
    }

}
