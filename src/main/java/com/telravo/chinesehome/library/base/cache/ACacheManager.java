/*
 * Static wrappers around ACache: each call fetches the cache for the application context from
 * BaseApp.getApp() and delegates a put, read, remove or presence check, so callers need no cache
 * instance of their own.
 */
package com.telravo.chinesehome.library.base.cache;

import com.telravo.chinesehome.library.base.BaseApp;

import java.io.Serializable;

public class ACacheManager {

    public static void cacheSync(String key, Serializable data) {
        ACache aCache = ACache.get(BaseApp.getApp());
        aCache.put(key, data);
    }

    public static void cacheSync(String key, Serializable data, int duration) {
        ACache aCache = ACache.get(BaseApp.getApp());
        aCache.put(key, data, duration);
    }


    /**
     * The cast is unchecked, so a caller expecting the wrong type gets a ClassCastException where
     * the result is assigned, not inside this method.
     */
    public static <T> T getCacheSync(String url) {
        ACache aCache = ACache.get(BaseApp.getApp());
        return (T) aCache.getAsObject(url);
    }


    public static void clearCacheByKey(String cacheKey) {
        try {
            ACache aCache = ACache.get(BaseApp.getApp());
            aCache.remove(cacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static boolean isContains(String key){
        ACache aCache = ACache.get(BaseApp.getApp());
        Object value = aCache.getAsObject(key);
        return value != null;
    }
}
