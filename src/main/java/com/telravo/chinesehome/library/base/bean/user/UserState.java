/*
 * Login-state contract; UnLoginUserState answers false to isLogin.
 */
package com.telravo.chinesehome.library.base.bean.user;

public interface UserState {

    boolean isLogin();
    void checkLogin();
}
