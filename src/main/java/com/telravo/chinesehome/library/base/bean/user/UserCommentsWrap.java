/*
 * Uses BaseBeanWrap rather than BaseBeanListWrap, with UserCommentsInfoMap as its type argument.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class UserCommentsWrap extends BaseBeanWrap<UserCommentsInfoMap>{

}
