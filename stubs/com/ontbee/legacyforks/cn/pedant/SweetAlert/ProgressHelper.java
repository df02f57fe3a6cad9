// Stand-in for sweet-alert-dialog (legacy fork, not served by any registry): the members this app calls.
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

/**
 * 控制 {@link SweetAlertDialog} PROGRESS_TYPE 中转圈进度条的颜色
 */
public class ProgressHelper {

    private ProgressBar mProgressBar;
    private int mBarColor;

    public ProgressHelper(Context context) {
        mBarColor = 0xFF97D8F6;
    }

    /**
     * Takes a plain ProgressBar and tints it; the real helper is bound to a ProgressWheel and also
     * keeps bar width, spin speed and rim colour.
     */
    void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
        updatePropsIfNeed();
    }

    public void setBarColor(int barColor) {
        mBarColor = barColor;
        updatePropsIfNeed();
    }

    private void updatePropsIfNeed() {
        if (mProgressBar == null) {
            return;
        }
        Drawable drawable = mProgressBar.getIndeterminateDrawable();
        if (drawable != null) {
            drawable.mutate().setColorFilter(mBarColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
