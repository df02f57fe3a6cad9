package com.telravo.chinesehome.library.domain.express.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

/**
 * 我的幸运抽奖纪录
 */

public class LuckyDrawDetailWrap extends BaseBeanListWrap<BaseBean,LuckyDrawDetailInfoMap> {
}
