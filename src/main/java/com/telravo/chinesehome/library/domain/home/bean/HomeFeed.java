/*
 * Extends Feed so that one list can also hold banner rows and operate-item rows. An item carries a
 * banner list, an operate item wrap or neither, and getItemType turns that into a row kind.
 */
package com.telravo.chinesehome.library.domain.home.bean;

import com.telravo.chinesehome.library.domain.global.bean.OperateItemWrap;

import java.util.List;

public class HomeFeed extends Feed {

    private List<HomeBanner> homeBanner;
    private OperateItemWrap operateItemWrap;

    public List<HomeBanner> getHomeBanner() {
        return homeBanner;
    }

    public void setHomeBanner(List<HomeBanner> homeBanner) {
        this.homeBanner = homeBanner;
    }

    public OperateItemWrap getOperateItemWrap() {
        return operateItemWrap;
    }

    public void setOperateItemWrap(OperateItemWrap operateItemWrap) {
        this.operateItemWrap = operateItemWrap;
    }

    /**
     * homeBanner is tested first, so a non-null list, even an empty one, gives 100 and hides any
     * operate item. Operate types 0 to 4 give 101 to 105 and any other type gives 106, so type 3
     * gives 104. When both are null, Feed's value of 2, 1 or 1000 applies.
     */
    @Override
    public int getItemType() {
        int res = 0;
        if(homeBanner != null){
            res = 100;
        } else if (operateItemWrap != null){
            switch (operateItemWrap.getType()){
                case 0:
                    res = 101;
                    break;
                case 1:
                    res = 102;
                    break;
                case 2:
                    res = 103;
                    break;
                case 3:
                    res = 104;
                    break;
                case 4:
                    res = 105;
                    break;
                default:
                    res =106;
                    break;
            }
        } else {
            res = super.getItemType();
        }
        return res;
    }

}
