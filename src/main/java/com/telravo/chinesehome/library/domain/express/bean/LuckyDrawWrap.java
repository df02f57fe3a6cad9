package com.telravo.chinesehome.library.domain.express.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

//幸运抽奖
public class LuckyDrawWrap extends BaseBeanListWrap<LuckyDraw,BaseListInfoMap> {


}
