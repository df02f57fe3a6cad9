/*
 * Plain data holder with public fields for a comment record: scores, flags, timestamps, text, an
 * image list and a shop reply. Unlike most beans here it neither extends BaseBean nor implements
 * Serializable.
 */
package com.telravo.chinesehome.library.base.bean.user;

import java.util.ArrayList;

public class AdditionalUserComment {
    public String id;

    public String source_id;

    public String shop_id;

    public int is_top;

    public String del_flag;

    public int score_quality;

    public String city_id;

    public int score_progress;

    public long create_time;

    public int score_service;

    public int score_design;

    public String update_time;

    public String user_id;

    public String content;

    public String type_id;

    public ArrayList<CommentsImg> imageList;

    public int is_show;

    public UserCommentShopReply userCommentShopReply;

    /**
     * Typed as Object, so callers must cast or inspect it before use.
     */
    public Object userCommentReply;
}
