package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * Push detail nested in a message entry. The app reads the push target from the message body
 * itself, so no field of this object is read; it only lets the payload's object be mapped.
 */
public class PushMsgDetail extends BaseBean {
}
