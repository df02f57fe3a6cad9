/*
 * Holds the relative request paths for the inspiration endpoints, along with the numeric type ids
 * that tell those endpoints which kind of content a record is, such as 5 for a house case or 9 for
 * an article.
 */
package com.telravo.chinesehome.library.data.inspiration.api;

public class InspirationConstant {
    /**
     * 檢查
     */
    public static final String CHECK_WORD = "/youzan/sensitive/checkWord";
    /**
     * 靈感首页之家装日记全部相关接口
     */
    public static final String HOUSE_DIARY = "/hxjb/inspiration/v3/house_filter";
    /**
     * 評論列表
     */
    public static final String CASE_COMMENT_LIST = "/hxjb/comment/v3/article_mito_house_comment";
    /**
     * Same path as CASE_COMMENT_LIST, so both names reach one comment-list endpoint.
     */
    public static final String ARTICLE_MITO_HOUSE_COMMENT = "/hxjb/comment/v3/article_mito_house_comment";

    /**
     * 單品大圖詳情
     */
    public static final String SINGLE_HOUSE_DETAIL = "/hxjb/inspiration/v3/singlehouse_mito_detail";
    /**
     * Same path as the caseDetail GET in InspitationApiService, which also takes one of the type
     * ids below.
     */
    public static final String CASE_DETAIL = "/hxjb/inspiration/v3/case_detail";
    public static final String CASE_LIST = "/hxjb/collection/v3/case/list";

    /**
     * 回復留言
     */
    public static final String AUTHOR_REPLY = "/hxjb/comment/v3/landloard_reply";
    /**
     * 保存留言
     */
    public static final String SAVE_COMMENT = "/hxjb/comment/v3/save";

    //專題頁面
    public static final String TOPCIE_DETAILS = "/hxjb/inspiration/v3/theme_detail";
    /**
     * Per-topic feed list path, which the service interface calls with city, sort type, theme id,
     * user and paging values.
     */
    public static final String TOPCIE_DETAILS_LIST = "/hxjb/inspiration/v3/theme_mito_house";
    /**
     * 靈感頁面的專題數據
     */
    public static final String TOPIC_HISTORY = "/hxjb/inspiration/v3/themed";
    /**
     * Current-topic path, requested with no parameters, while TOPIC_HISTORY above returns past
     * topics page by page.
     */
    public static final String TOPIC_NOW_TOPCIE = "/hxjb/inspiration/v3/theme";
    /**
     * Topic search path, whose service call passes the condition, page index and page size as
     * strings.
     */
    public static final String TOPIC_SEARCH = "/hxjb/inspiration/v3/topic_search";

    /**
     * 預約裝修
     */
    public static final String DECORATE_RESERVE = "/hxjb/reserve/v2.1/zx_reserve";


    /**
     * 家裝日記單張
     */
    public static final int HOUSE_DIARY_SINGLE_TYPE_ID = 7;
    /**
     * 家裝日記 8
     */
    public static final int HOUSE_DIARY_TYPE_ID = 8;
    /**
     * 單品大圖 6
     */
    public static final int SHOW_PICTURE_TYPE_ID = 6;
    /**
     * 家裝案例 5
     */
    public static final int USE_CASE_TYPE_ID = 5;
    /**
     * 文章 9
     */
    public static final int ARTICAL_TYPE_ID = 9;

}
