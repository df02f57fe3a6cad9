/*
 * Holds the absolute URL that ZxCategoryApiService posts to for category config.
 */
package com.telravo.chinesehome.library.data.category.zx.api;

public class ZxCategoryApiConstant {
    public static final String ZX_CATEGORY = "http://api.homefair.example/hxjb/config/zx/v2.1/constant";
}
