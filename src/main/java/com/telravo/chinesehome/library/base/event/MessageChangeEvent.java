package com.telravo.chinesehome.library.base.event;

/**
 * 消息变化事件
 */
public class MessageChangeEvent
{
}
