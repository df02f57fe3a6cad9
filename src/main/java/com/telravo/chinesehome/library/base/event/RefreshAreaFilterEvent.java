package com.telravo.chinesehome.library.base.event;

/**
 * 刷新区域筛选事件
 */
public class RefreshAreaFilterEvent {
}
