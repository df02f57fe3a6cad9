/*
 * Logged-in UserState: checkLogin does nothing and isLogin always returns true.
 */
package com.telravo.chinesehome.library.base.bean.user;

public class LoginUserState implements UserState {
  @Override
  public void checkLogin() {

  }

  @Override
  public boolean isLogin() {
    return true;
  }
}
