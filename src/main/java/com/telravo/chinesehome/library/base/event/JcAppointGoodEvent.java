package com.telravo.chinesehome.library.base.event;

/**
 * 预约砍价
 */
public class JcAppointGoodEvent
{
    //砍价名称
    public String title;
}
