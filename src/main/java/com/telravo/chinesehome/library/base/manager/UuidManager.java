/*
 * Provides a device identifier that stays fixed across launches: it checks memory first, then the
 * disk cache, and otherwise creates a new random UUID and saves it to disk.
 */
package com.telravo.chinesehome.library.base.manager;

import android.text.TextUtils;

import com.telravo.chinesehome.library.base.cache.ACacheManager;

import java.util.UUID;

/**
 * uuid管理类
 */
public class UuidManager {

    private static String sUUID = "";

    public static final String UUID_CACHE_KEY = "hx_app_uuid_cache_key";

    /**
     * 优先使用内存中的UUID，其次使用硬盘缓存，
     * 都没有则生成新的UUID并缓存到硬盘。
     */
    public static String getUUID() {
        if (!TextUtils.isEmpty(sUUID)) {
            return sUUID;
        }

        String uuidCache = ACacheManager.getCacheSync(UUID_CACHE_KEY);

        if (!TextUtils.isEmpty(uuidCache)) {
            sUUID = uuidCache;
        } else {
            // The 315360000 s lifetime is 3650 × 86400, ten years of 365 days.
            sUUID = UUID.randomUUID().toString();
            //先把生成的uuid缓存到本地，有效期十年
            ACacheManager.cacheSync(UUID_CACHE_KEY, sUUID, 315360000);
        }

        return sUUID;
    }
}
