package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * Info map of the third-party login answer; the logged-in user comes in the result list, so only
 * the common status and paging fields are read here.
 */
public class PartnerLoginInfoMap extends BaseListInfoMap {
}
