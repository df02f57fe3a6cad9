/*
 * Abstract base for the bottom share panel. show stores the context and builds a Dialog holding a
 * GridView of the theme's cells, plus a cancel button. The subclass supplies the adapter, and with
 * it the column count, through newAdapter. A tap closes the dialog first, then either runs a
 * custom logo's listener or asks the theme to share to the named platform. The orientation field
 * only records which arrangement the subclass requested; this class never applies it to a window.
 */
package com.telravo.chinesehome.share.themes.classic;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.share.CustomerLogo;
import com.telravo.chinesehome.share.OnekeyShareThemeImpl;

import java.util.ArrayList;

/**
 * 九宫格平台页
 * 在底部弹出的面板中按格子显示分享平台和自定义图标，点击平台分享，点击自定义图标执行其点击事件。
 * 竖屏/横屏子类决定格子的排列(newAdapter)。
 */
public abstract class PlatformPage {

    /**
     * The theme that provides the cells and performs the share; fixed at construction.
     */
    protected final OnekeyShareThemeImpl impl;
    private Context context;
    private Dialog dialog;
    /**
     * Defaults to portrait; subclasses change it through the request methods.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public Context getContext() {
        return context;
    }

    public OnekeyShareThemeImpl getImpl() {
        return impl;
    }

    /**
     * 本页面使用的方向(SCREEN_ORIENTATION_SENSOR_PORTRAIT/LANDSCAPE)
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * True only after requestSensorLandscapeOrientation has been called.
     */
    public boolean isLandscape() {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    /**
     * 面板以竖屏方式排列
     */
    protected void requestSensorPortraitOrientation() {
        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    /**
     * 面板以横屏方式排列
     */
    protected void requestSensorLandscapeOrientation() {
        orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    public void show(Context context) {
        // The context has to be stored before onCreate, because the inflater and the Dialog both
        // use it.
        this.context = context;
        onCreate();
    }

    public void onCreate() {
        // Inflated without a parent, so the panel's full width comes from the window attributes
        // set below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.share_platform_page, null);
        ArrayList<Object> cells = impl.getCells();
        // The subclass's adapter also decides the number of grid columns.
        PlatformPageAdapter adapter = newAdapter(cells);

        GridView gridView = (GridView) contentView.findViewById(R.id.gv_platforms);
        gridView.setNumColumns(adapter.getColumnCount());
        gridView.setAdapter(adapter);
        // Each tap passes the adapter's item at that position to onCellClick.
        gridView.setOnItemClickListener((parent, view, position, id) -> onCellClick(view, adapter.getItem(position)));

        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> finish());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // A touch outside the panel dismisses it, just like the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity, a transparent window background and MATCH_PARENT width together make
            // the dialog a full-width sheet at the bottom, with the layout's own background
            // showing.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    /**
     * 点击格子：平台名则分享，自定义图标则执行其点击事件
     */
    protected void onCellClick(View view, Object cell) {
        // Dismisses before acting, so the share screen or the logo's action opens with the panel
        // already gone.
        finish();
        if (cell instanceof CustomerLogo) {
            CustomerLogo logo = (CustomerLogo) cell;
            if (logo.listener != null) {
                logo.listener.onClick(view);
            }
        } else if (cell instanceof String) {
            impl.share((String) cell);
        }
    }

    public void finish() {
        // Does nothing before show has run or once the dialog is already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Called on every show. The returned adapter also supplies getColumnCount for the grid.
     */
    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);
}
