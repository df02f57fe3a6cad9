/*
 * Holds one user comment as public fields: four int scores, display flags, text, two times, and a
 * nested reply and image list.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.ArrayList;

public class UserComments extends BaseBean {

    public String  id;
    public String  user_id;
    public String  shop_id;
    public int score_quality;
    public int score_service;
    public int score_progress;
    public int score_design;
    public int     is_top;
    public int     is_show;
    public String  type_id;
    public String  source_id;
    public String  city_id;
    public String  content;
    /**
     * create_time is a long while update_time is a String, so code reading both must handle
     * update_time separately.
     */
    public long    create_time;
    public String  update_time;
    public String  del_flag;
    /**
     * Both stay null until assigned.
     */
    public UserCommentShopReply userCommentShopReply;
    public ArrayList<CommentsImg> imageList;
}
