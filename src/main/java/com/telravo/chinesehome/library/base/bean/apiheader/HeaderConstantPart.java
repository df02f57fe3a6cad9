/*
 * Device and app values for request headers, stored as strings and turned by convertToMap into a
 * header name-to-value map. The setters can run in any order. convertToMap reads the fields
 * through the getters at call time, so it reflects only values set before the call.
 */
package com.telravo.chinesehome.library.base.bean.apiheader;

import android.text.TextUtils;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.HashMap;

public class HeaderConstantPart extends BaseBean {
    private String macaddr;
    private String nettype;
    private String version;
    private String primarykey;
    private String devicetype;
    private String appid;
    /**
     * Spelled chanel, and the same spelling is used as the header key in convertToMap.
     */
    private String chanel;

    public String getMacaddr() {
        return this.macaddr;
    }

    public void setMacaddr(String macaddr) {
        this.macaddr = macaddr;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPrimarykey() {
        return this.primarykey;
    }

    public void setPrimarykey(String primarykey) {
        this.primarykey = primarykey;
    }

    public String getDevicetype() {
        return this.devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getAppid() {
        return this.appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getChanel() {
        return this.chanel;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    public String getNettype() {
        return this.nettype;
    }

    public void setNettype(String nettype) {
        this.nettype = nettype;
    }

    /**
     * Builds a new map on each call, so edits to the returned map do not reach this bean. The app
     * id goes under the upper-case key APPID, while every other key is lower case. The primarykey
     * field is not added. Example: with macaddr set and all other fields null, the result holds
     * only the macaddr entry.
     */
    public HashMap<String, String> convertToMap() {
      HashMap<String,String> headerMap = new HashMap<>();
      String macaddr = getMacaddr();
      // TextUtils.isEmpty is true for both null and zero-length strings, so such fields produce no
      // entry at all rather than an empty value; the same rule applies to each field below.
      if(!TextUtils.isEmpty(macaddr)) {
        headerMap.put("macaddr",macaddr);
      }
      String nettype = getNettype();
      if(!TextUtils.isEmpty(nettype)) {
        headerMap.put("nettype",nettype);
      }
      String version = getVersion();
      if(!TextUtils.isEmpty(version)) {
        headerMap.put("version",version);
      }
      String devicetype = getDevicetype();
      if(!TextUtils.isEmpty(devicetype)) {
        headerMap.put("devicetype",devicetype);
      }
      String appid = getAppid();
      if(!TextUtils.isEmpty(appid)) {
        headerMap.put("APPID",appid);
      }
      String chanel = getChanel();
      if(!TextUtils.isEmpty(chanel)) {
        headerMap.put("chanel",chanel);
      }
      return headerMap;
    }
}
