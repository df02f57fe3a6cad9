/*
 * Declares the read-only data a list needs to draw one merchant activity, so different activity
 * types can share one list item. It extends Serializable, so an implementation can be serialized
 * only if its fields can be too.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import java.io.Serializable;

/**
 * 商家活动在列表里显示所需的数据：封面、品牌 logo、展位号、活动说明和预约情况。
 */
public interface IShopActivity extends Serializable {

    /**
     * 预约状态：未预约、已预约、已约满。
     */
    enum ApplyState {
        NEVER_APPLY,
        ALREADY_APPLIED,
        APPLY_FULL
    }

    int getActivityId();

    String getCoverImageUrl();

    String getBrandLoadImageUrl();

    String getBoothNumber();

    /**
     * 活动说明，html 文本。
     */
    String getActivityTipHtmlText();

    int getApplyPersonNumber();

    ApplyState getApplyState();
}
