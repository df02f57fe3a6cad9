/*
 * Public fields pair a shop id with its list of Album items; there are no accessors.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.List;

public class ZxHeadPhoto extends BaseBean{
    public int shop_id;
    public List<Album> albums;
}
