/*
 * Raw Comparator ordering HomeAdvity by descending getSort(): compare of sorts 5 and 2 returns 2-5
 * = -3.
 */
package com.calsaTo.common.utils;

import com.calsaTo.model.home.entity.HomeAdvity;

import java.util.Comparator;

public class ComparatorAdvity implements Comparator {
    @Override
    public int compare(Object arg0, Object arg1) {
        HomeAdvity ad0 = (HomeAdvity) arg0;
        HomeAdvity ad1 = (HomeAdvity) arg1;

        int flag = ad1.getSort()-ad0.getSort();
        return flag;
    }
}
