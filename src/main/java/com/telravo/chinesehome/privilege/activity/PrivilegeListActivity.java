/*
 * Opens the privilege list and passes an int source type from navigate, through the intent, into
 * PrivilegeListFragment. parseIntent has to run before getContentFragment, or the fragment gets
 * the default 0.
 */
package com.telravo.chinesehome.privilege.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.privilege.fragment.PrivilegeListFragment;

public class PrivilegeListActivity extends BaseActivity {
  private PrivilegeListFragment privilegeListFragment;
  /**
   * The key's value, "from_type", differs from the constant's name, but navigate and parseIntent
   * both use the constant, so they stay matched.
   */
  public static final String PROMTYPE = "from_type";

  /**
   * Stays 0 when the intent carries no extras.
   */
  private int fromtype = 0;
  public static void navigate(Context context, int fromtype) {
    Intent intent = new Intent(context, PrivilegeListActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt(PROMTYPE, fromtype);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override public void parseIntent(Intent intent) {
    super.parseIntent(intent);
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      this.fromtype = bundle.getInt(PROMTYPE);
    }
  }

  @Override protected Fragment getContentFragment() {

    // The fragment is created once and reused, so a later change to fromtype does not reach it.
    if (privilegeListFragment == null) {
      privilegeListFragment = new PrivilegeListFragment()
          .setfromtype(fromtype);
    }
    return privilegeListFragment;
  }

  @Override public void initView(View view) {
    // Adds nothing beyond the base class behaviour.
    super.initView(view);
  }
}
