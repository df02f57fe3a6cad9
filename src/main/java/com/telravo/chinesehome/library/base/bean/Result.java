/*
 * Serializable bean holding two integer values and a nested Activities entry, each stored and
 * returned as given with no checks.
 */
package com.telravo.chinesehome.library.base.bean;

import com.telravo.chinesehome.library.base.bean.user.Activities;

public class Result extends BaseBean {

  private int can_get_tick;
  private Activities nextActivity;
  /**
   * Like can_get_tick, this is an int field, so a value that was never set reads as 0.
   */
  private int is_next_session;

  public int getCan_get_tick() {
    return can_get_tick;
  }

  public void setCan_get_tick(int can_get_tick) {
    this.can_get_tick = can_get_tick;
  }

  public Activities getNextActivity() {
    return nextActivity;
  }

  public void setNextActivity(Activities nextActivity) {
    this.nextActivity = nextActivity;
  }

  public int getIs_next_session() {
    return is_next_session;
  }

  public void setIs_next_session(int is_next_session) {
    this.is_next_session = is_next_session;
  }
}
