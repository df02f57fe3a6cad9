package com.telravo.chinesehome.library.base.event;

/**
 * 刷新我的预约列表事件
 */
public class RefreshMyAppointListEvent {
}
