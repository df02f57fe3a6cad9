/*
 * Binds the list wrapper to UserMessage items with UserMessageInfoMap extra info.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class UserMessageWrap extends BaseBeanListWrap<UserMessage, UserMessageInfoMap> {
}
