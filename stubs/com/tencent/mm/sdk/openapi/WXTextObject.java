// Stand-in for the old WeChat SDK com.tencent.mm.sdk (libammsdk; not served by any registry, needs the WeChat app): the members this app calls.
package com.tencent.mm.sdk.openapi;

/**
 * 文本类型的媒体对象。
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
