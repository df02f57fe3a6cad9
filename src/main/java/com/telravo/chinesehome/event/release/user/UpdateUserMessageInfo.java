package com.telravo.chinesehome.event.release.user;

/**
 * 用户消息数/发布数等个人信息已刷新,各Tab更新小红点和个人中心显示
 */
public class UpdateUserMessageInfo {
}
