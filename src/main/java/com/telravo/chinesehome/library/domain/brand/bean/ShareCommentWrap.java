package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.domain.commnet.ShopCommentInfoMap;

/**
 * 点评列表，infoMap 里带商家和品牌信息。
 */
public class ShareCommentWrap extends BaseBeanListWrap<ShareComment, ShopCommentInfoMap> {
}
