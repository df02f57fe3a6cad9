/*
 * Static helpers that open bottom sheets with the BottomDialog library: a choice between Baidu and
 * Amap navigation to a shop address, a reservation text panel, and a full activity list. Each
 * method treats the context as a FragmentActivity and creates the dialog on its support fragment
 * manager. It registers a ViewListener that looks up views and wires buttons in the inflated
 * layout, then sets the layout, dim amount, outside-cancel flag and tag before calling show.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.baidu_map.AMapUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBean;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;

import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

public class ShowBottomDialog {

    /**
     * 弹出导航方式选择框
     */
    public static void showOpenMapviewDialog( final Context context,  final ShopAddress mInfo){
        // The context is expected to be a FragmentActivity, whose support fragment manager hosts
        // the dialog.
        FragmentActivity fragmentActivity = null;
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        }
        // bottomDialog is final so that the click listeners created inside bindView can dismiss
        // it.
        final BottomDialog bottomDialog = BottomDialog.create(fragmentActivity.getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {

                Button baidu_app_btn = (Button) v.findViewById(R.id.baidu_btn);
                Button gaode_app_btn = (Button) v.findViewById(R.id.gaode_btn);
                Button iv_cancel = (Button) v.findViewById(R.id.cancel_btn2);

                /* 百度地图导航 */
                RxViewUtil.setClick(baidu_app_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before launching, the Baidu Maps package name is checked with
                        // AMapUtil.isInstallByRead. In both branches a toast reports the outcome,
                        // and the sheet is dismissed afterwards.
                        if(AMapUtil.isInstallByRead("com.baidu.BaiduMap")) {
                            HmUtil.showToast("正在打开百度地图...");
                            // The route label is the shop name followed by "路线". Latitude becomes
                            // a string through concatenation, and the two trailing arguments are
                            // passed as fixed "0" values.
                            AMapUtil.gobaiduNaviActivity(context, "示例应用",mInfo.getName()+"路线", mInfo.getLat()+"",mInfo.getLon(), "0", "0");
                        } else {
                            HmUtil.showToast("您尚未安装百度地图");
                        }
                        bottomDialog.dismiss();
                    }
                });

                /* 高德地图导航 */
                RxViewUtil.setClick(gaode_app_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follows the same flow as the Baidu button, but checks the Amap package
                        // and launches through goToNaviActivity.
                        if(AMapUtil.isInstallByRead("com.autonavi.minimap")) {
                            HmUtil.showToast("正在打开高德地图...");
                            AMapUtil.goToNaviActivity(context, "示例应用",mInfo.getName()+"路线", mInfo.getLat()+"", mInfo.getLon(), "0", "0");
                        } else {
                            HmUtil.showToast("您尚未安装高德地图");
                        }
                        bottomDialog.dismiss();
                    }
                });

                RxViewUtil.setClick(iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
            }
        });
        // The layout set here is the one bindView receives. setCancelOutside(false) leaves closing
        // to the buttons wired above, and the 0.4 dim amount darkens the screen behind the sheet.
        bottomDialog.setLayoutRes(R.layout.popwin_openmap_app)
                .setDimAmount(0.4f)
                .setCancelOutside(false)
                .setTag("BottomDialog")
                .show();

    }

    /**
     * 弹出预约内容
     */
    public static void showReserviewDialog(final Context mContext, final String title){
        FragmentActivity fragmentActivity = null;
        if (mContext instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) mContext;
        }
        // Shows the given title text in pop_res_content with a close button, and needs a
        // FragmentActivity context like the other helpers.
        final BottomDialog bottomDialog = BottomDialog.create(fragmentActivity.getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
               TextView tv_cpmremt = (TextView) v.findViewById(R.id.pop_res_content);
                tv_cpmremt.setText(title);
                View iv_cancel = v.findViewById(R.id.colse_btn);
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });

            }
        });
        // Dims less than the navigation sheet, at 0.3, and likewise has outside cancel turned off.
        bottomDialog.setLayoutRes(R.layout.pop_reservation_layout)
                .setDimAmount(0.3f)
                .setCancelOutside(false)
                .setTag("BottomDialog")
                .show();

    }

    /**
     * 弹出 活动内容pop
     */
    public static void showActivityviewDialog(final Context context, final List<ShopActivityBean> data){
        FragmentActivity fragmentActivity = null;
        if (context instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) context;
        }
        // Reuses the pop_shop_activity layout from ShopAtivityPopWin. It fills that layout without
        // aligning labels and without skipping entries whose name or content is empty.
        final BottomDialog bottomDialog = BottomDialog.create(fragmentActivity.getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                ImageView iv_cancel = (ImageView) view.findViewById(R.id.pop_close_iv);
                LinearLayout activity_ll= (LinearLayout) view.findViewById(R.id.pop_activity_ll);
                // One row is added per entry, in list order, every time bindView runs.
                for (ShopActivityBean shopActivity : data) {
                    View chentview = LayoutInflater.from(context).inflate(R.layout.adapter_shop_activity_sub_item, activity_ll, false);
                    activity_ll.addView(chentview);
                    TextView tv_tip = (TextView) chentview.findViewById(R.id.tv_activity_tip);
                    TextView tv_content = (TextView) chentview.findViewById(R.id.tv_activity_content);
                    // Content text is allowed to span several lines, so long activity descriptions
                    // wrap.
                    tv_content.setSingleLine(false);
                    tv_tip.setText(shopActivity.getName());
                    tv_content.setText(shopActivity.getContent());
                }
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       bottomDialog.dismiss();
                    }
                });

            }
        });
        bottomDialog.setLayoutRes(R.layout.pop_shop_activity)
                .setDimAmount(0.3f)
                .setCancelOutside(false)
                .setTag("BottomDialog")
                .show();

    }
}
