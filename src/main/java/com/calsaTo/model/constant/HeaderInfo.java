/*
 * Serializable bean holding the values sent with every request: device and network identity, app
 * version, location and user fields. All of them are stored as Strings with plain getters and
 * setters. It holds no logic, so any field never set stays null.
 */
package com.calsaTo.model.constant;

import java.io.Serializable;

/**
 * 请求头信息：每个接口请求都带上的设备、版本、定位与用户字段
 */
public class HeaderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Identity fields are kept as given; nothing here fills in defaults or checks their format.
     */
    private String mid;
    private String gps_mapid;
    private String macaddr;
    private String nettype;
    /**
     * The app version as text, the same kind of string UpdateApp compares part by part.
     */
    private String version;
    private String primarykey;
    private String devicetype;
    /**
     * Coordinates are kept as text, so no rounding or parsing happens here.
     */
    private String lat;
    private String lon;
    /**
     * The user field stays null until set, e.g. before anyone logs in.
     */
    private String userid;
    private String appid;
    private String dynamic_code;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getGps_mapid() {
        return gps_mapid;
    }

    public void setGps_mapid(String gps_mapid) {
        this.gps_mapid = gps_mapid;
    }

    public String getMacaddr() {
        return macaddr;
    }

    public void setMacaddr(String macaddr) {
        this.macaddr = macaddr;
    }

    public String getNettype() {
        return nettype;
    }

    public void setNettype(String nettype) {
        this.nettype = nettype;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPrimarykey() {
        return primarykey;
    }

    public void setPrimarykey(String primarykey) {
        this.primarykey = primarykey;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getDynamic_code() {
        return dynamic_code;
    }

    public void setDynamic_code(String dynamic_code) {
        this.dynamic_code = dynamic_code;
    }
}
