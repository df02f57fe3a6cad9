/*
 * Holds one banner record as seven plain strings, each read and written through a matching getter
 * and setter with no validation or conversion. With only the implicit no-argument constructor,
 * every field starts null until its setter runs.
 */
package com.calsaTo.model.home.entity;

public class Adentity {

    private String banner_content;
    private String banner_img;
    /**
     * The begin and end times stay raw strings; nothing here parses them or checks that begin_time
     * comes before end_time.
     */
    private String begin_time;
    private String end_time;
    private String city_id;
    /**
     * Stored as a String here, while HomeAdvity keeps redirect_type as an int, so copying a value
     * between the two needs a conversion.
     */
    private String redirect_type;
    private String banner_title;
    public String getBanner_content() {
        return banner_content;
    }

    public void setBanner_content(String banner_content) {
        this.banner_content = banner_content;
    }

    public String getRedirect_type() {
        return redirect_type;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }
}
