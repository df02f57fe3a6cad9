/*
 * An activity reached through jump, which puts a shop id into a Bundle and hands it to the default
 * Navigator. The activity inflates activity_baidu_navigation and keeps the base initView
 * behaviour.
 */
package com.telravo.chinesehome.baidu_map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;

public class BaiduNavigationActivity extends BaseActivity {
    /**
     * The id is stored as an int under the key "shop_id", so any reader must use getInt with that
     * same key.
     */
    public static void jump(Context context, int shop_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shop_id);
        Navigator.DEFAULT.navigate(context, bundle, BaiduNavigationActivity.class, true);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

    }


    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_baidu_navigation;
    }
}
