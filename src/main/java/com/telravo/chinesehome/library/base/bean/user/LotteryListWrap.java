/*
 * List wrapper with string results, plus helpers that derive counts and rule text from the results
 * and the info map.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBeanListWrap;

public class LotteryListWrap extends BaseBeanListWrap<String,LotteryListInfoMap> {
    public int getLotteryCount() {
        return isEmpty()?0:getResultList().size();
    }

    public int getUnCommentOrderSize() {
        // This method and getRuleDescription both dereference the info map without a null check,
        // so a map must be set before either is called.
        return getInfoMap().getUncomment_order_count();
    }

    public String getNextDrawCode() {
        // Returns the first result, or null when isEmpty reports no results.
        return isEmpty()?null:getResultList().get(0);
    }

    public String getRuleDescription() {
        return "" + getInfoMap().getDrawaward_rule().getRule_description();
    }
}
