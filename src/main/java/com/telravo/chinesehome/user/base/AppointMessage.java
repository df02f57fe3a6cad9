/*
 * Holds an appointment id paired with an integer status, as a plain data holder with getters and
 * setters and no checks on either value.
 */
package com.telravo.chinesehome.user.base;

public class AppointMessage {

    private String appointId;  //对应的预约id

    private int status;  //更改后的状态

    public String getAppointId() {
        return appointId;
    }

    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
