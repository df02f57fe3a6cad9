package com.telravo.chinesehome.event.release.user;

/**
 * 追加评论成功,我的评价详情重新加载
 */
public class UpdateMyOrderCommentsEvent {
}
