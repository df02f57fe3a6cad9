/*
 * Opens a goods detail screen for one privilege id, passing it through the same steps as the
 * coupon screen: navigate, then parseIntent, then getContentFragment, which hands the id to
 * PrivilegeGoodDetailFragment.
 */
package com.telravo.chinesehome.privilege.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.privilege.fragment.PrivilegeGoodDetailFragment;

public class PrivilegeGoodDetailActivity extends BaseActivity {
  private PrivilegeGoodDetailFragment privilegeGoodDetailFragment;
  private int privilege_id;
  /**
   * Uses the same key string as the coupon detail screen, and each screen reads it only from its
   * own intent.
   */
  public static final String PRIVILEGE_ID = "PRIVILEGE_ID";
  public static void navigate(Context context, int  privilege_id) {
    Intent intent = new Intent(context, PrivilegeGoodDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt(PRIVILEGE_ID, privilege_id);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override public void parseIntent(Intent intent) {
    super.parseIntent(intent);
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      // The field stays 0 when the key is missing.
      privilege_id = bundle.getInt(PRIVILEGE_ID);
    }
  }


  @Override
  protected Fragment getContentFragment() {

    // A new fragment is built on each call and given the id that parseIntent stored.
    privilegeGoodDetailFragment = new PrivilegeGoodDetailFragment();
    privilegeGoodDetailFragment.setPrivilege_id(privilege_id);
    return privilegeGoodDetailFragment;
  }
}
