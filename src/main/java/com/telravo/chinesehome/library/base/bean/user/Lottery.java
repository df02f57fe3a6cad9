/*
 * Models one scratch card state: award fields and the hit flag filled by setters, the remaining
 * count, and a final empty flag. Only the private constructor can set that flag to true, so EMPTY
 * is the one instance that reports empty.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * What the scratch card shows: the award of a locked draw (name, description, hit or miss) and how
 * many draws are left. {@link #EMPTY} stands for "no draw left".
 */
public class Lottery extends BaseBean {

    /**
     * 没有可用的抽奖, 刮奖区显示无抽奖图片
     */
    public static final Lottery EMPTY = new Lottery(true);

    private String award_id;
    private String award_name;
    private String award_description;
    // 是否中奖
    private boolean hitLottery;
    // 剩余抽奖次数
    private int count;
    /**
     * Final and set only in the constructors; the public constructor passes false, so parsed or
     * newly made objects are never empty.
     */
    private final boolean empty;

    public Lottery() {
        this(false);
    }

    /**
     * Private, so the only way to get an empty Lottery is the shared EMPTY constant.
     */
    private Lottery(boolean empty) {
        this.empty = empty;
    }

    /**
     * True only for {@link #EMPTY}; a draw that missed is not empty.
     */
    public boolean isEmpty() {
        return empty;
    }

    public String getAward_id() {
        return award_id;
    }

    public void setAward_id(String award_id) {
        this.award_id = award_id;
    }

    public String getAward_name() {
        return award_name;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public String getAward_description() {
        return award_description;
    }

    public void setAward_description(String award_description) {
        this.award_description = award_description;
    }

    public boolean isHitLottery() {
        return hitLottery;
    }

    public void setHitLottery(boolean hitLottery) {
        this.hitLottery = hitLottery;
    }

    /**
     * Draws left, 0 by default, which is not the same as EMPTY.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
