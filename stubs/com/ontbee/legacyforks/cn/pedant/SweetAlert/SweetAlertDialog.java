// Stand-in for sweet-alert-dialog (legacy fork, not served by any registry): the members this app calls.
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 圆角白底的提示对话框：（PROGRESS_TYPE 时的转圈）+ 标题 + 内容 + 取消/确认按钮。
 * 视图在代码中构建；若调用方 setContentView 换成自己的布局，则使用调用方的布局。
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 0;
    /**
     * Only these two types are handled in this stub; the real dialog also has error, success,
     * warning and custom-image types with their own icons. Any other value here is drawn like
     * NORMAL_TYPE, with no progress bar and a visible confirm button.
     */
    public static final int PROGRESS_TYPE = 5;

    private static final int ANIM_DURATION = 120;

    private final int mAlertType;
    private final ProgressHelper mProgressHelper;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private String mTitleText;
    private String mContentText;
    private String mCancelText;
    private String mConfirmText;
    private boolean mCustomContent;

    private View mDialogView;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private Button mConfirmButton;
    private Button mCancelButton;

    private OnSweetClickListener mConfirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mProgressHelper = new ProgressHelper(context);
        mAlertType = alertType;
        mConfirmText = "OK";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The views are built in code here; the real dialog inflates its own layout resource and
        // finds the title, content, buttons and progress wheel in it.
        if (!mCustomContent) {
            super.setContentView(buildContent());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only restores the card here; the real dialog also starts its modal-in animation and the
        // icon animation for its alert type when shown.
        if (mDialogView != null) {
            // 上次 dismissWithAnimation 留下的状态复原
            mDialogView.setAlpha(1f);
            mDialogView.setScaleX(1f);
            mDialogView.setScaleY(1f);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        mCustomContent = true;
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        mCustomContent = true;
        super.setContentView(view);
    }

    private View buildContent() {
        Context context = getContext();
        int padding = dp(20);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(padding, padding, padding, padding);
        card.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(6));
        card.setBackgroundDrawable(background);

        if (mAlertType == PROGRESS_TYPE) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(dp(60), dp(60));
            barParams.bottomMargin = dp(10);
            card.addView(progressBar, barParams);
            mProgressHelper.setProgressBar(progressBar);
        }

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        mTitleTextView.setTextColor(0xFF575757);
        mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTextView.setGravity(Gravity.CENTER);
        card.addView(mTitleTextView, wrap());

        mContentTextView = new TextView(context);
        mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentTextView.setTextColor(0xFF797979);
        mContentTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams contentParams = wrap();
        contentParams.topMargin = dp(10);
        card.addView(mContentTextView, contentParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams buttonsParams = wrap();
        buttonsParams.topMargin = dp(20);
        card.addView(buttons, buttonsParams);

        mCancelButton = createButton(0xFFD0D0D0);
        buttons.addView(mCancelButton, buttonParams());
        mConfirmButton = createButton(0xFFAEDEF4);
        buttons.addView(mConfirmButton, buttonParams());

        mDialogView = card;
        updateViews();
        return card;
    }

    private Button createButton(int color) {
        Button button = new Button(getContext());
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setAllCaps(false);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(4));
        button.setBackgroundDrawable(background);
        button.setPadding(dp(18), dp(8), dp(18), dp(8));
        button.setOnClickListener(this);
        return button;
    }

    private LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private LinearLayout.LayoutParams buttonParams() {
        LinearLayout.LayoutParams params = wrap();
        params.leftMargin = dp(5);
        params.rightMargin = dp(5);
        return params;
    }

    private void updateViews() {
        if (mTitleTextView == null) {
            return;
        }
        setTextOrHide(mTitleTextView, mTitleText);
        setTextOrHide(mContentTextView, mContentText);
        setTextOrHide(mCancelButton, mCancelText);
        if (mAlertType == PROGRESS_TYPE) {
            mConfirmButton.setVisibility(View.GONE);
        } else {
            setTextOrHide(mConfirmButton, mConfirmText);
        }
    }

    private static void setTextOrHide(TextView view, String text) {
        if (text != null && text.length() > 0) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        updateViews();
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setTitleText(title == null ? null : title.toString());
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    /**
     * 淡出缩小后关闭
     */
    public void dismissWithAnimation() {
        if (mDialogView != null && isShowing()) {
            // A short fade-and-shrink stands in for the real dialog's modal-out view animation,
            // which dismisses once that animation ends.
            mDialogView.animate().alpha(0f).scaleX(0.9f).scaleY(0.9f).setDuration(ANIM_DURATION).start();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissNow();
                }
            }, ANIM_DURATION);
        } else {
            dismissNow();
        }
    }

    private void dismissNow() {
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (IllegalArgumentException ignored) {
                // 所在窗口已被移除
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mConfirmButton) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v == mCancelButton) {
            dismissWithAnimation();
        }
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
