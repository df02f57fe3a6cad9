/*
 * Holds the relative path of the city list endpoint used by CityApiService.
 */
package com.telravo.chinesehome.library.data.city;

public class CityApiConstant {
    public static final String GET_CITY_LSIT = "/hxjb/city/v1.0/get_city_list.do";
}
