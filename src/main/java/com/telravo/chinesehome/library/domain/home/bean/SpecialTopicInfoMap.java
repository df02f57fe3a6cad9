/*
 * List info map that also holds one SpecialTopicCollection; getCollection returns null until
 * setCollection stores one.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

/**
 * 专题
 */
public class SpecialTopicInfoMap extends BaseListInfoMap {

    private SpecialTopicCollection collection;

    public SpecialTopicCollection getCollection() {
        return collection;
    }

    public void setCollection(SpecialTopicCollection collection) {
        this.collection = collection;
    }
}
