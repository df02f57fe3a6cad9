package com.telravo.chinesehome.library.base.event;

/**
 * 定位成功
 */

public class LocatedSuccessEvent {

}
