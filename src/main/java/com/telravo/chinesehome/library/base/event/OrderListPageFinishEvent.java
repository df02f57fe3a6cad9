package com.telravo.chinesehome.library.base.event;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 订单支付列表关闭页面事件
 */
public class OrderListPageFinishEvent extends BaseBean {
}
