/*
 * Builds the visit home screen from the fragment_visit_home layout. initView looks up each entry
 * tile and gives it a click handler, then fills an event card from the current activities config.
 * Most tiles call ExpressNavigationHelper.expressNotOpen with a numeric code and their title. The
 * brand and path-finder tiles open screens directly. The card is shown only when current
 * activities exist.
 */
package com.telravo.chinesehome.express.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.brand.activity.BrandAllListActivity;
import com.telravo.chinesehome.express.pathfinder.PhotoMapActivity;
import com.telravo.chinesehome.helper.ExpressNavigationHelper;
import com.telravo.chinesehome.library.base.bean.user.Activities;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalFragment;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;

public class VisitHomeFragment extends BaseNormalFragment {

    /**
     * 现场活动
     */
    View ripple_activity;

    /**
     * 现场平面图
     */
    View ripple_map;

    /**
     * 交通指南
     */
    View ripple_traffic;

    /**
     * 入场品牌
     */
    View ripple_brand;

    /**
     * 服务设施
     */
    View ripple_service;

    /**
     * 展前准备
     */
    View ripple_propare;

    /**
     * 寻找路径
     */
    View ripple_path_finder;

    /**
     * Card views, filled once in initView from AppConfigManager.getCurrentActivities.
     */
    private TextView vist_exptitle_tv;
    private TextView visit_exptime_tv;
    private TextView visit_adress_tv;
    private LinearLayout visit_home_activies_ll;

    @Override
    public void initView(View parent) {
        // Runs the base setup before any view lookups below.
        super.initView(parent);

        ripple_activity = parent.findViewById(R.id.vist_activity_rip);
        // Each tile's handler passes this fragment's mContext, so a tile is live only after
        // initView has run.
        RxViewUtil.setClick(ripple_activity, (v) -> {
            ExpressNavigationHelper.expressNotOpen(mContext, 2, "现场活动");
        });

        ripple_map = parent.findViewById(R.id.visit_map_rip);
        RxViewUtil.setClick(ripple_map, (v) -> {
            ExpressNavigationHelper.expressNotOpen(mContext, 8, "现场平面图");
        });

        ripple_traffic = parent.findViewById(R.id.visit_traffic_rip);
        RxViewUtil.setClick(ripple_traffic, (v) -> {
            ExpressNavigationHelper.expressNotOpen(mContext, 11, "交通指南");
        });

        ripple_brand = parent.findViewById(R.id.visit_brand_rip);
        RxViewUtil.setClick(ripple_brand, (v) -> {
            // Unlike most tiles, brands open their full list screen directly.
            BrandAllListActivity.jump(mContext);
        });

        ripple_service = parent.findViewById(R.id.visit_server_rip);
        RxViewUtil.setClick(ripple_service, (v) -> {
            ExpressNavigationHelper.expressNotOpen(mContext, 9, "服务设施");
        });

        ripple_propare = parent.findViewById(R.id.visit_prepare_rip);
        RxViewUtil.setClick(ripple_propare, (v) -> {
            ExpressNavigationHelper.expressNotOpen(mContext, 10, "展前准备");
        });


        ripple_path_finder = parent.findViewById(R.id.path_finder_rip);

        RxViewUtil.setClick(ripple_path_finder, (v) -> {
            // Path finding goes through the default Navigator to PhotoMapActivity.
            Navigator.DEFAULT.navigate(mContext, PhotoMapActivity.class);
        });

        //专场
        vist_exptitle_tv = (TextView) parent.findViewById(R.id.vist_exptitle_tv);
        visit_exptime_tv = (TextView) parent.findViewById(R.id.visit_exptime_tv);
        visit_adress_tv = (TextView) parent.findViewById(R.id.visit_adress_tv);
        visit_home_activies_ll = (LinearLayout) parent.findViewById(R.id.visit_home_activies_ll);

        // Null means no current event, and the else branch then hides the whole card.
        Activities mActivities = AppConfigManager.getCurrentActivities();
        if (mActivities != null) {
            // Set explicitly on both branches, so the card's visibility always matches the current
            // config.
            visit_home_activies_ll.setVisibility(View.VISIBLE);
            vist_exptitle_tv.setText(mActivities.getTitle());
            // Both ends use the MM月dd日 pattern, so a start of 1 March and an end of 3 March read
            // 时间：03月01日 - 03月03日.
            visit_exptime_tv.setText("时间：" + HmUtil.formatTime("MM月dd日", mActivities.getBegin_date())
                    + " - " + HmUtil.formatTime("MM月dd日", mActivities.getEnd_date()));
            // The venue name is placed in parentheses in front of the street address.
            visit_adress_tv.setText("地址：（" + mActivities.getVenue_name() + ")" + mActivities.getVenue_address());
        } else {
            visit_home_activies_ll.setVisibility(View.GONE);
        }

    }

    @Override
    public int getInflateLayoutId() {
        // Layout that must contain every id looked up in initView.
        return R.layout.fragment_visit_home;
    }
}
