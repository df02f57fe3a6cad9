/*
 * Holds two strings of a ticket, its number and its activity title, with plain accessors and no
 * checks.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

/**
 * An expo ticket the user holds: its number (shown and drawn as a bar code) and the title of the
 * activity it admits to.
 */
public class Ticket extends BaseBean {

    // 门票号
    private String ticket_num;
    // 活动名称
    private String activity_title;

    /**
     * Kept as text, so leading zeros or letters in the number survive unchanged.
     */
    public String getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(String ticket_num) {
        this.ticket_num = ticket_num;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }
}
