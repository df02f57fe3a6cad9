package com.telravo.chinesehome.library.base.config.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

/**
 * App home config answer: the config blocks in the result list, the activities in the info map.
 */
public class CategoryWrap extends BaseBeanListWrap<Category, CategoryInfoMap> {
}
