package com.telravo.chinesehome.library.base.event;

/**
 * 显示全部房单tab事件
 */
public class ShowAllHouseTabEvent {
}
