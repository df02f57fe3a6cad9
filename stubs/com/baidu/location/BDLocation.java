// Stand-in for the Baidu Location SDK (not served by any registry, needs native libs and a device): the members this app calls.
package com.baidu.location;

/**
 * 一次定位结果。未设置的经纬度为 Double.MIN_VALUE（与 SDK 相同）。
 * setter 供测试组装定位结果，再交给 {@link LocationClient#deliver(BDLocation)}。
 */
public class BDLocation {
    private double mLatitude = Double.MIN_VALUE;
    private double mLongitude = Double.MIN_VALUE;
    private float mRadius;
    private String mCity;
    private String mCityCode;
    private String mAddrStr;
    private String mCoorType;
    private int mLocType;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    /** 定位精度半径（米）。 */
    public float getRadius() {
        return mRadius;
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public void setAddrStr(String addrStr) {
        mAddrStr = addrStr;
    }

    public String getCoorType() {
        return mCoorType;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** 定位结果类型，如 61 GPS、161 网络定位。 */
    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        mLocType = locType;
    }
}
