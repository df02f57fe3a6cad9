/*
 * Holds one points record: a creation time string, a description and a score held as a double.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;

/**
 * 积分记录：create_time 为时间戳（秒）字符串
 */
public class IntegralInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A time in seconds held as text, so it must be parsed and multiplied by 1000 for millisecond
     * APIs. For example, "1500" becomes 1500000 ms.
     */
    private String create_time;
    private String description;
    /**
     * A primitive double, so an absent score reads as 0.0.
     */
    private double score;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
