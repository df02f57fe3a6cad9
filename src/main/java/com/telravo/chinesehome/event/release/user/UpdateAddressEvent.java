package com.telravo.chinesehome.event.release.user;

/**
 * 收货地址新增/编辑成功,地址列表重新拉取
 */
public class UpdateAddressEvent {
}
