/*
 * Opens a company album screen for one shop. jump passes shop_id as an int extra, parseIntent
 * reads it, and getContentFragment builds a CompanyAlbumFragment loaded with that id on the first
 * call.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.brand.fragment.CompanyAlbumFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;

public class CompanyAlbumActivity extends BaseActivity {

    private CompanyAlbumFragment companyAlbumFragment;
    private int shop_id;

    public static void jump(Context context, int shop_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id",shop_id);
        Navigator.DEFAULT.navigate(context,bundle, CompanyAlbumActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so shop_id is then 0.
            shop_id = bundle.getInt("shop_id");
        }
    }

    @Override
    protected Fragment getContentFragment() {
        if (companyAlbumFragment == null) {
            // The id is handed over once, when the fragment is made; if shop_id changes later, the
            // cached fragment does not see it.
            companyAlbumFragment = new CompanyAlbumFragment().setloadData(shop_id);
        }
        return companyAlbumFragment;

    }
}
