/*
 * Binds the list wrapper to MessageBean items with MessageInfoMap extra info.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class MessageBeanWrap extends BaseBeanListWrap<MessageBean, MessageInfoMap> {
}
