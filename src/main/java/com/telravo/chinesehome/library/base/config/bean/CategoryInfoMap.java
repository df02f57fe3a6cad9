/*
 * Adds the current and upcoming activities and a refund text to the common list answer fields;
 * each is read as given and never checked here.
 */
package com.telravo.chinesehome.library.base.config.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.base.bean.user.Activities;

/**
 * Info map of the app home config: the current and the next expo activity, and the refund
 * instructions text.
 */
public class CategoryInfoMap extends BaseListInfoMap {

    private Activities activity_info;
    /**
     * Separate from activity_info; either can be null until set, so check each one before showing
     * it.
     */
    private Activities next_activity_info;
    // 退款说明
    private String refund_instructions;

    /**
     * Returns the stored object itself, so changes to it are seen by every holder of this map.
     */
    public Activities getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(Activities activity_info) {
        this.activity_info = activity_info;
    }

    public Activities getNext_activity_info() {
        return next_activity_info;
    }

    public void setNext_activity_info(Activities next_activity_info) {
        this.next_activity_info = next_activity_info;
    }

    public String getRefund_instructions() {
        return refund_instructions;
    }

    public void setRefund_instructions(String refund_instructions) {
        this.refund_instructions = refund_instructions;
    }
}
