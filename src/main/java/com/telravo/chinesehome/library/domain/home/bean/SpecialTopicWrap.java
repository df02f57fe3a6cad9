package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

/**
 * 专题历史
 *
 */
public class SpecialTopicWrap extends BaseBeanListWrap<SpecialTopic, SpecialTopicInfoMap> {
}
