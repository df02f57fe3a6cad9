/*
 * Sets up the exhibition-guide screen with a toolbar titled 逛展攻略 and the right toolbar image
 * hidden. Its content is a newly created VisitHomeFragment.
 */
package com.telravo.chinesehome.express.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.express.fragment.VisitHomeFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;

/**
 * 逛展攻略页面
 * */
public class VisitHomeActivity extends BaseActivity {

    @Override
    public void initView(View view) {
        super.initView(view);
        /** 标题栏设置 */
        mToolbar.setMainTitle("逛展攻略");
        mToolbar.getRightImage().setVisibility(View.GONE);
    }

    @Override
    protected Fragment getContentFragment() {

        final VisitHomeFragment visitHomeFragment;
        // Both outcomes of the stroll-module check create the same kind of fragment, so the check
        // does not change what is shown.
        if (AppConfigManager.checkModuleStatus(AppConfigManager.MODULE_STROLL_TYPE_ID)) {
            visitHomeFragment = new VisitHomeFragment();
        } else {
            visitHomeFragment = new VisitHomeFragment();
        }
        return visitHomeFragment;
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

}
