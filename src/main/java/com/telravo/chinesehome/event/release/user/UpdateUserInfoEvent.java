package com.telravo.chinesehome.event.release.user;

/**
 * 用户信息(用户名/昵称/头像)修改成功,修改真实姓名页刷新显示
 */
public class UpdateUserInfoEvent {
}
