package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 订金订单列表附带的使用地点信息；目前没有页面读取其中的内容。
 */
public class UseAdressInfo extends BaseBean {
}
