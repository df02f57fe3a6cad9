package com.telravo.chinesehome.library.base.event;

/**
 * 店铺页面预约事件
 */
public class ShopReservationEvent
{
}
