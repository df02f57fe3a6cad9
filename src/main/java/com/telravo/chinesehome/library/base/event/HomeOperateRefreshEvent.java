package com.telravo.chinesehome.library.base.event;

/**
 * 首页运维刷新事件
 */
public class HomeOperateRefreshEvent
{
}
