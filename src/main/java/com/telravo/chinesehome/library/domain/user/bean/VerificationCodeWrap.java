/*
 * Binds BaseBeanListWrap to VerificationCode items with BaseListInfoMap info and adds nothing
 * else.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class VerificationCodeWrap extends BaseBeanListWrap<VerificationCode, BaseListInfoMap> {

}
