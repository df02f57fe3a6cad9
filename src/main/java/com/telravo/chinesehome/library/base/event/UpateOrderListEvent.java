package com.telravo.chinesehome.library.base.event;

/**
 * 更新订单支付列表事件
 */
public class UpateOrderListEvent {
}
