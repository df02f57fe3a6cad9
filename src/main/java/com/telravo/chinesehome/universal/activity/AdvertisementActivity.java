/*
 * Shows the start-up ad screen. The first ad from HomeOperateManager is loaded into the image, and
 * a three-second countdown on the skip label ends by opening HomeTabbarActivity. Tapping the image
 * opens HomeTabbarActivity with the ad in its bundle, and tapping the label opens it without the
 * ad. Either tap then disposes the countdown through the shared mIntervalDisposable, which
 * onDestroy also disposes.
 */
package com.telravo.chinesehome.universal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.HomeTabbarActivity;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.statusbar.Eyes;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdvertisementActivity extends BaseActivity {

    /**
     * Stays null when there is no start-up ad; navigateToOperate then puts null under its bundle
     * key.
     */
    private HomeOperate startUpOperate;
    private Disposable mIntervalDisposable;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        Eyes.translucentStatusBar(this, false);

        ImageView imageView = findById(R.id.img_content);

        List<HomeOperate> ads = HomeOperateManager.getInstance().getAppStartUpAd();

        if (ads != null && ads.size() > 0) {
            startUpOperate = ads.get(0);
            GlideUtil.loadImageWithAnimation(imageView, startUpOperate.getBanner_img());
        }


        imageView.setOnClickListener(v -> {
            navigateToOperate();
            // Disposing after navigating stops a later tick from opening the home screen a second
            // time.
            interuptTask();
        });

        TextView tvJumpOver = findById(R.id.tv_jump_over);
        tvJumpOver.setOnClickListener(v -> {
            navigateToHome();
            interuptTask();
        });


        // Countdown: update the skip label each second, then go home
        int count = 3;
        // interval emits 0, 1, 2 and 3 at 0, 1, 2 and 3 seconds, and take(count + 1) cuts it off
        // there. Ticks 0 to 2 show 3, 2 and 1 on the label, so the first label appears at once,
        // and tick 3 navigates home.
        mIntervalDisposable =
                Observable
                        .interval(0, 1, TimeUnit.SECONDS)
                        .take(count + 1)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (aLong == count) {
                                navigateToHome();
                            } else {
                                tvJumpOver.setText((count - aLong) + " 跳过");
                            }

                        });

    }

    private void navigateToOperate() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("home_express_pojo_flag", startUpOperate);
        mNavigator.navigate(
                mContext,
                bundle,
                HomeTabbarActivity.class,
                true
        );
    }

    private void navigateToHome() {
        mNavigator.navigate(
                mContext,
                HomeTabbarActivity.class,
                true
        );
    }

    /**
     * Disposes only a live countdown, so calling it again, or before the countdown exists, does
     * nothing.
     */
    private void interuptTask() {
        if (mIntervalDisposable != null && !mIntervalDisposable.isDisposed()) {
            mIntervalDisposable.dispose();
        }
    }


    @Override
    protected void onDestroy() {
        // The countdown stops with this instance, also when it is destroyed to be recreated, which
        // starts a countdown of its own.
        interuptTask();

        super.onDestroy();
    }

    @Override
    protected boolean needEyes() {
        // The status bar is set up directly in initView through Eyes.translucentStatusBar.
        return false;
    }
}
