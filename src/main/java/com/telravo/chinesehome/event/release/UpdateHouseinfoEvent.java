package com.telravo.chinesehome.event.release;

/**
 * 室内日志信息（封面、房屋信息、房间图片）已修改，详情页重新加载
 */
public class UpdateHouseinfoEvent {
}
