/*
 * Shows one Brand's details. jump stores the Brand as a Serializable extra, parseIntent reads it
 * back into mBrand, and getContentFragment hands it to a BrandDetailFragment that is made once.
 * parseIntent has to run before the first getContentFragment call, or the fragment is given a null
 * brand.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.brand.fragment.BrandDetailFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;

public class BrandDetailActivity extends BaseActivity {
    private BrandDetailFragment mFragment;
    private Brand mBrand;

    @Override
    protected Fragment getContentFragment() {
        // The fragment is built only on the first call and then reused; it keeps the mBrand it got
        // at that moment, so a later change to mBrand does not reach it.
        if (mFragment == null) {
            mFragment = new BrandDetailFragment();
            mFragment.setmBrand(mBrand);
        }
        return mFragment;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle intentBundle = intent.getExtras();
        if (intentBundle != null) {
            // The key has to match the one jump writes. If the extra is missing, mBrand stays
            // null.
            mBrand = (Brand) intentBundle.getSerializable("home_express_pojo_flag");
        }
    }
    public static void jump(Context context, Brand brand) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("home_express_pojo_flag", brand);
        Navigator.DEFAULT.navigate(context, bundle, BrandDetailActivity.class);
    }
}
