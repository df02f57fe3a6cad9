/*
 * Keeps Serializable values in an in-process LruCache singleton under string keys, mirroring
 * DiskCacheManager's ICache methods and its Observable wrapper, so the two can be read the same
 * way.
 */
package com.telravo.chinesehome.library.base.manager;

import android.support.v4.util.LruCache;

import com.telravo.chinesehome.library.base.cache.ICache;

import io.reactivex.Observable;

import java.io.Serializable;

/**
 * 内存缓存管理类
 */
public class MemoryCacheManager implements ICache<Serializable> {

    private LruCache<String, Object> mLruCache;
    private static final int DEFAULT_MAX_SIZE = 1048576;

    private static MemoryCacheManager instance;

    public static MemoryCacheManager getInstance() {
        if (instance == null) {
            synchronized (MemoryCacheManager.class) {
                if (instance == null) {
                    instance = new MemoryCacheManager();
                }
            }
        }
        return instance;
    }

    private MemoryCacheManager() {
        mLruCache = new LruCache<String, Object>(DEFAULT_MAX_SIZE) {
            @Override
            protected int sizeOf(String key, Object value) {
                // Deferring to the default sizeOf counts every entry as 1, so DEFAULT_MAX_SIZE
                // limits the number of entries, 1048576, not bytes; beyond that, the least
                // recently used entry is evicted.
                return super.sizeOf(key, value);
            }
        };
    }

    @Override
    public <T> T get(String key) {
        return (T) mLruCache.get(key);
    }

    @Override
    public void put(String key, Serializable data) {
        mLruCache.put(key, data);
    }

    /**
     * 创建一个从内存获取数据的observable。
     * 如果在缓存中获取不到内容，则onComplete，反之onNext
     */
    public <T> Observable<T> buildMemoryCacheObservable(String cacheKey) {
        // Reads at subscription time; a miss completes empty so a caller can switch to another
        // source, and a hit emits without completing.
        return Observable.<T>create(e -> {
            T data = (T) MemoryCacheManager.this.get(cacheKey);
            if (data != null) {
                e.onNext(data);//内存中有缓存，将之传给下游
            } else {
                e.onComplete();
            }
        });
    }
}
