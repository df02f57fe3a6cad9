package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * An image entry of a collected item. The collection screens do not read it; it only lets the
 * payload's list be mapped.
 */
public class ImageVoList extends BaseBean {
}
