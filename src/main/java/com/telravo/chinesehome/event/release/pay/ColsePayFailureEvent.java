package com.telravo.chinesehome.event.release.pay;

/**
 * 支付失败页关闭（关闭或重新支付）事件
 */
public class ColsePayFailureEvent {
}
