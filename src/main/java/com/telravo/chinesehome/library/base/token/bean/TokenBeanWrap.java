/*
 * Binds the generic response wrapper to TokenInfoMap for the token request.
 */
package com.telravo.chinesehome.library.base.token.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class TokenBeanWrap extends BaseBeanWrap<TokenInfoMap> {
}
