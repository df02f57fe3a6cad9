/*
 * Abstract AlertDialog base whose setView override passes the content view straight to initView,
 * so subclasses bind widgets and read their settings at that moment; any subclass fields must
 * therefore be set before setView is called.
 */
package com.telravo.chinesehome.library.base.widget.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public abstract class SweetDialog extends AlertDialog {

    protected Context mContext;

    public SweetDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public SweetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SweetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        initView(view);
    }

    protected abstract void initView(View view);
}
