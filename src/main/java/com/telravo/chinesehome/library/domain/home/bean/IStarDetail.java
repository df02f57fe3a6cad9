/*
 * Declares read and write access to an item's starred and collected flags and to its star, collect
 * and comment counts.
 */
package com.telravo.chinesehome.library.domain.home.bean;

public interface IStarDetail {

    boolean collected();

    boolean stared();

    int getStarNum();

    void setStar(boolean star);

    void setStarNum(int num);

    int getCollectNum();

    void setCollect(boolean collect);

    void setCollectNum(int num);

    int getCommentNum();

    void setCommentNum();

}
