package com.telravo.chinesehome.library.base.cache;

/**
 * Minimal key-value cache contract; the method-level T hides the interface's T, so get is not tied
 * to the type put stores.
 */
public interface ICache<T>{
    default boolean contains(String key) {
        return ICache$$CC.contains(this, key);
    }
    <T> T get(String key);
    void put(String key ,T data);
}
