/*
 * Serializable data bean describing an event through its title, dates, venue, coordinates,
 * organizers, session and contact numbers, all exposed through plain getters and setters. Nothing
 * is validated or converted: each setter stores its argument as given and each getter returns it,
 * so nulls and empty strings pass straight through. As a BaseBean it reports item type 1 to list
 * adapters, and Result holds one as its next-activity value.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class Activities extends BaseBean {


    private String title;
    /**
     * The begin and end dates are longs, unlike the string id and coordinate fields. The bean
     * neither converts them nor checks that the begin date comes before the end date.
     */
    private long begin_date;
    private String city_id;
    private String coorganizer;
    private long end_date;
    private String id;
    /**
     * A string rather than a boolean, so any check on it has to compare text values.
     */
    private String is_lastest;
    /**
     * Latitude and longitude are kept as strings, so callers must parse them before doing
     * arithmetic. A null or non-numeric value fails at that parsing step, not here.
     */
    private String lat;
    private String lon;
    private String organizer;
    private String phone;
    private String reception_phone;
    private String session;
    private String session_name;
    /**
     * A rate held as text, which callers must parse before using it as a number.
     */
    private String unify_cash_discount_rate;
    private String venue_address;
    private String venue_image_url;
    private String venue_name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(long begin_date) {
        this.begin_date = begin_date;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCoorganizer() {
        return coorganizer;
    }

    public void setCoorganizer(String coorganizer) {
        this.coorganizer = coorganizer;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_lastest() {
        return is_lastest;
    }

    public void setIs_lastest(String is_lastest) {
        this.is_lastest = is_lastest;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReception_phone() {
        return reception_phone;
    }

    public void setReception_phone(String reception_phone) {
        this.reception_phone = reception_phone;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSession_name() {
        return session_name;
    }

    public void setSession_name(String session_name) {
        this.session_name = session_name;
    }

    public String getUnify_cash_discount_rate() {
        return unify_cash_discount_rate;
    }

    public void setUnify_cash_discount_rate(String unify_cash_discount_rate) {
        this.unify_cash_discount_rate = unify_cash_discount_rate;
    }

    public String getVenue_address() {
        return venue_address;
    }

    public void setVenue_address(String venue_address) {
        this.venue_address = venue_address;
    }

    public String getVenue_image_url() {
        return venue_image_url;
    }

    public void setVenue_image_url(String venue_image_url) {
        this.venue_image_url = venue_image_url;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }
}
