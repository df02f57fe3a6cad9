/*
 * Holds one prize-draw win for a scrolling display: the winner's nickname and avatar URL, the
 * prize name and the time it was won. It only stores these values through plain getters and
 * setters and has no logic of its own.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 点评抽奖的中奖记录，弹幕里滚动显示；create_time 为毫秒时间戳。
 */
public class CommentAward extends BaseBean {
    private String user_nickname;
    private String user_head_url;
    private String award_name;
    /**
     * Kept as a long because millisecond timestamps are far beyond the int range; a missing value
     * reads as 0.
     */
    private long create_time;

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public String getAward_name() {
        return award_name;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
