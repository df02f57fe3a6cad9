// Stand-in for com.bigkoo:alertview (not served by any registry): the members this app calls.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 仿 iOS 的提示框，用系统 AlertDialog 实现：标题、内容，下方一排（≤2 个）或一列按钮。
 * destructive 按钮文字为红色；点击任一按钮先关闭对话框再回调。
 */
public class AlertView {

    /**
     * Only Alert exists in this stub, while the library's Style also offers ActionSheet, a list of
     * buttons at the bottom of the screen.
     */
    public enum Style {
        Alert
    }

    public static final int CANCELPOSITION = -1;

    private static final int COLOR_NORMAL = 0xFF007AFF;
    private static final int COLOR_DESTRUCTIVE = 0xFFFF3B30;

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> mDestructive;
    private final List<String> mOthers;
    private final Context context;
    private final Style style;
    private final OnItemClickListener onItemClickListener;

    private AlertDialog mDialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        this.mDestructive = destructive == null ? new ArrayList<String>() : Arrays.asList(destructive);
        this.mOthers = others == null ? new ArrayList<String>() : Arrays.asList(others);
        this.context = context;
        this.style = style == null ? Style.Alert : style;
        this.onItemClickListener = onItemClickListener;
    }

    public void show() {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (msg != null) {
            builder.setMessage(msg);
        }
        builder.setView(buildButtons());
        builder.setCancelable(true);
        mDialog = builder.create();
        mDialog.show();
    }

    private View buildButtons() {
        int total = mDestructive.size() + mOthers.size() + (cancel != null ? 1 : 0);
        boolean horizontal = style == Style.Alert && total <= 2;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int padding = dp(8);
        layout.setPadding(padding, padding, padding, padding);

        // 横排时取消按钮在最左，竖排时在最下
        if (cancel != null && horizontal) {
            layout.addView(createButton(cancel, CANCELPOSITION, false), buttonParams(horizontal));
        }
        int position = 0;
        for (String text : mDestructive) {
            layout.addView(createButton(text, position++, true), buttonParams(horizontal));
        }
        for (String text : mOthers) {
            layout.addView(createButton(text, position++, false), buttonParams(horizontal));
        }
        if (cancel != null && !horizontal) {
            layout.addView(createButton(cancel, CANCELPOSITION, false), buttonParams(horizontal));
        }
        return layout;
    }

    private Button createButton(String text, final int position, boolean destructive) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(destructive ? COLOR_DESTRUCTIVE : COLOR_NORMAL);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        return button;
    }

    private LinearLayout.LayoutParams buttonParams(boolean horizontal) {
        if (horizontal) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
