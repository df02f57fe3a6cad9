/*
 * Event that wraps the UserMessageInfoMap passed to its constructor and exposes it through a
 * getter and a setter that can replace it.
 */
package com.telravo.chinesehome.library.base.event;

import com.telravo.chinesehome.library.base.bean.user.UserMessageInfoMap;

/**
 * 用户消息事件
 */
public class UserMessageEvent
{
    private UserMessageInfoMap infoMap;

    public UserMessageEvent(UserMessageInfoMap infoMap) {
        this.infoMap = infoMap;
    }

    public UserMessageInfoMap getInfoMap() {
        return infoMap;
    }

    public void setInfoMap(UserMessageInfoMap infoMap) {
        this.infoMap = infoMap;
    }


}
