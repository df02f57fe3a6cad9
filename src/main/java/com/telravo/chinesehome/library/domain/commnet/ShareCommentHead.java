/*
 * Holds the header data for the completed-queue page: an award start value, one HomeOperate entry
 * and a list of CommentAward items. Each field has a plain getter and setter with no checks or
 * conversion.
 */
package com.telravo.chinesehome.library.domain.commnet;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.brand.bean.CommentAward;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

import java.util.List;

/**
 * 完工队列页面头部
 */

public class ShareCommentHead extends BaseBean {


    /**
     * Starts at 0, so a header whose value was never set reads as 0, not as absent.
     */
    private  int award_start=0;

    private HomeOperate commentav;

    /**
     * Stays null until setAwards runs, so code reading getAwards must handle null as well as an
     * empty list.
     */
    private List<CommentAward> awards;

    public int getAward_start() {
        return award_start;
    }

    public void setAward_start(int award_start) {
        this.award_start = award_start;
    }

    public HomeOperate getCommentav() {
        return commentav;
    }

    public void setCommentav(HomeOperate commentav) {
        this.commentav = commentav;
    }

    public List<CommentAward> getAwards() {
        return awards;
    }

    public void setAwards(List<CommentAward> awards) {
        this.awards = awards;
    }
}
