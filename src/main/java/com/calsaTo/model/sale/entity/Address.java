/*
 * Holds one delivery address: its id, the recipient, a mobile number, and the address split into
 * province, city, district and a detail line.
 */
package com.calsaTo.model.sale.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A string id, so it is compared by text and can be absent (null) for an address that has not
     * been saved yet.
     */
    private String address_id;
    private String recipients;
    /**
     * Kept as a string so leading zeros and a leading plus sign survive. No format check is done
     * here.
     */
    private String mobile;
    /**
     * Province, city and district are separate fields. Joining them with the detail line for
     * display is left to the caller.
     */
    private String province;
    private String city;
    private String district;
    private String address;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
