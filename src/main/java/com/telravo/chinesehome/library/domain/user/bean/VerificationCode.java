/*
 * Empty subclass of BaseBean that adds no fields or behavior.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class VerificationCode extends BaseBean {
}
