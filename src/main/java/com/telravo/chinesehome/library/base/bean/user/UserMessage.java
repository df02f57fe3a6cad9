/*
 * Holds a pushed user message in private fields. Its getters and setters store and return values
 * unchanged.
 */
package com.telravo.chinesehome.library.base.bean.user;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class UserMessage extends BaseBean {

    private String id;
    /**
     * city_id and client_version are ints here, while MessageBean keeps fields of the same names
     * as Strings, so moving values between the two needs conversion.
     */
    private int city_id;
    private String client_type;
    private int client_version;
    private String user_id;
    /**
     * alert_body and message_body are separate Strings; this class never derives one from the
     * other.
     */
    private String alert_body;
    private String message_body;

    public String getAlert_body() {
        return alert_body;
    }

    public void setAlert_body(String alert_body) {
        this.alert_body = alert_body;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public int getClient_version() {
        return client_version;
    }

    public void setClient_version(int client_version) {
        this.client_version = client_version;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage_body() {
        return message_body;
    }

    public void setMessage_body(String message_body) {
        this.message_body = message_body;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
