/*
 * Carries the parsed type code t and optional content c.
 */
package com.telravo.chinesehome.push;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * 小米推送消息承载类
 */

public class MiPushMessage extends BaseBean{
    public String t;// 跳转类型
    public String c;//跳转时所带的内容,可以为空
}
