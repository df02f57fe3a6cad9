package com.telravo.chinesehome.event.release.pay;

/**
 * 支付成功事件，确认订单页收到后关闭
 */
public class PaySuccessEvent {
}
