/*
 * Info map that adds a count of uncommented orders and a nested LotteryConfig rule to the base
 * flag and reason fields.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

public class LotteryInfoMap extends BaseInfoMap {
    private int uncomment_order_count;
    /**
     * Null until it is set, so callers must check it before reading the rule's fields.
     */
    private LotteryConfig drawaward_rule;

    public LotteryConfig getDrawaward_rule() {
        return drawaward_rule;
    }

    public void setDrawaward_rule(LotteryConfig drawaward_rule) {
        this.drawaward_rule = drawaward_rule;
    }

    public int getUncomment_order_count() {
        return uncomment_order_count;
    }

    public void setUncomment_order_count(int uncomment_order_count) {
        this.uncomment_order_count = uncomment_order_count;
    }
}
