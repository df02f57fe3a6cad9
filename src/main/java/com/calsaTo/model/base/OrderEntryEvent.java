package com.calsaTo.model.base;

/**
 * 订单录入成功
 */
public class OrderEntryEvent {
}
