/*
 * Holds the app id and key strings used to set up the push service.
 */
package com.telravo.chinesehome.push;

public class MiPushConstant {

    public static final String APP_ID="YOUR_MI_PUSH_APP_ID";
    public static final String APP_KEY="YOUR_MI_PUSH_APP_KEY";
}
