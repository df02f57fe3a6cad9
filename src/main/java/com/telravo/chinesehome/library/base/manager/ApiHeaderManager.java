/*
 * Assembles the HTTP header map sent with API requests, taking the city id, location, user id,
 * token and device UUID from other managers on each call. A device and app part (MAC, SIM
 * operator, version, app id, channel) is built once, held in the singleton and merged in last;
 * clearHeaderConstantCache forces it to be rebuilt on the next request.
 */
package com.telravo.chinesehome.library.base.manager;

import android.content.Context;
import android.text.TextUtils;

import com.telravo.chinesehome.library.base.bean.apiheader.HeaderConstantPart;
import com.telravo.chinesehome.library.base.token.TokenManager;
import com.telravo.chinesehome.library.base.util.ChannelUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.SystemUtil;

import java.util.HashMap;

/**
 * 接口header管理
 */
public class ApiHeaderManager {

    private static final String API_HEADER_CONSANT_PART_KEY = "api_header_constant_part";

    /**
     * Lazily built by getHeaderConstantPart and kept until clearHeaderConstantCache resets it to
     * null.
     */
    private HeaderConstantPart mHeaderConstantPart;//固定头部（对应的bean）

    private static volatile ApiHeaderManager mInstance;

    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance.
     */
    public static ApiHeaderManager getInstance() {
        if (mInstance == null) {
            synchronized (ApiHeaderManager.class) {
                if (mInstance == null) {
                    mInstance = new ApiHeaderManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取请求头的hashmap 当前包含的header
     * 1、mid
     * 2、gps_mapid
     * 3、lat
     * 4、lon
     * 5、userid
     * 6、access_token
     * 7、primarykey
     * 8、固定部分（具体参考HeaderConstantPart类）
     */
    public HashMap<String, String> getHeaderHashMap(Context context) {
        // Each optional value is added only when non-empty, so for a logged-out user the map has
        // no userid or access_token key at all.
        HashMap<String, String> headerMap = new HashMap<>();

        //mid
        String mid = CityManager.getSelectedCityId();
        // Without a stored selection, CityManager falls back to its default city, built with id 1,
        // so mid is normally present.
        if (!TextUtils.isEmpty(mid)) {
            headerMap.put("mid", mid);
        }
        //gps_mapid
        String gps_mapid = HmUtil.getLocatedCityId();
        if (!TextUtils.isEmpty(gps_mapid)) {
            headerMap.put("gps_mapid", gps_mapid);
        }
        //lat
        String lat = HmUtil.getLocatedCityLat();
        if (!TextUtils.isEmpty(lat)) {
            headerMap.put("lat", lat);
        }
        //lon
        String lon = HmUtil.getLocatedCityLon();
        if (!TextUtils.isEmpty(lon)) {
            headerMap.put("lon", lon);
        }
        //userid
        String userid = UserManager.getUserIdStr();
        if (!TextUtils.isEmpty(userid)) {
            headerMap.put("userid", userid);
        }
        //access_token
        String token = TokenManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            headerMap.put("access_token", token);
        }
        //primarykey
        String primarykey = UuidManager.getUUID();
        if (!TextUtils.isEmpty(primarykey)) {
            headerMap.put("primarykey", primarykey);
        }


        HeaderConstantPart headerConstantPart = getHeaderConstantPart(context);
        if (headerConstantPart != null) {
            // Merged after the per-request values, so if the constant map reuses one of their
            // keys, its value wins.
            headerMap.putAll(headerConstantPart.convertToMap());
        }

        return headerMap;
    }

    /**
     * 固定头部（对应的bean）
     */
    private HeaderConstantPart getHeaderConstantPart(Context context) {
        // The context is used only on the first build; later calls return the cached bean and
        // ignore it.
        if (mHeaderConstantPart == null) {
            mHeaderConstantPart = initHeaderConstantPart(context);
        }
        return mHeaderConstantPart;
    }

    /**
     * 生成HeaderConstantPart对应的bean
     */
    private HeaderConstantPart initHeaderConstantPart(Context context) {

        HeaderConstantPart headerConstantPart = new HeaderConstantPart();
        headerConstantPart.setMacaddr(SystemUtil.getMacSerial());
        headerConstantPart.setNettype(SystemUtil.getSimOperatorInfo(context));
        headerConstantPart.setVersion("3.1.2");
        headerConstantPart.setAppid(HmUtil.getAppId(context));
        headerConstantPart.setChanel(ChannelUtil.getChannel(context));

        return headerConstantPart;
    }

    /**
     * 清空固定请求头的缓存（强制重新生成一次）
     */
    public void clearHeaderConstantCache() {
        mHeaderConstantPart = null;
    }
}
