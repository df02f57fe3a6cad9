/*
 * Receives location callbacks from the Baidu location SDK and decides whether each fix is valid. A
 * valid fix has its city name and coordinates saved through CityManager, and LocatedSuccessEvent
 * is posted. The two public static flags are shared with other code: one reports the latest
 * result, and the other gates the event.
 */
package com.telravo.chinesehome.baidu_map;

import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.telravo.chinesehome.library.base.city.bean.City;
import com.telravo.chinesehome.library.base.event.LocatedSuccessEvent;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.util.HmUtil;

public class MyLocationListener extends BDAbstractLocationListener {
    /**
     * Rewritten on every callback, so it reflects only the most recent fix.
     */
    public static boolean isLocatedSuccess = false;
    /**
     * This class only reads this flag. Unless other code sets it true, every valid fix posts the
     * event again.
     */
    public static boolean hasPostLocatedSuccessEvent = false;

    /**
     * 定位结果回调，保存定位的城市，定位有效时发送定位成功事件。
     *
     * @param location 定位结果
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        float radius = location.getRadius();    // 获取定位精度
        String coorType = location.getCoorType();
        //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准

        String city_name = location.getCity();
        String addrStr = location.getAddrStr();
        String cityCode = location.getCityCode();

        // A fix is rejected when both coordinates are 0, when both are Double.MIN_VALUE, or when
        // the radius is not positive. NaN is rejected too, because !(NaN > 0) is true. For
        // example, latitude 0 with longitude 0 marks the fix unsuccessful and saves nothing.
        if ((latitude == 0 && longitude == 0) || (latitude == Double.MIN_VALUE && longitude == Double.MIN_VALUE) || !(location.getRadius() > 0)) {
            isLocatedSuccess = false;
        } else {
            isLocatedSuccess = true;
            City city = new City();
            city.setCity_name(location.getCity());
            // The coordinates are saved as strings by concatenation; for example, 31.2 becomes
            // "31.2".
            city.setLat(latitude + "");
            city.setLon(longitude + "");
            //保存定位的城市
            CityManager.saveLocatedCity(city);
            if (!hasPostLocatedSuccessEvent) {
                HmUtil.sendEvent(new LocatedSuccessEvent());
            }
        }

        int iCode = location.getLocType();
        // Logged at error level for every callback, valid or not.
        Log.e("location", "baidu: latitude :" + latitude + ";longitude" + longitude);
    }
}
