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
        // If getHashMap has not run first, the cached map is loaded before this write.
        if (sHashMap == null) {
            getHashMap();
        }
        sHashMap.put(id, value);
        CacheUtils.getInstance().put(STORE_KEY, sHashMap);
    }


    /**
     * Unknown ids count as unread. The cache is loaded through getHashMap if it has not been
     * loaded yet.
     */
    public static boolean isRead(String id) {
        if (sHashMap == null) {
            getHashMap();
        }
        if (sHashMap.containsKey(id)) {
            // Throws NullPointerException if the id was stored with a null value.
            return sHashMap.get(id);
        }
        return false;
    }

}
