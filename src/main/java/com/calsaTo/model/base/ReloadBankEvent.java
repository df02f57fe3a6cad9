package com.calsaTo.model.base;

/**
 * 重新加载卡列表
 */
public class ReloadBankEvent {
}
