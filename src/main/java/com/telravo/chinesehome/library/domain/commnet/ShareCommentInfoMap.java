/*
 * Adds a comment award count to the shared list info map used for paging the comment list, with no
 * other behaviour.
 */
package com.telravo.chinesehome.library.domain.commnet;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 点评列表分页
 */

public class ShareCommentInfoMap  extends BaseListInfoMap {

    /**
     * Defaults to 0, so a count that was never set cannot be told apart from a real zero.
     */
    private int comment_award_count=0;

    public int getComment_award_count() {
        return comment_award_count;
    }

    public void setComment_award_count(int comment_award_count) {
        this.comment_award_count = comment_award_count;
    }
}
