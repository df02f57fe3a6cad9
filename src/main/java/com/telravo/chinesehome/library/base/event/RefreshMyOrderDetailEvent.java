package com.telravo.chinesehome.library.base.event;

/**
 * 刷新我的订单详情事件
 */
public class RefreshMyOrderDetailEvent {
}
