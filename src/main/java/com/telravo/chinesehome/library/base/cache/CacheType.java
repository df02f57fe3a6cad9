/*
 * Names the two cache storage choices: none or on disk.
 */
package com.telravo.chinesehome.library.base.cache;

public enum CacheType {
    NONE_CACHE,
    DISK_CACHE,
}
