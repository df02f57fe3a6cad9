/*
 * The logged-out UserState: isLogin always returns false and checkLogin does nothing.
 */
package com.telravo.chinesehome.library.base.bean.user;

public class UnLoginUserState implements UserState {

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void checkLogin() {

    }
}
