/*
 * Relative paths for the recommended goods list and the new ticket user endpoints used by
 * ExpressApiService.
 */
package com.telravo.chinesehome.library.data.express.api;

public class ExpressApiConstant {
    public static final String GET_RECOMMEND_GOOD_LIST = "/hxjb/goods/v3/list";
    public static final String GET_NEW_TICKET_USER = "/hxjb/v3/get_new_ticket_user";
}
