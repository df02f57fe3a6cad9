package com.telravo.chinesehome.helper;

import com.blankj.utilcode.util.CacheUtils;

import java.util.HashMap;

/**
 * 用来标记系统消息为 已读
 */

public class SystemMessageHelper {

    public static final String STORE_KEY = "SYSTEM_MESSAGE_STORE_KEY";

    private static HashMap<String, Boolean> sHashMap;

    public static HashMap<String, Boolean> getHashMap() {
        if (sHashMap != null) return sHashMap;
        // Loaded lazily, only once per process; anything other than a HashMap in the cache, or a
        // missing entry, starts an empty map.
        Object obj = CacheUtils.getInstance().getSerializable(STORE_KEY);
        if (obj == null || !(obj instanceof HashMap)) {
            sHashMap = new HashMap<>();
        } else {
            sHashMap = (HashMap<String, Boolean>) obj;
        }
        return sHashMap;
    }


    /**
     * The whole map is written back to the cache on every put.
     */
    public static void put(String id, Boolean value) {
        // If getHashMap has not run first, a fresh map is created and replaces the cached one on
        // the next write, dropping earlier read flags.
        if (sHashMap == null) {
            sHashMap = new HashMap<>();
        }
        sHashMap.put(id, value);
        CacheUtils.getInstance().put(STORE_KEY, sHashMap);
    }


    /**
     * Unknown ids count as unread. This only reads the in-memory map, so it reports false for
     * everything unless getHashMap has loaded the cache.
     */
    public static boolean isRead(String id) {
        if (sHashMap == null) {
            sHashMap = new HashMap<>();
        }
        if (sHashMap.containsKey(id)) {
            // Throws NullPointerException if the id was stored with a null value.
            return sHashMap.get(id);
        }
        return false;
    }

}
