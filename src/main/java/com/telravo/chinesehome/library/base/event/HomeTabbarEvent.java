/*
 * Event carrying a public bShow flag that its single constructor sets.
 */
package com.telravo.chinesehome.library.base.event;

/**
 * 首页底部tabbar显示与隐藏
 */
public class HomeTabbarEvent
{
    public boolean bShow = false;
    public HomeTabbarEvent(boolean bShow)
    {
        this.bShow = bShow;
    }
}
