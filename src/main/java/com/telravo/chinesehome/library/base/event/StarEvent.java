/*
 * Cannot change once built: the constructor sets id, type and star flag, and subscribers read the
 * id and flag to update the matching item's state.
 */
package com.telravo.chinesehome.library.base.event;

/**
 * 点赞 / 收藏状态变化（StarManager 请求成功后发出），列表据此同步点赞状态和数量
 */
public class StarEvent {

    /**
     * 被点赞 / 收藏的内容 id
     */
    private String id;

    /**
     * 内容类型，见 StarManager 中的类型常量
     */
    private int type;

    /**
     * true 点赞 / 收藏，false 取消
     */
    private boolean bStar;

    public StarEvent(String id, int type, boolean bStar) {
        this.id = id;
        this.type = type;
        this.bStar = bStar;
    }

    public String getId() {
        return id;
    }

    public boolean isbStar() {
        return bStar;
    }
}
