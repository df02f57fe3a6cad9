/*
 * Turns a location into a bare city name and posts it to the caller on the main thread. parse
 * first uses the name CityManager already holds. Only without one does it parse the coordinates
 * and query Geocoder on a new thread. Both paths pass through normalize, and deliver drops empty
 * results, so a failed lookup never calls back.
 */
package com.telravo.chinesehome.city;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.manager.CityManager;

import java.util.List;
import java.util.Locale;

/**
 * 城市名解析
 * 把定位的经纬度解析为城市名，并去掉“市”等后缀，以便与服务端城市列表(如“上海”)按名字匹配。
 * 优先使用定位结果中已带的城市名(百度定位返回如“上海市”)，没有时用系统 Geocoder 反查。
 * 结果在主线程回调；经纬度为空或解析不出城市名时不回调。
 */
public class CityNameParser {

    private static final String[] CITY_SUFFIXES = {"特别行政区", "自治州", "地区", "盟", "市"};

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public interface OnParserResult {
        /**
         * @param cityName 去掉后缀的城市名
         */
        void onSuccess(String cityName);
    }

    private CityNameParser() {
    }

    public static void parse(final String lat, final String lon, final OnParserResult result) {
        // lat and lon must be non-empty even when the stored located name is used and the
        // coordinates are never read.
        if (result == null || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return;
        }

        // 定位结果中已带城市名
        String locatedName = CityManager.getLocatedCityName();
        if (!TextUtils.isEmpty(locatedName)) {
            deliver(normalize(locatedName), result);
            return;
        }

        final double latitude;
        final double longitude;
        try {
            latitude = Double.parseDouble(lat);
            longitude = Double.parseDouble(lon);
        } catch (NumberFormatException e) {
            // Coordinates that cannot be parsed end the call silently, with no callback.
            return;
        }

        // Geocoder 会访问网络，放到子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cityName = null;
                try {
                    if (Geocoder.isPresent()) {
                        Geocoder geocoder = new Geocoder(BaseApp.getAppContext(), Locale.CHINA);
                        // Asks for at most one address. Any exception leaves cityName null, so
                        // nothing is delivered.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            cityName = address.getLocality();
                            if (TextUtils.isEmpty(cityName)) {
                                // 直辖市的城市名在省一级
                                cityName = address.getAdminArea();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(normalize(cityName), result);
            }
        }, "CityNameParser").start();
    }

    /**
     * 去掉城市名的后缀，“上海市”->“上海”
     */
    public static String normalize(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return cityName;
        }
        String name = cityName.trim();
        for (String suffix : CITY_SUFFIXES) {
            // Strips only the first matching suffix, and only when something remains. "香港特别行政区"
            // becomes "香港" and "上海市" becomes "上海", but a lone "市" is kept.
            if (name.length() > suffix.length() && name.endsWith(suffix)) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }

    private static void deliver(final String cityName, final OnParserResult result) {
        if (TextUtils.isEmpty(cityName)) {
            return;
        }
        // Posted even when already on the main thread, so the callback never runs inside parse
        // itself.
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                result.onSuccess(cityName);
            }
        });
    }
}
