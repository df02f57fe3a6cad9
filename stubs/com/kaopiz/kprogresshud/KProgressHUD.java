// Stand-in for com.kaopiz:kprogresshud (not served by any registry): the members this app calls.
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * iOS 风格的加载提示框：半透明黑色圆角背景 + 转圈进度条 + 可选文字。
 * 视图在代码中构建，不依赖资源文件。
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private final ProgressDialog mProgressDialog;

    public KProgressHUD(Context context) {
        mContext = context;
        mProgressDialog = new ProgressDialog(context);
    }

    /**
     * 创建一个新的 HUD（不会自动显示）
     */
    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * 指定样式；目前只有转圈（不定进度）一种
     */
    public KProgressHUD setStyle(Style style) {
        // The style argument is ignored, so a spinner is always shown, whereas the library shows a
        // different indicator view for each of its styles.
        return this;
    }

    /**
     * 设置进度条下方的文字，null 或空串则不显示
     */
    public KProgressHUD setLabel(String label) {
        mProgressDialog.setLabel(label);
        return this;
    }

    public KProgressHUD show() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return this;
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // 所在窗口已被移除
            }
        }
    }

    private static class ProgressDialog extends Dialog {

        private TextView mLabelText;
        private String mLabel;

        ProgressDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(buildContent());
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.dimAmount = 0f;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }
        }

        private View buildContent() {
            Context context = getContext();
            int padding = dp(context, 20);

            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER);
            container.setPadding(padding, padding, padding, padding);
            container.setMinimumWidth(dp(context, 100));
            container.setMinimumHeight(dp(context, 100));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xB0000000);
            background.setCornerRadius(dp(context, 10));
            container.setBackgroundDrawable(background);

            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            container.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

            mLabelText = new TextView(context);
            mLabelText.setTextColor(Color.WHITE);
            mLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mLabelText.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = dp(context, 10);
            container.addView(mLabelText, labelParams);
            updateLabel();
            return container;
        }

        void setLabel(String label) {
            mLabel = label;
            updateLabel();
        }

        private void updateLabel() {
            if (mLabelText == null) {
                return;
            }
            if (mLabel != null && mLabel.length() > 0) {
                mLabelText.setText(mLabel);
                mLabelText.setVisibility(View.VISIBLE);
            } else {
                mLabelText.setVisibility(View.GONE);
            }
        }

        private static int dp(Context context, float value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
