package com.telravo.chinesehome.library.base.event;

/**
 * 用户登录事件
 */
public class LoginEvent {
}
