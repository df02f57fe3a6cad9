/*
 * Holds one claimed cashback code with its validity window in milliseconds.
 */
package com.calsaTo.model.moneygohome;

import java.io.Serializable;

/**
 * 领取的返现码：有效期为 begin_time ~ end_time（毫秒）
 */
public class MoneyGoHomeCashBackInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String card_no;
    /**
     * These are milliseconds, unlike the second-based string times elsewhere: 1500 seconds would
     * be 1500000 here. Unset fields read 0, which makes the window end at the epoch.
     */
    private long begin_time;
    private long end_time;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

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
}
