/*
 * Serializable holder with public fields for one comment image, linked through comment_id.
 */
package com.telravo.chinesehome.library.base.bean.user;

import java.io.Serializable;

public class CommentsImg implements Serializable {
    public String id;

    public String comment_id;

    public int del_flag;

    public long create_time;

    public int is_show;

    public String image_url;
}
