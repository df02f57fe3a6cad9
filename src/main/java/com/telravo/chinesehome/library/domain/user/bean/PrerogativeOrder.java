package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 订金订单列表附带的特权订单信息；目前没有页面读取其中的内容。
 */
public class PrerogativeOrder extends BaseBean {
}
