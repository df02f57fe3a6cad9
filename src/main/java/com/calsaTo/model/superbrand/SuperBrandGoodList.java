/*
 * Describes one brand campaign period as a start and end time in milliseconds, together with the
 * list of goods series taking part.
 */
package com.calsaTo.model.superbrand;

import java.io.Serializable;
import java.util.List;

/**
 * 超值品牌的一期活动：起止时间（毫秒）与参与的商品系列
 */
public class SuperBrandGoodList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Milliseconds, not the second-based strings used by other records. Unset values read 0.
     */
    private long begin_time;
    private long end_time;
    /**
     * Serializing this object also serializes every element of the list, so each element type must
     * be Serializable or writing fails.
     */
    private List<GoodSeries> goods_series;

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public List<GoodSeries> getGoods_series() {
        return goods_series;
    }

    public void setGoods_series(List<GoodSeries> goods_series) {
        this.goods_series = goods_series;
    }
}
