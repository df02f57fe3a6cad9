/*
 * Shows the list of lucky-draw orders in a LuckyDrawListFragment. When an EventBus LuckyDrawEvent
 * arrives, posted after a successful draw, it asks that fragment to fetch again on the main
 * thread.
 */
package com.telravo.chinesehome.express.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.express.fragment.LuckyDrawListFragment;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.LuckyDrawEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 抽奖订单列表展示页面
 */
public class LuckyDrawListActivity extends BaseActivity {

    /**
     * Runs on the main thread: fetchData shows the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        // instanceof is already false for null, so the null test adds nothing.
        if (object != null && object instanceof LuckyDrawEvent) {
            if (luckyDrawListFragment != null) {
                luckyDrawListFragment.fetchData(1, true);
            }

        }
    }

    @Override
    protected Fragment getContentFragment() {
        // Creates the fragment once and reuses it, so the event handler refreshes the instance
        // that is on screen.
        if (null == luckyDrawListFragment) {
            this.luckyDrawListFragment = new LuckyDrawListFragment();
        }
        return this.luckyDrawListFragment;
    }

    private LuckyDrawListFragment luckyDrawListFragment;

}
