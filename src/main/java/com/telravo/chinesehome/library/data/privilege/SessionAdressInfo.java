/*
 * Holds one session and venue entry, extending BaseBean: booth, venue name and address, session
 * number, title, city id, and begin and end dates stored as longs. Each getter and setter reads or
 * writes its field directly with no validation. Nothing checks that begin_date precedes end_date
 * or that strings are non-null.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseBean;


/**
 * 场次和地点 数据单位
 */

public class SessionAdressInfo  extends BaseBean {
    private String booth;
    private String venue_name;
    /**
     * Stays 0 until setEnd_date is called, as do begin_date, session and city_id, while the String
     * fields stay null.
     */
    private long end_date;
    private String venue_address;
    private int session;
    private long begin_date;
    private String title;
    private int city_id;

    public String getBooth() {
        return booth;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public String getVenue_address() {
        return venue_address;
    }

    public void setVenue_address(String venue_address) {
        this.venue_address = venue_address;
    }

    public int getSession() {
        return session;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public long getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(long begin_date) {
        this.begin_date = begin_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

}
