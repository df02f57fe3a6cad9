package com.telravo.chinesehome.library.base.event;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 刷新订单列表事件
 */
public class RefreshOrderListEvent extends BaseBean
{
}
