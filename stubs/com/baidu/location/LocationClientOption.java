// Stand-in for the Baidu Location SDK (not served by any registry, needs native libs and a device): the members this app calls.
package com.baidu.location;

/**
 * 定位参数。
 */
public class LocationClientOption {
    private LocationMode mLocationMode;
    private String mCoorType;
    private int mScanSpan;
    private boolean mOpenGps;
    private boolean mLocationNotify;
    private boolean mIgnoreKillProcess = true;
    private boolean mIgnoreCacheException = true;
    private int mWifiCacheTimeOut;
    private boolean mEnableSimulateGps;
    private boolean mIsNeedAddress;
    private boolean mNeedDeviceDirect;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    /** 坐标类型，如 "bd09ll"。 */
    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** 连续定位间隔（毫秒），0 表示只定位一次。 */
    public void setScanSpan(int scanSpan) {
        // Only stored for toString; no fix ever follows, at any span, unlike the SDK.
        mScanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setLocationNotify(boolean notify) {
        mLocationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        mIgnoreKillProcess = ignore;
    }

    /** SDK 原名即以大写 S 开头。 */
    public void SetIgnoreCacheException(boolean ignore) {
        mIgnoreCacheException = ignore;
    }

    public void setWifiCacheTimeOut(int timeOut) {
        mWifiCacheTimeOut = timeOut;
    }

    public void setEnableSimulateGps(boolean enable) {
        mEnableSimulateGps = enable;
    }

    public void setIsNeedAddress(boolean needAddress) {
        mIsNeedAddress = needAddress;
    }

    public void setNeedDeviceDirect(boolean needDirect) {
        mNeedDeviceDirect = needDirect;
    }

    String getCoorType() {
        return mCoorType;
    }

    @Override
    public String toString() {
        return "LocationClientOption{mode=" + mLocationMode + ", coorType=" + mCoorType + ", scanSpan=" + mScanSpan
                + ", openGps=" + mOpenGps + ", needAddress=" + mIsNeedAddress + "}";
    }

    /** 定位模式（SDK 原拼写 Hight_Accuracy）：高精度。 */
    public enum LocationMode {
        Hight_Accuracy
    }
}
