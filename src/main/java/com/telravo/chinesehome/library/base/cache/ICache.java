/*
 * Key-value cache contract; contains treats a null result from get as absent.
 */
package com.telravo.chinesehome.library.base.cache;

public interface ICache<T>{
    default boolean contains(String key) {
        return get(key) != null;
    }
    <T> T get(String key);
    void put(String key ,T data);
}
