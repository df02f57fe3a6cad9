package com.telravo.chinesehome.library.base.event;

/**
 * 全部标为已阅 通知消息界面，返回我的界面，刷新状态
 */
public class MarkAllMessageReadEvent {
}
