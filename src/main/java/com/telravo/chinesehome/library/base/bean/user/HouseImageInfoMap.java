/*
 * Wraps the list of room pictures returned for a diary, and hands the list out and replaces it by
 * reference.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

import java.util.ArrayList;

/**
 * Answer to the house image list: every saved picture of a diary, each with the room it belongs
 * to.
 */
public class HouseImageInfoMap extends BaseListInfoMap {

    /**
     * Stays null until set, so readers must check it before iterating.
     */
    private ArrayList<SpecePic> houseImageList;

    public ArrayList<SpecePic> getHouseImageList() {
        return houseImageList;
    }

    public void setHouseImageList(ArrayList<SpecePic> houseImageList) {
        this.houseImageList = houseImageList;
    }
}
