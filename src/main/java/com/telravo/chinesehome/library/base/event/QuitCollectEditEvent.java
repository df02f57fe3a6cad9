/*
 * Event carrying a public bStart flag that its only constructor sets.
 */
package com.telravo.chinesehome.library.base.event;

/**
 * 退出收藏编辑模式事件
 */
public class QuitCollectEditEvent
{
    public boolean bStart = false;
    public QuitCollectEditEvent(boolean bStart)
    {
        this.bStart = bStart;
    }
}
