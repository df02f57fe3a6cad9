/*
 * Wraps the blankj CacheUtils disk cache behind the ICache interface as a singleton, storing
 * Serializable values by string key. It also offers an RxJava Observable that emits a cached value
 * or completes empty.
 */
package com.telravo.chinesehome.library.base.manager;

import com.blankj.utilcode.util.CacheUtils;
import com.telravo.chinesehome.library.base.cache.ICache;

import io.reactivex.Observable;

import java.io.Serializable;

/**
 * 磁盘缓存管理类
 */
public class DiskCacheManager implements ICache<Serializable> {

    private CacheUtils mCacheUtils;

    private static DiskCacheManager instance;

    public static DiskCacheManager getInstance() {
        if (instance == null) {
            synchronized (DiskCacheManager.class) {
                if (instance == null) {
                    instance = new DiskCacheManager();
                }
            }
        }
        return instance;
    }

    private DiskCacheManager() {
        mCacheUtils = CacheUtils.getInstance();
    }

    /**
     * 在磁盘缓存中获取缓存内容
     */
    @Override
    public <T> T get(String key) {
        // Unchecked cast: a value of another type fails with ClassCastException where the caller
        // assigns it.
        return (T) mCacheUtils.getSerializable(key);
    }

    @Override
    public void put(String key, Serializable bean) {
        mCacheUtils.put(key, bean);
    }

    public void put(String key, Serializable bean, int saveTime) {
        mCacheUtils.put(key, bean, saveTime);
    }

    public void remove(String key) {
        mCacheUtils.remove(key);
    }

    /**
     * 创建一个从磁盘获取数据的observable。
     * 如果在缓存中获取不到内容，则onComplete，反之onNext
     */
    public <T> Observable<T> buildDiskCacheObservable(String cacheKey) {
        // The lookup runs at subscription time on the subscribing thread; a hit emits the value
        // and signals no completion, and a miss completes with no items.
        return Observable.create(e -> {
            T data = (T) DiskCacheManager.this.get(cacheKey);
            if (data != null) {
                e.onNext(data);//磁盘中有缓存，将之传给下游
            } else {
                e.onComplete();
            }
        });
    }
}
