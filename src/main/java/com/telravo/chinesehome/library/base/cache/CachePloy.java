package com.telravo.chinesehome.library.base.cache;

/**
 * Strategies for choosing between cached and network data.
 */
public enum  CachePloy {
    NONE_CACHE,//直接从网络获取
    FORCE_UPDAE,//强制更新
    CACHE_FIRST,//先界面缓存，没有则网络
    CACHE_FIRST_THEN_UPDATE,//界面缓存，网络设置时长再更新
    CACHE_STATIC,//静态缓存内容，不需要更新
}
