/*
 * Carries one comment, an optional follow-up, a flag telling whether that follow-up exists, and
 * the total comment count.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

/**
 * Answer to one order comment: the comment, its follow-up (when additionalUCFlag is 1) and the
 * comment count.
 */
public class UserCommentsInfoMap extends BaseInfoMap {

    private UserComments userComment;
    // 追加评论
    private AdditionalUserComment additionalUserComment;
    /**
     * 1 when a follow-up comment exists; 0 when the payload leaves it out.
     */
    private int additionalUCFlag;
    /**
     * Total comments as an int, 0 until set, so an unset count cannot be told apart from a real
     * zero.
     */
    private int commentCount;

    public UserComments getUserComment() {
        return userComment;
    }

    public void setUserComment(UserComments userComment) {
        this.userComment = userComment;
    }

    /**
     * Stays null until set; read it only when additionalUCFlag is 1, and still check for null.
     */
    public AdditionalUserComment getAdditionalUserComment() {
        return additionalUserComment;
    }

    public void setAdditionalUserComment(AdditionalUserComment additionalUserComment) {
        this.additionalUserComment = additionalUserComment;
    }

    /**
     * Compare with 1 exactly; any other value, including the default 0, means no follow-up.
     */
    public int getAdditionalUCFlag() {
        return additionalUCFlag;
    }

    public void setAdditionalUCFlag(int additionalUCFlag) {
        this.additionalUCFlag = additionalUCFlag;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
