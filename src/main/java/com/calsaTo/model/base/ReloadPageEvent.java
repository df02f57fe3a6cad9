package com.calsaTo.model.base;

/**
 * 刷新界面
 */
public class ReloadPageEvent {
}
