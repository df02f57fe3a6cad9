/*
 * Holds the two absolute endpoint URLs that PushApiService uses to record and remove a device's
 * push token.
 */
package com.telravo.chinesehome.library.data.push;

public class PushApiConstant {
    public static final String UNREGISTER_PUSH = "https://api.backend.example/pushinfo//v1.0/login_out";
    public static final String REGISTER_PUSH = "https://api.backend.example/pushinfo//v1.0/record_token";
}
