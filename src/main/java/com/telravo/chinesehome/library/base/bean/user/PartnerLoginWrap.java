package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

/**
 * Wraps a list of User with PartnerLoginInfoMap metadata.
 */
public class PartnerLoginWrap extends BaseBeanListWrap<User, PartnerLoginInfoMap> {
}
