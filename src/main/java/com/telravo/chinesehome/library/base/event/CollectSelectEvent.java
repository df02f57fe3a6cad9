package com.telravo.chinesehome.library.base.event;

/**
 * 收藏多选事件
 */
public class CollectSelectEvent
{
}
