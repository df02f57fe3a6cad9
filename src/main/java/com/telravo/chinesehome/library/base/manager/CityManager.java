/*
 * Holds the user's selected city and the city found by location as in-process singleton state. The
 * selected city is read lazily from the ACache disk cache and written back on every non-null set,
 * while the located city lives only in memory and is lost on restart. Static helpers wrap
 * getInstance so callers such as header building can read ids, names and coordinates without
 * holding the manager.
 */
package com.telravo.chinesehome.library.base.manager;

import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.cache.ACache;
import com.telravo.chinesehome.library.base.city.bean.City;
import com.telravo.chinesehome.library.base.util.LocationUtil;

/**
 * 城市管理类 管理选中城市、定位城市
 */
public class CityManager {
    private City mSelectedCity;//当前所选城市
    private City mLocatedCity;//定位到的城市

    private static volatile CityManager instance;

    private CityManager() {
    }

    public static CityManager getInstance() {
        if (instance == null) {
            synchronized (CityManager.class) {
                if (instance == null) {
                    instance = new CityManager();
                }
            }
        }

        return instance;
    }

    public boolean isSimpleShop() {
        // True only when a selected city exists and reports itself as a simple shop.
        return  getSelectedCity()!=null && getSelectedCity().isSimpleShop();
    }



    public City getSelectedCity() {
        if (mSelectedCity == null) {
            // Loaded only once: after the first read mSelectedCity stays set, and the cache is not
            // consulted again.
            Object obj = ACache.get(BaseApp.getApp()).getAsObject(MISS_HOME_SELECTED_CITY);
            if (obj != null && obj instanceof City) {
                mSelectedCity = (City) obj;
            } else {
                // The default is not written to the cache, so until setSelectedCity is called each
                // new process rebuilds it.
                mSelectedCity = getDefaultCity();
            }
        }

        return mSelectedCity;
    }

    public City setSelectedCity(City selectedCity) {
        // A null argument is ignored and the current selection is returned unchanged.
        if (selectedCity != null) {
            mSelectedCity = selectedCity;
             ACache.get(BaseApp.getApp()).put(MISS_HOME_SELECTED_CITY, selectedCity);
        }

        return mSelectedCity;
    }

    public City getLocatedCity() {
        return mLocatedCity;
    }

    public void setLocatedCity(City locatedCity) {
        mLocatedCity = locatedCity;
    }

    public void setLocatedCity(double latitude, double longitude, String city) {
        City city1 = new City();
        // Coordinates are stored as strings via String.valueOf, e.g. 31.23 becomes "31.23"; no
        // city id is set.
        city1.setLat(String.valueOf(latitude));
        city1.setLon(String.valueOf(longitude));
        city1.setCity_name(city);

        setLocatedCity(city1);
    }

    /**
     * 获取默认城市
     */
    public City getDefaultCity() {
        // A new object on each call, with id and city_id 1, name 上海, pinyin sh and shop type 2.
        City defaultCity = new City();
        defaultCity.setCity_id(1);
        defaultCity.setId(1);
        defaultCity.setCity_name("上海");
        defaultCity.setCity_py("sh");
        defaultCity.istheone = true;
        defaultCity.setShop_type_id(2);
        return defaultCity;
    }

    /**
     * 记录城市位置
     */
    public static void saveLocatedCity(City city) {
        // Same effect as setLocatedCity(City); a null argument makes isLocatedSuccess return false
        // again.
        CityManager cityManager = getInstance();
        cityManager.mLocatedCity = city;
    }

    /**
     * 是否定位成功
     */
    public static boolean isLocatedSuccess() {
        CityManager cityManager = getInstance();

        return cityManager.mLocatedCity != null;
    }

    /**
     * 返回选中城市的ID
     * 默认是上海的
     */
    public static String getSelectedCityId() {
        CityManager cityManager = getInstance();
        City city = cityManager.getSelectedCity();
        if (city == null) {
            city = cityManager.getDefaultCity();
        }
        // Concatenation turns the city id into text, e.g. the default city yields "1".
        return "" + city.getCity_id();
    }

    /**
     * 返回选中城市的name
     * 默认是上海的
     */
    public static String getSelectedCityName() {
        CityManager cityManager = getInstance();
        City city = cityManager.getSelectedCity();
        if (city == null) {
            city = cityManager.getDefaultCity();
        }
        return city.getCity_name();
    }

    /**
     * 当前定位城市的name
     */
    public static String getLocatedCityName() {
        CityManager cityManager = getInstance();
        City city = cityManager.getLocatedCity();

        if (city != null) {
            return city.getCity_name();
        }

        return "";
    }

    /**
     * 当前定位的lat
     */
    public static String getLocatedLat() {
        // With location services off, an empty string is returned even if a located city is still
        // held.
        if (!LocationUtil.checkLocationEnabled()) {
            return "";
        }

        CityManager cityManager = getInstance();
        City city = cityManager.getLocatedCity();

        if (city != null) {
            return city.getLat();
        }

        return "";
    }

    /**
     * 当前定位的lon
     */
    public static String getLocatedLon() {
        if (!LocationUtil.checkLocationEnabled()) {
            return "";
        }

        CityManager cityManager = getInstance();
        City city = cityManager.getLocatedCity();
        if (city != null) {
            return city.getLon();
        }

        return "";
    }
    public final static String MISS_HOME_LOCATED_CITY = "miss_home_located_city";
    public final static String MISS_HOME_SELECTED_CITY = "miss_home_selected_city";
}
