/*
 * Hosts AddAddressFragment and passes it the "fromType" string and the serialized Address that
 * parseIntent reads from the intent.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.library.base.bean.user.Address;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.user.fragment.AddAddressFragment;

public class AddAddressActivity extends BaseActivity {

    private AddAddressFragment mAddAddressFragment;

    private String fromType;
    private Address mAddress = null;

    @Override
    protected Fragment getContentFragment() {
        // The fragment is built once and gets both values only at that moment, so they must be
        // parsed beforehand; a missing "address" extra leaves mAddress null.
        if (mAddAddressFragment == null) {
            mAddAddressFragment = new AddAddressFragment();
            mAddAddressFragment.setFromType(fromType);
            mAddAddressFragment.setmAddress(mAddress);
        }
        return mAddAddressFragment;
    }


    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        fromType = getIntent().getStringExtra("fromType");
        mAddress = (Address) getIntent().getSerializableExtra("address");
    }
}
