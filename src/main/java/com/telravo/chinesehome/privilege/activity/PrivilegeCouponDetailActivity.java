/*
 * Opens a coupon detail screen for one privilege id. navigate puts the id into the intent,
 * parseIntent reads it back, and getContentFragment hands it to a new
 * PrivilegeCouponDetailFragment. The fragment gets the real id only if parseIntent has run before
 * getContentFragment.
 */
package com.telravo.chinesehome.privilege.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.privilege.fragment.PrivilegeCouponDetailFragment;

public class PrivilegeCouponDetailActivity extends BaseActivity {

  private PrivilegeCouponDetailFragment privilegeCouponDetailFragment;
  public static final String PRIVILEGE_ID = "PRIVILEGE_ID";
  private int privilege_id;

  public static void navigate (Context context, int privilege_id){
    Intent intent = new Intent(context, PrivilegeCouponDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt(PRIVILEGE_ID,privilege_id);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override public void parseIntent(Intent intent) {
    super.parseIntent(intent);
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      // getInt returns 0 when the key is absent.
      privilege_id = bundle.getInt(PRIVILEGE_ID);
    }
  }



  @Override
  protected Fragment getContentFragment() {
    // Builds a new fragment on every call, unlike the list screen, which caches its fragment.
    privilegeCouponDetailFragment = new PrivilegeCouponDetailFragment();
    privilegeCouponDetailFragment.setPrivilege_id(privilege_id);
    return privilegeCouponDetailFragment;
  }
}
