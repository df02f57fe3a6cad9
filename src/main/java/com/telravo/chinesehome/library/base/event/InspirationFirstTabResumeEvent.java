package com.telravo.chinesehome.library.base.event;

/**
 * 灵感领域第一个tab Resume事件
 */
public class InspirationFirstTabResumeEvent
{
}
