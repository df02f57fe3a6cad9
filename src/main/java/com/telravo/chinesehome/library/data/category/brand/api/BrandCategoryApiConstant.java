/*
 * Paths for the brand hall filter categories, sort options and city area lookups, read by
 * BrandCategoryApiService annotations.
 */
package com.telravo.chinesehome.library.data.category.brand.api;

public class BrandCategoryApiConstant {

    public static final String BRAND_FILTER_CATEGORY = "/hxjb/config/v3/supplier_category";

    public static final String GET_SORT_TYPE = "/hxjb/pageConfig/v3/get_sort_type";

    public static final String GET_CITY_AREA = "/hxjb/config/v3/area";

}
