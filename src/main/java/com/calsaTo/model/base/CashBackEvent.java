package com.calsaTo.model.base;

/**
 * 返现页面刷新
 */
public class CashBackEvent {
}
