/*
 * Opens a detail screen for one shop activity by handing its id to a content fragment. jump writes
 * the id under the "activity_id" extra, parseIntent reads it into activity_id, and
 * getContentFragment builds the fragment from that field.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.brand.fragment.ShopactivityDetailsFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;

public class ShopactivityDetailsActivity extends BaseActivity {
    private ShopactivityDetailsFragment shopactivityDetailsFragment;
    private int activity_id;

    public static void jump(Context context,int activity_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_id", activity_id);
        Navigator.DEFAULT.navigate(context, bundle, ShopactivityDetailsActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            activity_id = bundle.getInt("activity_id");
        }
    }

    @Override
    protected Fragment getContentFragment() {
        // The fragment is built only on the first call and then cached, so the id is read once; a
        // later change to activity_id does not reach the fragment.
        if (shopactivityDetailsFragment == null) {
            shopactivityDetailsFragment = new  ShopactivityDetailsFragment().setData(activity_id);
        }
        return shopactivityDetailsFragment;
    }
}
