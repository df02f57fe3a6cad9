/*
 * Callback with a single method, run when a phone call is triggered.
 */
package com.telravo.chinesehome.express.interfaces;

public interface IPhoneCall {


    void onPhoneCall();

}
