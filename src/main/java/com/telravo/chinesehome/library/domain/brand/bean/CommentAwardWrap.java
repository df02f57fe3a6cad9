/*
 * List wrapper for CommentAward items whose list-level info is a ShareCommentInfoMap rather than a
 * BaseListInfoMap.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;
import com.telravo.chinesehome.library.domain.commnet.ShareCommentInfoMap;

public class CommentAwardWrap extends BaseBeanListWrap<CommentAward,ShareCommentInfoMap> {
}
