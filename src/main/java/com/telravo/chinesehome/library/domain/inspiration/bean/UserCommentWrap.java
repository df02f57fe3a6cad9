/*
 * Binds BaseBeanListWrap to UserComment items and BaseListInfoMap, and adds no members of its own.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class UserCommentWrap extends BaseBeanListWrap<UserComment,BaseListInfoMap>{
}
