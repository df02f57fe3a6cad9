package com.calsaTo.model.base;

/**
 * 全局关闭Activity
 */
public class CloseActivityEvent {
}
