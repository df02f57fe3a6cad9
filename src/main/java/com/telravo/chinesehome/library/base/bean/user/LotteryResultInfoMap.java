/*
 * Award result bean holding an id, name, description and integer type. It is built on the raw
 * BaseBeanWrap, so it also carries that wrapper's info map and success checks.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

public class LotteryResultInfoMap extends BaseBeanWrap {
    private String award_id;
    private String award_description;
    private String award_name;
    private int award_type;

    public String getAward_id() {
        return award_id;
    }

    public void setAward_id(String award_id) {
        this.award_id = award_id;
    }

    public String getAward_description() {
        return award_description;
    }

    public void setAward_description(String award_description) {
        this.award_description = award_description;
    }

    public String getAward_name() {
        return award_name;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public int getAward_type() {
        return award_type;
    }

    public void setAward_type(int award_type) {
        this.award_type = award_type;
    }

    /**
     * Only award_type 1 counts as a hit. 0 or any other value returns false.
     */
    public boolean isHitLottery() {
        return award_type == 1;
    }


}
