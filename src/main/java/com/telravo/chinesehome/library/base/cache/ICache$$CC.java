package com.telravo.chinesehome.library.base.cache;

/**
 * Default contains logic: a key counts as present only when get returns non-null.
 */
public abstract class ICache$$CC {
    public static boolean contains(ICache cache, String key){
        return cache.get(key) != null;
    }
}
