/*
 * Builds a configured PopupWindow from a layout resource. The Builder stores the layout and
 * animation style on a PopupWindowHelper it owns. build then inflates the layout into a
 * full-width, content-height window and keeps the inflated view for getContentView.
 */
package com.telravo.chinesehome.helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telravo.chinesehome.R;

public class PopupWindowHelper {
    private int mContentLayout;
    private int mAnimStyle;


    public static class Builder {
        private PopupWindowHelper helper = new PopupWindowHelper();

        private View mContentView;

        public Builder setContentLayout(int layout) {
            helper.mContentLayout = layout;
            return this;
        }

        public Builder setAnimStyle(int style) {
            helper.mAnimStyle = style;
            return this;
        }

        public PopupWindow build(Context context) {
            mContentView = LayoutInflater.from(context).
                    inflate(helper.mContentLayout, null);
            PopupWindow popupWindow = new PopupWindow(
                    mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // A style of 0 or below falls back to the default alpha style, so leaving setAnimStyle
            // uncalled gives the default animation.
            if (helper.mAnimStyle > 0) {
                popupWindow.setAnimationStyle(helper.mAnimStyle);
            } else {
                popupWindow.setAnimationStyle(R.style.popup_window_alpha_anim);
            }

            return popupWindow;
        }

        /**
         * Returns null until build has run, and after repeated builds only the view from the
         * latest one.
         */
        public View getContentView() {
            return mContentView;
        }
    }

}
