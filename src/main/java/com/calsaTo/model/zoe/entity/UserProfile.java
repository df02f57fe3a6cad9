/*
 * Plain serializable holder for an edited user profile: a user id, a user name, province, city and
 * area ids, a street address and an email, each read and written through its own getter and
 * setter. The setters store the given value as is, with no validation or trimming, so any field
 * may be null or empty.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;

/**
 * 修改后的用户资料
 */
public class UserProfile implements Serializable {

    /**
     * Fixed so that a serialized profile still reads back after fields are added, as long as the
     * existing fields keep their names and types.
     */
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String user_name;
    private String province_id;
    private String city_id;
    private String area_id;
    private String address;
    private String email;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
