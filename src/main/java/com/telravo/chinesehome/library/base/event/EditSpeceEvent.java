package com.telravo.chinesehome.library.base.event;

/**
 * 修改发单面积或预算事件
 */
public class EditSpeceEvent {
}
