/*
 * Holds one ticket record as a serializable bean whose fields are all Strings, each read and
 * written through a plain getter and setter with no checks or conversion.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;

/**
 * 门票
 */
public class Tickets implements Serializable{

    /**
     * Ticket and session numbers are text, so leading zeros or letters are kept exactly as given.
     */
    private String ticket_num;
    private String session_num;
    /**
     * get_time and check_time are raw text timestamps; nothing in this class parses, compares or
     * orders them.
     */
    private String get_time;
    private String check_time;
    /**
     * The city is held both as cityid and as cityname; the class does not keep the two consistent.
     */
    private String cityid;
    private String venue;
    /**
     * Event start time is also raw text, set and returned unchanged.
     */
    private String estarttime;
    private String eaddress;
    private String cityname;
    private String user_id;
    private String ejs_name;

    public String getEjs_name() {
        return ejs_name;
    }

    public void setEjs_name(String ejs_name) {
        this.ejs_name = ejs_name;
    }

    public String getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(String ticket_num) {
        this.ticket_num = ticket_num;
    }

    public String getSession_num() {
        return session_num;
    }

    public void setSession_num(String session_num) {
        this.session_num = session_num;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getEstarttime() {
        return estarttime;
    }

    public void setEstarttime(String estarttime) {
        this.estarttime = estarttime;
    }

    public String getEaddress() {
        return eaddress;
    }

    public void setEaddress(String eaddress) {
        this.eaddress = eaddress;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
